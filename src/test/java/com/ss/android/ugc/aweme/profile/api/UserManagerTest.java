package com.ss.android.ugc.aweme.profile.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ss.android.ugc.aweme.profile.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.exception.server.ApiException;

/** The current user: a user fetch that the server refuses for an ended login or a ban signs the user out. */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    private static UserManager signedIn() {
        UserManager users = UserManager.inst();
        User me = new User();
        me.setUid("1001");
        users.setCurUser(me);
        users.setLogin(true);
        return users;
    }

    private static void refused(UserManager users, int errorCode) {
        users.mHandler.obtainMessage(112, new ApiException(errorCode)).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRefusedUserFetchSignsOutOnlyForAnEndedLoginOrABan() throws Exception {
        UserManager users = signedIn();
        refused(users, 2);
        assertTrue(users.isLogin());

        refused(users, 8);
        assertFalse(users.isLogin());

        signedIn();
        refused(users, 9);
        for (int i = 0; i < 300 && users.isLogin(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(users.isLogin());
    }
}
