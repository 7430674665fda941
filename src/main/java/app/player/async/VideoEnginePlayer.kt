/*
 * Implements Player on top of a single, lazily created TTVideoEngine. Most calls first run
 * ensureEngine, which builds and configures the engine and attaches PlayerCallback and
 * EngineInfoListener. Those listeners write lastPosition and mdlCacheHit back into this player and
 * forward events to callback. release detaches the listeners and drops the engine, so the next
 * ensureEngine call builds a fresh one. The companion init sets global engine logging and preload
 * once, when the class is first used.
 */
package app.player.async

import android.view.Surface
import android.webkit.CookieManager
import app.feed.cache.VideoPreloadConfig
import app.feed.preload.PreloadFlags
import app.flow.reducer.Player
import app.settings.SettingsCenter
import com.bytedance.common.utility.Logger
import com.ss.android.agilelogger.ALog
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.utils.TTVideoEngineLog
import com.ss.ttvideoengine.utils.TTVideoEngineLogListener

@Suppress("UNNECESSARY_SAFE_CALL", "NAME_SHADOWING")
class VideoEnginePlayer(val callback: Player.PlayerListener?) : Player {
    private val playerType = 1

    private val engineConfigurator: (TTVideoEngine) -> Unit = EngineOptionsSetter

    /**
     * Null until first needed and again after release. Calls that skip ensureEngine then do
     * nothing, and position and duration return 0.
     */
    private var engine: TTVideoEngine? = null
    override fun getType(): Int = playerType

    override fun getCurrentPosition(): Int = engine?.currentPlaybackTime ?: 0

    override fun getDuration(): Int = engine?.duration ?: 0

    override fun stop(clearSurface: Boolean) {
        // The engine is kept for reuse, but the resume position and cache-hit flag that the
        // callbacks read are reset.
        engine?.stop()
        lastPosition = 0
        mdlCacheHit = false
    }

    override fun start() {
        ensureEngine()
        // Captures the position before play so that error callbacks can fall back to it.
        lastPosition = getCurrentPosition()
        engine?.play()
    }

    override fun prepare() {
        ensureEngine()
    }

    override fun play(url: String, key: String, async: Boolean, position: Int) {
        ensureEngine()
        engine?.setAsyncInit(true, if (async) 1 else 0)
        engine?.setDirectUrlUseDataLoader(url, key)
        // Sends the cookies that the WebView CookieManager holds for this URL with the engine's
        // requests.
        engine?.setCustomHeader("cookie", CookieManager.getInstance().getCookie(url))
        engine?.setStartTime(position)
        // The start position is recorded, so a failure before playback advances reports it; for
        // example, playing at 3000 and failing reports 3000.
        lastPosition = position
        engine?.play()
    }

    override fun resume() {
        ensureEngine()
        lastPosition = 0
        engine?.play()
    }

    fun ensureEngine() {
        if (null == engine) {
            // The engine is configured before the listeners are attached, and both listeners hold
            // this player so they can update its fields.
            engine = TTVideoEngine(GlobalContext.getContext(), 0).apply {
                engineConfigurator.invoke(this)
                setVideoEngineCallback(PlayerCallback(this, this@VideoEnginePlayer))
                setVideoEngineInfoListener(EngineInfoListener(this@VideoEnginePlayer))
            }
        }
    }

    override fun pause() {
        ensureEngine()
        engine?.pause()
    }

    override fun release() {
        // Listeners are detached before the async release so that late engine events no longer
        // reach this player.
        engine?.setVideoEngineCallback(null)
        engine?.setVideoEngineInfoListener(null)
        engine?.releaseAsync()
        engine = null
        lastPosition = 0
        mdlCacheHit = false
    }

    override fun seekTo(position: Int) {
        ensureEngine()
        lastPosition = position
        engine?.seekTo(position) { completion ->
            if (completion) {
                // Leave the buffering state unless the engine is still loading
                val loading = engineInBufferingMode()
                if (!loading) {
                    Logger.d("TTPlayerCallback", "on seek completion, leave buffer")
                    callback?.onBufferingChanged(false)
                }
            }
        }
    }

    private fun engineInBufferingMode(): Boolean {
        val loadState = engine?.loadState ?: -1
        // Load states 0 and 2 count as still loading. With no engine, the -1 default counts as not
        // loading, so seek completion ends buffering.
        return loadState == 2 || loadState == 0
    }

    internal var lastPosition = 0
    internal var mdlCacheHit = false

    override fun setSurface(surface: Surface) {
        ensureEngine()
        engine?.setSurface(surface)
    }

    companion object {
        init {
            // Engine log level 1 is used when the Logger level is at most 3, otherwise level 5.
            TTVideoEngineLog.turnOn(if (Logger.getLogLevel() <= 3) 1 else 5, 1)
            TTVideoEngineLog.setListener(EngineLogListener)
            TTVideoEngine.setTTDNSServerHost("dns-lookup.example")
            TTVideoEngine.setReportLogByEngine(true, GlobalContext.getContext())
            initPreload()
        }

        private fun initPreload() {
            if (VideoPreloadConfig.cacheEnabled) {
                PreloadFlags.onPreloadCacheOpen()
            }
        }

        private object EngineOptionsSetter : (TTVideoEngine) -> Unit {
            /**
             * Settings are read on each call, so every new engine picks up changes made since the
             * last one. Cache options apply only when the preload cache is enabled.
             */
            override fun invoke(engine: TTVideoEngine) {
                // hardware decoder
                val useHardwareDecode = SettingsCenter.obtainSettings(AwemeSettingsIncSDK::class.java).isHardwareDecodeEnabeld()
                Logger.i("TTPlayer", "useHardwareDecode: $useHardwareDecode")
                engine.setIntOption(7, if (useHardwareDecode) 1 else 0)
                engine.setIntOption(18, 1)

                val useH265 = SettingsCenter.obtainSettings(AwemeSettingsIncSDK::class.java).useH265()
                Logger.i("TTPlayer", "enableH265: $useH265")
                engine.setIntOption(6, if (useH265) 1 else 0)
                engine.setIntOption(509, 1)
                engine.setIntOption(402, 1)

                if (VideoPreloadConfig.cacheEnabled) {
                    engine.setIntOption(160, 1)
                    val cacheSize = VideoPreloadConfig.cacheSize
                    engine.setIntOption(161, cacheSize.toInt())
                }
            }
        }

        private object EngineLogListener : TTVideoEngineLogListener {
            override fun consoleLog(logInfo: String) {
                // Routes engine console output to ALog under the TTPlayer tag.
                ALog.d("TTPlayer", logInfo)
            }
        }
    }
}
