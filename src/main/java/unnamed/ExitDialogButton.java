/*
 * Dialog button that ends the process with status -1 on close, whether or not it was pressed.
 */
package unnamed;

class ExitDialogButton extends DialogButton
{
    final BaseApplication app;

    ExitDialogButton(final BaseApplication app, final ButtonKind kind)
    {
        super(kind);
        this.app = app;
    }

    @Override
    public void onClose(final boolean pressed)
    {
        System.exit(-1);
    }
}
