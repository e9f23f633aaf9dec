/*
 * Shows the filtered results of the parent results screen as a list with map, filter and
 * multi-select delete actions. loadResults asks the parent for the entries that match the shared
 * filter and refills the adapter. A row click opens that result's tab, or toggles its selection
 * while an action mode is active. Selecting the first row starts an action mode with a delete
 * item, and deleting confirms in a dialog, then runs DeleteTask and reloads. Emptying the
 * selection or reloading schedules ActionModeFinisher to close the mode.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import de.solravik.floq.ui.R;

public final class ResultsListFragment extends AbstractResultsPage {

  /**
   * Static, so every instance shares one filter and it survives recreation of the fragment.
   */
  private static final ResultFilter filter = new ResultFilter();

  /**
   * Non-null only while the selection action bar is shown; set by updateSelection and cleared by
   * ActionModeCallback or ActionModeFinisher.
   */
  ActionMode actionMode;
  ResultsAdapter adapter;

  MenuItem deleteMenuItem;
  private MenuItem mapMenuItem, filterMenuItem;

  private TextView topInfoView, filterValueView;
  private ListView resultsList;

  // ////////////////////////////////////////////////////////////////////////
  // private
  // ////////////////////////////////////////////////////////////////////////

  private String abbreviate(String text) {
    // Example: a 25-character label becomes its first 18 characters plus "...", 21 characters in
    // all; anything shorter than 20 comes back unchanged.
    if (text.length() >= 20) {
      return text.substring(0, 18) + "...";
    }
    return text;
  }

  void selectItem(int position) {
    // With no action mode, a click opens the entry, and the row position is used as the parent's
    // tab index.
    if (actionMode == null) {
      ((ResultsFragment) getParentBaseFragment()).selectTab(position);
    } else {
      updateSelection(position);
    }
  }

  private void initViews(View view) {
    topInfoView = (TextView) view.findViewById(R.id.ncqa_res_mTxtTopInfo);
    filterValueView = (TextView) view.findViewById(R.id.ncqa_res_mTxtFltVal);
    resultsList = (ListView) view.findViewById(R.id.ncqa_res_mLstRoot);
    adapter = new ResultsAdapter(this);
    LinearLayout listRoot = (LinearLayout) view.findViewById(R.id.ncqa_res_mViewRoot);
    listRoot.removeView(view.findViewById(R.id.ncqa_res_mLstItem));
    resultsList.setAdapter(adapter);
    resultsList.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
    resultsList.setItemsCanFocus(true);
    resultsList.setOnItemLongClickListener(new ItemLongClickListener(this));
  }

  void updateSelection(int position) {
    adapter.toggleSelection(position);
    // The mode starts only on the change from no rows to some selected rows, and its end is
    // scheduled only on the change back to none.
    boolean selecting = (adapter.getSelectionCount() > 0);
    if (selecting && (actionMode == null)) {
      actionMode = getBaseActivity().startSupportActionMode(new ActionModeCallback(this));
    } else if (!selecting && (actionMode != null)) {
      // Finishing is posted through ensureHandler with a 100 ms delay instead of being done here.
      ensureHandler();
    }
    if (actionMode != null) {
      // Example: with three rows selected, the title is the selected-items string formatted with
      // 3.
      actionMode.setTitle(getString(R.string.NCQA_RESULTS_CAB_SELECTED_ITEMS, adapter.getSelectionCount()));
    }
  }

  final void loadResults() {
    ResultsFragment fragment = (ResultsFragment) getParentBaseFragment();
    // Without a parent fragment, nothing is reloaded.
    if (fragment != null) {
      // Clearing the adapter also empties the selection, so ensureHandler then schedules any open
      // mode to close.
      adapter.clear();
      ensureHandler();
      TypedArrayList<ResultEntry> all = fragment.collectResults(filter);
      for (int i = 0; i < all.length(); i++) {
        adapter.add(all.get(i));
      }
      adapter.notifyDataSetInvalidated();
      resultsList.setAdapter(adapter);
      topInfoView.setText(getString(R.string.NCQA_RESULTS_TOP_INF, all.length()));
      updateMenuIcons();
    }
  }

  private void updateMenuIcons() {
    ResultsFragment fragment = (ResultsFragment) getParentBaseFragment();
    if (fragment != null) {
      // The map item is enabled only while getResults() returns at least one entry.
      boolean enabled = !fragment.getResults().isEmpty();
      MenuUtils.setItemEnabled(mapMenuItem, 0xFF, menuIconColor, enabled);
    }
  }

  final boolean showMap() {
    ResultsFragment fragment = (ResultsFragment) getParentBaseFragment();
    // Passes -1 to selectTab where selectItem passes a row position.
    fragment.selectTab(-1);
    return true;
  }

  final boolean showFilter() {
    FilterDialog.show(ResultsListFragment.this, filter);
    return true;
  }

  final boolean confirmDelete() {
    int count = adapter.getSelectionCount();
    // The delete item is added only in onCreateActionMode, so at least one row is expected to be
    // selected here.
    assert count > 0;
    // A single selected row gets a fixed message; several rows get a message formatted with the
    // count, for example 4.
    if (count == 1) {
      DialogUtil.showDialog(R.string.NCQA_RESULTS_MSG_DELITM_TIT, MenuIcons.iconInfo, R.string.NCQA_RESULTS_MSG_DELITM_TXT,
          new DeleteItemDialogListener(this, ButtonKind.yesNo));
    } else {
      DialogUtil.showDialog(getString(R.string.NCQA_RESULTS_MSG_DELETE_TIT), MenuIcons.iconInfo,
          getString(R.string.NCQA_RESULTS_MSG_DELETE_TXT, count), new DeleteSelectedDialogListener(this, ButtonKind.yesNo));
    }
    return true;
  }

  final void startDelete() {
    // The progress dialog goes to DeleteTask, which dismisses it once the delete is finished.
    ProgressDialog progress = ProgressDialog.show(getActivity(), "", getText(R.string.NCQA_RESULTS_MSG_DELITM_MSG));
    new DeleteTask(this, progress).execute();
  }

  /**
   * Runs on the background thread of DeleteTask. Selected positions are used as indices into the
   * list from getResults().
   */
  final void deleteItems() {
    TypedArrayList<ResultEntry> items = ((ResultsFragment) getParentBaseFragment()).getResults();
    // One time value is collected per selected position, and the same list is then passed to both
    // stores.
    LongList ids = new LongList(1000);
    IntList selected = adapter.getSelection();
    for (int i = 0; i < selected.size(); i++) {
      ResultEntry entry = items.get(selected.get(i));
      ids.add(entry.source.getTime());
    }
    // A failure in either delete is reported through DialogUtil.showError and the task still
    // completes, so the list is reloaded either way.
    try {
      TestStore.deleteByTimes(ids);
      ProblemTable.removeRows(ids);
    } catch (Throwable e) {
      DialogUtil.showError(e);
    }
  }

  private void updateFilterText() {
    // Two lines: the time label and the filter description, each shortened by abbreviate.
    String text = abbreviate(filter.getTimeLabel()) + "\n" + abbreviate(filter.describeFilter());
    filterValueView.setText(text);
  }

  @Override
  public String getLogTag() {
    return "NCQAuiResFrgmtList";
  }

  @Override
  public void populateMenu(Menu menu) {
    mapMenuItem = MenuUtils.addMenuItemWithIcon(menu, R.string.NCQA_RESULTS_MENU_MAP,
        ResourceUtils.getDrawable(MenuIcons.iconMap));
    mapMenuItem.setOnMenuItemClickListener(new MapMenuClickListener(this));
    filterMenuItem = MenuUtils.addMenuItemWithIcon(menu, R.string.NCQA_RESULTS_MENU_FILTER,
        ResourceUtils.getDrawable(MenuIcons.iconFilter));
    filterMenuItem.setOnMenuItemClickListener(new FilterMenuClickListener(this));
    updateMenuIcons();
  }

  /**
   * Only schedules the finisher when a mode exists; the finisher checks again when it runs.
   */
  public void ensureHandler() {
    if (actionMode != null) {
      postDelayed(100, new ActionModeFinisher(this));
    }
  }

  public void refresh() {
    updateFilterText();
    loadResults();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (BaseApplication.isDebugLogEnabled()) {
      Logger2.debug("NCQAuiResFrgmtList", IoUtils.getCallerMethodName(1));
    }
    View view = inflater.inflate(R.layout.ncqa_res_frgmt_list, null);
    initViews(view);
    updateFilterText();
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Results load on resume only once the file system is ready; otherwise the list is left as it
    // was.
    if (BaseApplication.isFileSystemReady()) {
      ensureHandler();
      loadResults();
    }
  }

}
