/*
 * Holds one static ChangeQuickRedirect field and has no behaviour.
 */
package app.search.tab;

import com.meituan.robust.ChangeQuickRedirect;

public class RedirectHolder {

  public static ChangeQuickRedirect changeQuickRedirect;
}
