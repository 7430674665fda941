/*
 * Keeps the feed videos held in memory and the ids of videos already played, and can write a small
 * selection of them to a JSON file for the next cold boot. saveAwemeListToDisk does nothing when
 * the cold boot cache setting is off; otherwise it passes SaveAwemeListTask to doAsync. The task
 * drops played videos, keeps high-quality ones and takes the first three. Only when all three are
 * found does it cache their video, write the file and record the save time and count in
 * AppSettings, which isCacheExpired later reads. An id must go through recordAlreadyPlayedAweme
 * before a save for that save to leave its video out.
 */
package app.feed.coldboot

import app.crash.CrashReporter
import app.concurrent.WeakHolder
import app.concurrent.doAsync
import app.feed.cache.FeedCacheVideoSettings
import app.launch.JsonUtils
import app.monitor.core.AppSettings
import app.settings.SettingsCenter
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import java.io.FileOutputStream
import java.util.concurrent.CopyOnWriteArrayList

object ColdBootAwemeManager {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private const val TAG = "ColdBootAwemeManager"

    /**
     * Worked out once, when the object is first accessed, so the application's cache directory
     * must be reachable by then.
     */
    val cacheFilePath: String = AwemeApplication.getApplication().cacheDir.absolutePath + "/cold_boot_cache_new.txt"
    /**
     * Copy-on-write lists let the save task iterate over a snapshot while other threads keep
     * adding entries.
     */
    val awemeList: CopyOnWriteArrayList<Aweme> = CopyOnWriteArrayList()
    val watchedAwemeIds: CopyOnWriteArrayList<String> = CopyOnWriteArrayList()

    /**
     * Read only once, so a settings change later in the same process does not affect saving.
     */
    val coldBootCacheEnabled: Boolean = SettingsCenter.obtainSettings(AwemeSettingsIncSDK::class.java).isColdBootCacheEnabled
    var awemeListDirty: Boolean = false
    /** Set while the main screen was opened to show one given video first (a feed insert). */
    var isFeedInsert: Boolean = false
    var initialized: Boolean = false

    /**
     * Example: a save time of 0 and a current time of 259200001 ms give a gap just over 259200000,
     * so the cache counts as expired.
     */
    val isCacheExpired: Boolean
        get() {
            val lastTime = AppSettings.getInstance().coldBootCacheTimestamp.get()
            // older than three days
            val before3Days = System.currentTimeMillis() - lastTime > 259200000
            Logger.i(TAG, "video cache expired : $before3Days")
            return before3Days
        }

    /**
     * A played item is left out of the list saved for the next cold boot.
     */
    fun recordAlreadyPlayedAweme(aid: String) {
        // Keeps ids unique, so a video played several times is stored once.
        if (!watchedAwemeIds.contains(aid)) {
            watchedAwemeIds.add(aid)
        }
    }

    fun saveAwemeListToDisk() {
        Logger.i(TAG, "saveColdBootAwemeListToDisk() cold boot cache enabled : $coldBootCacheEnabled")
        if (!coldBootCacheEnabled) {
            return
        }
        // Cleared before the task runs, even if the task later finds too few videos to write.
        awemeListDirty = false
        doAsync(task = SaveAwemeListTask())
    }

    private class SaveAwemeListTask : (WeakHolder<ColdBootAwemeManager>) -> Unit {
        override fun invoke(holder: WeakHolder<ColdBootAwemeManager>) {
            val startTime = System.currentTimeMillis()
            Logger.i(TAG, "begin save aweme list to disk : $startTime")

            Logger.i(TAG, "AWEME_LIST.size : ${awemeList.size}, WATCHED_AWEME_ID_LIST.size : ${watchedAwemeIds.size}")

            // filter aweme
            awemeList.asSequence()
                .filterNot(WatchedAwemeFilter)
                .filter(HighQualityAwemeFilter)
                .take(3)
                .toList()
                .also {
                    Logger.i(TAG, "filter cache list size: ${it.size}")
                    // All or nothing: with only two matches, no file is written and the earlier
                    // file and timestamp stay as they were.
                    if (it.size == 3) {
                        // cache video
                        FeedCacheVideoSettings.cacheVideo(it)
                        // The videos are cached before their JSON is written.
                        SaveAwemeListAction().invoke(it)
                    }
                }

            Logger.i(TAG, "save aweme list cost: ${System.currentTimeMillis() - startTime}")
        }

        private class SaveAwemeListAction : (List<Aweme>) -> Unit {
            override fun invoke(list: List<Aweme>) {
                Logger.i(TAG, "video cache saved")

                val startTime = System.currentTimeMillis()
                var fos: FileOutputStream
                try {
                    // Opening the stream empties any earlier file; if opening fails, the method
                    // returns and the stored timestamp is not changed.
                    fos = FileOutputStream(cacheFilePath)
                } catch (e: Exception) {
                    Logger.d(TAG, "save failed ${e.message}")
                    e.printStackTrace()

                    CrashReporter.logException(e)
                    return
                }

                try {
                    // The list is turned into an array, so the file holds a JSON array of videos.
                    val content = list.toTypedArray() /* cached list to save */
                            .let { JsonUtils.toJson(it) }

                    val curTimeStamp = System.currentTimeMillis()
                    Logger.d(TAG, "gson encode time cost: ${curTimeStamp - startTime}")

                    fos.write(content.toByteArray())

                    Logger.d(TAG, "bytes write to file time cost:${System.currentTimeMillis() - curTimeStamp}")

                    // Reached only after the write succeeds, so a failed write leaves the expiry
                    // time and count unchanged.
                    AppSettings.getInstance().coldBootCacheTimestamp.set(System.currentTimeMillis())
                    AppSettings.getInstance().coldBootCacheCount.set(list.size)
                } catch (e: Exception) {
                    Logger.d(TAG, "save failed ${e.message}")
                    e.printStackTrace()

                    CrashReporter.logException(e)
                } finally {
                    // Runs whether or not encoding or writing threw.
                    fos.close()
                }
            }
        }
    }

    init {
        // Runs after the property initializers above, on first access to the object.
        initialized = true
    }
}
