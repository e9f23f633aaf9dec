/*
 * Holds one test phase's display state (value, label, progress and error message) and pushes it to
 * a speedometer view, a progress bar and an info text. One of the two package-level bind overloads
 * must run first. It picks a duration or rate formatter, sets the speedometer's inverted flag and
 * renders the initial state. The other methods then change the fields and call update, which also
 * copies the speedometer's maximum into the shared DoubleParam.
 */
package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

import de.solravik.floq.ui.R;
import de.solravik.floq.ui.tst.NCQAuiTstDataBarSpeedo;
import de.solravik.floq.ui.tst.NCQAuiTstDataSpeedo;

final class ResultBinder {
	
	NCQAuiTstDataSpeedo speedoView;
	
	ProgressBar progressBar;
	
	TextView infoText;
	
	TextView valueText;

	String valueLabel;

	String errorMessage;

	double value;

	int progress;
	
	UnitFormatter model;
	
	DoubleParam resultHolder;

	final SpeedTestRunFragment outer;
	
	ResultBinder(SpeedTestRunFragment outer) {
		this.outer = outer;
		
		this.progress = 0;
		// -Double.MAX_VALUE marks that there is no value yet. reset restores it, while resetToUnit
		// uses -1 instead.
		this.value = -Double.MAX_VALUE;
		this.valueLabel = ResourceUtils.getString(R.string.NCQA_UI_TOOLS_FRMT_TXT_UNDEF);
	}

	private void bind(UnitFormatter model, TextView valueText, 
			TextView infoText, ProgressBar progressBar, 
			NCQAuiTstDataSpeedo speedoView, DoubleParam resultHolder,
			boolean inverted) {
		
		this.model = model;
		this.valueText = valueText;
		this.infoText = infoText;
		this.progressBar = progressBar;
		this.speedoView = speedoView;
		this.speedoView.setInverted(inverted);
		this.resultHolder = resultHolder;
		
		this.update(false);
	}

	// the flag is not evaluated
	void update(boolean flag) {
		
		speedoView.setValue(value);				
      // update holder
		resultHolder.value = speedoView.getMaxValue();
		speedoView.invalidate();
		
		infoText.setText(valueLabel);
		progressBar.setProgress(progress);
		
	}
	
	/**
	 * Shows the final result of the given test.
	 */
	final void showError(ManagedTask test) {
		
		this.value = test.getStatus().avgRate();

		this.valueLabel 	= this.model.format(this.value);
		
		
		// errorMessage is set only here and cleared only by reset and resetToUnit, so a later call
		// without an error keeps the old message.
		if (test.getError() != null) {
			this.errorMessage 		= test.getError().getMessage();
		}
	
		// show full progress only if the test neither failed nor returned an error
		if (!test.isFailed() && test.getError() == null) {
			this.progress = 100;
		}
		
		update(false);
	}
	
	void reset() {

		this.errorMessage = null;
		this.progress = 0;
		this.value = -Double.MAX_VALUE;
		this.valueLabel = ResourceUtils.getString(R.string.NCQA_UI_TOOLS_FRMT_TXT_UNDEF);

		update(false);
		
	}
	
	void showResult(ManagedTask task) {

		// The retry count is used directly as progress, unlike the fixed 0, 1 or 100 set
		// elsewhere.
		this.progress = task.getRetries();

		this.value 	= task.getStatus().avgRate();

		this.valueLabel = this.model.format(value);

		update(task.isRunning());
		
	}
	
	void resetToUnit() {

		this.errorMessage = null;
		this.progress = 1;
		this.value = -1d;
		this.valueLabel = ResourceUtils.getString(R.string.NCQA_UI_TOOLS_FRMT_TXT_UNDEF);

		update(true);
		
	}
	
	void bind(TextView valueText, TextView infoText,
			NCQAuiTstDataBarSpeedo speedoView, ProgressBar progressBar,
			DoubleParam resultHolder) {
		// The bar speedometer overload formats durations and draws inverted; the other one formats
		// rates.
		bind(new DurationFormatter(), valueText, infoText, progressBar, speedoView, resultHolder, true);
	}

	void bind(TextView valueText, TextView infoText,
			NCQAuiTstDataSpeedo speedoView, ProgressBar progressBar,
			DoubleParam resultHolder) {
		bind(new RateFormatter(), valueText, infoText, progressBar, speedoView, resultHolder, false);

	}
}
