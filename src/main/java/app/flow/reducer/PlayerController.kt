/*
 * Keeps a single player controller that turns play, pause, resume, stop, release and redirect
 * requests into actions on a state machine, and holds the current video, its tag and the render
 * surface. Most public calls first check that they are on the main thread and then dispatch an
 * action. Play and resume are not dispatched directly but wrapped in tasks handed to
 * PlayerHelper.runWhenReady. The nested Runnable tasks each dispatch one player callback, such as
 * prepared, complete, first frame, progress, error or buffering, as an action. The tag and aid
 * stored by play let stop and resume ignore requests that carry a different non-empty tag or aid.
 */
package app.flow.reducer

import com.meituan.robust.ChangeQuickRedirect
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Surface
import app.video.model.PlayAddr
import app.flow.reducer.PlayerAction.AutoPlayAction
import app.flow.reducer.PlayerAction.CompleteAction
import app.flow.reducer.PlayerAction.EnterBufferAction
import app.flow.reducer.PlayerAction.ErrorAction
import app.flow.reducer.PlayerAction.FirstFrameAction
import app.flow.reducer.PlayerAction.LeaveBufferAction
import app.flow.reducer.PlayerAction.PauseAction
import app.flow.reducer.PlayerAction.PlayerPreparedAction
import app.flow.reducer.PlayerAction.StopAction
import app.video.error.PlayAddrNullException
import app.video.error.PlayerException
import video.player.report.VideoStableInfoRecorder
import app.launch.DebugFlags
import app.player.PlayerFlagSetter
import app.player.PlayerHelper
import app.carplay.dialog.AutoPlayManager
import com.bytedance.common.utility.Logger
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.utils.AudioManagerHelper
import java.util.concurrent.CopyOnWriteArrayList
import monitor.crash.CrashReporter
import statemachine.StateMachine

/**
 * 播放器托管类， 对播放器进行托管，在状态机上进行任务扭转，持有播放器引用，使用中请保证单例
 */
@Suppress("UNUSED_PARAMETER", "MayBeConstant", "FunctionName", "PrivatePropertyName",
          "ObjectPropertyName", "EnumEntryName")
@SuppressLint("CI_ByteDanceKotlinRules_Static_Names")
object PlayerController {
    private const val TAG = "VideoPlayFlow"
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Last surface given to setSurface2; startPlay and rebindSurface apply it to the player again.
     */
    var surface: Surface? = null
    /**
     * Set by play together with aid and tag, even when the aweme is null.
     */
    var aweme: Aweme? = null
    var aid: String? = null
    var tag: String? = null
    /**
     * Written only by pauseByUser; pause and resume leave it unchanged.
     */
    @JvmField
    var pauseByUser: Boolean = false
    var unusedFlag = false
    var unusedCount = 0
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Copy-on-write, so the list can be iterated while observers are added or removed;
     * addObservers uses addAllAbsent, so adding the same observer twice keeps one entry.
     */
    val observers: CopyOnWriteArrayList<TransitionListener> = CopyOnWriteArrayList()
    /**
     * The player provider is built on the first read of engine, with PlayerListenerFactory as the
     * initializer.
     */
    private val engineLazy : Lazy<PlayerProvider> =
            lazy(PlayerListenerFactory)
    /**
     * Built once, with this controller passed to PlayFlowBuilder.
     */
    val stateMachine : StateMachine<PlayerState, PlayerAction, PlayerEvent> =
            StateMachine.create { PlayFlowBuilder(this) }
    /**
     * One instance is shared by uiBridge, sessionBinder and PlayErrorHandler, so all three work on
     * the same URL source.
     */
    private var playerListener: VideoUrlSource = VideoUrlProvider()

    /**
     * Passing engine here reads the lazy value during object initialization, so the player is
     * built as soon as this object is first used; the lambda gives the same answer as
     * isAutoPlayAllowed.
     */
    private val uiBridge = PlayFlowHandler(engine, playerListener,
        { !AutoPlayManager.isEnabled()})
    private val sessionBinder = PlaybackStateMonitor(engine, playerListener)

