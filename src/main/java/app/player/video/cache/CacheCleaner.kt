package app.player.video.cache

import app.launch.FileUtils
import java.io.File

/**
 * Empties the cache folders that the settings page measures; the folders themselves stay.
 */
object CacheCleaner {
    @JvmStatic
    fun clear() {
        for (folder in listOf(FileUtils.getPrimaryCache(), FileUtils.getSecondaryCache())) {
            folder?.listFiles()?.forEach(File::deleteRecursively)
        }
    }
}
