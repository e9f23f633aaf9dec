/*
 * Chooses the file dialog's behaviour: pick a directory, open, or save.
 */
package unnamed;

public enum FileDialogMode {
    path,
    open,
    save
}
