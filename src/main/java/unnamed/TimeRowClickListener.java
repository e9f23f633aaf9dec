/*
 * Click handler for the filter dialog's time rows; it makes the clicked row the only checked one.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

class TimeRowClickListener implements View.OnClickListener {

	final FilterDialog owner;

	TimeRowClickListener(FilterDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.selectTimeRow((CheckedTextView) v);
	}
}
