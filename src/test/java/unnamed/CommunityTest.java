package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.solravik.floq.auth.AuthenticatorService;
import de.solravik.floq.ui.R;
import fxa.std.ui.act.FXAuiActSimpleFragment;
import standin.StandInServer;

/**
 * The community screens (login, registration, account) in FXAuiActSimpleFragment as the drawer's
 * Community entry starts it, the silent session restore and the account authenticator, against the
 * sign-in stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
	static final String TYPE = "de.solravik.floq";
	StandInServer server;
	FXAuiActSimpleFragment host;

	@Before
	public void setUp() throws Exception {
		Phone.setUp();
		// The session the app built at its start read the preferences of an earlier test's
		// application: build it anew, as FloqApplication.initConfig does.
		AuthSessionHolder.setSession(new FloqAuthAccessor());
		server = Phone.server();
		session().getStore().baseUrl.parse(server.getHttpsBaseUrl() + "/oauth2/");
	}

	static FloqAuthAccessor session() {
		return (FloqAuthAccessor) AuthSessionHolder.getInstance().getSession();
	}

	/** What MainMenuActivity.showCommunity starts. */
	void openCommunity() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FXAuiActSimpleFragment.class)
				.putExtra("FXAuiActSimpleFragment", LoginFragment.class.getName());
		host = Robolectric.buildActivity(FXAuiActSimpleFragment.class, intent).setup().get();
		Phone.idle();
	}

	Fragment screen() {
		return host.getSupportFragmentManager().findFragmentById(1);
	}

	void type(int id, String text) {
		((EditText) host.findViewById(id)).setText(text);
	}

	void click(int id) {
		host.findViewById(id).performClick();
		Phone.idle();
	}

	void logIn(String user, String password) throws Exception {
		type(R.id.ncqa_auth_login_mEdtUser, user);
		type(R.id.ncqa_auth_login_mEdtPass, password);
		click(R.id.ncqa_auth_login_mBtnLogin);
		Phone.await(() -> screen() instanceof AuthAccountFragment, 10000);
	}

	Account[] accounts() {
		return AccountManager.get(host).getAccountsByType(TYPE);
	}

	@Test
	public void registerCreatesTheAccountAndLogsIn() throws Exception {
		openCommunity();
		click(R.id.ncqa_auth_login_mBtnRegist);
		type(R.id.ncqa_auth_regist_mEdtUser, "anna");
		type(R.id.ncqa_auth_regist_mEdtMail, "anna@example.org");
		type(R.id.ncqa_auth_regist_mEdtPass, "secret1");
		type(R.id.ncqa_auth_regist_mEdtPass2, "secret1");
		click(R.id.ncqa_auth_regist_mCbxUsage);
		click(R.id.ncqa_auth_regist_mBtnRegist);
		Phone.await(() -> screen() instanceof AuthAccountFragment, 10000);
		assertEquals("anna@example.org", server.getAuth().getAccount("anna").email);
		assertTrue(server.getAuth().getAccount("anna").isShowName());
		assertEquals("anna", accounts()[0].name);
	}

	@Test
	public void loginStoresTokenAddsAccountAndShowsIt() throws Exception {
		server.getAuth().addAccount("bob", "pw");
		openCommunity();
		logIn("bob", "pw");
		AuthToken token = session().getToken();
		assertEquals(token.getRefreshToken(), RuntimeEnvironment.getApplication()
				.getSharedPreferences("Cnf_AuthAccessorBaseA", Context.MODE_PRIVATE).getString("REFRESH_TOKEN", null));
		Account account = accounts()[0];
		assertEquals("bob", account.name);
		assertEquals(token.getAccessToken(), AccountManager.get(host).peekAuthToken(account, "full"));
		String uuid = ((TextView) host.findViewById(R.id.ncqa_auth_account_mTxtUUID)).getText().toString();
		assertTrue(uuid, uuid.endsWith(AppSession.getUuid()));
		assertEquals("Logged in as: bob", ((TextView) host.findViewById(R.id.ncqa_auth_account_mTxtUser)).getText().toString());
		assertTrue(server.getAuth().getAccount("bob").getLinkedUuids().contains(AppSession.getUuid()));
	}

	@Test
	public void accountScreenSendsShowNameOpensLinksAndLogsOut() throws Exception {
		server.getAuth().addAccount("carl", "pw");
		openCommunity();
		Menu menu = new PopupMenu(host, host.findViewById(1)).getMenu();
		host.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		menu.performIdentifierAction(R.string.NCQA_AUTH_SHARE, 0);
		Intent share = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		click(R.id.ncqa_auth_login_mBtnNewPass);
		assertEquals("https://www.service.example/passwort-vergessen",
				shadowOf(host).getNextStartedActivity().getDataString());
		logIn("carl", "pw");

		click(R.id.ncqa_auth_account_mCbxUsage);
		Phone.await(() -> !server.getAuth().getAccount("carl").isShowName(), 10000);
		click(R.id.ncqa_auth_account_mImgMap);
		assertEquals("https://map.floq.example/", shadowOf(host).getNextStartedActivity().getDataString());

		click(R.id.ncqa_auth_account_mBtnLogout);
		Phone.await(() -> screen() instanceof LoginFragment, 10000);
		assertEquals(0, accounts().length);
	}

	@Test
	public void nextStartRestoresTheSessionSilently() throws Exception {
		server.getAuth().addAccount("dora", "pw");
		session().login("dora", "pw");
		// the next start: FloqApplication.initConfig creates the session, which restores itself
		AuthSessionHolder.setSession(new FloqAuthAccessor());
		Phone.await(() -> session().getToken() != null, 10000);
		openCommunity();
		assertTrue(screen() instanceof AuthAccountFragment);
	}

	@Test
	public void authenticatorServiceHandsOutTheStoredToken() throws Exception {
		Account account = new Account("eve", TYPE);
		AccountManager.get(RuntimeEnvironment.getApplication()).addAccountExplicitly(account, "pw", null);
		AccountManager.get(RuntimeEnvironment.getApplication()).setAuthToken(account, "full", "tok-1");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCOUNT_MANAGER");
		IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(Robolectric
				.buildService(AuthenticatorService.class).create().get().onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)));
		Bundle[] result = new Bundle[1];
		authenticator.getAuthToken(new IAccountAuthenticatorResponse.Stub() {
			public void onResult(Bundle value) {
				result[0] = value;
			}
			public void onRequestContinued() {
			}
			public void onError(int code, String message) {
			}
		}, account, "full", new Bundle());
		assertNotNull(result[0]);
		assertEquals("tok-1", result[0].getString(AccountManager.KEY_AUTHTOKEN));
	}

	// --- error paths ---

	/** The message of the next dialog DialogUtil shows once the action has run. */
	String messageAfter(Runnable action) throws Exception {
		DialogFragment before = DialogUtil.getCurrentDialog();
		action.run();
		Phone.await(() -> DialogUtil.getCurrentDialog() != before && DialogUtil.getCurrentDialog().getDialog() != null, 10000);
		return ((TextView) DialogUtil.getCurrentDialog().getDialog().findViewById(android.R.id.message)).getText().toString();
	}

	String text(int id) {
		return host.getString(id);
	}

	@Test
	public void refusedFieldsShowTheirMessageAndSendNothing() throws Exception {
		openCommunity();
		type(R.id.ncqa_auth_login_mEdtUser, "x");
		assertEquals("Please fill in the field \"Password\".", messageAfter(() -> click(R.id.ncqa_auth_login_mBtnLogin)));
		click(R.id.ncqa_auth_login_mBtnRegist);
		type(R.id.ncqa_auth_regist_mEdtUser, "fred");
		assertEquals("Please fill in the field \"E-mail address\".", messageAfter(() -> click(R.id.ncqa_auth_regist_mBtnRegist)));
		type(R.id.ncqa_auth_regist_mEdtMail, "fred@example");
		type(R.id.ncqa_auth_regist_mEdtPass, "a");
		type(R.id.ncqa_auth_regist_mEdtPass2, "b");
		assertEquals(text(R.string.NCQA_AUTH_REGIST_EMAIL_INVALID), messageAfter(() -> click(R.id.ncqa_auth_regist_mBtnRegist)));
		type(R.id.ncqa_auth_regist_mEdtMail, "fred@example.org");
		assertEquals(text(R.string.NCQA_AUTH_REGIST_PASS_NOT_EQUIVALENT), messageAfter(() -> click(R.id.ncqa_auth_regist_mBtnRegist)));
		assertTrue(screen() instanceof RegisterFragment);
		assertNull(server.getAuth().getAccount("fred"));
	}

	@Test
	public void serverErrorsShowTheirMessage() throws Exception {
		server.getAuth().addAccount("gina", "pw");
		openCommunity();
		type(R.id.ncqa_auth_login_mEdtUser, "gina");
		type(R.id.ncqa_auth_login_mEdtPass, "wrong");
		assertEquals(text(R.string.NCQA_AUTH_ERROR_3), messageAfter(() -> click(R.id.ncqa_auth_login_mBtnLogin)));
		assertEquals(0, accounts().length);
		click(R.id.ncqa_auth_login_mBtnRegist);
		type(R.id.ncqa_auth_regist_mEdtUser, "gina");
		type(R.id.ncqa_auth_regist_mEdtMail, "other@example.org");
		type(R.id.ncqa_auth_regist_mEdtPass, "pw2");
		type(R.id.ncqa_auth_regist_mEdtPass2, "pw2");
		assertEquals(text(R.string.NCQA_AUTH_ERROR_111), messageAfter(() -> click(R.id.ncqa_auth_regist_mBtnRegist)));
		assertTrue(screen() instanceof RegisterFragment);
	}

	@Test
	public void everyServerCodeHasItsMessageAndOthersTheirText() {
		String[] codes = { "2", "3", "4", "5", "111", "113", "153", "154", "155", "156" };
		int[] messages = { R.string.NCQA_AUTH_ERROR_2, R.string.NCQA_AUTH_ERROR_3, R.string.NCQA_AUTH_ERROR_4,
				R.string.NCQA_AUTH_ERROR_5, R.string.NCQA_AUTH_ERROR_111, R.string.NCQA_AUTH_ERROR_113,
				R.string.NCQA_AUTH_ERROR_153, R.string.NCQA_AUTH_ERROR_154, R.string.NCQA_AUTH_ERROR_155,
				R.string.NCQA_AUTH_ERROR_156 };
		for (int i = 0; i < codes.length; i++)
			assertEquals(ResourceUtils.getString(messages[i]), new AuthException(codes[i], "x").getMessage());
		assertEquals("Error: [999] strange", new AuthException("999", "strange").getMessage());
	}

	@Test
	public void rejectedTokenLogsOutAndNothingIsRestoredLater() throws Exception {
		server.getAuth().addAccount("hans", "pw");
		openCommunity();
		logIn("hans", "pw");
		server.getAuth().expireAccessTokens();
		assertEquals(text(R.string.NCQA_AUTH_ERROR_4), messageAfter(() -> click(R.id.ncqa_auth_account_mCbxUsage)));
		Phone.await(() -> screen() instanceof LoginFragment, 10000);
		assertEquals(0, accounts().length);
		assertNull(session().getToken());
		// the next start finds no refresh token to restore
		AuthSessionHolder.setSession(new FloqAuthAccessor());
		assertFalse(session().restoreSession());
	}
}
