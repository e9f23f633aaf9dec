/*
 * Main menu activity: onCreate sets the title and adds two drawer entries, one wired to a
 * ShowMenuCallback and one to a HideMenuCallback. Three static run helpers let other classes reach
 * private actions on a given instance. Those actions show the about page HTML in a WebView dialog,
 * build an about dialog with an optional header image and a UUID line, and flip the continuous
 * test preference together with its menu item and the drawer.
 */
package de.solravik.floq.chip;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.webkit.WebView;
import android.widget.TextView;

import unnamed.AboutDialog;
import unnamed.AlignmentGravity;
import unnamed.BaseApplication;
import unnamed.AppPreferences;
import unnamed.ButtonKind;
import unnamed.DialogUtil;
import unnamed.MenuIcons;
import unnamed.AppSession;
import unnamed.HideMenuCallback;
import unnamed.IoUtils;
import unnamed.MainFeature;
import unnamed.MainLongClickListener;
import unnamed.MainMenuActivity;
import unnamed.MainSettingsItem;
import unnamed.NavigationDrawer;
import unnamed.RefreshCallback;
import unnamed.ShakeDetector;
import unnamed.ShowMenuCallback;

/**
 * The main menu.
 */
public final class FQactMain extends MainMenuActivity {
	public FQactMain() {
		super(MainFeature.drwAbout, MainFeature.drwContract);
	}


/**
 * These static entry points take the activity as an argument because the methods they call are
 * private to this class.
 */
public static void runShowAbout(FQactMain fqActMain) {
	fqActMain.buildMenu();
}

public static void runShowInfoDialog(FQactMain fqActMain) {
	fqActMain.showAboutDialog();
}

public static void runToggleSetting(FQactMain fqActMain) {
	fqActMain.toggleContinuousTest();
}
	private void openNetTest()
	{
		// register the menu drawer items
		NavigationDrawer drawer = getDrawer();
		drawer.addItem(0, R.string.tstTitle, 0, MenuIcons.iconInfo, new ShowMenuCallback(this));
		drawer.addItem(R.string.msgAbout, 0, R.drawable.ic_about, new HideMenuCallback(this));
	}

	private void buildMenu() {
		WebView view = new WebView(this);
		// The page comes from a string resource and is loaded as text/html with the UTF-8 charset
		// name from IoUtils, not fetched from a URL.
		view.loadData(getString(R.string.msgAboutPage), "text/html", IoUtils.UTF8_CHARSET.name());

		DialogUtil.showViewDialog(R.string.tstTitle, MenuIcons.iconInfo, view);
	}
	private void showAboutDialog() {
		AboutDialog aboutDialog = AboutDialog.create(this);

		DisplayMetrics metrics = BaseApplication.getDisplayMetrics();
		// Compares raw pixels, not dp, of the longer screen side against 400. A 480x800 screen
		// gives 800 > 400, so the header image is set; a 320x400 screen gives 400, which is not
		// greater, so only the small icon is used.
		boolean isTablet = 400 < Math.max(metrics.widthPixels, metrics.heightPixels);

		aboutDialog.setIconRes(R.drawable.ic_about);
		if(isTablet)
			aboutDialog.setIcon(R.drawable.img_about_header, AlignmentGravity.center);

		aboutDialog.setTitleRes(R.string.msgAbout);
		aboutDialog.setBodyHtml(getString(R.string.msgAboutText));
		aboutDialog.setVersionHtml(getString(R.string.msgAboutVersion));

		TextView uuidView = new TextView(this);
		uuidView.setText(getString(R.string.msgAboutUuid, AppSession.getUuid()));
		uuidView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
		uuidView.setLongClickable(true);
		// A long click on the UUID line is handled by MainLongClickListener, which is given this
		// activity.
		uuidView.setOnLongClickListener(new MainLongClickListener(this));

		aboutDialog.addBodyView(uuidView);

		ShakeDetector callback = new ShakeDetector(this, new RefreshCallback(this));
		aboutDialog.addButton(new MainSettingsItem(this, ButtonKind.cancel, callback));
	}

	private void toggleContinuousTest() {
		// Does nothing while continuousItem is null, so neither the stored flag nor the drawer
		// changes.
		if(continuousItem == null) return;

		// toggle contest entry
		AppPreferences settings = AppSession.getSettings();
		// The stored flag is flipped first and the item visibility then reads it back, so the two always
		// agree.
		settings.setContTest(!settings.isContTest());
		continuousItem.setVisible(settings.isContTest());

		// update menu drawer
		getDrawer().refreshItems();

		// notify user
		DialogUtil.showToast(settings.isContTest() ? R.string.msgContestEnabled : R.string.msgContestDisabled);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// activity params
		setTitle(R.string.mainTitle);

		// register menu entries
		openNetTest();
	}
}
