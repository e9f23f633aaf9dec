/*
 * Shared by the private and public WLAN radios. When one becomes checked, it enables the provider
 * section and reloads the spinner for that mode.
 */
package unnamed;

import android.widget.CompoundButton;

class ProviderCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final RateWifiFragment fragment;

	ProviderCheckedListener(RateWifiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking events are ignored, since a radio switch also fires for the radio being
		// cleared.
		if (isChecked) {
			fragment.showProviderLayout();
			boolean priv = buttonView == fragment.wlanPrivateRadio;
			fragment.applyProviderMode(priv);
		}

	}
}
