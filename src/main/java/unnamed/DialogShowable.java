package unnamed;

/**
 * Marker for the views, tasks and screens that may show dialogs; it declares no members.
 */
public interface DialogShowable {
}
