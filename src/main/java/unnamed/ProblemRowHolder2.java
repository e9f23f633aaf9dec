/*
 * Holds the child views of one list row for a problem entry and fills them from the entry's
 * summary record. ResultsAdapter creates one per inflated problem row, stores it as the view tag
 * and calls bind each time the row is reused, so the findViewById lookups run only once per row.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.solravik.floq.ui.R;

import java.text.DateFormat;
import java.util.Date;

final class ProblemRowHolder2 {

  final ResultsListFragment owner;

  private final DateFormat dateFormat, timeFormat;
  private final LinearLayout rowLayout;
  private final ImageView typeIcon;
  private final TextView dateView, timeView, descView1, descView2;

  ProblemRowHolder2(ResultsListFragment owner, View view) {
    this.owner = owner;
    dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
    timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
    rowLayout = (LinearLayout) view.findViewById(R.id.ncqa_res_mLstItem);
    typeIcon = (ImageView) view.findViewById(R.id.ncqa_res_mLstItemType);
    dateView = (TextView) view.findViewById(R.id.ncqa_res_mLstItemDate);
    timeView = (TextView) view.findViewById(R.id.ncqa_res_mLstItemTime);
    descView1 = (TextView) view.findViewById(R.id.ncqa_res_mLstItemDesc1);
    descView2 = (TextView) view.findViewById(R.id.ncqa_res_mLstItemDesc2);
  }

  /**
   * The record time is milliseconds since the epoch, formatted in the device locale as a medium
   * date and a short time.
   */
  void bind(ResultEntry entry) {
    ProblemRecord record = entry.summary;
    owner.registerForContextMenu(rowLayout);
    typeIcon.setImageDrawable(record.getType().getIcon());
    Date d = new Date(record.getTime());
    dateView.setText(dateFormat.format(d));
    timeView.setText(timeFormat.format(d));
    descView1.setText(record.getType().getTitle());
    // Problem rows always show an empty second description line; only the type title is written.
    descView2.setText("");
  }

}
