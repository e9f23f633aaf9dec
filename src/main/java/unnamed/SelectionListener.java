package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Recomputes which form sections and the send button are enabled whenever either spinner's
 * selection changes.
 */
class SelectionListener implements AdapterView.OnItemSelectedListener {

	final ProblemReportFragment owner;

	SelectionListener(ProblemReportFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int pos, long id) {
		owner.updateSendEnabled();
	}

	@Override
	public void onNothingSelected(AdapterView parent) {}

}
