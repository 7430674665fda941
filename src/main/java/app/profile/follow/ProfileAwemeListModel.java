/*
 * Merges a page of awemes from a FeedCacheHolder into the list held in data. Deleted awemes are
 * dropped and counted into hiddenAwemeCount. Each other aweme is swapped for the copy returned by
 * AwemeManager's cache and tagged with the request id and its position in the page. requestType 1
 * replaces the list, and 4 appends to it.
 */
package app.profile.follow;

import android.os.Build;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.player.prestart.AwemeManager;
import app.video.model.FeedCacheHolder;

import f.v.t;

import java.util.Collections;
import java.util.Objects;

public class ProfileAwemeListModel extends AwemeListPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Number of deleted awemes skipped; a type 1 load resets it and a type 4 load adds to it.
     */
    public int hiddenAwemeCount = 0;

    @Override
    public void handleResult(FeedCacheHolder holder) {
        int fakeAwemeCount = 0;
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 19361).isSupported) {
            return;
        }
        // A null holder counts as empty.
        empty = ((holder == null) || t.Y(holder.awemes));
        if (empty) {
            // On an empty page, an existing list keeps its items but is marked as having no more
            // pages; with no list yet, the empty holder becomes data.
            if (data != null) {
                data.hasMore = 0;
            } else {
                data = holder;
            }
        } else {
            // Walks backwards, so removing item i leaves the indices of the unvisited items 0..i-1
            // unchanged.
            for (int i = holder.awemes.size() - 1; i >= 0; i--) {
                Aweme originAweme = holder.awemes.get(i);
                if (originAweme.getStatus().isDelete()) {
                    // 不加入列表
                    Logger.d("ProfileAwemeModel", "fakeAwemeCount:" + fakeAwemeCount++);
                    holder.awemes.remove(originAweme);
                } else {
                    Aweme aweme = AwemeManager.getInstance().cacheAweme(originAweme);
                    // i is the aweme's position within this page, counted before deleted items are
                    // removed.
                    AwemeManager.getInstance().putRequestInfo(aweme.getAid() + (tabType + tabType), holder.requestId, i);
                    holder.awemes.set(i, aweme);
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Drops any null entries, using removeIf on API 24 and later and removeAll of a
                // one-null set on older releases.
                holder.awemes.removeIf(Objects::isNull);
            } else {
                holder.awemes.removeAll(Collections.singleton(null));
            }
            switch (requestType) {
                case 1:
                    data = holder;
                    hiddenAwemeCount = fakeAwemeCount;
                    break;
                // Mode 4 appends only awemes not already cached and adds to the hidden count; it
                // expects data to be non-null.
                case 4:
                    data.awemes.addAll(AwemeListPresenter.subtractAwemes(holder.awemes, data.awemes));
                    data.cursor = holder.cursor;
                    // Bitwise and keeps hasMore at 1 only if both sides are 1; for example, 1 & 0
                    // gives 0.
                    data.hasMore &= holder.hasMore;
                    hiddenAwemeCount += fakeAwemeCount;
                    break;
                // Other request types leave data and hiddenAwemeCount unchanged, although the
                // awemes in holder were still cached and filtered.
                default:
            }
        }
    }
}
