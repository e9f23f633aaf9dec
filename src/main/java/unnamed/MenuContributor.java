/*
 * Callback that BaseActivity runs on each options-menu rebuild so it can add items.
 */
package unnamed;

import android.view.Menu;

public abstract class MenuContributor {

	protected abstract void populateMenu(Menu menu);
}
