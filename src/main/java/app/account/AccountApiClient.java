package app.account;

import java.util.Map;

import app.passport.session.HostProvider;

/**
 * Plain stand-in of the sign-in service's request client: it takes the request and answers
 * nothing, so no one is signed in or out by it.
 */
public class AccountApiClient {
    private static final AccountApiClient INSTANCE = new AccountApiClient();

    public static AccountApiClient getInstance() {
        return INSTANCE;
    }

    public void post(String url, Map<String, String> headers, Map<String, String> params, boolean apiCrypt,
            HostProvider.RequestCallback callback) {
    }
}
