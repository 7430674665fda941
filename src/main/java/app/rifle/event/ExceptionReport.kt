/*
 * Builds the rifle_exception event from a session's failure state at the moment it is constructed.
 * It sets flags for how far loading got before failing, and the load error text. It adds the first
 * code and a count for each error kind, and puts joined Lynx and web messages under an extra map.
 * After reporting, it empties the session's error lists, so a later report sees only errors
 * recorded since then.
 */
package app.rifle.event

class ExceptionReport(session: MonitorSession) :
    SessionEvent(session) {

    init {
        val timeWebStart = session.getStatusTime("webstart")
        val timeLynxStart = session.getStatusTime("lynxstart")
        val timeCreated = session.getStatusTime("created")
        val exTime = session.getStatusTime("failed")

        // The flags are written only when a "failed" init status exists; for example, webstart at
        // 500 and failed at 400 gives is_web_started false.
        if (exTime > 0) {
            put("is_instance_created", timeCreated > 0)
            put("is_web_started",
                !(timeWebStart < 0 || exTime < timeWebStart))
            put("is_lynx_started",
                !(timeLynxStart < 0 || exTime < timeLynxStart))
        }

        // Empty messages are skipped and longer ones keep their first 100 characters.
        session.loadError?.message?.also {
            if (it.isNotEmpty()) {
                if (it.length < 100) {
                    put("load_fail_msg", it)
                } else {
                    put("load_fail_msg", it.substring(0, 100))
                }
            }
        }

        // Zero crashes leaves the field out entirely.
        if (session.renderProcessGoneTimes in 1..100000) {
            put( "web_render_process_gone_times", session.renderProcessGoneTimes)
        }

        // Only the earliest recorded code of each kind is sent; the rest appear only in the counts
        // below.
        session.webReceivedErrorCodes.firstOrNull()?.also {
            put("web_received_error_code", it)
        }
        session.webHttpErrorCodes.firstOrNull()?.also {
            put("web_http_error_code", it)
        }
        session.webSslErrorCodes.firstOrNull()?.also {
            put("web_ssl_error_code", it)
        }
        session.lynxErrorCodes.firstOrNull()?.also {
            put("lynx_error_code", it)
        }

        val extra = HashMap<String, Any?>()
        put("web_received_error_count", session.webReceivedErrorCodes.size)
        put("web_ssl_error_count", session.webSslErrorCodes.size)
        put("web_http_error_count", session.webHttpErrorCodes.size)
        put("lynx_error_count", session.lynxErrorCodes.size)

        // Every message is followed by " , ", so the joined text keeps a trailing separator before
        // being cut to 1000 characters.
        var lynxFailMsg = with(StringBuilder()) {
            session.lynxErrorMessages.forEach {
                append(it).append(" , ")
            }
            toString()
        }

        if (lynxFailMsg.length > 1000) {
            lynxFailMsg = lynxFailMsg.substring(0, 1000)
        }
        extra["lynx_err_msg"] = lynxFailMsg

        var webFailMsg = with(StringBuilder()) {
            session.webReceivedErrorMessages.forEach {
                append(it).append(" , ")
            }
            toString()
        }

        if (webFailMsg.length > 1000) {
            webFailMsg = webFailMsg.substring(0, 1000)
        }
        extra["web_err_msg"] = webFailMsg

        put("extra", extra)
    }

    override fun getEventName(): String {
        return "rifle_exception"
    }

    /**
     * Clearing runs after super.reportEvent so the lists are read first; loadError and
     * renderProcessGoneTimes are left as they are.
     */
    override fun reportEvent() {
        super.reportEvent()

        session.lynxErrorCodes.clear()
        session.lynxErrorMessages.clear()

        session.webReceivedErrorCodes.clear()
        session.webReceivedErrorMessages.clear()

        session.webHttpErrorCodes.clear()
        session.webHttpErrorMessages.clear()

        session.webSslErrorCodes.clear()
    }
}
