package unnamed;

/**
 * What a navigation-drawer entry does when it is tapped.
 */
public interface DrawerItemAction {
    void execute();
}
