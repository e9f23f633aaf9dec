/*
 * Shows a list dialog of place types and reports the choice to a PlaceDialogCallback. The
 * constructor builds the title, fills a PlaceAdapter and shows the dialog right away, so show only
 * has to create an instance. A row tap dismisses the dialog and then calls onPlaceSelected; the
 * cancel button ends in onCancel.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.solravik.floq.ui.R;

/**
* Speedtest place dialog
*/
public final class SpeedtestPlaceDialog implements Uploadable {
	private final DialogFragment dialog;
	final PlaceDialogCallback callback;
	/**
	 * Taken from BaseApplication when the instance is created, so the dialog attaches to whichever
	 * activity is current at that moment.
	 */
	final Activity activity = BaseApplication.getActivity();

	// ================================= ctor ===============================================

	private SpeedtestPlaceDialog(int titleId, final PlaceDialogCallback callback) {
		this.callback = callback;

		// title and icon
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// A titleId of 0 selects the default place title, and show always passes 0.
		builder.setTitle(titleId == 0 ? R.string.NCQA_SPEEDTEST_PLACE_TITLE : titleId);
		// Up to API 19 the title gets the location icon; newer platforms use a custom title layout
		// without an icon.
		if (Build.VERSION.SDK_INT <= 19) {
			builder.setIcon(MenuIcons.iconLocation);
		} else {
			// title view
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fxa_dlg_titlebar_noicon, null);
			((TextView) layout.findViewById(R.id.fxa_dlg_title)).setText(titleId == 0 ? R.string.NCQA_SPEEDTEST_PLACE_TITLE : titleId);
			builder.setCustomTitle(layout);
		}

		// create adapter
		final PlaceAdapter adapter = new PlaceAdapter(this, activity);
		adapter.clear();
		// Starts at index 1, so the first entry of PlaceType.getAll() is never offered.
		for (int i = 1; i < PlaceType.getAll().size(); i++) {
			adapter.add((PlaceType) PlaceType.getAll().get(i));
		}
		adapter.notifyDataSetInvalidated();
		adapter.notifyDataSetChanged();

		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The row index maps straight to the adapter item, which is the PlaceType at that
				// index plus one in getAll().
				onPlaceChosen(adapter.getItem(which));
			}
		});

		// ------------------------------------- buttons --------------------------------------

		this.dialog = DialogUtil.showDialog(builder, new DialogButton(ButtonKind.cancel) {
			@Override
			public void onClose(boolean cancelled) {
				callback.onCancel();
			}
		});

	}

	// =================================== Util ========================================================

	private void onPlaceChosen(PlaceType place) {
		// Dismissed before the callback, so the callback can open another dialog without this one
		// still on screen.
		dialog.dismiss();
		callback.onPlaceSelected(place);
	}

	public static void show(PlaceDialogCallback callback) {
		// The instance is not kept, since the constructor has already shown the dialog.
		new SpeedtestPlaceDialog(0, callback);
	}
}
