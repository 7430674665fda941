package app.text;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/**
 * How old a video or comment reads: just now within a minute, then whole minutes, hours and up to
 * three days, then the month and day, and the full date for an earlier year.
 */
@RunWith(RobolectricTestRunner.class)
public class RelativeTimeFormatterTest {
    private static final long MINUTE = 60 * 1000L;

    @Test
    public void theAgeReadsInTheLargestWholeUnitUpToThreeDays() {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        assertEquals("Just now", RelativeTimeFormatter.formatRelativeTime(context, now - 30 * 1000L));
        assertEquals("5 min ago", RelativeTimeFormatter.formatRelativeTime(context, now - 5 * MINUTE - 30 * 1000L));
        assertEquals("3 h ago", RelativeTimeFormatter.formatRelativeTime(context, now - 3 * 60 * MINUTE - MINUTE));
        assertEquals("2 d ago", RelativeTimeFormatter.formatRelativeTime(context, now - 2 * 24 * 60 * MINUTE - MINUTE));

        Calendar tenDays = Calendar.getInstance();
        tenDays.setTimeInMillis(now - 10 * 24 * 60 * MINUTE);
        String monthDay = String.format("%02d月%02d日", tenDays.get(Calendar.MONTH) + 1, tenDays.get(Calendar.DAY_OF_MONTH));
        String expected = tenDays.get(Calendar.YEAR) < Calendar.getInstance().get(Calendar.YEAR)
                ? tenDays.get(Calendar.YEAR) + "年" + monthDay : monthDay;
        assertEquals(expected, RelativeTimeFormatter.formatRelativeTime(context, tenDays.getTimeInMillis()));

        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        lastYear.set(Calendar.MONTH, Calendar.DECEMBER);
        lastYear.set(Calendar.DAY_OF_MONTH, 31);
        assertEquals(lastYear.get(Calendar.YEAR) + "年12月31日", RelativeTimeFormatter.formatRelativeTime(context, lastYear.getTimeInMillis()));
    }
}
