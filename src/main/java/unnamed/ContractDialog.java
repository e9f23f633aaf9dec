/*
 * Edits the contract's speed and volume in one dialog. Each is picked from a label list where the
 * first entry means unknown (stored as 0), the last means "more than" (stored as
 * Integer.MAX_VALUE), and the rest are parsed as integers. Below API 11, spinners stand in for the
 * NumberPickers, and a null spinner field tells every helper to use the picker instead. Save
 * writes both values to UserPreferences, persists them and pushes the data usage warning back a
 * year. Cancel or close shows that warning if the contract has expired. Users of one operator also
 * get a load-data section that fills the values through HotspotLoginChecker.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.Spinner;

import de.solravik.floq.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
* Contract partner dialog. Settings are saved only after "save" button is pressed
*/
@SuppressLint("NewApi")
public final class ContractDialog {
	/**
	 * Enabled only when the agree checkbox is checked and no load is running.
	 */
	final Button loadDataButton;
	final CheckBox agreeCheckBox;
	private final LinearLayout loadDataLayout;
	private final AlertDialog.Builder dialogBuilder;
	private final DialogButton dialogButtons;

	// UI widgets
	private final View view;
	private final ProgressBar progressBar;

	private final NumberPicker speedPicker;
	private final NumberPicker volumePicker;

	/**
	 * Non-null only below Honeycomb; readSelection, setupPicker and setLoading branch on this
	 * null.
	 */
	private final Spinner speedSpinner;
	private final Spinner volumeSpinner;

	private final Activity activity;

	// ==================================== ctor ===================================================

	private ContractDialog(Activity activity, int titleRefId, int iconRefId) {
		this.activity = activity;

		// ------------------------------------------------------------ dialog

		view = LayoutInflater.from(this.activity).inflate(R.layout.ncqa_dlg_contract, null);

		dialogBuilder = new AlertDialog.Builder(this.activity);
		dialogBuilder.setInverseBackgroundForced(true);

		dialogBuilder.setTitle(titleRefId);
		dialogBuilder.setIcon(iconRefId);
		dialogBuilder.setView(view);

		// --------------------------------------------------------------- UI

		loadDataLayout = (LinearLayout) view.findViewById(R.id.ncqa_dlg_contract_mLay_loadData);
		agreeCheckBox = (CheckBox) view.findViewById(R.id.ncqa_dlg_contract_mChk_agree);
		loadDataButton = (Button) view.findViewById(R.id.ncqa_dlg_contract_mBtn_loadData);
		progressBar = (ProgressBar) view.findViewById(R.id.ncqa_dlg_contract_mPbar);
		speedPicker = (NumberPicker) view.findViewById(R.id.ncqa_dlg_contract_mNP_speed);
		volumePicker = (NumberPicker) view.findViewById(R.id.ncqa_dlg_contract_mNP_volume);

		// API < 11 hack
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			speedSpinner = (Spinner) view.findViewById(R.id.ncqa_dlg_contract_mspnSpeed);
			volumeSpinner = (Spinner) view.findViewById(R.id.ncqa_dlg_contract_mSpnVolume);
			speedSpinner.setVisibility(View.VISIBLE);
			volumeSpinner.setVisibility(View.VISIBLE);
			speedPicker.setVisibility(View.GONE);
			volumePicker.setVisibility(View.GONE);
		}
		else {
			speedSpinner = null;
			volumeSpinner = null;
		}

		// buttons
		dialogButtons = new DialogButton(ButtonKind.yesNo) {
			@Override
			public void onClose(boolean successChecked) {
				showDataUsageWarning();
			}

			@Override
			public void onPositive() {
				save();
			}

			@Override
			public void onNegative() {
				showDataUsageWarning();
			}

			@Override
			public String getPositiveText() {
				return getText(R.string.NCQA_DLG_CONTRACT_BTN_SAVE_TXT);
			}

			@Override
			public String getNegativeText() {
				return getText(android.R.string.cancel);
			}
		};
		dialogButtons.applyTo(dialogBuilder);

