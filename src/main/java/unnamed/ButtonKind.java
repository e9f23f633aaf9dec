package unnamed;

/**
 * The button set of a dialog shown through DialogUtil: one OK button, one close button, OK and
 * Cancel, Yes and No, or Yes, No and Cancel.
 */
public enum ButtonKind {
    ok, cancel, okCancel, yesNo, yesNoCancel
}
