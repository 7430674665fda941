/*
 * Holds only the Robust patch redirect field and has no behaviour of its own.
 */
package app.analytics.event;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchFlagsEvent {
	public static ChangeQuickRedirect changeQuickRedirect;
}
