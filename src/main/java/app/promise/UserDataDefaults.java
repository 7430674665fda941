/*
 * Supplies a do-nothing destroy for a UserData object.
 */
package app.promise;

import com.ttnet.org.chromium.base.UserData;

public final class UserDataDefaults {
    public static void destroy(UserData userData) {
    }
}
