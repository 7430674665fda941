/*
 * Turns a count into short display text. Negatives show as 0, values below 10000 as plain digits,
 * values below 100000000 divided by 10000 with suffix w, and larger values divided by 100000000
 * with suffix 亿. Scaling uses BigDecimal division to one decimal place, rounding half up, and the
 * unit is joined on through ErrorLogger.concat.
 */
package app.util.count;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.common.ErrorLogger;

public class CountFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A scale of zero makes BigDecimal.divide throw ArithmeticException; for example, 123456 over
     * 10000 gives 12.3.
     */
    public static String formatScaled(long count, long scale, String unit) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(count), new Long(scale), unit}, null, changeQuickRedirect, true, 16982);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ErrorLogger.concat(new BigDecimal(count).divide(new BigDecimal(scale), 1, RoundingMode.HALF_UP).toString(), unit);
    }

    public static String formatWithThreshold(long count, long scale, String unit, String threshold, String unit2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(count), new Long(scale), unit, threshold, unit2}, null, changeQuickRedirect, true, 16983);
        if (result.isSupported) {
            return (String) result.result;
        }
        String formatted = formatScaled(count, scale, "");
        // The comparison uses the text without a unit, so only a result that rounds to exactly the
        // threshold switches to unit2.
        return formatted.equals(threshold) ? unit2 : ErrorLogger.concat(formatted, unit);
    }

    public static String formatCount(long count) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(count)}, null, changeQuickRedirect, true, 16981);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A second patch id is checked as well, so either redirect can supply the result.
        PatchProxyResult result2 = PatchProxy.proxy(new Object[]{new Long(count)}, null, changeQuickRedirect, true, 16984);
        if (result2.isSupported) {
            return (String) result2.result;
        }
        // 99999999 over 10000 rounds to 10000.0, which matches the threshold and shows as 1.0亿
        // rather than 10000.0w; 250000000 goes to the last branch and gives 2.5 with 亿.
        return count < 0 ? String.valueOf(0) : count < 10000 ? String.valueOf(count) : count < 100000000 ? formatWithThreshold(count, 10000L, "w", "10000.0", "1.0亿") : formatScaled(count, 100000000L, "亿");
    }
}
