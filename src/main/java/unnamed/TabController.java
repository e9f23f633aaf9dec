package unnamed;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import fxa.std.R;
import fxa.std.ui.third.PagerSlidingTabStrip;

/**
 * The controller to handle coordinated tab-behaviour.
 * 
 */
public final class TabController {

	private final TabActivity activity;
	/**
	 * List order is page order in the pager and the strip; the offscreen limit is taken from the
	 * size at setUp.
	 */
	final TypedArrayList<TabFragment> fragments;
	private final View tabHostView;
	private final ViewPager.OnPageChangeListener pageListener;
	private final ViewPager pager;
	private TabPosition tabPosition;
	private int tabMargin;
	private int pageCount;
	/**
	 * -1 until the first selectTab, so the canLeaveTab check is skipped for the initial selection.
	 */
	private int currentIndex;

	/** Constructor (obviously) */
	public TabController(TabActivity activity, FrameLayout contentFrame) {
		super();
		this.activity = activity;
		this.fragments = TypedArrayList.create(TabFragment.class);
		// Inflated without a parent; it is attached to the content frame at the end of the
		// constructor.
		this.tabHostView = LayoutInflater.from(activity).inflate(R.layout.fxa_ui_layout_tab_host, null);
		this.pageListener = new TabPageListener(this); // callback
		this.pager = (ViewPager) tabHostView.findViewById(R.id.fxa_tab_mTabViewPager);
		this.currentIndex = -1;
		// Both defaults must be in place before setUp, because bindTabStrip passes them to the
		// strip.
		setTabPosition(TabActivity.DEFAULT_TAB_POSITION); // default
		setTabMargin(30); // default
		
		contentFrame.addView(tabHostView); // add view
	}
	
	// Switches to the given tab, unless the current tab refuses to be left.
	void selectTab(int index, boolean fromPager) { 
		if (currentIndex == index) return; // nothing to do ...
		// A tab that refuses to be left pulls the pager back to it; after a swipe the pager has
		// already moved.
		if (currentIndex >= 0 && !fragments.get(currentIndex).canLeaveTab()) {
			// stay on the current tab
			pager.setCurrentItem(currentIndex);
			if (currentIndex == 0) { 
				pager.scrollTo(0, 0); // refresh tabbar
			}
			return;
		}
		
		
		currentIndex = index;
		// A pager-driven call must not set the item again, the pager already shows that page.
		if (!fromPager) pager.setCurrentItem(index);
		fragments.get(index).onTabSelected();
		activity.resetTabs();
	} 

	/** Bind the TabBar */
	private void bindTabStrip() {
		PagerSlidingTabStrip pagerTabStrip = (PagerSlidingTabStrip) activity.findViewById(R.id.fxa_tab_mTabs);
		pagerTabStrip.setViewPager(pager, fragments, tabPosition, tabMargin);
		pagerTabStrip.setOnPageChangeListener(pageListener);
	}
	
	/** Returns the index of the given tab */
	public int indexOf(TabFragment item) {
		return fragments.indexOf(item);
	}
	
	/** Returns the tab currently shown by the pager */
	public TabFragment getCurrentTab() {
		// Follows the pager position, which can differ from currentIndex while a refused switch is
		// being undone.
		return fragments.get(pager.getCurrentItem());
	}
	
	
	/** Set the width of the tab margin INSIDE the tab-cell (in DIP) */
	public void setTabMargin(int margin) {
		assert margin >= 0;
		// Rounded to whole pixels: 30 dip gives 45 px at density 1.5 and 40 px at density 1.33.
		this.tabMargin = Math.round(margin * BaseApplication.getDensity()); // DIP to PX
	}
	
	/** Set the tab-position */
	public void setTabPosition(TabPosition tabPosition) {
		assert tabPosition != null;
		this.tabPosition = tabPosition;
	}
	
	/** Convenience method to deliver the current tab index */
	public int getCurrentIndex() {
		return pager.getCurrentItem(); 
	}
	
	/** Select a tab */
	public void setCurrentTab(int index) {
		assert index >= 0 && index < fragments.length();
		pager.setCurrentItem(index);
	}
	
	/** Add a new tab to the controller */
	void addTab(TabFragment newTab) {
		this.fragments.add(newTab);
	}

	/** Returns the stored page count; it is never assigned here, so it stays 0 */
	public int getTabCount() {
		return pageCount;
	}
	
	/** Setup the viewpager and viewpager-tab-strip */
	void setUp() {
		FragmentStatePagerAdapter pagerAdapter = new TabPagerAdapter(this, activity.getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		// The limit equals the tab count at this moment, so no page is destroyed on swipes; tabs
		// added later fall outside it.
		pager.setOffscreenPageLimit(pagerAdapter.getCount()); // keep all pages alive
		pager.setOnPageChangeListener(pageListener);
		bindTabStrip();
		// Pre-select the first tab
		selectTab(0, false);
	}
}
