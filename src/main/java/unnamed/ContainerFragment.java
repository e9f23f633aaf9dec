package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A tab fragment that hosts a single content fragment,
 * which is the one that populates the options-menu.
 */
public abstract class ContainerFragment extends TabFragment {
    /**
     * Null until onCreateView; options-menu creation is skipped while it is null.
     */
    private FrameLayout contentLayout;
    /**
     * True after selection and false once the tab is left; refreshMenu applies it to this fragment
     * and its content.
     */
    private boolean menuVisible;
    private boolean firstCreate;

    /** Constructor */
    protected ContainerFragment() {
    }

    /**
     * Expects a content fragment in container 1, because its menu visibility is set here too.
     */
    void refreshMenu() {
        // 1) restore state
        setMenuVisibility(menuVisible);
        // 2) provide refresh
        getContentFragment().setMenuVisibility(menuVisible);
    }

    /** Allows to override the creation of the content-fragment inside the content-view */
    protected abstract void onContentCreated(Bundle savedInstanceState);

    /** Once, the content-view is available inside the container-fragment */
    protected final void setContentLayout(FrameLayout contentFrame) {
        this.contentLayout = contentFrame;
        // replaceContent and getContentFragment address the same id 1, so they must change
        // together.
        contentFrame.setId(1); // fixed content-id
    }

    /** Replace current content-fragment */
    protected final void replaceContent(BaseMenuFragment fragment) {
        replaceContent(fragment, false);
    }

    /** Replace current content-fragment */
    protected final void replaceContent(BaseMenuFragment fragment, boolean addStack) {
        assert contentLayout != null;
        FragmentTransaction transStart = getChildFragmentManager().beginTransaction();
        // commit runs asynchronously, so findFragmentById(1) can still return the old fragment
        // right after this call; the menu refresh is therefore delayed.
        transStart.replace(1, fragment);
        if (addStack) {
            transStart.addToBackStack(null);
        }
        transStart.commit();
        // hide the menu now and restore it shortly after the commit
        setMenuVisibility(false);
        postDelayed(100, new ShowMenuTask(this));
        getTabHost().resetTabs();
    }

    @Override
    protected void onTabSelected() {
        menuVisible = true;
        if (firstCreate) {
            firstCreate = false;
        }
    }

    /** Just return true, also if we haven´t done any attach of the content-view ... */
    @Override
    protected boolean canLeaveTab() {
        // Leaving only hides the menu on the next refresh; this tab never blocks a switch.
        menuVisible = false;
        return true;
    }

    /** Returns current content-fragment */
    public final BaseMenuFragment getContentFragment() {
        Fragment fragment = getChildFragmentManager().findFragmentById(1);
        if (fragment == null) {
            return null;
        }
        // replaceContent only accepts BaseMenuFragment, so anything it placed here casts.
        assert fragment instanceof BaseMenuFragment;
        return (BaseMenuFragment) fragment;
    }

    /** Enable options-menu usage and delegated to content-fragment */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true); // only the content-fragment will use options-menu
    }

    /** Signalize the very first view creation of this fragment */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstCreate = true;
    }

    /**
     * Delegates to content-fragment immediately
     *
     * @see android.support.v4.app.Fragment#onCreateOptionsMenu(android.view.Menu,   android.view.MenuInflater)
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (contentLayout != null) { // DELAYED until content is created
            super.onCreateOptionsMenu(menu, inflater);
            BaseMenuFragment contentFragment = getContentFragment();
            // A content fragment that is not visible adds no menu items.
            if (contentFragment != null && contentFragment.isVisible()) {
                contentFragment.populateMenu(menu);
            }
        }
    }

    /**
     * Generic call to {@link #onContentCreated(Bundle)}
     *
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
     *      android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (BaseApplication.isDebug()) {
            Logger2.debug(getLogTag(), IoUtils.getCallerMethodName(1));
        }
        FrameLayout contentFrame = new FrameLayout(getActivity());
        // Must come before onContentCreated, because replaceContent asserts the layout is set.
        setContentLayout(contentFrame);
        onContentCreated(savedInstanceState);
        return contentFrame;
    }

}
