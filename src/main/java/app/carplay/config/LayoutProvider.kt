/*
 * Supplies CarPlayMainActivity as this page's activity, the car error layout as its only layout
 * id, and a preload count of 2.
 */
package app.carplay.config

import android.app.Activity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity

class LayoutProvider : CarPlayPageBase() {
    override fun getActivityClass(): Class<out Activity> {
        return CarPlayMainActivity::class.java
    }

    override fun getLayoutIds(): IntArray {
        return intArrayOf(R.layout.layout_car_error)
    }

    override fun getPreloadCount(): Int {
        return 2
    }
}
