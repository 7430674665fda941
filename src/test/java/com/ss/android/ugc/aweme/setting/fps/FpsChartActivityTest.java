package com.ss.android.ugc.aweme.setting.fps;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.ss.android.ugc.aweme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The FPS chart draws the readings of the intent it was last given. */
@RunWith(RobolectricTestRunner.class)
public class FpsChartActivityTest {
    @Test
    public void aShownChartRedrawsWithTheReadingsOfANewIntent() {
        Intent first = new Intent(RuntimeEnvironment.getApplication(), FpsChartActivity.class).putExtra("fps_data", "50-60");
        ActivityController<FpsChartActivity> controller = Robolectric.buildActivity(FpsChartActivity.class, first).setup();

        controller.newIntent(new Intent(first).putExtra("fps_data", "20-30-40"));
        FpsChartActivity chart = controller.get();
        assertEquals("Max: 40", ((TextView) chart.findViewById(R.id.chart_statistic_max_fps)).getText().toString());
        assertEquals(3, ((BarDataSet) ((BarChart) chart.findViewById(R.id.chart1)).getData().getDataSets().get(0)).getEntries().size());
    }

    @Test
    public void aReadingWithADecimalPartIsCounted() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FpsChartActivity.class).putExtra("fps_data", "50.5-60");
        FpsChartActivity chart = Robolectric.buildActivity(FpsChartActivity.class, intent).setup().get();
        assertEquals("Min: 50.5", ((TextView) chart.findViewById(R.id.chart_statistic_min_fps)).getText().toString());
        assertEquals("Average: 55", ((TextView) chart.findViewById(R.id.chart_statistic_average_fps)).getText().toString());
    }
}
