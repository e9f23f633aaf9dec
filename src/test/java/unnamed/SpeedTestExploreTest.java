package unnamed;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.solravik.floq.chip.FQactMain;
import de.solravik.floq.ui.R;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestExploreTest {
	static AlertDialog dlg(FQactMain main) {
		Phone.idle();
		java.util.List<Fragment> fs = main.getSupportFragmentManager().getFragments();
		for (int i = fs.size() - 1; i >= 0; i--)
			if ("DialogUtil".equals(fs.get(i).getTag()) && ((android.support.v4.app.DialogFragment) fs.get(i)).getDialog() != null && ((android.support.v4.app.DialogFragment) fs.get(i)).getDialog().isShowing())
				return (AlertDialog) ((android.support.v4.app.DialogFragment) fs.get(i)).getDialog();
		return null;
	}
	static String desc(AlertDialog d) {
		if (d == null) return "none";
		TextView t = d.findViewById(android.R.id.message);
		return "msg=" + (t == null ? null : t.getText()) + " pos=" + d.getButton(-1).getText() + " neg=" + d.getButton(-2).getText() + " neu=" + d.getButton(-3).getText() + " list=" + (d.getListView() == null ? null : d.getListView().getAdapter().getCount());
	}

	@Test
	public void explore() throws Exception {
		Phone.setUp();
		standin.StandInServer server = Phone.server();
		server.getRaw().setDownloadRate(2_000_000);
		FQactMain main = Robolectric.buildActivity(FQactMain.class).setup().get();
		Phone.idle();
		TabController tabs = main.getTabs();
		SpeedTestFragment stf = (SpeedTestFragment) tabs.getCurrentTab();
		System.out.println("content=" + stf.getContentFragment());
		SpeedTestFragment2 f = (SpeedTestFragment2) stf.getContentFragment();
		f.getView().findViewById(R.id.ncqa_test_mBtnStart).performClick();
		AlertDialog d = dlg(main);
		System.out.println("1 " + desc(d));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		d = dlg(main);
		System.out.println("2 " + desc(d));
		if (d != null && d.getListView() == null) { d.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); d = dlg(main); System.out.println("3 " + desc(d)); }
		d.getListView().performItemClick(null, 1, 1);
		Phone.idle();
		System.out.println("running=" + TestController.getInstance().isRunning());
		long t0 = System.currentTimeMillis();
		Phone.await(() -> !TestController.getInstance().isRunning(), 40000);
		System.out.println("took " + (System.currentTimeMillis() - t0));
		Phone.idle();
		for (int id : new int[]{R.id.ncqa_test_mPgTxt, R.id.ncqa_test_mPgErr, R.id.ncqa_test_mDlTxt, R.id.ncqa_test_mDlErr, R.id.ncqa_test_mUlTxt, R.id.ncqa_test_mUlErr})
			System.out.println(main.getResources().getResourceEntryName(id) + "=" + ((TextView) f.getView().findViewById(id)).getText());
		System.out.println("content=" + stf.getContentFragment() + " dlg=" + desc(dlg(main)));
	}
}
