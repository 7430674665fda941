/*
 * Writes login state and profile fields into a content provider served under this app's own
 * package name. write builds one ContentValues row and inserts it at a URI built from that package
 * name, and AccountWriters.create supplies the application context.
 */
package app.account;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProviderAccountWriter implements AccountWriter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public ProviderAccountWriter(Context context) {
        this.context = context;
    }

    @Override
    public void write(String nickname, String avatarUri, boolean isLoggedIn) {
        if (PatchProxy.proxy(new Object[]{nickname, avatarUri, new Byte(isLoggedIn ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 10842).isSupported) {
            return;
        }
        // A null context makes write a silent no-op.
        if (context == null) {
            return;
        }
        try {
            final String action = "account";
            final String ACCOUNT_PROVIDER_NAME = "ttplatformapi.AccountProvider";

            ContentValues values = new ContentValues();
            values.put("is_login", isLoggedIn);
            // An empty or null nickname or avatar is stored as "", never as null.
            values.put("user_name", TextUtils.isEmpty(nickname) ? "" : nickname);
            values.put("user_avatar", TextUtils.isEmpty(avatarUri) ? "" : avatarUri);
            Uri uri = Uri.parse("content://" + context.getPackageName() + "." + ACCOUNT_PROVIDER_NAME + "/" + action);
            context.getContentResolver().insert(uri, values);
        } catch (Throwable periodErrorData) {
            periodErrorData.printStackTrace();
        }
    }
}
