/*
 * Shares one PostClient and one patch redirect through static fields, with no behaviour of its
 * own.
 */
package app.patch2;

import com.meituan.robust.ChangeQuickRedirect;

import app.util.net.PostClient;

public class PatchRegistry {
    public static PostClient handler;
    public static ChangeQuickRedirect changeQuickRedirect;
}
