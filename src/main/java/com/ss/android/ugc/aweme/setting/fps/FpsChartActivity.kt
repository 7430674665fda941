/*
 * Shows a full-screen bar chart of FPS samples taken from the "fps_data" intent extra, with max,
 * min, average and threshold counts under it. On create and on each new intent, refreshChart sets
 * up the chart view and then binds the current intent's samples to it. If the extra is missing or
 * yields no samples, the activity finishes instead. onStop dispatches pending pre-draw callbacks
 * on the window's view tree and swallows any error.
 */
package com.ss.android.ugc.aweme.setting.fps

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import app.settings.fps.OneDecimalAxisFormatter
import app.settings.fps.OneDecimalValueFormatter
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity

class FpsChartActivity : AmeSSActivity() {
    private var fpsData = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Mask and value are both FLAG_FULLSCREEN, so only that flag is turned on and other window
        // flags are left as they were.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.developer_fps_chart)
        refreshChart()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent stores the new intent, so bindFpsData reads the new extras instead of the ones
        // the activity was first started with.
        setIntent(intent)
        refreshChart()
    }

    override fun onStop() {
        super.onStop()
        // Flush pending pre-draw listeners before the activity stops
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            // Any Throwable from the dispatch is ignored so onStop always completes; the dispatch
            // runs only when getContext() is non-null.
            try {
                window!!.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (_: Throwable) {
            }
        }
    }

    private fun refreshChart() {
        // configureChart runs first because bindFpsData only sets data on the chart it returns.
        bindFpsData(configureChart())
    }

    private fun configureChart(): BarChart {
        val chart = findViewById<BarChart>(R.id.chart1)
        with(chart) {
            setDrawBarShadow(false)
            setDrawValueAboveBar(true)
            description.isEnabled = false
            setMaxVisibleValueCount(60)
            setPinchZoom(false)
            setDrawBarShadow(false)
            setDrawGridBackground(false)
            legend.isEnabled = false
            isDoubleTapToZoomEnabled = false

            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                valueFormatter = OneDecimalAxisFormatter()
            }

            axisRight.apply {
                isEnabled = false
            }

            // The left axis is fixed to 0..60, so bar height keeps the same scale whatever the
            // samples are.
            axisLeft.apply {
                setAxisMinimum(0f)
                setAxisMaximum(60f)
            }
        }
        return chart
    }

    private fun bindFpsData(chart: BarChart) {
        val fpsData = intent?.extras?.getString("fps_data")
        // Samples arrive as one "-"-separated string; trailing empty parts are dropped
        val data = fpsData?.split("-".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        if (data != null && data.isNotEmpty()) {
            val entries: ArrayList<BarEntry> = ArrayList()
            for (i in data.indices)
                // Each sample becomes one bar whose x is its index, so sample order sets bar
                // order; a part that is not a number makes toFloat throw NumberFormatException.
                entries.add(BarEntry(i.toFloat(), data[i].toFloat()))

            val dataSets = ArrayList<IBarDataSet>()
            val set1 = BarDataSet(entries, "FPS Result")
            set1.valueFormatter = OneDecimalValueFormatter()
            dataSets.add(set1)
            val d = BarData(dataSets)
            chart.data = d

            // The statistics compare samples by their Float value, but max and min keep the original
            // string, so the text shows the sample as it was passed in.
            val max = data.maxBy { it.toFloat() }
            val min = data.minBy { it.toFloat() }
            // The sum is truncated to Int before the integer division: for 30, 45.5 and 50, the
            // sum 125.5 becomes 125, and 125 / 3 gives 41.
            val average = data.sumOf { it.toDouble() }.toInt() / data.size
            // The counts are cumulative: a sample of 15 is counted under <20, <30, <40 and <50 but
            // not under <10.
            val lowerThanTen = data.count { it.toFloat() < 10 }
            val lowerThanTwenty = data.count { it.toFloat() < 20 }
            val lowerThanThirty = data.count { it.toFloat() < 30 }
            val lowerThanForty = data.count { it.toFloat() < 40 }
            val lowerThanFifty = data.count { it.toFloat() < 50 }

            findViewById<TextView>(R.id.chart_statistic_max_fps).text =
                    "Max: $max"
            findViewById<TextView>(R.id.chart_statistic_min_fps).text =
                "Min: $min"
            findViewById<TextView>(R.id.chart_statistic_average_fps).text =
                "Average: $average"

            findViewById<TextView>(R.id.chart_statistic_lower_than_ten).text =
                    "<10 : $lowerThanTen"
            findViewById<TextView>(R.id.chart_statistic_lower_than_twenty).text =
                "<20 : $lowerThanTwenty"
            findViewById<TextView>(R.id.chart_statistic_lower_than_thirty).text =
                "<30 : $lowerThanThirty"
            findViewById<TextView>(R.id.chart_statistic_lower_than_forty).text =
                "<40 : $lowerThanForty"
            findViewById<TextView>(R.id.chart_statistic_lower_than_fifty).text =
                "<50 : $lowerThanFifty"
        } else {
            // With no samples there is nothing to chart, so the activity closes.
            finish()
        }
    }
}
