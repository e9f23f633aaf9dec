package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import de.solravik.floq.ui.R;

/**
 * Feeds ResultEntry items to the results ListView and keeps the set of selected positions. getView
 * picks a problem row when the entry has no session and a test row otherwise, reusing a
 * convertView only when its tag holder matches that kind. It then sets the position as the view
 * id, attaches the shared click listener and colors the row by selection. Selection changes and
 * clear call notifyDataSetChanged so that visible rows redraw their backgrounds.
 */
final class ResultsAdapter extends ArrayAdapter<ResultEntry> {

  final ResultsListFragment owner;

  /**
   * Stores positions, not entries, so they only hold while the list content is unchanged; clear
   * empties the selection for that reason.
   */
  private final IntList selection = new IntList();
  /**
   * One listener is shared by all rows; it reads the position back from the view id.
   */
  private final View.OnClickListener rowClickListener;

  ResultsAdapter(ResultsListFragment owner) {
    super(owner.getActivity(), android.R.layout.simple_list_item_1, 0);
    this.owner = owner;
    rowClickListener = new RowClickListener(this, owner);
  }

  private View bindTestRow(int position, View view, ViewGroup parent) {
    // a recycled row of the other kind is not reused
    if (view != null && !(view.getTag() instanceof TestRowHolder)) {
      view = null;
    }
    TestRowHolder holder;
    // A fresh row gets a new holder kept in its tag, so later reuse skips the view lookups.
    if (view == null) {
      view = owner.getInflater().inflate(R.layout.ncqa_result_row_tst, null);
      holder = new TestRowHolder(owner, view);
      view.setTag(holder);
    } else {
      holder = (TestRowHolder) view.getTag();
    }
    ResultEntry entry = getItem(position);
    holder.bind(entry);
    return view;
  }

  private View bindProblemRow(int position, View view, ViewGroup parent) {
    // a recycled row of the other kind is not reused
    if (view != null && !(view.getTag() instanceof ProblemRowHolder2)) {
      view = null;
    }
    ProblemRowHolder2 holder;
    if (view == null) {
      view = owner.getInflater().inflate(R.layout.ncqa_result_row_prbl, null);
      holder = new ProblemRowHolder2(owner, view);
      view.setTag(holder);
    } else {
      holder = (ProblemRowHolder2) view.getTag();
    }
    ResultEntry entry = getItem(position);
    holder.bind(entry);
    return view;
  }

  public int getSelectionCount() {
    return selection.size();
  }

  /**
   * Example: with selection [2, 5], toggling 5 leaves [2], and then toggling 7 gives [2, 7].
   */
  public void toggleSelection(int position) {
    int index = selection.indexOf(position);
    if (index < 0) {
      selection.add(position);
    } else {
      selection.removeAt(index);
    }
    notifyDataSetChanged();
  }

  public void removeItem(ResultEntry entry) {
    assert assertionsOff;
  }

  public void insertItem(ResultEntry entry, int position) {
    assert assertionsOff;
  }

  public void clearSelection() {
    selection.clear();
    notifyDataSetChanged();
  }

  /**
   * Returns the live list itself; deleteItems reads the selected positions from it.
   */
  public IntList getSelection() {
    return selection;
  }

  @Override
  public void clear() {
    // The selection is cleared before the items, so no stale positions survive a reload.
    clearSelection();
    super.clear();
  }

  @Override
  public View getView(int p, View convertView, ViewGroup parent) {
    View view;
    ResultEntry entry = getItem(p);
    // Entries without a session are problem records, bound through ProblemRowHolder2.
    if (entry.session == null) {
      view = bindProblemRow(p, convertView, parent);
    } else {
      view = bindTestRow(p, convertView, parent);
    }
    /**
     * The id of the listed item corresponds to its position in listview. See
     * {@code rowClickListener}. Therefore, all IDs are
     * within the range [0, 1, ..., Integer.MAX_VALUES-1]
     */
    view.setId(p);
    view.setOnClickListener(rowClickListener);
    view.setFocusable(true);
    // Both branches set a background, so a recycled row never keeps the previous row's highlight.
    if (selection.indexOf(p) < 0) {
      view.setBackgroundResource(R.drawable.ncqa_drw_reslist_item_bg);
    } else {
      view.setBackgroundColor(ResourceUtils.getInteger(R.color.ncqa_color));
    }
    return view;
  }

  @Override
  public void insert(ResultEntry entry, int position) {
    insertItem(entry, position);
  }

  @Override
  public void remove(ResultEntry entry) {
    removeItem(entry);
  }

  private static final boolean assertionsOff = !ResultsListFragment.class.desiredAssertionStatus();

}
