/*
 * Copies an Aweme's aid into the source id of its video's proper play address. It does nothing
 * when the video or that address is null, and the aweme itself must be non-null. A Robust redirect
 * that handles the call replaces this work.
 */
package app.feed.source2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.video.model.PlayAddr;

public class SourceIdUpdater {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void bindSourceId(Aweme aweme) {
        if (PatchProxy.proxy(new Object[]{aweme}, null, changeQuickRedirect, true, 15639).isSupported) {
            return;
        }
        if (aweme.getVideo() == null) return;
        PlayAddr properPlayAddr = aweme.getVideo().getProperPlayAddr();
        if (properPlayAddr == null) return;
        properPlayAddr.setSourceId(aweme.getAid());
    }
}
