package com.ss.android.ugc.aweme.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MainScreen.await;
import static testing.MainScreen.awaitWithClock;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.setting.fps.FpsChartActivity;
import com.ss.android.ugc.aweme.setting.fps.FpsHistoryActivity;
import com.ss.android.ugc.aweme.setting.fps.FpsMonitorActivity;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import app.settings.fps.FpsMonitor;
import standin.StandInServerRule;
import testing.MainScreen;

/** The general settings' debug tools row opens the debug tools page; its FPS monitor records for two seconds, saves the readings, lists them in the history and draws them in the chart. */
@RunWith(RobolectricTestRunner.class)
public class DebugToolsActivityTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    /** Builds the next activity started, once one is, as the intent names it. */
    private static <T extends Activity> T next(Application app, Class<T> type) throws InterruptedException {
        AtomicReference<Intent> started = new AtomicReference<>();
        await(() -> {
            if (started.get() == null) started.set(shadowOf(app).getNextStartedActivity());
            return started.get() != null;
        });
        assertEquals(type.getName(), started.get().getComponent().getClassName());
        return Robolectric.buildActivity(type, started.get()).setup().get();
    }

    private static String statistics(FpsChartActivity chart) {
        return ((TextView) chart.findViewById(R.id.chart_statistic_max_fps)).getText() + " "
                + ((TextView) chart.findViewById(R.id.chart_statistic_average_fps)).getText() + " "
                + ((BarDataSet) ((BarChart) chart.findViewById(R.id.chart1)).getData().getDataSets().get(0)).getEntries().size();
    }

    @Test
    public void aTwoSecondRecordIsSavedListedInTheHistoryAndChartedWithItsReadings() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CarPlayMainActivity main = MainScreen.open();
        Application app = main.getApplication();
        main.findViewById(R.id.iv_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.item_enter_debug_tool).performClick();
        next(app, DebugToolsActivity.class).findViewById(R.id.item_fps_monitor).performClick();
        FpsMonitorActivity monitor = next(app, FpsMonitorActivity.class);

        ((TextView) monitor.findViewById(R.id.fps_duration)).setText("2");
        monitor.findViewById(R.id.turn_on_fps_and_record).performClick();
        assertTrue(FpsMonitor.INSTANCE.getRunning());
        awaitWithClock(() -> !FpsMonitor.INSTANCE.getRunning());
        FpsChartActivity chart = next(app, FpsChartActivity.class);
        String readings = chart.getIntent().getStringExtra("fps_data");
        assertTrue(readings, readings.matches("\\d+(-\\d+){5,}"));
        int max = Arrays.stream(readings.split("-")).mapToInt(Integer::parseInt).max().getAsInt();
        assertEquals("Max: " + max, ((TextView) chart.findViewById(R.id.chart_statistic_max_fps)).getText().toString());
        File dir = new File(FpsMonitor.INSTANCE.getDataDirectory());
        await(() -> dir.list() != null && dir.list().length == 1);
        assertTrue(dir.list()[0], dir.list()[0].endsWith("_2.txt"));

        monitor.findViewById(R.id.view_fps_record_history).performClick();
        FpsHistoryActivity history = next(app, FpsHistoryActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = history.findViewById(R.id.fps_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(dir.list()[0], ((TextView) list.getChildAt(0).findViewById(R.id.fps_record_item_view)).getText().toString());
        list.getChildAt(0).findViewById(R.id.fps_record_item_layout).performClick();
        FpsChartActivity again = next(app, FpsChartActivity.class);
        assertEquals(readings + "-", again.getIntent().getStringExtra("fps_data"));
        assertEquals(statistics(chart), statistics(again));
    }
}
