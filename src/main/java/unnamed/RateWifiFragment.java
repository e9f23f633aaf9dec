/*
 * Form for rating a WLAN: private or public network, a provider picked from a spinner or typed in,
 * three star ratings, and optional gender and age. onCreateView binds the views, then
 * bindListeners wires the listeners and preloads the private provider list, then the age spinner
 * and stored user data are filled in. The listener classes call back into refreshState, which
 * enables the rating sections only once a provider is chosen or typed, and into
 * updateSubmitButton, which also needs a nonzero rating. onRatingReady writes a WifiEvent and user
 * data into the record and stores gender and age in preferences.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import de.solravik.floq.ui.R;

public final class RateWifiFragment extends RateBaseFragment
		implements OperatorConstants, UserPreferencesContract {

	@Override
	public void onSaveInstanceState(Bundle savedState) {
		super.onSaveInstanceState(savedState);
	}

	private static final String TAG = RateWifiFragment.class.getSimpleName();

	/**
	 * Package-visible so ProviderCheckedListener can tell which radio fired.
	 */
	RadioButton wlanPrivateRadio;
	private RadioButton wlanPublicRadio;
	private ViewGroup providerLayout;
	private TextView providerSelectLabel;
	private TextView providerInputLabel;
	/**
	 * Package-visible because the spinner and long-click listeners read and reset it.
	 */
	Spinner providerSpinner;
	private EditText providerInput;
	private ViewGroup dataLayout;
	private RatingBar dataRating;
	private ViewGroup serviceLayout;
	private RatingBar serviceRating;
	private ViewGroup priceLayout;
	private RatingBar priceRating;
	private RadioButton maleRadio;
	private RadioButton femaleRadio;
	private Spinner ageSpinner;

	/**
	 * Set when the private list has at most one operator. It forces text input and blocks the
	 * long-press switch back to the spinner.
	 */
	boolean singleProvider;

	void applyProviderMode(boolean privateOperator) {
		if (privateOperator) {
			loadPrivateProviders();
		} else {
			loadPublicProviders();
		}
	}

	/**
	 * Enables submit only if enableInput is true and at least one rating is above zero; ratings of
	 * 0, 3 and 0 enable it. refreshState passes its provider check as enableInput.
	 */
	void updateSubmitButton(boolean enableInput) {
		boolean enabled = false;
		if (enableInput) {
			enabled |= dataRating.getRating() > 0;
			enabled |= serviceRating.getRating() > 0;
			enabled |= priceRating.getRating() > 0;
		}

		submitButton.setEnabled(enableInput && (enabled));
	}

	private void loadUserData() {
		UserPreferences prefs = UserPreferences.getInstance();

		// undef leaves both radios unchecked.
		switch (prefs.getGender()) {
		case male:
			maleRadio.setChecked(true);
			break;
		case female:
			femaleRadio.setChecked(true);
			break;
		case undef:
			break;
		default:
			assert false;
		}

		// The age row is the ordinal, which matches the adapter built from AgeGroup.getValues() in
		// order.
		ageSpinner.setSelection(prefs.getAge().ordinal());
	}

	/**
	 * visible = true shows the spinner and hides the text field, and false does the reverse.
	 * singleProvider always forces the text field.
	 */
	final void setProviderSectionVisible(boolean visible) {
		if (singleProvider)
			visible = false;

		int selectListVisibility = visible ? View.VISIBLE : View.GONE;
		int textInputVisibility = visible ? View.GONE : View.VISIBLE;

		providerSelectLabel.setVisibility(selectListVisibility);
		providerSpinner.setVisibility(selectListVisibility);
		providerInputLabel.setVisibility(textInputVisibility);
		providerInput.setVisibility(textInputVisibility);
	}

	private void bindListeners() {
		providerInput.setLongClickable(true);
		providerInput.setOnLongClickListener(
				new ProviderLongClickListener2(this));

		providerInput.addTextChangedListener(new ProviderTextWatcher(this));

		ProviderCheckedListener providerList =
				new ProviderCheckedListener(this);
		wlanPrivateRadio.setOnCheckedChangeListener(providerList);
		wlanPublicRadio.setOnCheckedChangeListener(providerList);

		RatingChangeListener2 ratingLst = new RatingChangeListener2(this);
		dataRating.setOnRatingBarChangeListener(ratingLst);
		serviceRating.setOnRatingBarChangeListener(ratingLst);
		priceRating.setOnRatingBarChangeListener(ratingLst);

		// The provider section stays disabled until a WLAN radio is checked.
		MenuUtils.setViewEnabled(providerLayout, false);
		// Preloads the private list so the spinner has content before any radio is picked.
		applyProviderMode(true);

		refreshState();
	}

	private void populateAgeSpinner() {
		StringTuple spinnerItems = StringUtils.toStringList(AgeGroup.getValues());
		
		@SuppressWarnings("ResourceType")
		ArrayAdapter<String> ageAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item,
				spinnerItems.toArray()
		);
		ageAdapter
				.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
		ageSpinner.setAdapter(ageAdapter);
		// Position 0 is the default age selection when no stored value is applied.
		ageSpinner.setSelection(0);
	}

	/**
	 * Each call installs a new adapter and listener, replacing those of the other mode.
	 */
	private void loadPrivateProviders() {
		Tuple<Operator> operatorList = OperatorList.getOperatorsFor(
				((RateFragment) getParentBaseFragment()).getCountry()
		);

		StringTuple spinnerItems = OperatorList.buildOperatorChoices(
				operatorList, true
		);

		@SuppressWarnings("ResourceType")
		ArrayAdapter<String> providerAdapter = new ArrayAdapter<>(
				getActivity(), android.R.layout.simple_spinner_item,
				spinnerItems.toArray()
		);
		providerAdapter
				.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
		providerSpinner.setAdapter(providerAdapter);
		// Position 0 counts as no provider in refreshState, which requires a position above 0.
		providerSpinner.setSelection(0);
		providerSpinner.setOnItemSelectedListener(
				new ProviderSpinnerListener(this));

		// For example, a country with one operator sets this to true, and the next line then shows
		// the text field instead of the spinner.
		singleProvider = operatorList.size() <= 1;

		setProviderSectionVisible(true);
	}

	private void loadPublicProviders() {
		Tuple<Operator> operatorList = OperatorList.getOperatorsFor(
				((RateFragment) getParentBaseFragment()).getCountry()
		);

		StringTuple spinnerItems = OperatorList.buildPublicChoices(
				operatorList, true
		);

		@SuppressWarnings("ResourceType")
		ArrayAdapter<String> providerAdapter = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_spinner_item,
				spinnerItems.toArray()
		);
		providerAdapter
				.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
		providerSpinner.setAdapter(providerAdapter);
		providerSpinner.setSelection(0);
		providerSpinner
				.setOnItemSelectedListener(new AltProviderSpinnerListener(this));

		// The public list never forces text input.
		singleProvider = false;

		setProviderSectionVisible(true);
	}

	final void showProviderLayout() {
		MenuUtils.setViewEnabled(providerLayout, true);
	}

	/**
	 * isShown also checks parent visibility, so the hidden spinner falls back to the text field.
	 * For example, a spinner at position 0 disables all three rating layouts and the submit
	 * button.
	 */
	final void refreshState() {
		boolean parametersValid;

		if (providerSpinner.isShown()) {
			parametersValid = providerSpinner.getSelectedItemPosition() > 0;
		} else {
			String input =
					providerInput.getText().toString();
			parametersValid = !IoUtils.isEmpty(input);
		}

		MenuUtils.setViewEnabled(dataLayout, parametersValid);
		MenuUtils.setViewEnabled(serviceLayout, parametersValid);
		MenuUtils.setViewEnabled(priceLayout, parametersValid);

		updateSubmitButton(parametersValid);
	}

	@Override
	public String getLogTag() {
		return TAG;
	}
	

	@Override
	protected void onRatingReady(DataRecord record) {
		boolean privateOperator = wlanPrivateRadio.isChecked();
		String provider = "";
		// Spinner names for public networks are mapped by resolveHotspotType; private names and
		// typed text go in as they are.
		if (providerSpinner.isShown()) {
			provider =
					providerSpinner.getSelectedItem().toString();

			if (!privateOperator) {
				String publicCode = OperatorList.resolveHotspotType(provider);
				provider = publicCode;
			}
		} else {
			provider = providerInput.getText().toString();
		}

		// Ratings are cut to whole stars, so 3.5 becomes 3.
		WifiEvent evt = new WifiEvent(privateOperator, provider,
				(int) dataRating.getRating(),
				(int) serviceRating.getRating(),
				(int) priceRating.getRating()
		);

		evt.writeTo(record);

		UserPreferences prefs = UserPreferences.getInstance();

		Sex genderSel;
		if (maleRadio.isChecked())
			genderSel = Sex.male;
		else if (femaleRadio.isChecked())
			genderSel = Sex.female;
		else
			genderSel = Sex.undef;
		// The spinner position indexes the same AgeGroup list that populateAgeSpinner showed.
		AgeGroup age = (AgeGroup) AgeGroup.getValues().get(
				ageSpinner.getSelectedItemPosition());
		prefs.setGender(genderSel);
		prefs.setAge(age);

		createUserData().writeTo(record);
		DialogUtil.showToast(R.string.NCQA_RATING_TOAST_CELL_CHIP);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedState) {
		// Inflated without a parent; the fragment framework attaches the returned view.
		View result = inflater
				.inflate(R.layout.ncqa_rate_frgmt_wifi, null);

		wlanPrivateRadio = (RadioButton) result
				.findViewById(R.id.ncqa_rate_wifi_mRbtnWlanPriv);
		wlanPublicRadio = (RadioButton) result
				.findViewById(R.id.ncqa_rate_wifi_mRbtnWlanPubl);

		providerLayout = (ViewGroup) result
				.findViewById(R.id.ncqa_rate_wifi_mLayProv);
		providerSelectLabel = (TextView) result
				.findViewById(R.id.ncqa_rate_wifi_mTxtProvSel);
		providerInputLabel = (TextView) result
				.findViewById(R.id.ncqa_rate_wifi_mTxtProvInp);
		providerSpinner = (Spinner) result
				.findViewById(R.id.ncqa_rate_wifi_mSpnProv);
		providerInput = (EditText) result
				.findViewById(R.id.ncqa_rate_wifi_mEdtProv);

		dataLayout = (ViewGroup) result
				.findViewById(R.id.ncqa_rate_wifi_mLayData);
		dataRating = (RatingBar) result
				.findViewById(R.id.ncqa_rate_wifi_mRbarData);
		serviceLayout = (ViewGroup) result
				.findViewById(R.id.ncqa_rate_wifi_mLayServ);
		serviceRating = (RatingBar) result
				.findViewById(R.id.ncqa_rate_wifi_mRbarServ);
		priceLayout = (ViewGroup) result
				.findViewById(R.id.ncqa_rate_wifi_mLayPrice);
		priceRating = (RatingBar) result
				.findViewById(R.id.ncqa_rate_wifi_mRbarPrice);

		maleRadio = (RadioButton) result
				.findViewById(R.id.ncqa_rate_wifi_mRbtnUsrMale);
		femaleRadio = (RadioButton) result
				.findViewById(R.id.ncqa_rate_wifi_mRbtnUsrFemale);
		ageSpinner = (Spinner) result
				.findViewById(R.id.ncqa_rate_wifi_mSpnUsrAge);

		// Must come before bindListeners, which ends in refreshState and so sets submitButton's
		// enabled state.
		super.bindSubmitButton((Button) result
				.findViewById(R.id.ncqa_rate_wifi_mBtnReady));

		bindListeners();
		// Must run before loadUserData, which selects an age row by ordinal in this adapter.
		populateAgeSpinner();
		// Shows the spinner again for the private mode that bindListeners loaded; singleProvider
		// can still force the text field.
		setProviderSectionVisible(true);
		loadUserData();

		return result;
	}

}
