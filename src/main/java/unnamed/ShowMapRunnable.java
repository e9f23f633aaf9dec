package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import de.solravik.floq.ui.R;

/**
 * Attaches the prepared map fragment into the map frame, sizes it and fades the info text. The
 * location is refreshed first.
 */
class ShowMapRunnable implements Runnable {

	final ProblemReportFragment     owner;

	ShowMapRunnable(ProblemReportFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.refreshLocation();

		try {
			// Any failure here, such as a state in which the transaction cannot be committed, is
			// swallowed so the tick loop continues.
			owner.getFragmentManager().beginTransaction().add(R.id.ncqa_prbl_info_mFrmMap, owner.mapFragment).commit();
			owner.resizeMapFrame();

			// Fade the info text out after a delay
			final Animation animation = new AlphaAnimation(1, 0);
			animation.reset(           );
			// The text stays fully visible for 5 s, then fades over 5 s and, with fill-after,
			// remains at zero alpha.
			animation.setDuration(5000);
			animation.setStartOffset(5000);
			animation.setFillAfter(true);

			owner.infoText.setVisibility(View.VISIBLE);
			owner.infoText.clearAnimation();
			owner.infoText.startAnimation(animation  );
		} catch (Throwable t) {}
	}

}