		// Also fills both pickers from the stored preferences, so the dialog opens on the saved
		// values.
		initListeners();
	}

	// ==================================== Util ====================================================


	// --------------------------------------- value/pos relationship --------------------------------

	/**
	 * Read the selected value from the picker or spinner
	 */
	private int readSelection(NumberPicker picker, Spinner spinner) {
		try {
			// The spinner path reads its labels from the view tag, which only setupPicker sets, so
			// setupPicker must have run first.
			int index = spinner == null ? picker.getValue() : spinner.getSelectedItemPosition();
			String[] displayValues = spinner == null ? picker.getDisplayedValues() : (String[]) spinner.getTag();
			// Example with the speed list of 32 labels: index 0 gives 0, index 31 gives
			// Integer.MAX_VALUE, and index 21 parses "30" to 30.
			return index == 0 ?
					 0 // value is unknown
							: index == displayValues.length - 1 ?
							   Integer.MAX_VALUE // value is "larger than" - we store maximum int value
							   	 : Integer.parseInt(displayValues[index]); // "normal" value

		} catch (NumberFormatException ex) {
			assert false; // never happens
			return 0;
		}
	}

	/**
	 * Get array index to display this value
	 */
	private int indexOfValue(String[] displayValues, int value) {
		int index;
		if (value == 0) { // unknown
			index = 0;

		} else if (value == Integer.MAX_VALUE) { // "larger than"
			index = displayValues.length - 1;

		} else { // normal value
			index = 0;
			String tmp = Integer.toString(value);
			for (int i = 0; i < displayValues.length; i++) {
				if (tmp.equals(displayValues[i])) {
					index = i;
					break;
				}
			}
		}
		return index;
	}

	// ------------------------------- main logic --------------------------------------------------

	final void showDataUsageWarning() {
		// Nothing is shown unless the stored contract has expired.
		if (UserPreferences.getInstance().isContExpired()) {
			// check: shall the warning be shown?
			final BooleanParam chkYear = new BooleanParam();
			ConfirmDialogBuilder dialog = ConfirmDialog.messageConfirm(chkYear, true, new DialogButton(ButtonKind.ok) {
				@Override
				public void onClose(boolean successChecked) {
					// Closing the dialog counts as confirming, so every way out postpones the
					// warning.
					onPositive();
				}
				@Override
				public void onPositive() { // finished
					// postpone warning in preferences
					if (chkYear.value) {
						UserPreferences.getInstance().postponeYear();
					} else {
						UserPreferences.getInstance().postponeWeek();
					}
				}
			});
			dialog.setIconRes(MenuIcons.iconInfo)
					.setTitle(ResourceUtils.getString(R.string.NCQA_HOME_SPEEDTEST_DATA_USAGE_TITLE))
					.setMessage(ResourceUtils.getString(R.string.NCQA_DLG_CONTRACT_TXT_CANCEL))
					.setCancelable(false).show();
		}
	}

	/**
	 * The constructor does all the setup; this only builds the instance and shows its dialog.
	 */
	public static void show(Activity activity) {
		assert activity != null;

		ContractDialog dialog = new ContractDialog(activity, R.string.NCQA_HOME_MENU_Contract,
				MenuIcons.iconContract);
		DialogUtil.showDialog(dialog.dialogBuilder, dialog.dialogButtons);
	}

	private void setupPicker(NumberPicker picker, Spinner spinner, String[] displayValues, int value) {
		int index = indexOfValue(displayValues, value);

		if (spinner == null) { // "true" picker
			// Wheel positions run from 0 to the last label index, so the picker value is an index
			// into displayValues, not the contract value.
			picker.setMaxValue(displayValues.length - 1);
			picker.setMinValue(0);
			picker.setWrapSelectorWheel(false);
			picker.setDisplayedValues(displayValues);
			picker.setValue(index);
			// Keeps the picker's inner text field from taking focus, so values come only from the
			// wheel.
			picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		}
		else { // spinner acts as picker
			spinner.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, displayValues));
			// The tag keeps the label array for readSelection, since the spinner path has no
			// displayed-values call to read back.
			spinner.setTag(displayValues);
			spinner.setSelection(index);
		}
	}

	/**
	 * setLoading(false) shows the progress bar and disables all inputs, and setLoading(true) hides
	 * it and re-enables them, with the load button only if agree is checked.
	 */
	private void setLoading(boolean loading) {
		progressBar.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
		volumePicker.setEnabled(loading);
		speedPicker.setEnabled(loading);
		if (volumeSpinner != null) {
			volumeSpinner.setEnabled(loading);
		}
		if (speedSpinner != null) {
			speedSpinner.setEnabled(loading);
		}
		loadDataButton.setEnabled(loading && agreeCheckBox.isChecked());
	}

	/**
	 * Save settings and postpone data usage warning for one year
	 */
	final void save() {
		saveSettings();
		// setup warning for next year
		UserPreferences.getInstance().postponeYear();
	}

	private void initListeners() {
		refreshPickers();

		agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The load button follows the checkbox at once, so data can be loaded only after
				// the user agrees.
				loadDataButton.setEnabled(agreeCheckBox.isChecked());
			}
		});

		// ---- telekom members - show special menu

		TelephonyState state = TelephonyMonitor.getInstance().getState();
		boolean localMember = OperatorRegistry.getInstance().isGermanTelekom(state);
		// The load-data section shows only when OperatorRegistry matches the current telephony
		// state; otherwise it is removed from the layout.
		loadDataLayout.setVisibility(localMember ? View.VISIBLE : View.GONE);
		loadDataButton.setOnClickListener(new BaseClickListener() {
			@Override
			protected void onClicked() {
				onLoadData();
			}
		});
	}

	final void refreshPickers() {
		// this will move the pickers to the correct value
		setupPicker(speedPicker, speedSpinner, getSpeedOptions(), UserPreferences.getInstance().getContSpeed());
		setupPicker(volumePicker, volumeSpinner, getVolumeOptions(), UserPreferences.getInstance().getContVolume());
	}

	final void onLoadData() {
		// Loading starts only when CellUtils reports a metered network; otherwise the user gets a
		// connection error message.
		if (!CellUtils.isNetworkMetered()) {
			DialogUtil.showMessage(R.string.NCQA_DLG_CONTRACT_CONNECTION_ERROR_TXT);

		} else {
			LoginCallback token = new LoginCallback() {
				public void onLoadStarted() {
					// Start and finish call setLoading with false and true, which lock the inputs
					// while loading and unlock them after.
					setLoading(false);
				}
				@Override
				public void onLoadFinished(boolean success) {
					setLoading(true);
					if (success) {
						// On success the pickers are reloaded from UserPreferences, where the
						// loaded values are expected to be.
						refreshPickers(); // update pickers from user preferences
					} else {
						DialogUtil.showMessage(ResourceUtils.getString(R.string.NCQA_DLG_CONTRACT_LOADING_ERROR_TXT));
					}
				}
			};
			HotspotLoginChecker.getInstance().start(token, view);
		}
	}

	/**
	 * Builds 32 labels: unknown, 1 to 20, 30 to 100 in steps of ten, 150, 200, then "more";
	 * readSelection and indexOfValue depend on the first and last being the special entries.
	 */
	private String[] getSpeedOptions() {
		List<String> list = new ArrayList<String>();

		// 1. unknown
		list.add(ResourceUtils.getString(R.string.NCQA_DLG_CONTRACT_TXT_UNKNOWN));

		// 2. <= 20 in one steps
		for (int i = 1; i <= 20; i++) {
			list.add(String.valueOf(i));
		}

		// 3. 30 - 100 in 10 steps
		for (int i = 3; i <= 10; i++) {
			list.add(String.valueOf(i * 10));
		}

		// 4. 150 + 200
		list.add("150");
		list.add("200");

		// 5. "more than..."
		list.add(ResourceUtils.getString(R.string.NCQA_DLG_CONTRACT_TXT_MORE));

		return list.toArray(new String[list.size()]);
	}

	/**
	 * Builds 29 labels: unknown, 100 to 900 in steps of 100, 1000 to 9500 in steps of 500 (18
	 * values), then "more".
	 */
	private String[] getVolumeOptions() {
		StringArray al = new StringArray(50);

		// 1. unknown
		al.add(ResourceUtils.getString(R.string.NCQA_DLG_CONTRACT_TXT_UNKNOWN));

		// 2. 100 - 900 in 100 steps
		for (int i = 100; i < 1000; i += 100) {
			al.add(String.valueOf(i));
		}

		// 3. 1000 - 9500 in 500 steps
		for (int i = 1000; i < 10000; i += 500) {
			al.add(String.valueOf(i));
		}

		// 4. more
		al.add(ResourceUtils.getString(R.string.NCQA_DLG_CONTRACT_TXT_MORE));

		// done
		return (String[]) al.normalized().toArray();
	}


	private void saveSettings() {
		// Values come from whichever widget is active on this platform, and PrefsConfig.saveAll
		// persists them afterwards.
		UserPreferences.getInstance().setContSpeed(readSelection(speedPicker, speedSpinner));
		UserPreferences.getInstance().setContVolume(readSelection(volumePicker, volumeSpinner));

		PrefsConfig.saveAll();
	}


}
