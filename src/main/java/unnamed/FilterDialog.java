/*
 * Builds and shows a dialog for editing a ResultFilter. It has one single-choice row per time
 * option, one multi-choice row per network setting except the first, and a problem checkbox. Rows
 * show the filter's current values when they are built. Clicks only change the row check marks,
 * through the row listeners calling selectTimeRow and toggleNetworkRow. Only the confirm button
 * copies the checked state into the filter and then asks the host list to refresh.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import de.solravik.floq.ui.R;

public final class FilterDialog implements ResultsPage {

	private final ResultsListFragment host;
	private final ResultFilter filter;
	/**
	 * Row views in display order; row i matches entry i of TimeSelection.options().
	 */
	private final TypedArrayList timeRows;
	/**
	 * Network rows start at TestSettings entry 1, so row j stands for filter index j + 1.
	 */
	private final TypedArrayList networkRows;

	private final LinearLayout timeList;
	private final LinearLayout networkList;
	private final CheckBox problemCheck;

	private FilterDialog(ResultsListFragment host, ResultFilter filter) {
		this.host = host;
		this.filter = filter;

		timeRows = TypedArrayList.create(CheckedTextView.class);
		networkRows = TypedArrayList.create(CheckedTextView.class);

		// Inflated without a parent; buildDialog hands the view to the dialog through setView.
		View content = this.host.getInflater().inflate(
				R.layout.ncqa_result_filter_dlg, null);

		timeList = (LinearLayout) content
				.findViewById(R.id.ncqa_resFlt_mLstTime);
		networkList = (LinearLayout) content
				.findViewById(R.id.ncqa_resFlt_mLstNetw);
		problemCheck = (CheckBox) content
				.findViewById(R.id.ncqa_resFlt_mCbxProbl);

		// Runs last, because filling the rows needs the row lists and the views found above.
		buildDialog(content);
	}

	/**
	 * The instance is not stored here. The confirm action and the row listeners keep the
	 * references they need.
	 */
	public static void show(ResultsListFragment host,
			ResultFilter filter) {
		new FilterDialog(host, filter);
	}

	private void buildDialog(View content) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				host.getActivity());
		builder.setInverseBackgroundForced(true);

		builder.setTitle(R.string.NCQA_RESULTS_FILTER_TOP_BAR_TITLE);

		// Rows are filled before setView and showDialog, so the dialog opens showing the current
		// filter state.
		populateTimeRows();
		populateNetworkRows();

		problemCheck.setChecked(filter.isProblemFilter());
		builder.setView(content);
		DialogUtil.showDialog(builder,
				new FilterConfirmAction(this, ButtonKind.okCancel));
	}

	private void populateTimeRows() {
		int sepColor = ResourceUtils.getInteger(
				R.color.ncqa_col_list_sep);
		LinearLayout.LayoutParams lineLay = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		TimeRowClickListener timeRowLst =
				new TimeRowClickListener(this);

		LayoutInflater inflater = host.getInflater();
		float density = BaseApplication.getDisplayMetrics().density;

		int count = TimeSelection.options().size();

		for (int i = 0; i < count; ++i) {
			TimeSelection sel = TimeSelection.options().get(i);

			CheckedTextView checkable = (CheckedTextView) inflater
					.inflate(android.R.layout.simple_list_item_single_choice,
							null);
			// Fixed 32 dp row height converted to pixels; at density 2.0 this is 64 px.
			checkable.setHeight((int) (32 * density));
			checkable.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			checkable.setText(sel.getLabel());
			checkable.setOnClickListener(timeRowLst);
			checkable.setBackgroundDrawable(new ColorDrawable(0));

			// Checks the row of the time selection the filter currently holds.
			if (sel == filter.removeExisting()) {
				checkable.setChecked(true);
			}

			timeRows.add(checkable);
			timeList.addView(checkable);

			// Separators go only between rows; with three options, lines follow rows 0 and 1.
			if (i + 1 < count) {
				View line = new View(host.getActivity());
				line.setLayoutParams(lineLay);
				line.setBackgroundColor(sepColor);
				timeList.addView(line);
			}
		}
	}

	private void populateNetworkRows() {
		NetworkRowClickListener networkRowLst =
				new NetworkRowClickListener(this);
		int count = TestSettings.all().size();
		LayoutInflater inflater = host.getInflater();
		float density = BaseApplication.getDisplayMetrics().density;
		int sepColor = ResourceUtils.getInteger(
				R.color.ncqa_col_list_sep);

		LinearLayout.LayoutParams lineLay = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 1);

		// Starts at 1, so entry 0 of TestSettings.all() never gets a row. With four entries, rows
		// are built for 1, 2 and 3, with separators after 1 and 2.
		for (int i = 1; i < count; ++i) {
			TestSettings sel = TestSettings.all().get(i);

			CheckedTextView checkable = (CheckedTextView) inflater
					.inflate(android.R.layout.simple_list_item_multiple_choice,
							null);
			checkable.setHeight((int) (32 * density));
			checkable.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			checkable.setText(sel.getName());
			checkable.setOnClickListener(networkRowLst);
			checkable.setBackgroundDrawable(new ColorDrawable(0));

			if (filter.isNetworkFilter(i)) {
				checkable.setChecked(true);
			}
			networkRows.add(checkable);
			networkList.addView(checkable);

			if (i + 1 < count) {
				View line = new View(host.getActivity());
				line.setLayoutParams(lineLay);
				line.setBackgroundColor(sepColor);
				networkList.addView(line);
			}
		}
	}

	void applySelection() {

		// Takes the first checked row. If no row is checked, the filter keeps its old time
		// selection.
		for (int i = 0; i < timeRows.length(); ++i) {
			CheckedTextView checkable = (CheckedTextView) timeRows.get(i);
			if (checkable.isChecked()) {
				filter.setTimeSelection(TimeSelection.options().get(i));
				break;
			}
		}

		int rowCount = networkRows.length();
		// Undoes the skip of entry 0 in populateNetworkRows; row 0 writes filter index 1.
		int filterOffset = 1;
		for (int i = 0; i < rowCount; ++i) {
			CheckedTextView checkable = (CheckedTextView) networkRows
					.get(i);
			int rowIndex = filterOffset + i;
			filter.setNetworkFilter(rowIndex, checkable.isChecked());
		}
		filter.setProblemFilter(problemCheck.isChecked());

		// Runs after all three settings are written, so the list is rebuilt from the final filter.
		host.refresh();
	}

	/**
	 * Makes the time rows act as one radio group: clearing every row and then checking the clicked
	 * one leaves exactly one checked.
	 */
	void selectTimeRow(CheckedTextView row) {
		for (CheckedTextView other : (Iterable<CheckedTextView>) timeRows) {
			other.setChecked(false);
		}

		row.setChecked(true);
	}

	void toggleNetworkRow(CheckedTextView row) {
		row.setChecked(!row.isChecked());
	}
}
