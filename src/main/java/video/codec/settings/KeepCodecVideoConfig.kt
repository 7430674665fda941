/*
 * Exposes keep-codec values, each computed at most once, on first read, from one settings object
 * fetched from SettingsCenter. Each public getter reads its own lazy, and every one of those
 * lazies goes through the settings property, so the first read of any value triggers the single
 * settings fetch.
 */
package video.codec.settings

import com.ss.android.ugc.aweme.player.mediacodec.VideoCodecInfo
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import app.settings.SettingsCenter

// Lazily reads the keep-codec settings and derives values from them
object KeepCodecVideoConfig {
    /**
     * Cached after the first fetch, so later reads never see newer settings.
     */
    private val settingsLazy = lazy {
        SettingsCenter.obtainSettings(AwemeSettingsIncSDK::class.java).keepCodecVideoInfoList
    }

    private val timeoutCheckLazy = lazy {
        settings.timeoutCheck.isOpen
    }

    private val timeoutCountLazy = lazy {
        settings.timeoutCheck.timeoutCount
    }

    private val blackListLazy = lazy {
        val blackList = settings.blackList
        // A null list becomes an empty set and duplicates collapse; the same mutable set is
        // returned to every caller.
        return@lazy blackList?.toMutableSet() ?: mutableSetOf()
    }

    /**
     * Reads codecListLazy, so a null codec_list yields false.
     */
    private val codecListPresentLazy = lazy { codecList.isNotEmpty() }

    private val codecListLazy = lazy {
        val codecList = settings.codecList
        return@lazy codecList ?: listOf()
    }

    private val settings: KeepCodecVideoSettings
        get() = settingsLazy.value

    val enableTimeoutCheck: Boolean
        get() = timeoutCheckLazy.value

    val timeoutThreshold: Int
        get() = timeoutCountLazy.value

    val hasCodecList: Boolean
        get() = codecListPresentLazy.value

    val blackList: MutableSet<String>
        get() = blackListLazy.value

    val codecList: List<VideoCodecInfo>
        get() = codecListLazy.value

}
