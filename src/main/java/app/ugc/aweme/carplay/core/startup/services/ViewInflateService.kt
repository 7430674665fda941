package app.ugc.aweme.carplay.core.startup.services

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import app.flavor.PageComponent
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity

/** Inflates the main screen's layout, found by name through the application's custom resources. */
class ViewInflateService : PageComponent() {
    override fun getActivityClass(): Class<out Activity> = CarPlayMainActivity::class.java

    fun inflate(activity: Activity, layoutId: Int): View = LayoutInflater.from(activity).inflate(layoutId, null)
}
