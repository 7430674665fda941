package app.preload

import app.feed.preload.task.PreloadScheduler
import app.flow.reducer.PlayerTypeSettings
import app.player.preload.worker.ExoPreloader
import app.player.preload.worker.TTPreloader

/**
 * The one preloader of the process, matching the player in use: the TT engine's preloader, else
 * the exo player's cache preloader.
 */
object PreloadSingleton {
    val preloadScheduler: PreloadScheduler by lazy {
        if (PlayerTypeSettings.isTtPlayer) TTPreloader() else ExoPreloader()
    }
}
