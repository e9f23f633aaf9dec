/*
 * OK button of the net test message dialog. On close it logs the flag the dialog fills in and,
 * when that flag is false, records the shown URL in preferences through setMessageUrl.
 */
package unnamed;

class NetTestPromptAction extends DialogButton {

    final AppSession appSession;
    final BooleanParam flag;
    final String url;

    NetTestPromptAction(AppSession appSession, ButtonKind button, BooleanParam flag, String url) {
        super(button);
        this.appSession = appSession;
        this.flag = flag;
        this.url = url;
    }

    @Override
    public String getCloseText() {
        return getText(DialogUtil.okLabel);
    }

    @Override
    public void onClose(boolean positiv) {
        Logger2.info("NCQAuiFloqCtrl", "flag: " + flag);
        if (!flag.value) {
            appSession.settings.setMessageUrl(url);
        }
    }

}
