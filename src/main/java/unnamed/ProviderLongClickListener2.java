/*
 * Long-pressing the provider text field switches back to the spinner, reset to its first entry,
 * unless singleProvider is set.
 */
package unnamed;

import android.view.View;

class ProviderLongClickListener2 implements View.OnLongClickListener {

	final RateWifiFragment fragment;

	ProviderLongClickListener2(RateWifiFragment arg) {
		fragment = arg;
	}

	@Override
	public boolean onLongClick(View v) {
		if (!fragment.singleProvider) {
			fragment.setProviderSectionVisible(true);
			fragment.providerSpinner.setSelection(0);
		}

		// The press is always reported as consumed.
		return true;
	}
}
