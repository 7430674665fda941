/*
 * Event carrying final clean and unfollow flags plus an int origin code. Its toString reports only
 * those three values. toString first passes the call to the Robust redirect in
 * changeQuickRedirect, and returns the redirect's string when the redirect handles the call.
 */
package app.feed.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.ui.DisFollowAwemeLayout;

import java.lang.ref.WeakReference;

/**
 * Instances are immutable once built because every instance field is final.
 */
public class DisFollowEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WeakReference<DisFollowAwemeLayout> layoutRef;
    public final boolean isClean;
    public final boolean isUnfollow;
    public final int from;

    public DisFollowEvent(boolean isClean, boolean isUnfollow, int from, DisFollowAwemeLayout userLayout) {
        this.isClean = isClean;
        this.isUnfollow = isUnfollow;
        this.from = from;
        this.layoutRef = new WeakReference<>(null);
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15640);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "DisFollowEvent{" +
                "isClean=" + this.isClean +
                ", isUnfollow=" + this.isUnfollow +
                ", from=" + this.from +
                '}';
    }
}
