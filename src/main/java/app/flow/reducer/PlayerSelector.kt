/*
 * Hands out the active Player and builds it lazily. getPlayer replaces the placeholder NullPlayer
 * on first use, and it rebuilds the player whenever playerChanged is set, then clears the flag.
 * createPlayer picks the engine from useTtPlayer and wraps either a VideoEnginePlayer or a
 * CacheManager in an AsyncPlayer, both built with playerFactory.
 */
package app.flow.reducer

import app.flow.reducer.Player.PlayerListener
import app.player.async.AsyncPlayer
import app.player.async.CacheManager
import app.player.async.NullPlayer
import app.player.async.VideoEnginePlayer
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Selects the tt or exo player according to the settings.
 * The player is created on first use and selected again after [playerChanged] is set.
 */
class PlayerSelector @JvmOverloads constructor(@JvmField val playerFactory: PlayerListener? = null ):
    PlayerProvider {

    /**
     * Read once from PlayerTypeSettings when the selector is constructed. A later settings change
     * only reaches createPlayer if this field is reassigned.
     */
    @JvmField
    var useTtPlayer = PlayerTypeSettings.isTtPlayer

    @JvmField
    var player: Player = NullPlayer()
    @JvmField
    var playerChanged : Boolean = false


    override fun getPlayer(): Player {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 18450)
        if (result.isSupported) return result.result as Player

           if (player is NullPlayer) {
            player = createPlayer()
        }
        // This check runs after the NullPlayer check. When both apply, createPlayer runs twice in
        // this call and only the second player is kept.
        if (playerChanged) {
            Logger.i("PlayerSelector","isPlayerChanged, RE_select()")
            player = createPlayer()
            playerChanged = false
        }
        return player
    }

    fun createPlayer(): Player {
        val result = PatchProxy.proxy(
            emptyArray(),
            this,
            changeQuickRedirect,
            false,
            18453
        )
        if (result.isSupported) {
            return result.result as Player
        }

        Logger.i("PlayerSelector", "select() " + if (useTtPlayer) "tt" else "exo")
        // Each branch first asks PatchProxy with its own id. Only when no patch supplies a player
        // does it build the AsyncPlayer, whose lambda creates the underlying engine.
        return if (useTtPlayer) {
            val ttResult = PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                18449
            )
            if (ttResult.isSupported) ttResult.result as AsyncPlayer else AsyncPlayer {
                VideoEnginePlayer(playerFactory)
            }
        } else {
            val exoResult = PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                18448
            )
            if (exoResult.isSupported) exoResult.result as AsyncPlayer else AsyncPlayer {
                //兜底播放器 CacheManager
                CacheManager(playerFactory)
            }
        }
    }

    companion object{
        @JvmField
        var changeQuickRedirect:ChangeQuickRedirect? = null
    }
    }
