/*
 * Shows this month's and today's network traffic totals on a car-play settings screen.
 * NetworkTrafficStats supplies the totals and TrafficUtils formats them. They are re-read when the
 * view is created, when the fragment is reported not visible, and whenever the getData callback
 * fires.
 */
package app.carplay.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.network.usage.NetworkTrafficStats
import app.network.usage.TrafficUtils
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R

class FlowStatisticFragment : BaseFragment() {

    private val backView: View? by lazy(LazyThreadSafetyMode.NONE) {
        requireView().findViewById<View>(R.id.community_regulation_back)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {

        if (!isVisibleToUser) {
            refresh()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        refresh()

            // The back control navigates back through StatisticRefreshClickListener.
            backView?.setOnClickListener(StatisticRefreshClickListener(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_carplay_flow_statistic,
            container,
            false
        )
    }




    private fun loadStatistics() {
        // The callback passed to getData calls this method again, so the fields are re-read
        // whenever NetworkTrafficStats invokes it; a null result skips display here.
        NetworkTrafficStats.getData(
            requireContext()
        ) {
            loadStatistics()
        }?.run{
            // A missing key shows as formatBytes(0); for example, data holding only "day" leaves
            // the month field formatted from 0.
            requireView().findViewById<TextView>(R.id.current_month_statistic).text = TrafficUtils.formatBytes(get("month")?:0)
            requireView().findViewById<TextView>(R.id.current_day_statistic).text = TrafficUtils.formatBytes(get("day")?:0)

            Logger.d("why", "getData() called${get("month")}")
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun refresh() {
        loadStatistics()
    }
}
