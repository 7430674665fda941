/*
 * Extension functions on ContextProviderFactory look up the MonitorSession it provides and append
 * download, load and web-error records. The report events later count these records. When no
 * session is provided, nothing is recorded.
 */
package app.rifle.event

import android.net.Uri
import app.kit.context.ContextProviderFactory

// region recordStatistics

fun ContextProviderFactory.recordResourceDownload(
    sourceUrl: String,
    isSuccess: Boolean,
    errorCode: Int
) {
    // A failure adds the URL and the code together, so downloadFailUrls and downloadErrorCodes
    // share indexes.
    provideInstance(MonitorSession::class.java).also {
        if (isSuccess) {
            it?.downloadSuccessUrls?.add(sourceUrl)
        } else {
            it?.downloadFailUrls?.add(sourceUrl)
            it?.downloadErrorCodes?.add(errorCode)
        }
    }
}

fun ContextProviderFactory.recordResourceLoad(
    uri: Uri,
    isLoaded: Boolean
) {
    provideInstance(MonitorSession::class.java).also {
        if (isLoaded) {
            it?.loadedUris?.add(uri)
        } else {
            it?.failedUris?.add(uri)
        }
    }
}

fun ContextProviderFactory.recordWebReceivedError(
    errorCode: Int,
    message: String?
) {
    provideInstance(MonitorSession::class.java).also {
        it?.webReceivedErrorCodes?.add(errorCode)
        // A null message is stored as an empty string, so the messages list keeps the same length
        // as the codes list.
        it?.webReceivedErrorMessages?.add(message ?: "")
    }
}

fun ContextProviderFactory.recordWebRenderProcessGone() {
    provideInstance(MonitorSession::class.java)?.also {
        it.renderProcessGoneTimes++
    }
}

// endregion recordStatistics
