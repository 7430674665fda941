/*
 * Holds nothing but a static patch redirect field and has no behavior.
 */
package app.login.result.impl;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
}