    /** Set by a pause that arrives while preparing, so the prepared player stays paused. */
    var pauseWhenPrepared = false
    /** Where the player was when it failed, so a redirected URL resumes from there. */
    var lastPlayerPosition = 0

    @JvmStatic
    fun getInstance(): PlayerController = this

    @JvmStatic
    fun getPlayer(): Player = engine.getPlayer()

    @JvmStatic
    fun getTypeName(): String = PlayerNames.playerName(getPlayerType())

    @JvmStatic
    fun getPlayerType(): Int = getPlayer().getType()

    val engine: PlayerProvider
        get() = engineLazy.value

    /**
     * Observers are added in this order; RenderCostMonitor is added only when the debug flag is
     * set.
     */
    init {
        if (DebugFlags.isRenderCostMonitorEnabled()) {
            observers.add(RenderCostMonitor())
        }
        observers.add(TransitionLogger())
        observers.add(sessionBinder)
        observers.add(ColdBootStatisticObserver())
        observers.add(uiBridge)
        observers.add(PlayErrorHandler(playerListener))
    }

    /**
     * 停止播放
     */
    @JvmStatic
    fun stopWithFlag(reset: Boolean) {
        // Passes no tag or aid, so both match checks in stop are skipped.
        stop(reset)
    }

    /**
     * An empty or null tag or aid skips its check; for example, after a play with tag "feed",
     * stop(tag = "detail") returns before dispatching anything. The checks run before
     * checkMainThread, so a mismatched call made off the main thread returns without throwing.
     */
    @JvmOverloads
    fun stop(reset: Boolean = false, tag: String? = "", aid:String = "") {
        // the tag is not same as the tag which requests to play
        if (!TextUtils.isEmpty(tag) && !tag.equals(this.tag)) {
            Logger.d(TAG, "stop tag not match, return")
            return
        }
        if (!TextUtils.isEmpty(aid) && !aid.equals(this.aid)) {
            Logger.d(TAG, "stop tag not match, return")
            return
        }
        Logger.i(TAG, "PlayerController stop")
        checkMainThread()
        stateMachine.dispatch(StopAction(reset))
        PlayerFlagSetter.setFlag(AwemeApplication.getApplication(), false)
        PlayerHelper.release()
    }

    fun playModel(model: PlayAddr, position: Int) {
        // When playback is blocked by the debug flag, the request is dropped without any action or
        // error.
        if (DebugFlags.isPlaybackBlocked()) {
            return
        }
        PlayerHelper.runWhenReady(StartPlayTask(model, position))
    }

    /**
     * 加入观察者
     */
    fun addObservers(vararg observer: TransitionListener) {
        checkMainThread()
        observers.addAllAbsent(observer.asList())
    }

    /**
     * 移除观察者
     */
    fun removeObservers(vararg observer: TransitionListener) {
        checkMainThread()
        // An empty vararg returns early; otherwise a hash set is built for the removeAll lookups.
        if (observer.isNotEmpty()) {
            observers.removeAll(observer.toHashSet())
        }
    }

    /**
     * 播放、暂停交换状态
     */
    fun exchange(aweme: Aweme, position: Int) {
        // Toggles by state: Playing pauses as a user pause, Paused resumes with the stored tag so
        // the tag check passes, and Released, Init or Stopped start a new play. Any other state,
        // such as Preparing, does nothing.
        checkMainThread()
        when {
            stateMachine.currentState() == PlayerState.Playing -> {
                Logger.i(TAG, "PlayerController exchange, Playing -> pause play")
                pauseByUser(true, true)
            }
            stateMachine.currentState() == PlayerState.Paused -> {
                Logger.i(TAG, "PlayerController exchange, Paused -> resume play")
                resume(true, true,tag)
            }
            stateMachine.currentState() == PlayerState.Released
                    || stateMachine.currentState() == PlayerState.Init
                    || stateMachine.currentState() == PlayerState.Stopped -> {
                Logger.i(TAG, "PlayerController exchange, Released|Init -> start play")
                startPlay(aweme, position)
            }
            else -> {
            }
        }
    }

