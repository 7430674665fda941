/*
 * Accepts only files whose name is "cpu" followed by exactly one digit, as a filter for
 * File.listFiles.
 */
package app.telephony;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

public final class CpuCoreFileFilter implements FileFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean accept(File file) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 6589);
        // Pattern.matches requires the whole name to match, so cpu0 through cpu9 pass while cpu10
        // or cpufreq do not.
        return patchResult.isSupported ? ((Boolean) patchResult.result).booleanValue() : Pattern.matches("cpu[0-9]", file.getName());
    }
}
