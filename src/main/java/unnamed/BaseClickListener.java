package unnamed;

import android.view.View;

/**
 * Click listener whose subclasses implement only the no-arg hook onClicked; the clicked view is
 * not passed on.
 */
public abstract class BaseClickListener implements View.OnClickListener {

    @Override
    public void onClick(final View view) {
        onClicked();
    }

    protected abstract void onClicked();
}
