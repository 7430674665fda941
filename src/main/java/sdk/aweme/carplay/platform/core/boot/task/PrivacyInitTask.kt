package sdk.aweme.carplay.platform.core.boot.task

import android.content.Context
import app.flavor.FrescoInitComponent
import app.flavor.StartupPhase
import app.patch4.PrivacyPolicy
import com.bytedance.common.utility.Logger

/**
 * Boot step: notes whether the privacy dialog was refused before; the gate itself
 * (CarPlayApplication.runWhenPrivacyAgreed, PrivacyPolicy) holds the player tasks until it is agreed.
 */
class PrivacyInitTask : FrescoInitComponent() {

    override fun run(context: Context) {
        Logger.i("PrivacyInitTask", "privacy refused before: " + PrivacyPolicy.hasDisagreed())
    }

    override fun getPhase(): StartupPhase = StartupPhase.MAIN
}
