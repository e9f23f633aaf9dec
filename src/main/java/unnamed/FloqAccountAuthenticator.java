/*
 * Android account authenticator that only hands out tokens already stored in the AccountManager
 * for an account. addAccount, getAuthTokenLabel, hasFeatures and updateCredentials all throw
 * UnsupportedOperationException. confirmCredentials and editProperties return null. No method here
 * contacts a server or stores a token.
 */
package unnamed;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

public class FloqAccountAuthenticator extends AbstractAccountAuthenticator {

    private static final String TAG = FloqAccountAuthenticator.class.getSimpleName();

    /**
     * Context used to reach the AccountManager in getAuthToken.
     */
    private final Context context;

    public FloqAccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
            String[] requiredFeatures, Bundle options) {
        // Any addAccount call fails with this exception rather than returning a bundle.
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        // Returns null without looking at the account or options.
        return null;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    /**
     * Never fetches a new token: with no cached token for this type it returns an error bundle,
     * otherwise a bundle with account name, type and token.
     */
    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
            Bundle options) {
        // peekAuthToken only reads the token already stored for this account and type.
        final AccountManager am = AccountManager.get(context);
        // now read the shared token
        String authToken = am.peekAuthToken(account, authTokenType);
        // TextUtils.isEmpty treats both null (no token stored) and "" as missing, so either case
        // leads to the error bundle.
        if (!TextUtils.isEmpty(authToken)) {
            final Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
            return result;
        }
        final Bundle error = new Bundle();
        // The same unsupported-operation code and fixed message are returned for every account and
        // token type that has no stored token.
        error.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION);
        error.putString(AccountManager.KEY_ERROR_MESSAGE, "No cached auth token");
        return error;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
            Bundle options) {
        throw new UnsupportedOperationException();
    }

}
