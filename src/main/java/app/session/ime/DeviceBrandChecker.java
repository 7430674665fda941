package app.session.ime;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The patch hook of the device brand check that the IMM leak fix makes.
 */
public class DeviceBrandChecker {
    public static ChangeQuickRedirect changeQuickRedirect;
}
