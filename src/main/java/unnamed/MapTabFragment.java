/*
 * A tab that inflates the map layout and wires its buttons to outside destinations. The map image
 * and the map button open the same map link from a string resource, and the forum button opens
 * another resource link. Each social button first tries the platform's own app and falls back to a
 * web URL for the same profile id when that fails. The tab has no icon, and its title comes from a
 * string resource.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import de.solravik.floq.ui.R;

public final class MapTabFragment extends TabFragment {

	// =================================== Attr ============================================================

	static final int mapLinkId = R.string.NCQA_TAB_MAP_LINK_FLOQ_MAP;
	static final int forumLinkId = R.string.NCQA_TAB_MAP_LINK_FLOQ_FORUM;

	// =================================== Intf Impl =======================================================

	// interface TabFragment

	@Override
	public String getLogTag() {
		// Fixed tag used for the debug log line written in onCreateView.
		return "NCQAuiMiscMapFragment";
	}

	@Override
	public String getTitle() {
		// getTitle supplies the text for this tab's top bar title.
		return ResourceUtils.getString(R.string.NCQA_TAB_MAP_TOP_BAR_TITLE);
	}

	@Override
	public Drawable getTabIcon() {
		// No icon, so the tab shows only its title.
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only when debug logging is on, logs the name of the calling method under this tab's tag.
		if (BaseApplication.isDebugLogEnabled()) { // debug
			Logger2.debug(getLogTag(), IoUtils.getCallerMethodName(1));
		}
		View view = inflater.inflate(R.layout.ncqa_tab_map, null);
		setupClickListeners(view);
		return view;
	}

	// =================================== Util =================================================================


	private void setupClickListeners(View view) {

		ImageView btnMap = (ImageView) view.findViewById(R.id.ncqa_tab_map_mImgMap);
		btnMap.setOnClickListener(new BaseClickListener() {
			@Override
			protected void onClicked() {
				openLinkResource(mapLinkId);
			}
		});

		ImageButton btnGplus = (ImageButton) view.findViewById(R.id.ncqa_tab_map_mBtnGplus);
		ImageButton btnFbook = (ImageButton) view.findViewById(R.id.ncqa_tab_map_mBtnFbook);
		ImageButton btnTwitter = (ImageButton) view.findViewById(R.id.ncqa_tab_map_mBtnTwitter);
		ImageButton btnFloq = (ImageButton) view.findViewById(R.id.ncqa_tab_map_mBtnFloq);
		btnGplus.setOnClickListener(new BaseClickListener() {
			@Override
			protected void onClicked() {
				openGplusProfile("100000000000000000001");
			}
		});
		btnFbook.setOnClickListener(new BaseClickListener() {
			@Override
			protected void onClicked() {
				openFacebookProfile("100000000000001");
			}
		});
		btnTwitter.setOnClickListener(new BaseClickListener() {
			@Override
			protected void onClicked() {
				openTwitterProfile("1000000001");
			}
		});
		btnFloq.setOnClickListener(new BaseClickListener() {
			@Override
			protected void onClicked() {
				openLinkResource(forumLinkId);
			}
		});

		// A second way to reach the same map link as the map image.
		Button btnLink = (Button) view.findViewById(R.id.ncqa_tab_map_mBtnMap);
		btnLink.setOnClickListener(new BaseClickListener() {
			@Override
			protected void onClicked() {
				openLinkResource(mapLinkId);
			}
		});
	}

	private void openLinkResource(int linkId) {
		// The resource text is parsed as a URI and passed to any app that handles ACTION_VIEW.
		String tmp = getString(linkId);
		startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(tmp)));
	}

	// ------------------------------------------------------------------------------------------------

	private void openGplusProfile(String gplusId) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Names the social app's gateway activity outright; if that app is not installed,
			// startActivity throws ActivityNotFoundException and the web profile opens instead.
			intent.setClassName("com.google.android.apps.plus",
					"com.google.android.apps.plus.phone.UrlGatewayActivity");
			intent.putExtra("customAppUri", gplusId);
			startActivity(intent);

		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/"
					+ gplusId + "/posts")));
		}
	}

	private void openTwitterProfile(String userId) {
		try {
			// Throws when the app is not installed; since any Throwable is caught, a failing app
			// launch also falls back to the web URL.
			this.getActivity().getPackageManager().getPackageInfo("com.twitter.android", 0);
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=" + userId)));

		} catch (Throwable ignore) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/account/redirect_by_id/" + userId)));
		}
	}

	final void openFacebookProfile(String userId) {
		try {
			String uri = "fb://profile/" + userId;
			// Needs an app that handles the fb scheme; without one, ActivityNotFoundException
			// leads to the web profile.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));

		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://facebook.com/"
					+ userId)));
		}
	}

}