    @JvmOverloads
    fun pause(notifyUI: Boolean = true) {
        Logger.i(TAG, "PlayerController pause")
        checkMainThread()
        // Dispatches the pause and then clears the player flag, just as stop does.
        stateMachine.dispatch(PauseAction(notifyUI))
        PlayerFlagSetter.setFlag(AwemeApplication.getApplication(), false)
    }

    fun pauseByUser(notifyUI: Boolean, pauseByUser: Boolean) {
        this.pauseByUser = pauseByUser
        if (pauseByUser) {
            // Set only when the pause comes from the user; nothing here sets it back to false.
            AudioManagerHelper.pausedBeforeExit = true
        }
        Logger.i(TAG, "pause pauseByUser:$pauseByUser")
        pause(notifyUI)
    }

    // resumes without a tag, so the tag check is skipped
    fun resumeByRequest(notifyUI: Boolean, requestByUser: Boolean) {
        resume(notifyUI, requestByUser)
    }

    @JvmOverloads
    fun resume(notifyUI: Boolean = true, requestByUser: Boolean = false, tag: String? = "") {
        // the tag is not same as the tag which requests to play
        if (!TextUtils.isEmpty(tag) && !tag.equals(this.tag)) {
            Logger.d(TAG, "resume tag not match, return")
            return
        }

        Logger.i(TAG, "PlayerController resume play, notifyUI: $notifyUI, requestByUser: $requestByUser")
        if (DebugFlags.isPlaybackBlocked()) {
            return
        }
        checkMainThread()
        if (!NetworkUtils.isNetworkAvailable(AwemeApplication.getApplication())) {
            return
        }
        PlayerHelper.runWhenReady(ResumePlayTask(requestByUser, notifyUI))
    }

    fun setSurface2(surface: Surface) {
        checkMainThread()
        // Stored before it is applied, so a later startPlay or rebindSurface can reuse it.
        this.surface = surface
        getPlayer().setSurface(surface)
    }

    @JvmStatic
    fun getCurrentPosition2(): Int {
        return getPlayer().getCurrentPosition()
    }

    @JvmStatic
    fun getDuration2(): Long {
        // The player's duration is widened to Long.
        return getPlayer().getDuration().toLong()
    }

    /** How far the current video has played, in ms. */
    fun getPlayDuration(): Long = getCurrentPosition2().toLong()

    /** Builds the player ahead of the first play. */
    fun preload() {
        // Reading engine is enough to force the lazy player provider to be built.
        engine
    }

    /** On quit: the flow moves to Released, which releases the player. */
    fun releaseAll() {
        // Unlike most calls here, this one does not check the main thread.
        stateMachine.dispatch(PlayerAction.ReleaseAction)
    }

    fun clearPauseWhenPreparedState() {
        pauseWhenPrepared = false
    }

    /** A completed video plays again unless the feed moves on by itself. */
    fun isAutoPlayAllowed(): Boolean = !AutoPlayManager.isEnabled()

    /** Plays the refetched URL of the current video from where it failed. */
    fun redirect(url: String, isH265: Boolean) {
        checkMainThread()
        // Uses the last recorded failure position; with the default of 0 the redirected URL plays
        // from the start.
        stateMachine.dispatch(PlayerAction.RedirectAction(url, isH265, lastPlayerPosition))
    }

    fun isReleased(): Boolean {
        // True only in the Init state.
        return stateMachine.currentState() == PlayerState.Init
    }

    fun isPaused(): Boolean {
        val state = stateMachine.currentState() == PlayerState.Paused
        return state
    }

