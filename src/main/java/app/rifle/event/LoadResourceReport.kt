/*
 * Builds the rifle_load_resource event from the session's resource lists. It reports counts of
 * loaded, failed, downloaded and download-failed items, and the joined failed URIs. It also
 * includes the raw list of download error codes.
 */
package app.rifle.event

class LoadResourceReport(session: MonitorSession) :
    SessionEvent(session) {

    init {
        // A list size is never negative, so only sizes above 1000 drop the count.
        if (session.loadedUris.size in 0..1000) {
            this["load_file_success"] = session.loadedUris.size
        }
        if (session.failedUris.size in 0..1000) {
            this["load_file_fail"] = session.failedUris.size
        }
        // Each URI is followed by a comma, and the joined text is cut to 1000 characters.
        val str = with(StringBuilder()) {
            session.failedUris.forEach {
                append(it.toString()).append(",")
            }
            toString()
        }
        if (str.isNotEmpty()) {
            if (str.length > 1000) {
                this["load_file_fail_uri"] = str.subSequence(0, 1000)
            } else {
                this["load_file_fail_uri"] = str
            }
        }

        if (session.downloadSuccessUrls.size in 0..1000) {
            this["download_file_success"] = session.downloadSuccessUrls.size
        }
        if (session.downloadFailUrls.size in 0..1000) {
            this["download_file_fail"] = session.downloadFailUrls.size
        }
        val failReasons = session.downloadErrorCodes
        if (failReasons.isNotEmpty()) {
            // The list itself is stored, in the order the failures were recorded.
            this["download_file_fail_err_code"] = failReasons
        }
    }

    override fun getEventName(): String {
        return "rifle_load_resource"
    }
}
