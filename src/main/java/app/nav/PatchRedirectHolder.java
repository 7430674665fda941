/*
 * Holds only a static patch redirect field and declares no methods.
 */
package app.nav;

import com.meituan.robust.ChangeQuickRedirect;

public final class PatchRedirectHolder {
  public static ChangeQuickRedirect changeQuickRedirect;
}
