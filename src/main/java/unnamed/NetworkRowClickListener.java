/*
 * Click handler for the filter dialog's network rows. A click only flips that row's check mark;
 * the filter changes on confirm.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

class NetworkRowClickListener implements View.OnClickListener {

	final FilterDialog owner;

	NetworkRowClickListener(FilterDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.toggleNetworkRow((CheckedTextView) v);
	}
}
