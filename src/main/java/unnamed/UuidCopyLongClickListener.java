/*
 * Long-press listener on the about dialog's UUID text; it copies the UUID and returns true so the
 * press counts as handled.
 */
package unnamed;

import android.view.View;

class UuidCopyLongClickListener implements View.OnLongClickListener {
    final MainMenuActivity activity;

    UuidCopyLongClickListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        activity.copyUuid();
        return true;
    }

}
