package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog.Builder;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fxa.std.R;

import java.text.DateFormat;

/** 
 * The standard app-info / version-info dialog.
 * It´s customizable and re-usable.
 */
public final class AboutDialog {
	private final Builder dialogBuilder;
	private final TextView versionNumView;
	private final WebView versionView;
	private final WebView bodyView;
	private final TextView titleView;
	private final ImageView iconView;
	private final LinearLayout buttonBar;
	/**
	 * False until setVersionHtml, so long clicks keep the body visible instead of showing an empty
	 * version view.
	 */
	private boolean versionLoaded;
	
	/** Constructor */
	private AboutDialog(Activity activity, String strTitle) {
		// VIEW 
		View dialogView = LayoutInflater.from(activity).inflate(R.layout.fxa_dlg_about, null);
		this.buttonBar = (LinearLayout) dialogView.findViewById(R.id.fxa_dlg_about_mLayBotton);
		this.iconView = (ImageView) dialogView.findViewById(R.id.fxa_dlg_about_mImgHdr); // plain icon as image
		this.titleView = (TextView) dialogView.findViewById(R.id.fxa_dlg_about_mTxtHdr);
		this.bodyView = (WebView) dialogView.findViewById(R.id.fxa_dlg_about_mTxtText);
		this.versionView = (WebView) dialogView.findViewById(R.id.fxa_dlg_about_mTxtVers);
		this.versionNumView = (TextView) dialogView.findViewById(R.id.fxa_dlg_about_mTxtVersNum);
		// SETUP
		iconView.setVisibility(View.GONE); 
		// The header starts hidden; setIcon with a drawable shows the icon.
		titleView.setVisibility(View.GONE);
		this.dialogBuilder = new Builder(activity);
		this.dialogBuilder.setInverseBackgroundForced(true);
		this.dialogBuilder.setTitle(strTitle);
		// Default info icon; setIconRes replaces it.
		this.dialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
		this.dialogBuilder.setView(dialogView);
		bodyView.getSettings().setDefaultFontSize(14);
		versionView.getSettings().setDefaultFontSize(12);
		// Becomes visible only through a long click after setVersionHtml.
		versionView.setVisibility(View.GONE);
		// A long click on the body shows the version details, a long click on them switches back.
		bodyView.setOnLongClickListener(new TextLongClickListener(this));
		versionView.setOnLongClickListener(new VersionLongClickListener(this));
		// ATTACH DEFAULT CANCEL OPERATION
		new CloseAction(this, ButtonKind.cancel).applyTo(dialogBuilder);
	}
	
	/** Convenience method - Delegation to {@link #create(Activity, String)}*/
	public static AboutDialog create(Activity context) {
		return create(context, context.getString(R.string.FXA_DLG_ABOUT_TIT));
	}
	
	/** Creates the dialog with the given title, or the default title if it is empty */
	public static AboutDialog create(Activity context, String strTitle) {
		assert context != null;
		// A title that IoUtils.isEmpty rejects falls back to the default title resource.
		if (IoUtils.isEmpty(strTitle)) strTitle = context.getString(R.string.FXA_DLG_ABOUT_TIT);
		
		AboutDialog result = new AboutDialog(context, strTitle);
		// The short version line is filled for every dialog; the detail HTML is optional.
		result.versionNumView.setText(context.getString(R.string.FXA_DLG_ABOUT_VERS_TXT, BaseApplication.getVersionInfo().toString()));
		return result;
	}
	
	/**
	 * Set the visibility of the detail-version text.
	 * @param flag TRUE means we want to see it, false, otherwise
	 * @return Convenience return (always TRUE)
	 */
	boolean setDetailVisible(boolean flag) {
		// Ignored until version HTML is loaded, yet true still marks the long click as handled.
		if (!versionLoaded) return true;
		// Body and version view are never shown together.
		bodyView.setVisibility(flag ? View.GONE : View.VISIBLE);
		versionView.setVisibility(flag ? View.VISIBLE : View.GONE);
		return true;
	}
	
	/**
	 * Delegates to {@link Builder#setTitle(int)}. 
	 */
	public void setTitleRes(int titleResource) {
		this.dialogBuilder.setTitle(titleResource);
	}

	/** Sets the dialog-icon (resource) with the given alignment */
	public void setIcon(int imgResource, AlignmentGravity address) {
		setIcon(ResourceUtils.getDrawable(imgResource), address);
	}
	
	/** 
	 * Sets the header icon; <code>null</code> hides it. 
	 * @param imgDrawable The drawable to supply.
	 * @param address The horizontal alignment
	 */
	public void setIcon(Drawable imgDrawable, AlignmentGravity address) {
		if (imgDrawable == null) {
			iconView.setVisibility(View.GONE);
			return;
		}
		iconView.setImageDrawable(imgDrawable);
		iconView.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
		// The cast assumes the icon sits in a LinearLayout; gravity is written into its existing
		// params object.
		iconParams.gravity = address.gravity;
	}
	
	/**
	 * Inject a view into the inner button-bar. Allows other/custom components to join.
	 * @param view The view to inject into the button-bar   
	 */
	public void addBodyView(View view) {
		// Views are added to the button bar, not to the WebView body.
		buttonBar.addView(view);
	}
	

	/** Add button to the about-dialog ... */
	public void addButton(DialogButton button) {
		DialogUtil.showDialog(this.dialogBuilder, button);
	}
	
	/** 
	 * Set the text/html of the internal {@link WebView}.
	 * @param bodyHtml The text or html-markup to load and display in the 'About' - UI 
	 */
	public void setBodyHtml(String bodyHtml) {
		assert bodyHtml != null;
		// The asset base URL lets the markup reference assets by relative path; UTF-8 is declared
		// as its encoding.
		bodyView.loadDataWithBaseURL("file:///android_asset/", bodyHtml, "text/html", IoUtils.UTF8_CHARSET.name(), null);
	}
	
	/**
	 * Set the app-icon of the about-dialog 
	 * @param imgRes The icon resource
	 */
	public void setIconRes(int imgRes) {
		this.dialogBuilder.setIcon(null); // clear the current icon first
		this.dialogBuilder.setIcon(imgRes);
	}

	/** 
	 * Set the internal version-html-text.
	 * @param versionHtml Version alternative-text. A "%s" placeholder is filled with the date and the version info. 
	 */
	public void setVersionHtml(String versionHtml) {
		assert versionHtml != null; 
		// Set before formatting, so the long-click switch also works for markup without a
		// placeholder.
		versionLoaded = true;
		// Markup without "%s" is loaded unformatted, so its percent signs need no escaping.
		if (versionHtml.contains("%s")) {
			VersionInfo version = BaseApplication.getVersionInfo();
			java.text.DateFormat fmtDate = DateFormat.getDateInstance(java.text.DateFormat.MEDIUM); 
			// The first %s gets the install date in medium style, the second the version's
			// toString, e.g. "Built %s, version %s". Literal percent signs must be written as %%.
			versionHtml = String.format(versionHtml, fmtDate.format(version.getInstallDate()), version);
		}
		versionView.loadDataWithBaseURL("file:///android_asset/", versionHtml, "text/html", IoUtils.UTF8_CHARSET.name(), null);
	}
}
