/*
 * Process-wide, lazily created store of Aweme objects keyed by aid, keeping one shared object per
 * item. cacheAweme registers new items or merges data into ones already held. getAweme and
 * getStatistics look items up, and getStatistics attaches a new AwemeStatistics when an item has
 * none. incrementCommentCount and updateDiggStatus change counts on the cached object in place, so
 * every reference to that object sees the new numbers.
 */
package app.feed.stats;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.social.video.client.common.model.aweme.AwemeStatistics;

import java.util.HashMap;
import java.util.Map;

/**
 * 提供aweme对应的本地信息，例如统计数据
 */
public class AwemeCache {

    public static AwemeCache instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static AwemeCache getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15389);
        if (result.isSupported) {
            return (AwemeCache) result.result;
        }
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new AwemeCache();
        }
        return instance;
    }

    /**
     * Keyed by aweme id; cacheAweme adds entries and nothing here removes them.
     */
    public Map<String, Aweme> awemeMap = new HashMap<>();

    public Aweme getAweme(String awemeId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{awemeId}, this, changeQuickRedirect, false, 15382);
        if (result.isSupported) {
            return (Aweme) result.result;
        }
        // An id that was never cached returns null.
        if (awemeMap.containsKey(awemeId)) {
            return awemeMap.get(awemeId);
        }
        return null;
    }

    public AwemeStatistics getStatistics(String awemeId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{awemeId}, this, changeQuickRedirect, false, 15379);
        if (result.isSupported) {
            return (AwemeStatistics) result.result;
        }
        // Null or empty ids return null without a map lookup.
        if (TextUtils.isEmpty(awemeId)) {
            return null;
        }
        Aweme aweme = getAweme(awemeId);
        if (aweme == null) {
            return null;
        }
        AwemeStatistics statistics = aweme.getStatistics();
        // An item without statistics gets a new AwemeStatistics attached, so later calls return
        // that same object.
        if (statistics == null) {
            statistics = new AwemeStatistics();
            aweme.setStatistics(statistics);
        }
        return statistics;
    }

    /**
     * Keeps one object per aid: an aid already held takes the new data and the held object is
     * returned.
     */
    public Aweme cacheAweme(Aweme aweme) {
        // Null items and items without an aid are returned as given and are not stored.
        if (aweme == null || TextUtils.isEmpty(aweme.getAid())) {
            return aweme;
        }
        Aweme cache = awemeMap.get(aweme.getAid());
        if (cache != null) {
            cache.update(aweme);
            return cache;
        }
        awemeMap.put(aweme.getAid(), aweme);
        return aweme;
    }

    public void incrementCommentCount(String awemeId) {
        AwemeStatistics statistics = getStatistics(awemeId);
        // Does nothing for an id that is not cached.
        if (statistics != null) {
            statistics.setComemntCount(statistics.getComemntCount() + 1);
        }
    }

    /**
     * Counts change only when the digg status flips: status 0 takes one digg away, any other adds one.
     */
    public void updateDiggStatus(String awemeId, int diggStatus) {
        Aweme aweme = getAweme(awemeId);
        // Repeating the same status returns here and never double-counts. For example, with
        // userDigg 0 and a count of 10, status 1 makes the count 11, and a second call with status
        // 1 leaves it at 11.
        if (aweme == null || aweme.getUserDigg() == diggStatus) {
            return;
        }
        aweme.setUserDigg(diggStatus);
        // Not null here, because the item is cached and getStatistics creates the statistics when
        // they are missing.
        AwemeStatistics statistics = getStatistics(awemeId);
        statistics.setDiggCount(statistics.getDiggCount() + (diggStatus == 0 ? -1 : 1));
    }
}
