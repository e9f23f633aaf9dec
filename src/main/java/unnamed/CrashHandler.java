/*
 * Uncaught-exception handler that logs the stack trace as critical under the app name. A crash on
 * the main thread ends the process with status -1; a crash on any other thread shows an error
 * dialog instead.
 */
package unnamed;

import android.os.Looper;
import android.util.Log;

import fxa.std.R;

class CrashHandler implements Thread.UncaughtExceptionHandler
{
    final BaseApplication app;

//--- Constructors ---------------------------------------------------------------------------------------------------------//

    CrashHandler(final BaseApplication app)
    {
        this.app = app;
    }

//--- Public Methods -------------------------------------------------------------------------------------------------------//

    @Override
    public void uncaughtException(final Thread thread, final Throwable ex)
    {
        final String stackTrace = Log.getStackTraceString(ex);
        Logger2.critical(app.appName, stackTrace);
        // System.exit does not return, so the dialog below is only reached for crashes off the
        // main thread.
        if (Looper.getMainLooper().getThread() == Thread.currentThread())
            System.exit(-1);
        DialogUtil.showError(R.string.FXA_MSG_TITLE_SYSTEM, ex);
    }
}
