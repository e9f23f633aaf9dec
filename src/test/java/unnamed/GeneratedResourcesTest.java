package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The R that aapt generates resolves in all four packages at run time: the same string read through
 * the project's own ResourceUtils by the ids of unnamed.R, de.solravik.floq.ui.R, fxa.std.R and the
 * manifest package's R.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneratedResourcesTest {
	@Test
	public void stringsOfEveryRPackageResolve() {
		String text = ResourceUtils.getString(R.string.NCQA_SPEEDTEST_TOP_BAR_TITLE);
		assertTrue(text.length() > 0);
		assertEquals(text, ResourceUtils.getString(de.solravik.floq.ui.R.string.NCQA_SPEEDTEST_TOP_BAR_TITLE));
		assertEquals(text, ResourceUtils.getString(de.solravik.floq.chip.R.string.NCQA_SPEEDTEST_TOP_BAR_TITLE));
		assertEquals(ResourceUtils.getString(fxa.std.R.string.FXA_MSG_TITLE_ERROR),
				ResourceUtils.getString(R.string.FXA_MSG_TITLE_ERROR));
	}
}
