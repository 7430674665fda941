/*
 * Sends rifle_load_finish at most once per session; the session's finished flag blocks repeats.
 */
package app.rifle.event

class LoadFinishReport(session: MonitorSession) :
    SessionEvent(session) {

    override fun reportEvent() {
        if (session.finished) return
        session.finished = true
        super.reportEvent()
    }

    override fun getEventName(): String {
        return "rifle_load_finish"
    }
}
