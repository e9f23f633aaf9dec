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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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

	/** The dialog DialogUtil showed last. */
	static AlertDialog shown() {
		Phone.idle();
		return (AlertDialog) DialogUtil.getCurrentDialog().getDialog();
	}

	static String text(AlertDialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	static void press(android.app.Dialog d, int button) {
		(d instanceof AlertDialog ? ((AlertDialog) d).getButton(button) : ((android.app.AlertDialog) d).getButton(button)).performClick();
		Phone.idle();
	}

	/** All texts under the view, one a line. */
	static String texts(View view) {
		StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			all.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return all.toString();
	}

	/** Clicks the list row labelled text and returns its item. */
	static Object click(ListView list, String text) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			String label = item instanceof DrawerItem ? ((DrawerItem) item).key
					: item instanceof File ? ((File) item).getName()
					: item instanceof Preference ? String.valueOf(((Preference) item).getTitle()) : String.valueOf(item);
			if (label.equals(text)) {
				list.performItemClick(null, i, adapter.getItemId(i));
				Phone.idle();
				return item;
			}
		}
		throw new AssertionError("no item " + text);
	}

	void drawer(int title) {
		click((ListView) main.findViewById(fxa.std.R.id.fxa_act_drw_mDrwLeft), main.getString(title));
	}

	/** The activity main started last, created and resumed. */
	<T extends Activity> ActivityController<T> next(Class<T> cls) {
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup();
	}

	@Test
	public void messageConfirmAndErrorDialogsReachTheirHooks() {
		drawer(R.string.NCQA_HOME_MENU_RESET_WARNINGS);
		AlertDialog d = shown();
		assertEquals(main, DialogUtil.getCurrentDialog().getActivity());
		assertEquals(main.getString(R.string.NCQA_HOME_RESET_WARNINGS_MESSAGE), text(d, android.R.id.message));
		press(d, DialogInterface.BUTTON_POSITIVE);
		assertFalse(d.isShowing());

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
		assertEquals(main.getString(R.string.FXA_DLG_CONFIRM_EXT_ASK_HIDE_NEXT), text(d, fxa.std.R.id.fxa_mbox_ext_mCbxAgain));
		assertEquals(main.getString(R.string.FXA_MSG_BTN_YES), d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		d.findViewById(fxa.std.R.id.fxa_mbox_ext_mCbxAgain).performClick();
		press(d, DialogInterface.BUTTON_POSITIVE);
		assertFalse(ask.value);

		DialogUtil.showError("Broken");
		d = shown();
		assertEquals("Broken", text(d, android.R.id.message));
		assertTrue(texts(d.getWindow().getDecorView()).startsWith(main.getString(R.string.FXA_MSG_TITLE_ERROR) + "\n"));
		DialogUtil.showDialog("T", 0, "M", hooks);
		press(shown(), DialogInterface.BUTTON_NEGATIVE);
		DialogUtil.showDialog("T", 0, "M", hooks);
		shown().onBackPressed();
		Phone.idle();
		assertEquals("yes no closefalse ", calls.toString());
	}

	@Test
	public void settingsRejectOutOfRangeNumberAndStoreValidOne() {
		AppConfig config = BaseApplication.getInstance().getConfig();
		((MainMenuActivity) main).showSettings();
		ActivityController<FXAuiPrefActivitySimple> screen = next(FXAuiPrefActivitySimple.class);
		PreferenceScreen prefs = screen.get().getPreferenceView().getPreferenceScreen();
		assertEquals(TestController.getDataStore().getSettings().getDisplayName(), prefs.getPreference(0).getTitle());
		PreferenceCategory last = (PreferenceCategory) prefs.getPreference(prefs.getPreferenceCount() - 1);
		assertEquals(config.getDisplayName(), last.getTitle());
		int shownItems = 0;
		for (PrefItem item : config.getItems()) {
			shownItems += item.isEnabled() ? 1 : 0;
		}
		assertEquals(shownItems, last.getPreferenceCount());

		final int[] changes = {0};
		config.addListener(new ConfigListener() {
			@Override protected void onChanged() { changes[0]++; }
		});
		int old = config.logLevel.value;
		EditTextPreference editor = (EditTextPreference) click(screen.get().getPreferenceView().getListView(),
				ConfigKey2.LOG_LEVEL.getLabel().split("\n")[0]);
		editor.getEditText().setText("99");
		press(editor.getDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(old, config.logLevel.value);
		assertEquals(0, changes[0]);
		assertTrue(editor.getDialog().isShowing());
		assertTrue(text(shown(), android.R.id.message).contains("99"));

		editor.getEditText().setText("20");
		press(editor.getDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(20, config.logLevel.value);
		assertEquals(1, changes[0]);
		screen.pause().stop().destroy();
		assertEquals(20f, config.prefs.getFloat("LOG_LEVEL", 0), 0);
		config.logLevel.setValue(old);
		config.notifyListeners();
	}

	@Test
	public void logFilePickerGoesIntoSubfolderAndReturnsChosenFile() throws Exception {
		File sub = new File(BaseApplication.getAppDir(), "logs");
		File chosen = new File(sub, "old.txt");
		sub.mkdirs();
		Files.write(chosen.toPath(), new byte[] {1});
		AppConfig config = BaseApplication.getInstance().getConfig();
		// as in a fresh process: the default log file in the app folder
		config.logFile.setFile(new File(BaseApplication.getAppDir(), "log.txt"));
		((MainMenuActivity) main).showSettings();
		FXAuiPrefActivitySimple prefs = next(FXAuiPrefActivitySimple.class).get();
		Preference item = (Preference) click(prefs.getPreferenceView().getListView(), ConfigKey2.FLOG_NAMEY.getLabel().split("\n")[0]);

		AlertDialog d = shown();
		assertEquals(BaseApplication.getAppDir().getAbsolutePath(), text(d, fxa.std.R.id.fxa_dlg_file_mTxtPath));
		ListView files = (ListView) d.findViewById(fxa.std.R.id.fxa_dlg_file_mList);
		click(files, "logs");
		assertEquals(sub.getAbsolutePath(), text(d, fxa.std.R.id.fxa_dlg_file_mTxtPath));
		click(files, "old.txt");
		assertEquals("old.txt", ((EditText) d.findViewById(fxa.std.R.id.fxa_dlg_file_mEdtNewFile)).getText().toString());
		d.findViewById(fxa.std.R.id.fxa_dlg_file_mBtnSave).performClick();
		press(shown(), DialogInterface.BUTTON_POSITIVE);
		assertFalse(d.isShowing());
		assertEquals(chosen.getCanonicalFile(), config.logFile.getFile());
		assertTrue(item.getSummary().toString().contains(chosen.getCanonicalPath()));
	}

	@Test
	public void faqListsQuestionsAndShowsTappedAnswer() {
		drawer(R.string.NCQA_HOME_MENU_FAQ);
		ActivityController<FXAuiActSimpleMD> controller = next(FXAuiActSimpleMD.class);
		FXAuiActSimpleMD faq = controller.get();
		ListView list = (ListView) faq.findViewById(android.R.id.list);
		assertEquals(faq.getString(R.string.NCQA_INFO_FAQ_00TIT), list.getAdapter().getItem(0));
		click(list, faq.getString(R.string.NCQA_INFO_FAQ_01TIT));
		String shown = texts(faq.findViewById(fxa.std.R.id.fxa_act_frgmt_md_mViewContent));
		assertEquals(faq.getString(R.string.NCQA_INFO_FAQ_01TIT) + "\n" + faq.getString(R.string.NCQA_INFO_FAQ_01TXT) + "\n", shown);
		// turning the phone brings the list back
		faq = controller.recreate().get();
		list = (ListView) faq.findViewById(android.R.id.list);
		assertEquals(faq.getString(R.string.NCQA_INFO_FAQ_00TIT), list.getAdapter().getItem(0));
	}

	@Test
	public void fileLogWritesLogTxtInAppFolderWhileFlagIsOn() throws Exception {
		AppConfig config = BaseApplication.getInstance().getConfig();
		File log = new File(BaseApplication.getAppDir(), "log.txt");
		config.logFile.setFile(log);
		config.flogFlag.setValue(true);
		config.notifyListeners();
		Logger2.warn("FwTest", "written while on");
		config.flogFlag.setValue(false);
		config.notifyListeners();
		Logger2.warn("FwTest", "written while off");
		String text = new String(Files.readAllBytes(log.toPath()));
		assertTrue(text, text.startsWith("warning;FwTest;") || text.contains("\nwarning;FwTest;"));
		assertTrue(text.contains(";written while on"));
		assertFalse(text.contains("written while off"));
	}
}
