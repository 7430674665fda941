package app.carplay.report

import app.concurrent.AsyncTasks
import app.concurrent.AsyncTasks.uiThread

/**
 * Sends the report of a video to the report server: the video, its author, the reason and the
 * typed text. The callbacks hear of the start, and of the answer on the main thread: status 0 is
 * a report taken, anything else an error with the server's code and message.
 */
internal class AwemeReportRepository(override val aid: String, private val authorId: String, private val enterFrom: String?) : ReportRepository {

    override fun submitReport(reasonTypeId: Int, otherText: String?, displayText: String?, dialog: (CarPlayCallbacks) -> Unit) {
        val callbacks = CarPlayCallbacks().also(dialog)
        callbacks.onSuccess?.invoke()
        AsyncTasks.doAsync(this, { holder, e -> holder.uiThread { callbacks.onError?.invoke(-1, e.message ?: "") } }) { holder ->
            val response = ReportApiHolder.api.submitReport(aid, authorId, "video", reasonTypeId, otherText ?: "", "").get()
            holder.uiThread {
                if (response.statusCode == 0) callbacks.onCancel?.invoke() else callbacks.onError?.invoke(response.statusCode, response.message)
            }
        }
    }
}
