/*
 * Click listener for a +1 button. On click it reads an Intent from the tag of the object
 * PlusOneButton.a returns and passes it to the given callback. With no callback, it passes the
 * Intent to its own handleIntent, which starts it for a result using the request code from
 * PlusOneButton.b.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.plus.PlusOneButton;

public class PlusOneClickHandler implements View.OnClickListener, IntentCallback {
    final PlusOneButton button;
    private final IntentCallback callback;

    public PlusOneClickHandler(PlusOneButton button, IntentCallback callback) {
        this.button = button;
        this.callback = callback;
    }

    @Override
    public void handleIntent(Intent intent) {
        Context context = this.button.getContext();
        // A null intent or a context that is not an Activity ends the call silently.
        if ((context instanceof Activity) && intent != null) {
            ((Activity) context).startActivityForResult(intent, PlusOneButton.b(this.button));
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = (Intent) PlusOneButton.a(this.button).getTag();
        if (this.callback != null) {
            this.callback.handleIntent(intent);
        } else {
            handleIntent(intent);
        }
    }
}
