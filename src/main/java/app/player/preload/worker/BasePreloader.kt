/*
 * Runs preload tasks through a subclass-supplied engine and relays their outcome to registered
 * callbacks. submit adds the key to PreloadKeys.removedKeys and passes the task to startPreload
 * with one shared internal callback. That callback records a success event on finish, and on
 * finish or cancel it calls removeKey and then notifies every observer. cancel runs the subclass's
 * onCancel before reporting the cancellation through that same callback.
 */
package app.player.preload.worker

import app.ad.AdUtils
import app.feed.preload.PreloadKeys
import app.feed.preload.task.PreloadCallback
import app.feed.preload.task.PreloadScheduler
import app.feed.preload.task.PreloadTask
import com.bytedance.common.utility.Logger
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

internal abstract class BasePreloader : PreloadScheduler {

  /**
   * Each notification loop iterates a snapshot, so an observer may add or remove itself during a
   * notification.
   */
  private val observers = CopyOnWriteArrayList<PreloadCallback>()

  private val taskObserver: PreloadCallback = object : PreloadCallback {

    override fun onPreloadFinished(task: PreloadTask) {
      try {
        val w = JSONObject()
        w.put("is_success", true)
        AdUtils.recordEvent("preload_success_ratio", w, null, null)
      } catch (e: JSONException) {
        Logger.e("PlayInfoRecorder", "error in recordPreloadSuccessRatio", e)
      }
      PreloadKeys.instance.removeKey(task.key)
      for (observer in observers) {
        observer.onPreloadFinished(task)
      }
    }

    override fun onPreloadCancelled(task: PreloadTask) {
      PreloadKeys.instance.removeKey(task.key)
      for (observer in observers) {
        observer.onPreloadCancelled(task)
      }
    }
  }

  override fun submit(task: PreloadTask) {
    // the interface's default implementation logs the consumed task
    super.submit(task)
    PreloadKeys.removedKeys.add(task.key)
    startPreload(task, taskObserver)
  }

  override fun removeCallback(observer: PreloadCallback) {
    observers.remove(observer)
  }

  override fun addCallback(observer: PreloadCallback) {
    // addIfAbsent keeps one observer from being registered, and so notified, twice.
    observers.addIfAbsent(observer)
  }

  override fun cancel(key: String) {
    onCancel(key)
    // report the cancellation so the key is released and observers are notified
    taskObserver.onPreloadCancelled(PreloadTask(key = key))
  }

  abstract fun startPreload(task: PreloadTask, observer: PreloadCallback)

  abstract fun onCancel(key: String)
}
