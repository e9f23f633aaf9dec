/*
 * Holds the child views of one list row for a test session and fills them from the entry's session
 * record: icon, date, time, and the ping, download and upload values with their units.
 * ResultsAdapter creates one per inflated test row, keeps it in the view tag and calls bind on
 * every reuse.
 */
package unnamed;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.solravik.floq.ui.R;

import java.text.DateFormat;
import java.util.Date;

final class TestRowHolder {

  final ResultsListFragment owner;

  private final DateFormat dateFormat, timeFormat;
  private final UnitFormatter primaryMetricFormatter, secondaryMetricFormatter;
  private final LinearLayout rowLayout;
  private final ImageView typeIcon;
  private final TextView dateView, timeView, pgvView, dlvView, ulvView, pguView, dluView, uluView;

  TestRowHolder(ResultsListFragment owner, View view) {
    this.owner = owner;
    dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
    timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
    // Ping goes through the duration formatter, and download and upload through the rate
    // formatter. showIn receives the value plus separate value and unit views.
    primaryMetricFormatter = new DurationFormatter();
    secondaryMetricFormatter = new RateFormatter();
    rowLayout = (LinearLayout) view.findViewById(R.id.ncqa_res_mLstItem);
    typeIcon = (ImageView) view.findViewById(R.id.ncqa_res_mLstItemType);
    dateView = (TextView) view.findViewById(R.id.ncqa_res_mLstItemDate);
    timeView = (TextView) view.findViewById(R.id.ncqa_res_mLstItemTime);
    pgvView = (TextView) view.findViewById(R.id.ncqa_res_mLstItemPGV);
    dlvView = (TextView) view.findViewById(R.id.ncqa_res_mLstItemDLV);
    ulvView = (TextView) view.findViewById(R.id.ncqa_res_mLstItemULV);
    pguView = (TextView) view.findViewById(R.id.ncqa_res_mLstItemPGU);
    dluView = (TextView) view.findViewById(R.id.ncqa_res_mLstItemDLU);
    uluView = (TextView) view.findViewById(R.id.ncqa_res_mLstItemULU);
    DisplayMetrics dm = BaseApplication.getDisplayMetrics();
    // Example: xdpi 160 and ydpi 140 give a minimum of 140, below 150, so the three unit labels
    // drop to 12 sp; this is set once per inflated row, not on each bind.
    if (Math.min(dm.xdpi, dm.ydpi) < 150f) {
      pguView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
      dluView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
      uluView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
    }
  }

  void bind(ResultEntry entry) {
    TestRecord record = entry.session;
    owner.registerForContextMenu(rowLayout);
    typeIcon.setImageDrawable(record.getSettings().getIcon());
    // The record time is milliseconds since the epoch, shown in the device locale as a medium date
    // and a short time.
    Date d = new Date(record.getTime());
    dateView.setText(dateFormat.format(d));
    timeView.setText(timeFormat.format(d));
    primaryMetricFormatter.showIn(record.getPing(), pgvView, pguView);
    secondaryMetricFormatter.showIn(record.getDownload(), dlvView, dluView);
    secondaryMetricFormatter.showIn(record.getUpload(), ulvView, uluView);
    float score = record.getLon();
    // Only a longitude of exactly 0 (no position, as in ResultEntry.hasRating) gets the light grey
    // icon background. Any other value, including
    // NaN, gets a transparent one. Both branches are needed because holders are reused.
    if (score == 0f) {
      typeIcon.setBackgroundColor(0xFFEEEEEE);
    } else {
      typeIcon.setBackgroundColor(Color.TRANSPARENT);
    }
  }

}
