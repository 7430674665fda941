/*
 * isTargetError reports whether an exception is an ApiException with error code 2155. Any other
 * exception type, or a null argument, gives false.
 */
package app.task.error;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.api.exception.server.ApiException;

public class ErrorCodeChecker {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static boolean isTargetError(Exception e) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 12057);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return e instanceof ApiException && ((ApiException) e).getErrorCode() == 2155;
  }
}
