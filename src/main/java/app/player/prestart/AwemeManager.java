/*
 * Keeps a reference-counted in-memory map of feed items keyed by aid, plus request info per lookup
 * key, and serves lookups, statistics and log extras from them. Items come in through cacheAweme.
 * Raw ads go to the shared AwemeCache; other items merge into awemeMap and gain a reference that
 * clearCache later releases. Reads check awemeMap first, and only getAweme falls back to
 * AwemeCache. Count updates go to AwemeCache first and then to the local copy's statistics. Each
 * method of the manager first calls PatchProxy.proxy and returns that result instead whenever it
 * reports isSupported.
 */
package app.player.prestart;

import android.text.TextUtils;
import android.util.Log;

import app.analytics.event2.presenter.PresenterView;
import app.feed.stats.AwemeCache;
import app.social.video.client.common.model.aweme.AwemeStatistics;
import app.log.ErrorLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AwemeManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first getInstance call and reused after that through this static field.
     */
    public static AwemeManager instance;
    // key-aweme_id value-Aweme
    public Map<String, Aweme> awemeMap = new HashMap<>();
    public PresenterView dataSource;
    /**
     * buildLogExtras and getRequestId read this map with the aid followed by the position, while
     * putRequestInfo stores under whatever key its caller passes.
     */
    public Map<String, RequestInfo> requestInfoMap = new HashMap<>();

    /**
     * Immutable request id and feed order; the no-argument form leaves both null and stands for no
     * recorded request.
     */
    public static class RequestInfo {
        public final String requestId;
        public final Integer order;

        public RequestInfo() {
            this.requestId = null;
            this.order = null;
        }

        public RequestInfo(String requestId, int order) {
            this.requestId = requestId;
            this.order = Integer.valueOf(order);
        }
    }

    public static AwemeManager getInstance() {
        // When the proxy result is supported, its value replaces the normal body; the same guard
        // opens every manager method below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15337);
        if (result.isSupported) {
            return (AwemeManager) result.result;
        }
        if (instance == null) {
            instance = new AwemeManager();
        }
        return instance;
    }

    public Aweme getAweme(String aid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{aid}, this, changeQuickRedirect, false, 15349);
        if (result.isSupported) {
            return (Aweme) result.result;
        } else if (this.awemeMap.containsKey(aid)) {
            return this.awemeMap.get(aid);
        } else {
            return AwemeCache.getInstance().getAweme(aid);
        }
    }

    /**
     * Same lookup as getAweme but without the AwemeCache fallback, so statistics and digg updates
     * only touch items held in awemeMap.
     */
    public final Aweme getCachedAweme(String aid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{aid}, this, changeQuickRedirect, false, 15357);
        if (result.isSupported) {
            return (Aweme) result.result;
        } else if (this.awemeMap.containsKey(aid)) {
            return this.awemeMap.get(aid);
        } else {
            return null;
        }
    }

    public RequestInfo getRequestInfo(String aid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{aid}, this, changeQuickRedirect, false, 15360);
        if (result.isSupported) {
            return (RequestInfo) result.result;
        }
        RequestInfo requestInfo = this.requestInfoMap.get(aid);
        // A missing key yields a new empty RequestInfo rather than null, so callers can read
        // requestId and order directly; the empty object is not stored.
        if (requestInfo == null) {
            return new RequestInfo();
        }
        return requestInfo;
    }

    /**
     * Builds logging extras for an item at a feed position: request_id and log_pb when a request
     * id is known, and order when one was recorded.
     */
    public JSONObject buildLogExtras(Aweme aweme, int mPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{aweme, new Integer(mPosition)}, this, changeQuickRedirect, false, 15338);
        if (result.isSupported) {
            return (JSONObject) result.result;
        } else if (aweme == null) {
            return new JSONObject();
        } else {
            // The key is the aid followed by the position digits, e.g. aid "123" at position 4
            // gives "1234".
            String key = aweme.getAid() + mPosition;
            JSONObject extraObject = new JSONObject();
            try {
                RequestInfo requestInfo = getInstance().getRequestInfo(key);
                String requestId = requestInfo.requestId;
                // Looked up before the emptiness check; getLogPb returns "" for an empty or
                // unknown id.
                String logpb = LogPbCache.getInstance().getLogPb(requestId);
                if (!TextUtils.isEmpty(requestId)) {
                    extraObject.put("request_id", requestId);
                    extraObject.put("log_pb", logpb);
                }
                if (requestInfo.order != null) {
                    extraObject.put("order", requestInfo.order);
                }
            } catch (Exception e) {
                // Any failure while filling discards the fields already added, so callers get
                // either all extras or an empty object.
                extraObject = new JSONObject();
            }
            return extraObject;
        }
    }

    /**
     * Returns null for an empty id or an item not in awemeMap. Otherwise it attaches a new
     * statistics object if the item has none, so callers can change counts in place.
     */
    public final AwemeStatistics getStatistics(String awemeId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{awemeId}, this, changeQuickRedirect, false, 15355);
        if (result.isSupported) {
            return (AwemeStatistics) result.result;
        } else if (TextUtils.isEmpty(awemeId)) {
            return null;
        } else {
            Aweme aweme = getCachedAweme(awemeId);
            if (aweme == null) {
                return null;
            }
            AwemeStatistics awemeStatistics = aweme.getStatistics();
            if (awemeStatistics != null) {
                return awemeStatistics;
            }
            awemeStatistics = new AwemeStatistics();
            aweme.setStatistics(awemeStatistics);
            return awemeStatistics;
        }
    }

    public void incrementCommentCount(String awemeId) {
        if (!PatchProxy.proxy(new Object[]{awemeId}, this, changeQuickRedirect, false, 15343).isSupported) {
            // The shared cache is told first. The local count then rises by one, e.g. 7 becomes 8,
            // but only if the item is in awemeMap.
            AwemeCache.getInstance().incrementCommentCount(awemeId);
            AwemeStatistics statistics2 = getStatistics(awemeId);
            if (statistics2 != null) {
                statistics2.setComemntCount(statistics2.getComemntCount() + 1);
            }
        }
    }

    public void clearCache(Collection<Aweme> set) {
        if (!PatchProxy.proxy(new Object[]{set}, this, changeQuickRedirect, false, 15352).isSupported && set != null && set.size() != 0) {
            // Map sizes before and after are logged at debug level to show how many entries were
            // released.
            Log.d("AwemeManager", ErrorLogger.newBuilder("before lifeCycleClearCache: set.size():").append(set.size()).append(" mAwemeMap.size():").append(this.awemeMap.size()).toString());
            // Each item whose aid awemeMap holds loses one reference; items not in the map are
            // ignored.
            for (Aweme aweme : set) {
                if (this.awemeMap.containsKey(aweme.getAid())) {
                    Aweme cache = this.awemeMap.get(aweme.getAid());
                    // drop the entry once its last reference goes away
                    if (cache.getRefCount() <= 1) {
                        this.awemeMap.remove(cache.getAid());
                    } else {
                        // A count of 3 drops to 2 and the entry stays; a removed entry keeps
                        // whatever count it had.
                        addRefCount(cache, -1);
                    }
                }
            }
            Log.d("AwemeManager", ErrorLogger.newBuilder("after lifeCycleClearCache:  mAwemeMap.size():").append(this.awemeMap.size()).toString());
        }
    }

    public void putRequestInfo(String aid, String requestId, int order) {
        // Ignored when the aid or request id is empty; a later call for the same key replaces the
        // earlier info.
        if (!PatchProxy.proxy(new Object[]{aid, requestId, new Integer(order)}, this, changeQuickRedirect, false, 15356).isSupported && !TextUtils.isEmpty(aid) && !TextUtils.isEmpty(requestId)) {
            this.requestInfoMap.put(aid, new RequestInfo(requestId, order));
        }
    }

    /**
     * Returns the instance callers should keep. Null or aid-less items come back unchanged, raw
     * ads come from AwemeCache, and all others come from the ref-counted map.
     */
    public Aweme cacheAweme(Aweme aweme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{aweme}, this, changeQuickRedirect, false, 15346);
        if (result.isSupported) {
            return (Aweme) result.result;
        } else if (aweme == null || TextUtils.isEmpty(aweme.getAid())) {
            return aweme;
        } else {
            // A second proxy check can override the raw-ad decision; when it is unsupported,
            // isRawAd decides.
            PatchProxyResult adResult = PatchProxy.proxy(new Object[]{aweme}, this, changeQuickRedirect, false, 15342);
            // raw ads go to the shared cache instead of the ref-counted map
            if (adResult.isSupported ? ((Boolean) adResult.result).booleanValue() : aweme.isRawAd()) {
                return AwemeCache.getInstance().cacheAweme(aweme);
            }
            return cacheAweme(aweme, this.awemeMap);
        }
    }

    private Aweme cacheAweme(Aweme aweme, Map<String, Aweme> map) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{aweme, map}, this, changeQuickRedirect, false, 15348);
        if (result.isSupported) {
            return (Aweme) result.result;
        } else if (aweme == null || TextUtils.isEmpty(aweme.getAid()) || map == null) {
            return aweme;
        } else {
            // An existing entry is updated from the new object and returned, so repeated caching
            // of one aid keeps a single shared object whose ref count grows with each call.
            if (map.containsKey(aweme.getAid())) {
                Aweme cache = map.get(aweme.getAid());
                cache.update(aweme);
                addRefCount(cache, 1);
                return cache;
            }
            // A new entry starts from its own current count plus one, e.g. 0 becomes 1.
            addRefCount(aweme, 1);
            map.put(aweme.getAid(), aweme);
            return aweme;
        }
    }

    /**
     * The caller must pass a non-null item. The count just moves by amount, e.g. 2 with -1 gives
     * 1.
     */
    public final void addRefCount(Aweme aweme, int amount) {
        if (!PatchProxy.proxy(new Object[]{aweme, new Integer(amount)}, this, changeQuickRedirect, false, 15354).isSupported) {
            aweme.setRefCount(aweme.getRefCount() + amount);
        }
    }

    public void updateDiggStatus(String aweme_id, int diggStatus) {
        if (!PatchProxy.proxy(new Object[]{aweme_id, new Integer(diggStatus)}, this, changeQuickRedirect, false, 15339).isSupported && !TextUtils.isEmpty(aweme_id)) {
            // AwemeCache gets the new status even when the item is not held locally.
            AwemeCache.getInstance().updateDiggStatus(aweme_id, diggStatus);
            Aweme aweme = getCachedAweme(aweme_id);
            if (aweme == null) {
                return;
            }
            // Counts move only when the status actually changes, so repeating the same status does
            // not count twice. Status 0 lowers the digg count by one; any other value raises it,
            // e.g. 10 becomes 11.
            if (aweme.getUserDigg() != diggStatus) {
                aweme.setUserDigg(diggStatus);
                if (diggStatus == 0) {
                    // Each count change has its own proxy guard that can replace that change.
                    if (!PatchProxy.proxy(new Object[]{aweme_id}, this, changeQuickRedirect, false, 15347).isSupported) {
                        AwemeStatistics awemeStatistics = getStatistics(aweme_id);
                        if (awemeStatistics != null) {
                            awemeStatistics.setDiggCount(awemeStatistics.getDiggCount() - 1);
                        }
                    }
                } else if (!PatchProxy.proxy(new Object[]{aweme_id}, this, changeQuickRedirect, false, 15351).isSupported) {
                    AwemeStatistics awemeStatistics2 = getStatistics(aweme_id);
                    if (awemeStatistics2 != null) {
                        awemeStatistics2.setDiggCount(awemeStatistics2.getDiggCount() + 1);
                    }
                }
            }
        }
    }

    /**
     * Static helper that uses the same aid-plus-position key as buildLogExtras. It returns ""
     * rather than null when the item, its aid or the stored id is missing.
     */
    public static String getRequestId(Aweme aweme, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{aweme, new Integer(position)}, null, changeQuickRedirect, true, 15359);
        if (result.isSupported) {
            return (String) result.result;
        } else if (aweme == null || TextUtils.isEmpty(aweme.getAid())) {
            return "";
        } else {
            String key = aweme.getAid() + position;
            String requestId = getInstance().getRequestInfo(key).requestId;
            if (TextUtils.isEmpty(requestId)) {
                return "";
            }
            return requestId;
        }
    }
}
