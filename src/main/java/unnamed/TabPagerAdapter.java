package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/** 
 * Internal Pager-Adapter for tabcontroller-instance.  
 */
class TabPagerAdapter extends FragmentStatePagerAdapter {

	final TabController controller;
	
	/** Constructor */
	TabPagerAdapter(TabController controller, FragmentManager fm) {
		super(fm);
		this.controller = controller;
	}

	@Override
	public int getCount() {
		// Reads the live list, so the count includes tabs added after setUp.
		return controller.fragments.length();
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the stored instance, so each tab keeps one fragment object whenever the page is
		// created.
		return controller.fragments.get(position);
	}

	/** 
	 * @return The title of the tab at the given position
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		// The tab title is whatever getTitle() returns.
		return controller.fragments.get(position).getTitle();
	} 
}
