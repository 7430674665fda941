/*
 * Turns a millisecond timestamp into display text. An earlier calendar year gives a full date.
 * Otherwise a phrase from the Context's string resources is chosen by elapsed time (just now, or
 * minutes, hours or days ago, up to three days), and a month-day date is used beyond that.
 */
package app.text;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RelativeTimeFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final static SimpleDateFormat FULL_DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日");
    public final static SimpleDateFormat MONTH_DAY_FORMAT = new SimpleDateFormat("MM月dd日");
    private final static SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    private final static SimpleDateFormat DAY_TIME_FORMAT = new SimpleDateFormat("hh点mm分");

    public static String formatRelativeTime(Context context, long time) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Long(time)}, null, changeQuickRedirect, true, 19183);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        long currentTime = System.currentTimeMillis();
        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTimeInMillis(time);

        Calendar nowCalendar = Calendar.getInstance();
        // The year check runs before elapsed time, so a time of 23:58 on a year's last day, read
        // at 00:01 the next day, shows the full date rather than just now.
        if (timeCalendar.get(Calendar.YEAR) < nowCalendar.get(Calendar.YEAR)) {
            return FULL_DATE_FORMAT.format(timeCalendar.getTime());
        }

        // A time later than now gives a negative difference, which lands in the just-now case.
        long passedMillis = currentTime - time;
        // 不足一分钟显示为刚刚
        if (passedMillis <= 1 * 60 * 1000L) {
            return context.getString(R.string.just_now);
        }

        // 超过一分钟显示为几分钟前
        if (passedMillis <= 60 * 60 * 1000L) {
            // Division truncates and every bound is inclusive: 150,000 ms reads as 2 minutes, and
            // exactly three days still reads as days ago.
            return context.getString(R.string.minutes_ago, passedMillis / (60 * 1000));
        }

        // 超过一小时显示为几小时前
        if (passedMillis <= 24 * 60 * 60 * 1000L) {
            return context.getString(R.string.hours_ago,
                    passedMillis / (60 * 60 * 1000));
        }

        // 超过一天显示为几天前
        if (passedMillis <= 3 * 24 * 60 * 60 * 1000L) {
            return context.getString(R.string.days_ago,
                    passedMillis / (24 * 60 * 60 * 1000));
        }

        return MONTH_DAY_FORMAT.format(timeCalendar.getTime());
    }

}
