package unnamed;

/**
 * Marker for fragments shown as a page of the main tab pager; it declares no members.
 */
public interface TabPage {
}
