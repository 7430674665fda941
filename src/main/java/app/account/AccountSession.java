package app.account;

import android.content.Context;

/** Whether an account is signed in, as the sign-in SDK sees it; the stand-in signs nobody in. */
public class AccountSession {
    private static volatile AccountSession instance;
    public volatile boolean isLogin;

    public static AccountSession getInstance(Context context) {
        if (instance == null) {
            synchronized (AccountSession.class) {
                if (instance == null) {
                    instance = new AccountSession();
                }
            }
        }
        return instance;
    }
}
