package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the free-text provider input of the Wi-Fi rating page and refreshes the page state, so
 * the rating bars and Submit follow whether a provider is given.
 */
class ProviderTextWatcher implements TextWatcher {

	final RateWifiFragment fragment;

	ProviderTextWatcher(RateWifiFragment arg) {
		fragment = arg;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		fragment.refreshState();
	}
}
