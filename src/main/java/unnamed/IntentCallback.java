/*
 * Receives an Intent to act on, such as starting an activity.
 */
package unnamed;

import android.content.Intent;

public interface IntentCallback {
    void handleIntent(Intent intent);
}
