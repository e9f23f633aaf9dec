/*
 * Dialog button whose close label is the OK text. Closing it, checked or not, unregisters the
 * shake detector passed in at construction.
 */
package unnamed;

import de.solravik.floq.chip.FQactMain;

public class MainSettingsItem extends DialogButton {

    final FQactMain main;

    final ShakeDetector settings;

    public MainSettingsItem(FQactMain main, ButtonKind settingsButton, ShakeDetector settings) {
        super(settingsButton);
        this.main = main;
        this.settings = settings;
    }

    @Override
    public String getCloseText() {
        return getText(DialogUtil.okLabel);
    }

    @Override
    public void onClose(boolean checked) {
        this.settings.unregister();
    }

}
