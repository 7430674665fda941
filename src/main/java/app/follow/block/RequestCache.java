/*
 * Maps user ids to LiveData in one shared HashMap; callers lock the instance, since a HashMap is
 * not thread-safe.
 */
package app.follow.block;

import com.meituan.robust.ChangeQuickRedirect;

import app.livedata.event.VersionedLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * 按用户 id 缓存关注状态的 LiveData
 */
public final class RequestCache {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final Map<String, VersionedLiveData<Object>> entries = new HashMap<>();

  public RequestCache() {
  }

  /**
   * INSTANCE is built when Holder is first loaded.
   */
  public static class Holder {
    public static final RequestCache INSTANCE = new RequestCache();
  }

}
