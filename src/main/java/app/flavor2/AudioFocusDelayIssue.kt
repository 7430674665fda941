/*
 * Supplies a FlavorItem for onAudioFocusChange in AudioManagerHelper's first anonymous class,
 * which the escaped "$1" suffix names.
 */
package app.flavor2

import com.ss.android.ugc.aweme.utils.AudioManagerHelper

/**
 * Implementing () -> FlavorItem lets callers call the object like a function, and each call builds
 * a new FlavorItem.
 */
object AudioFocusDelayIssue : () -> FlavorItem {
    override fun invoke(): FlavorItem = FlavorItem(
                "本身暂停，无音频焦点，且上一次音频焦点申请结果是delay，那么焦点恢复后应该播放",
            AudioManagerHelper::class.java.name + "\$1",
            "onAudioFocusChange"
        )
}
