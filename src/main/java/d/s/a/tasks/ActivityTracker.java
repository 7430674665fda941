package d.s.a.tasks;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The event log's session: the signed-in user's id and the session key that the logged events
 * carry; 0 and null while nobody is signed in.
 */
public class ActivityTracker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static volatile String sessionKey;

    public static volatile long userId;

    public static void setUserId(long id) {
        userId = id;
    }
}
