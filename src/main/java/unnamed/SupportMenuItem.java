/*
 * Declares a menu item that adds support-library action providers and action-expand listeners to
 * the platform MenuItem, and redeclares the inherited action-view and show-as-action methods as
 * abstract. The added setters return SupportMenuItem so calls can be chained, while the inherited
 * setters still return MenuItem.
 */
package unnamed;

import android.support.v4.view.ActionProvider;
import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;
import android.view.View;

public interface SupportMenuItem extends MenuItem {

	public abstract ActionProvider        getSupportActionProvider        (                                     );
	/**
	 * Returns SupportMenuItem rather than MenuItem, so a caller can keep chaining the
	 * support-specific setters.
	 */
	public abstract SupportMenuItem        setSupportActionProvider        (ActionProvider actionProvider );
	public abstract SupportMenuItem        setSupportOnActionExpandListener(MenuItemCompat.OnActionExpandListener listener);

	@Override
	public abstract boolean                isActionViewExpanded            (                                     );
	@Override
	public abstract boolean                expandActionView                (                                     );
	@Override
	public abstract boolean                collapseActionView              (                                     );
	@Override
	public abstract void                   setShowAsAction                 (int actionEnum                       );
	@Override
	public abstract View                   getActionView                   (                                     );
	@Override
	public abstract MenuItem               setActionView                   (View view                            );
	@Override
	public abstract MenuItem               setActionView                   (int resId                            );
	@Override
	public abstract MenuItem               setShowAsActionFlags            (int actionEnum                       );
}
