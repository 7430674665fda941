/*
 * Reports whether installing is allowed by running GeneralSearchResult.check with
 * AnalyticsLogger's context, unless a Robust patch supplies the answer.
 */
package app.download.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import downloader.engine.AnalyticsLogger;
import lib.search.result.GeneralSearchResult;

import java.util.ArrayList;
import java.util.List;

public class InstallChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<Object> pendingList = new ArrayList<>();

    public static boolean hasInstallPermission() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8564);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            Context context = AnalyticsLogger.getContext();
            return new GeneralSearchResult(context).check();
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        // Any Throwable from the check is printed and treated as permission granted, so a failing
        // check never blocks an install.
        return true;
    }

}
