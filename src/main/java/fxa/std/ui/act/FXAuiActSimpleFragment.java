/*
 * Hosts a single fragment whose class is chosen at launch. start puts the fragment's class name in
 * the intent, and onCreate builds a bare FrameLayout with a fixed id. It then instantiates the
 * named class by reflection and places it in that frame through showFragment. Back presses first
 * ask the hosted fragment before the activity finishes.
 */
package fxa.std.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import unnamed.Logger2;
import unnamed.BaseActivity;
import unnamed.ActivityOption;
import unnamed.SimpleFragment;

public final class FXAuiActSimpleFragment extends BaseActivity {

	// ===============================================================================================================
	// CONST

	private static final String CONFIG_FRAGMENT = "FXAuiActSimpleFragment";
	/**
	 * Id given to the frame; showFragment and onBackPressed find the container by it.
	 */
	private static final int FXA_FRG_FRAGMENT_ID = 1;

	// ===============================================================================================================
	// INSTANCE

	public FXAuiActSimpleFragment() {
		super(ActivityOption.useHomeButton);
	}

	// ===============================================================================================================
	// INTERNALS

	private void setupLayout() {
		final FrameLayout frame = new FrameLayout(this);
		frame.setId(FXA_FRG_FRAGMENT_ID);
		setContentView(frame);
	}

	// ===============================================================================================================
	// INTERFACE

	public static void start(BaseActivity master, Class<?> clazz) {
		launchFragment(master, clazz);
	}

	// ===============================================================================================================
	// INTERNALS

	private static void launchFragment(BaseActivity master, Class<?> clazz) {
		final Intent intent = new Intent(master, FXAuiActSimpleFragment.class);
		// Only the class name travels in the intent; onCreate needs a no-argument constructor to
		// call newInstance.
		intent.putExtra(CONFIG_FRAGMENT, clazz.getName());
		// Launches with master as both parent and child and request code 0.
		master.startActivityFromChild(master, intent, 0);
	}

	// ===============================================================================================================
	// INTERFACE

	public void showFragment(SimpleFragment fragment) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// replace removes any fragment already shown in the frame.
		transaction.replace(FXA_FRG_FRAGMENT_ID, fragment);
		transaction.commit();
	}
	
	// ===============================================================================================================
	// INTERFACE

	@Override
	public String getLogTag() {
		return CONFIG_FRAGMENT;
	}

	// ===============================================================================================================
	// DELEGATE

	@Override
	public void onBackPressed() {
		// 1. All fragments are SimpleFragment !
		SimpleFragment master = (SimpleFragment)getSupportFragmentManager()
				.findFragmentById(FXA_FRG_FRAGMENT_ID);

		// 2. Otherwise. Stop the activity.
		if (!master.isTitleEnabled()) {
			// Default back handling runs only when the hosted fragment reports its title as not
			// enabled; otherwise the press is consumed here.
			super.onBackPressed();
		}
	}

	// ===============================================================================================================
	// DELEGATE

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The frame must exist before showFragment targets its id.
		setupLayout();

		try {
			String fragmentName = getIntent().getStringExtra(CONFIG_FRAGMENT);
			Class<? extends SimpleFragment> fragmentClass = (Class<? extends SimpleFragment>)Class.forName(fragmentName);
			showFragment(fragmentClass.newInstance());
		} catch (Throwable t) {
			// Any failure (missing extra, unknown class, an instance that is not a SimpleFragment,
			// a throwing constructor) is logged and the activity closes instead of showing an
			// empty frame.
			Logger2.error(CONFIG_FRAGMENT, t);
			finish();
		}
	}
}
