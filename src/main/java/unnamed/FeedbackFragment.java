/*
 * Screen for writing a feedback message with an optional reply address. onCreateView wires the
 * message field, checkbox and send button to small listener classes that call back into
 * updateControls and sendFeedback. It also prefills the address from the shared feedbackStore and
 * posts a simulated tap to the message field after 100 ms. sendFeedback checks the address only
 * when the checkbox is ticked, writes a FeedbackSection into a record obtained from DataUploader,
 * and finishes the activity.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import de.solravik.floq.ui.R;

import java.util.regex.Pattern;

public final class FeedbackFragment extends SimpleFragment {

	private static final Pattern EMAIL_PATTERN = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$", Pattern.CASE_INSENSITIVE);

	/**
	 * Static, so one instance is shared by every FeedbackFragment and outlives each fragment
	 * instance.
	 */
	private final static FeedbackScreen feedbackStore = new FeedbackScreen();
	
	private CheckBox sendCopyCheckBox;
	EditText messageField;
	private TextView mailLabel;
	private EditText mailField;
	private Button sendButton;
	
	final void sendFeedback() {
		// The address is handed to feedbackForm.parse before any check, so that call happens even
		// when the checks below reject the input.
		feedbackStore.feedbackForm.parse(mailField.getText().toString());
		boolean emailKnown = sendCopyCheckBox.isChecked();
		if(emailKnown) {
			if(feedbackStore.feedbackForm.isEmpty()) {
				final String text = getString(R.string.NCQA_FEEDBACK_EMAIL_EMPTY);
				DialogUtil.showError(text);
				return;
			}
			else if(!EMAIL_PATTERN.matcher(feedbackStore.feedbackForm.text).matches()) {
				final String text = getString(R.string.NCQA_FEEDBACK_EMAIL_INVALID);
				DialogUtil.showError(text);
				return;
			}
		}
		final DataRecord record = DataUploader.getInstance().createRecord();
		// When the box is unticked the address is passed as null, so an address typed but not
		// ticked is not sent.
		final FeedbackSection section = new FeedbackSection(emailKnown ? mailField.getText().toString() : null, messageField.getText().toString(), emailKnown);
		section.writeTo(record);
		final boolean uploading = DataUploader.getInstance().saveRecord(record);
		// The activity finishes whatever saveRecord returned; the thank-you message appears only
		// when it returned true.
		getActivity().finish();
		if(uploading) {
			DialogUtil.showInfo(R.string.NCQA_FEEDBACK_THANK_YOU);
		}
	}
	
	/**
	 * Called at view creation and from the text and check listeners. Send is enabled only for a
	 * non-empty message, and the address controls follow the checkbox.
	 */
	final void updateControls() {
		boolean sendBtnEnabled = messageField.getText().length() > 0;
		sendButton.setEnabled(sendBtnEnabled);
		final boolean checked = sendCopyCheckBox.isChecked();
		mailLabel.setEnabled(checked);
		mailField.setEnabled(checked);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		getActivity().setTitle(R.string.NCQA_FEEDBACK_TOP_BAR_TITLE);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.ncqa_pnl_frgmt_fbck, null);

		messageField = (EditText) rootView.findViewById(R.id.ncqa_pnl_fbck_mEdtCont);
		sendCopyCheckBox = (CheckBox) rootView.findViewById(R.id.ncqa_pnl_fbck_mCbxMail);
		mailLabel = (TextView) rootView.findViewById(R.id.ncqa_pnl_fbck_mTxtMail);
		mailField = (EditText) rootView.findViewById(R.id.ncqa_pnl_fbck_mEdtMail);
		sendButton = (Button) rootView.findViewById(R.id.ncqa_pnl_fbck_mBtnSend);
		
		messageField.addTextChangedListener(new MessageTextWatcher(this));
		sendCopyCheckBox.setOnCheckedChangeListener(new FeedbackCheckListener(this));
		sendButton.setOnClickListener(new FeedbackSendClickListener(this));
		
		// Restores the last address held by the shared store.
		mailField.setText(feedbackStore.feedbackForm.text);
		updateControls();
		final Handler h = new Handler(Looper.getMainLooper());
		// Posted to the main looper with a delay, so the tap from TouchTapRunnable reaches
		// messageField only after onCreateView has returned.
		h.postDelayed(new TouchTapRunnable(this), 100);
		return rootView;
	}
}
