/*
 * Session event named rifle_load_init, adding no fields of its own.
 */
package app.rifle.event

class LoadInitReport(session: MonitorSession) :
    SessionEvent(session) {

    override fun getEventName(): String {
        return "rifle_load_init"
    }
}
