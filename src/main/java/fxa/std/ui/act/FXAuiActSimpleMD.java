/*
 * Shows question and answer lists in a master-detail layout. start packs two StringTuples, a
 * column value and a title into an intent under the keys Q, A, COL and TIT. onCreate unpacks them
 * into fields exposed through getters and hides the details pane unless the device is a tablet. It
 * then puts a MasterListFragment into the content pane.
 */
package fxa.std.ui.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import fxa.std.R;

import unnamed.BaseApplication;
import unnamed.StringTuple;
import unnamed.IoUtils;
import unnamed.ColorPalette;
import unnamed.BaseActivity;
import unnamed.ActivityOption;
import unnamed.MasterListFragment;

public final class FXAuiActSimpleMD extends BaseActivity {

	// ====================================================================================================
	// CONST

	private static final int DEFAULT_COLUMN = ColorPalette.BLUE_LIGHT;

	// ====================================================================================================
	// MEMBER

	private StringTuple questions;
	/**
	 * Answers as passed by start, in the same order as the questions.
	 */
	private StringTuple answers;
	/**
	 * Value of the COL extra, or DEFAULT_COLUMN when the intent has none.
	 */
	private int column;
	/**
	 * True only on tablets; when false the details frame is set to GONE so the list uses the whole
	 * screen.
	 */
	private boolean detailsVisible;

	// ====================================================================================================
	// INSTANCE

	public FXAuiActSimpleMD() {
		super(ActivityOption.useHomeButton);
	}

	// ====================================================================================================
	// API

	public static void start(String title, int column, StringTuple questions, StringTuple answers) {
		// Uses the application's current activity both as the intent's context and as the
		// launching parent, so callers need no context of their own.
		final Activity activity = BaseApplication.getActivity();
		final Intent intent = new Intent(activity, FXAuiActSimpleMD.class);

		// Keys here must match those read back in onCreate.
		intent.putExtra("Q", (String[])questions.toArray());
		intent.putExtra("A", (String[])answers.toArray());
		intent.putExtra("COL", column);
		intent.putExtra("TIT", title);

		activity.startActivityFromChild(activity, intent, 0);
	}

	// ====================================================================================================
	// INTERFACE

	public StringTuple getQuestions() {
		return questions;
	}

	// ====================================================================================================
	// INTERFACE

	@Override
	public String getLogTag() {
		return "FXAuiActSimpleMD";
	}

	// ====================================================================================================
	// INTERFACE

	public StringTuple getAnswers() {
		return answers;
	}

	// ====================================================================================================
	// INTERFACE

	public boolean isDetailsVisible() {
		return detailsVisible;
	}

	// ====================================================================================================
	// INTERFACE

	public int getColumn() {
		return column;
	}

	// ====================================================================================================
	// DELEGATE

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Gives a first title; it is overwritten further down by the intent title or the FAQ
		// string.
		setTitle(BaseApplication.getInstance().getTitle());
		setContentView(R.layout.fxa_act_frgmt_md);

		final View selected = findViewById(R.id.fxa_act_frgmt_md_mFrmDetails);
		detailsVisible = IoUtils.isTablet();

		if (!detailsVisible) {
			selected.setVisibility(View.GONE);
		}

		final Intent intent = getIntent();

		// Rebuilds the tuples from the string arrays put in by start.
		this.questions = new StringTuple(intent.getStringArrayExtra("Q"));
		this.answers = new StringTuple(intent.getStringArrayExtra("A"));
		this.column = intent.getIntExtra("COL", DEFAULT_COLUMN);

		final String title = intent.getStringExtra("TIT");
		// A missing or empty title falls back to the FAQ title resource.
		String cached = IoUtils.isEmpty(title) ? getString(R.string.FXA_APPLBASE_FAQ_TIT) : title;
		setTitle(cached);

		final MasterListFragment mMasterFrgmt = new MasterListFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction tx = fragmentManager.beginTransaction();
		// A new master fragment replaces whatever the content pane holds, with a fade transition.
		tx.replace(R.id.fxa_act_frgmt_md_mViewContent, mMasterFrgmt);
		tx.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		tx.commit();
	}
}
