/*
 * A process-wide singleton that hands out one VersionedLiveData<FollowStatus> per user id. Each
 * entry is created lazily in the shared RequestCache, so every caller asking for the same id gets
 * the same LiveData object.
 */
package app.follow.block;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;

import app.livedata.event.VersionedLiveData;

public class FollowStatusRepository {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static FollowStatusRepository instance;

  /**
   * The second null check runs inside the class lock, so two threads making the first call at once
   * build only one instance.
   */
  public static FollowStatusRepository getInstance() {
    PatchProxyResult patchProxyResult = PatchProxy
        .proxy(new Object[0], null, changeQuickRedirect, true, 16750);
    if (patchProxyResult.isSupported) {
      return (FollowStatusRepository) patchProxyResult.result;
    }
    if (instance == null) {
      synchronized (FollowStatusRepository.class) {
        if (instance == null) {
          instance = new FollowStatusRepository();
        }
      }
    }
    return instance;
  }

  /**
   * The first call for an id stores an empty LiveData; later calls for that id return that same
   * object. A null id is a valid HashMap key and gets its own entry.
   */
  public VersionedLiveData<FollowStatus> getStatusRequest(String userId) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 16751);
    if (patchProxyResult.isSupported) {
      return (VersionedLiveData) patchProxyResult.result;
    }
    PatchProxyResult cacheResult = PatchProxy.proxy(new Object[0], null, RequestCache.changeQuickRedirect, true, 16748);
    RequestCache cache;
    if (cacheResult.isSupported) {
      cache = (RequestCache) cacheResult.result;
    } else {
      cache = RequestCache.Holder.INSTANCE;
    }

    VersionedLiveData liveData;
    // Locks the cache object so the check and the put happen as one step for all callers that also
    // lock it.
    synchronized (cache) {
      PatchProxyResult entryResult = PatchProxy.proxy(new Object[]{userId, FollowStatus.class},
              cache,
              RequestCache.changeQuickRedirect, false, 16749);
      if (entryResult.isSupported) {
        liveData = (VersionedLiveData) entryResult.result;
      } else {
        if (!cache.entries.containsKey(userId)) {
          cache.entries.put(userId, new VersionedLiveData<>());
        }
        liveData = cache.entries.get(userId);
      }
    }
    return liveData;
  }
}
