/*
 * Click handler that navigates the flow-statistics fragment back, passing the fragment's B to
 * navigateBack.
 */
package app.carplay.settings

import android.view.View

class StatisticRefreshClickListener constructor(private val fragment: FlowStatisticFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.navigateBack(fragment.B)
    }
}