    fun isPlayingState(): Boolean {
        Logger.i(TAG, "machine state : ${stateMachine.currentState()}")
        var state =
            stateMachine.currentState() == PlayerState.Playing || stateMachine.currentState() == PlayerState.Preparing
            return state
    }

    fun isPreparingState(): Boolean {
        val state = stateMachine.currentState() == PlayerState.Released
        return state
    }

    fun isStartingState(): Boolean {
        val state = stateMachine.currentState() == PlayerState.Stopped
        return state
    }

    fun isActiveState(): Boolean {
        Logger.i(TAG, "machine state : ${stateMachine.currentState()}")
        val craftState = stateMachine.currentState()
        // True for Init, Preparing or Playing.
        var state = craftState == PlayerState.Init
                || craftState == PlayerState.Preparing
                || craftState == PlayerState.Playing
        return state
    }

    @JvmOverloads
    fun play(aweme: Aweme?, position: Int, tag: String? = this.tag) {
        // Video, aid and tag are recorded before the main thread check and the address check, so
        // even a failing call replaces them.
        this.aweme = aweme
        this.aid = aweme?.aid
        this.tag = tag
        checkMainThread()
        val playAddr = aweme?.video?.properPlayAddr
        // A missing play address becomes an ErrorAction plus a crash report, and playModel is not
        // called.
        if (playAddr == null) {
            stateMachine.dispatch(ErrorAction(PlayAddrNullException("play address equals null")))
            CrashReporter.report("play address equals null", mapOf(Pair("attach", tag), Pair("aweme", aweme?.aid)))
            return
        }
        playModel(playAddr, position)
    }

    /**
     * Each task below wraps one dispatch as a Runnable so a player callback can be run later; the
     * action each one sends is fixed by its code, not by its name.
     */
    object ReleaseStateTask : Runnable {
        override fun run() {
            stateMachine.dispatch(PlayerPreparedAction)
        }
    }

    object IdleStateTask : Runnable {
        override fun run() {
            stateMachine.dispatch(CompleteAction)
        }
    }

    class PauseStateTask(private val rendered: Boolean) : Runnable {
        override fun run() {
            stateMachine.dispatch(FirstFrameAction(rendered))
        }
    }

    class ProgressStateTask(private val duration: Int, private val currentProgress: Int) : Runnable {
        override fun run() {
            stateMachine.dispatch(AutoPlayAction(duration, currentProgress))
        }
    }

    class ErrorStateTask(private val error: PlayerException) : Runnable {
        override fun run() {
            stateMachine.dispatch(ErrorAction(error))
        }
    }

    class StateUpdateTask(private val enterBuffering: Boolean) : Runnable {
        override fun run() {
            if (enterBuffering) {
                // The counter goes up only when buffering starts, before the action is dispatched.
                VideoStableInfoRecorder.bufferingCount++
                stateMachine.dispatch(EnterBufferAction)
            } else {
                stateMachine.dispatch(LeaveBufferAction)
            }
        }
    }

    /**
     * utils
     */
    fun checkMainThread() {
        // Compares the current thread's looper with the main looper, so any thread without the
        // main looper throws.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw RuntimeException("player controller must run on main thread!!")
        }
    }

    fun startPlay(aweme: Aweme, position: Int) {
        // The stored surface is applied again only when coming from Released or Stopped; from
        // Init, play runs without setting it here.
        if (stateMachine.currentState() == PlayerState.Released
            || stateMachine.currentState() == PlayerState.Stopped) {
            surface?.let {
                setSurface2(it)
            }
        }
        play(aweme, position, tag)
    }

    fun rebindSurface(position: Int) {
        val surface = this.surface
        // With no stored surface nothing happens; an invalid surface is reported and play is not
        // started.
        if (surface != null) {
            if (surface.isValid) {
                getPlayer().setSurface(surface)
                play(aweme, position, tag)
            } else {
                CrashReporter.report("surface has been released", mapOf(Pair("tag", tag)))
            }
        }
    }
}
