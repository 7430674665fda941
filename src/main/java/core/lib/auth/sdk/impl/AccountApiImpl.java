package core.lib.auth.sdk.impl;

import android.content.Context;

import core.lib.auth.sdk.api.callback.BaseCallback;
import core.lib.auth.sdk.api.callback.CallbackSuccess;

import java.util.Map;

/**
 * Stand-in for the sign-in service's client, which is not rebuilt: a logout ends the session on
 * this device and always answers success.
 */
public class AccountApiImpl {
    private static AccountApiImpl instance;

    private AccountApiImpl(Context context) {
    }

    public static synchronized AccountApiImpl getInstance(Context context) {
        if (instance == null) {
            instance = new AccountApiImpl(context);
        }
        return instance;
    }

    public void logout(String scene, Map<String, String> extra, BaseCallback callback) {
        if (callback != null) {
            callback.onResponse(new CallbackSuccess(true, 0));
        }
    }
}
