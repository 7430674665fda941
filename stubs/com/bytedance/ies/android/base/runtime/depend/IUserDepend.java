/*
 * Stand-in for the web container SDK's host dependency (outside code that can't be had here):
 * the signed-in user and the host's login.
 */
package com.bytedance.ies.android.base.runtime.depend;

import android.content.Context;

public interface IUserDepend {
    /** Login outcome: a() logged in, b() not. */
    interface a {
        void a();

        void b();
    }

    String getAvatarURL();

    String getNickname();

    String getSecUid();

    String getUniqueID();

    String getUserId();

    boolean hasBoundPhone();

    boolean hasLogin();

    void login(Context context, a loginStatusCallback);

    void logout(Context context);
}
