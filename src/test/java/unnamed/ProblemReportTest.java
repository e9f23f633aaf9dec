package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.widget.*;
import java.time.Duration;
import java.util.Locale;
import java.util.Collections;

import de.solravik.floq.chip.FQactMain;
import de.solravik.floq.ui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProblemReportTest {
	static ShadowGeocoder geo(ProblemReportFragment f, String name) throws Exception {
		java.lang.reflect.Field sf = ProblemReportFragment.class.getDeclaredField(name);
		sf.setAccessible(true);
		java.lang.reflect.Field gf = PositionSink.class.getDeclaredField("geocoder");
		gf.setAccessible(true);
		return shadowOf((Geocoder) gf.get(sf.get(f)));
	}
	@Test
	public void explore() throws Exception {
		Phone.setUp();
		Address a = new Address(Locale.US);
		a.setThoroughfare("Main St"); a.setSubThoroughfare("12"); a.setPostalCode("10115"); a.setAdminArea("Berlin"); a.setCountryName("Germany");
		a.setLatitude(52.5); a.setLongitude(13.4);
		FQactMain act = Robolectric.buildActivity(FQactMain.class).setup().get();
		Phone.idle();
		ProblemReportFragment f = null;
		for (Object o : act.getSupportFragmentManager().getFragments()) if (o instanceof ProblemReportFragment) f = (ProblemReportFragment) o;
		geo(f, "mLocationProvider").setFromLocation(Collections.singletonList(a));
		geo(f, "mGeocoder").setFromLocation(Collections.singletonList(a));
		Phone.fix(52.5, 13.4);
		TabController tabs = act.getTabs();
		tabs.setCurrentTab(2);
		Phone.idle();
		TextView addr = f.getView().findViewById(R.id.ncqa_prbl_info_mEdtAddr);
		Phone.await(() -> addr.getText().length() > 0, 3000);
		System.out.println("addr=" + addr.getText());
		System.out.println("toast=" + ShadowToast.getTextOfLatestToast());
		System.out.println("visible=" + f.getVisibleMapHeight() + " map=" + f.mapFragment);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		System.out.println("visible=" + f.getVisibleMapHeight() + " map=" + f.mapFragment + " added=" + (f.mapFragment != null && f.mapFragment.isAdded()));
		ScrollView sv = f.getView().findViewById(R.id.ncqa_prbl_info_mLayScrl);
		System.out.println("sv h=" + sv.getHeight() + " density=" + BaseApplication.getDensity());
		TextView hint = f.getView().findViewById(R.id.ncqa_prbl_info_mTxtScrollHint);
		System.out.println("hint0=" + hint.getText()+ " content h=" + ((android.view.View)f.getView().findViewById(R.id.ncqa_prbl_info_mLayLin)).getHeight());
		sv.scrollTo(0, 10000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		System.out.println("hint1=" + hint.getText() + " scrollY=" + sv.getScrollY());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		System.out.println("visible=" + f.getVisibleMapHeight() + " map=" + f.mapFragment + " added=" + (f.mapFragment != null && f.mapFragment.isAdded()));
		addr.setText("");
		com.google.android.gms.maps.GoogleMap map = f.mapFragment.getMapInstance();
		map.performMapClick(new com.google.android.gms.maps.model.LatLng(52.51, 13.41));
		Phone.await(() -> addr.getText().length() > 0, 3000);
		ProblemReportFragment ff=f; System.out.println("addr=" + addr.getText() + " markers=" + map.getMarkers());
		System.out.println("dlg=" + DialogUtil.getCurrentDialog());
	}
}
