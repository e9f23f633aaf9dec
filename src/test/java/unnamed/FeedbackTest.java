package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import de.solravik.floq.chip.FQactMain;
import de.solravik.floq.ui.R;
import fxa.std.ui.act.FXAuiActSimpleFragment;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	/** Clicks the main screen's drawer entry and starts the activity it asks for. */
	static ActivityController<FXAuiActSimpleFragment> openFromDrawer(int titleRes) {
		Phone.setUp();
		FQactMain main = Robolectric.buildActivity(FQactMain.class).setup().get();
		Phone.idle();
		NavigationDrawer drawer = main.getDrawer();
		String key = main.getString(titleRes);
		for (int i = 0; i < drawer.adapter.getCount(); i++) {
			if (key.equals(drawer.adapter.getItem(i).key)) {
				drawer.drawerList.performItemClick(null, i, i);
			}
		}
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(FXAuiActSimpleFragment.class.getName(), started.getComponent().getClassName());
		ActivityController<FXAuiActSimpleFragment> c = Robolectric.buildActivity(FXAuiActSimpleFragment.class, started).setup();
		Phone.idle();
		return c;
	}

	@Test
	public void probe() throws Exception {
		FXAuiActSimpleFragment act = openFromDrawer(R.string.NCQA_HOME_MENU_FEEDBACK).get();
		((TextView) act.findViewById(R.id.ncqa_pnl_fbck_mEdtCont)).setText("Slow in the evening");
		((TextView) act.findViewById(R.id.ncqa_pnl_fbck_mCbxMail)).performClick();
		((TextView) act.findViewById(R.id.ncqa_pnl_fbck_mEdtMail)).setText("anna.berg@example.org");
		Phone.setMobileData(false);
		System.out.println("BEFORE dlg " + DialogUtil.getCurrentDialog());
		long start = System.currentTimeMillis();
		act.findViewById(R.id.ncqa_pnl_fbck_mBtnSend).performClick();
		System.out.println("FIN " + act.isFinishing() + " dlg " + DialogUtil.getCurrentDialog());
		Phone.idle();
		System.out.println("FIN " + act.isFinishing() + " dlg " + DialogUtil.getCurrentDialog());
		AlertDialog d = (AlertDialog) DialogUtil.getCurrentDialog().getDialog();
		System.out.println("DLG " + d.isShowing() + " " + ((TextView) d.findViewById(android.R.id.message)).getText()+ " act " + BaseApplication.getActivity());
		for (File f : BaseApplication.getAppDir().listFiles()) {
			System.out.println(f + " " + f.lastModified() + " " + start);
			if (f.getName().endsWith(".json")) System.out.println(new String(Files.readAllBytes(f.toPath())));
		}
	}
}
