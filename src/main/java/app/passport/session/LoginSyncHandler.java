/*
 * Handles the result of a login-status sync. On success it reports an error event when the
 * response carries a positive user_id. On either outcome it writes a placeholder value under
 * cacheKey that expires one day later.
 */
package app.passport.session;

import app.common.util.store.cache.CacheStore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoginSyncHandler implements ApiRequest.StatusDialogBuilder {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final String cacheKey;

  public LoginSyncHandler(Passport passport, String cacheKey) {
    this.cacheKey = cacheKey;
  }

  @Override
  public void onSuccess(ApiRequest.SyncMessage message) {
    // When the PatchProxy hook handles this call, the rest of the body is skipped.
    if (PatchProxy.proxy(new Object[] { message }, this, changeQuickRedirect, false, 10744)
        .isSupported) {
      return;
    }
    // A missing user_id reads as 0 and skips the report; exceptions are only printed, so the cache
    // write below still runs.
    try {
      if (message.data.optLong("user_id", 0) > 0
          && !PatchProxy.proxy(new Object[0], null, ErrorReporter.changeQuickRedirect, true, 10738)
              .isSupported) {
        ErrorReporter.reportEvent("syn_login_status_error", null);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Store a placeholder value under the key that expires in one day.
    long timeoutAt = System.currentTimeMillis() + 24 * 60 * 60 * 1_000L;
    CacheStore.getInstance().put(cacheKey, null, "whatever", timeoutAt);
  }

  @Override
  public void onFailure(ApiRequest.SyncMessage message) {
    if (PatchProxy.proxy(new Object[] { message }, this, changeQuickRedirect, false, 10745)
        .isSupported) {
      return;
    }
    long timeoutAt = System.currentTimeMillis() + 24 * 60 * 60 * 1_000L;
    CacheStore.getInstance().put(cacheKey, null, "whatever", timeoutAt);
  }
}
