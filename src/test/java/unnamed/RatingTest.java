package unnamed;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.solravik.floq.chip.FQactMain;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {
	@Before
	public void setUp() {
		Phone.setUp();
	}

	@Test
	public void explore() throws Exception {
		FQactMain main = Robolectric.buildActivity(FQactMain.class).setup().get();
		Phone.idle();
		TabController tabs = main.getTabs();
		RateFragment rate = null;
		for (int i = 0; i < tabs.fragments.length(); i++)
			if (tabs.fragments.get(i) instanceof RateFragment) rate = (RateFragment) tabs.fragments.get(i);
		tabs.setCurrentTab(tabs.indexOf(rate));
		Phone.idle();
		System.out.println("content " + rate.getContentFragment() + " country " + rate.country);
		android.support.v7.app.AlertDialog d = (android.support.v7.app.AlertDialog) DialogUtil.getCurrentDialog().getDialog();
		System.out.println("dialog " + ((android.widget.TextView) d.findViewById(android.R.id.message)).getText());
	}
}
