/*
 * Lets AppSession.reportInfo run showNetTestPrompt on the main thread by being posted to its
 * looper.
 */
package unnamed;

class NetTestPromptRunnable implements Runnable {

    final AppSession appSession;

    NetTestPromptRunnable(AppSession appSession) {
        this.appSession = appSession;
    }

    @Override
    public void run() {
        appSession.showNetTestPrompt();
    }

}
