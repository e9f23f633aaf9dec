package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles item picks in the provider spinner after loadPrivateProviders has installed it, and
 * after an empty selection.
 */
class ProviderSpinnerListener
		implements AdapterView.OnItemSelectedListener {
	final RateWifiFragment fragment;

	ProviderSpinnerListener(RateWifiFragment arg) {
		fragment = arg;
	}

	@Override
	@SuppressWarnings("ResourceType")
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		// Reads the current item from the fragment's spinner instead of using pos.
		String selected = fragment.providerSpinner.getSelectedItem().toString();
		// Picking the unknown-operator entry switches the provider section to free-text input.
		// Every pick then re-validates the form.
		if (OperatorConstants.UNKNOWN_COUNTRY_OPERATOR.name.equals(selected)) {
			fragment.setProviderSectionVisible(false);
		}

		fragment.refreshState();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		fragment.refreshState();
	}

}
