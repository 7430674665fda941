package app.feed.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Mutable event that carries clean and dislike flags, an int origin code and an aweme id.
 */
public class DislikeAwemeEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean isClean;
    public int from;
    public boolean isDislike;
    public String awemeId;

    public DislikeAwemeEvent(boolean isClean, boolean isDislike, int from, String awemeId) {
        this.isClean = isClean;
        this.isDislike = isDislike;
        this.from = from;
        this.awemeId = awemeId;
    }

    /**
     * The result lists isClean, isDislike and from, and leaves out awemeId. A Robust redirect that
     * handles the call supplies the string instead.
     */
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15641);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "DislikeAwemeEvent{" +
                "isClean=" + this.isClean +
                ", isDislike=" + this.isDislike +
                ", from=" + this.from +
                '}';
    }
}
