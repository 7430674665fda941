package app.carplay.settings

import android.view.View

class StatisticRefreshClickListener constructor(private val fragment: FlowStatisticFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Passes the fragment's B field to onRefreshClick unchanged.
        fragment.onRefreshClick(fragment.B)
    }
}
