package d.s.a.tasks;

import android.app.Activity;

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

    /**
     * A page is in front (a second after it resumed): it carries on the session, or starts a new
     * one after a long pause.
     */
    public static void handleResumed(Activity activity) {
        ActivityUtils.trackCreated(activity);
    }
}
