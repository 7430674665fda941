/*
 * Startup component for the default channel that runs in the background phase. When the
 * speed-predictor switch is on, it calls SpeedCalculator.initialize; otherwise its init does
 * nothing.
 */
package video.player.bandwidth

import android.content.Context
import app.channel.ChannelRegistry
import app.flavor.Flavor
import app.flavor.FrescoInitComponent
import app.flavor.StartupPhase
import app.player.speed.SpeedCalculator
import app.video.quality.config.switches.PlayerSwitches
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BackgroundVideoInitTask : FrescoInitComponent() {

    override fun getScope(): Flavor {
        return ChannelRegistry.defaultChannel
    }

    override fun onInit(context: Context) {
        // A Robust patch that claims this call replaces the whole init, including the switch
        // check.
        if (PatchProxy.proxy(arrayOf<Any>(context),this, changeQuickRedirect, false, 19061).isSupported) {
            return
        }
        if (PlayerSwitches.isSpeedPredictorEnabled()) {
            SpeedCalculator.initialize()
        }
    }

    override val priority: StartupPhase
        get() = StartupPhase.BACKGROUND

    companion object {
        private val changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
