package app.ugc.aweme.carplay.core.startup.services

import android.app.Activity
import android.content.Context
import app.flavor.PageComponent
import app.flavor.ServiceLocator
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity
import com.ss.android.ugc.aweme.profile.api.UserManager

/**
 * The main screen's start-up services, made once per process when the main screen first asks for
 * them (ServiceLocator.loader): the first batch before the screen is created, the second after the
 * teen mode is applied. Each makes sure the part of the app it names is up before the screen uses it.
 */
abstract class MainStartupService : PageComponent() {
    override fun getActivityClass(): Class<out Activity> = CarPlayMainActivity::class.java
}

/** The start-up tasks that set up image loading run now if the boot has not got to them yet. */
class CoreStartupService : MainStartupService() {
    override fun preload(context: Context, activity: Activity?) {
        ServiceLocator.ensureInitialized(AwemeApplication.getInstance().frescoInitComponent)
    }
}

/** The url routes are registered before the screen can open a link. */
class ConfigStartupService : MainStartupService() {
    override fun preload(context: Context, activity: Activity?) {
        ServiceLocator.ensureInitialized(AwemeApplication.getInstance().routerInitComponent)
    }
}

/** The cold boot feed (the videos kept from the last run) is loaded before the feed asks for it. */
class NetworkStartupService : MainStartupService() {
    override fun preload(context: Context, activity: Activity?) {
        ServiceLocator.ensureInitialized(AwemeApplication.getInstance().coldBootComponent)
    }
}

/** The video cache is trimmed before the player writes to it. */
class MonitorStartupService : MainStartupService() {
    override fun preload(context: Context, activity: Activity?) {
        ServiceLocator.ensureInitialized(AwemeApplication.getInstance().videoCacheClearComponent)
    }
}

/** The signed-in user is loaded, so the menu shows the avatar. */
class AccountStartupService : MainStartupService() {
    override fun preload(context: Context, activity: Activity?) {
        UserManager.inst()
    }
}

/** The player's start-up needs nothing beyond the boot tasks, which the privacy gate holds. */
class PlayerStartupService : MainStartupService()

/** No push channel runs in this build. */
class PushStartupService : MainStartupService()

/** Reports are made through ReportFlow, bound by the screen itself. */
class ReportStartupService : MainStartupService()
