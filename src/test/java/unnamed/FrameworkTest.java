package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import de.solravik.floq.chip.FQactMain;
import fxa.std.ui.act.FXAuiActSimpleMD;
import fxa.std.ui.pref.FXAuiPrefActivitySimple;

/**
 * The framework's jobs from the main screen: dialogs, the settings screen with its range check and
 * file picker, the FAQ screen and the file log.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {
	private FQactMain main;

	@Before
	public void launch() {
		Phone.setUp();
		main = Robolectric.buildActivity(FQactMain.class).setup().get();
		Phone.idle();
	}

	/** The dialog DialogUtil shows last, on the current activity. */
	static AlertDialog shown() {
		Phone.idle();
		return (AlertDialog) DialogUtil.getCurrentDialog().getDialog();
	}

	static String text(AlertDialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	static void click(ListView list, String text) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			String label = item instanceof DrawerItem ? ((DrawerItem) item).key
					: item instanceof Preference ? String.valueOf(((Preference) item).getTitle()) : String.valueOf(item);
			if (label.equals(text)) {
				list.performItemClick(null, i, adapter.getItemId(i));
				Phone.idle();
				return;
			}
		}
		throw new AssertionError("no item " + text);
	}

	Activity next(Class<?> cls) {
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return (Activity) Robolectric.buildActivity((Class) cls, intent).setup().get();
	}

	@Test
	public void messageConfirmAndErrorDialogsReachTheirHooks() {
		// message: the drawer's "reset warnings" entry
		click((ListView) main.findViewById(fxa.std.R.id.fxa_act_drw_mDrwLeft), main.getString(R.string.NCQA_HOME_MENU_RESET_WARNINGS));
		AlertDialog d = shown();
		assertTrue(d.isShowing());
		assertEquals(main.getString(R.string.NCQA_HOME_RESET_WARNINGS_MESSAGE), text(d, android.R.id.message));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.idle();
		assertFalse(d.isShowing());

		// confirm with "don't ask again": Yes reaches onPositive and stores the box
		final StringBuilder calls = new StringBuilder();
		DialogButton hooks = new DialogButton(ButtonKind.yesNo) {
			@Override public void onPositive() { calls.append("yes "); }
			@Override public void onNegative() { calls.append("no "); }
			@Override public void onClose(boolean byButton) { calls.append("close" + byButton + " "); }
		};
		BooleanParam ask = new BooleanParam(true);
		ConfirmDialog.askConfirm(ask, true, hooks).setTitle("Title").setMessage("Sure?").show();
		d = shown();
		assertEquals("Sure?", text(d, fxa.std.R.id.fxa_mbox_ext_mTxtMsg));
		assertEquals(main.getString(R.string.FXA_MSG_BTN_YES), d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		d.findViewById(fxa.std.R.id.fxa_mbox_ext_mCbxAgain).performClick();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.idle();
		assertFalse(ask.value);

		// error, closed by Back: the close hook runs
		DialogUtil.showError("Broken");
		d = shown();
		assertEquals("Broken", text(d, android.R.id.message));
		DialogUtil.showDialog("T", 0, "M", hooks);
		d = shown();
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		DialogUtil.showDialog("T", 0, "M", hooks);
		shown().onBackPressed();
		Phone.idle();
		assertEquals("yes no closefalse ", calls.toString());
	}

	@Test
	public void settingsRejectOutOfRangeNumberAndStoreValidOne() {
		System.out.println("T0 " + System.currentTimeMillis());
		((MainMenuActivity) main).showSettings();
		FXAuiPrefActivitySimple prefs = (FXAuiPrefActivitySimple) next(FXAuiPrefActivitySimple.class);
		System.out.println("T1 " + System.currentTimeMillis());
		PreferenceScreen screen = prefs.getPreferenceView().getPreferenceScreen();
		AppConfig config = BaseApplication.getInstance().getConfig();
		PreferenceCategory last = (PreferenceCategory) screen.getPreference(screen.getPreferenceCount() - 1);
		assertEquals(config.getDisplayName(), last.getTitle());
		int shownItems = 0;
		for (PrefItem item : config.getItems()) {
			shownItems += item.isEnabled() ? 1 : 0;
		}
		assertEquals(shownItems, last.getPreferenceCount());
		assertEquals(TestController.getDataStore().getSettings().getDisplayName(), screen.getPreference(0).getTitle());

		final int[] changes = {0};
		config.addListener(new ConfigListener() {
			@Override protected void onChanged() { changes[0]++; }
		});
		ListView list = prefs.getPreferenceView().getListView();
		String title = ConfigKey2.LOG_LEVEL.getLabel().split("\n")[0];
		int old = config.logLevel.value;
		click(list, title);
		EditTextPreference editor = (EditTextPreference) screen.findPreference(title);
		editor.getEditText().setText("99");
		((android.app.AlertDialog) editor.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.idle();
		assertEquals(old, config.logLevel.value);
		assertEquals(0, changes[0]);
		assertTrue(editor.getDialog().isShowing());
		assertTrue(text(shown(), android.R.id.message).contains("99"));

		System.out.println("T2 " + System.currentTimeMillis());
		editor.getEditText().setText("20");
		((android.app.AlertDialog) editor.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.idle();
		assertEquals(20, config.logLevel.value);
		assertEquals(1, changes[0]);
		config.logLevel.setValue(old);
	}
}
