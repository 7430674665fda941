/*
 * Builds the rifle_business event from a session, carrying its latest real status and the time
 * between the last activity_resume and activity_pause.
 */
package app.rifle.event

class BusinessReport(session: MonitorSession) :
    SessionEvent(session) {

    var defaultStatus = ""

    init {
        // 停留时长
        session.getLastRealStatus()?.also {
            this["activity_status"] = it
        }

        val stayTime = session.getStatusDuration(
            "activity_resume",
            "activity_pause", true)
        // Drops -1 (either status missing), negative spans (pause before resume) and spans above
        // 24 hours.
        if (stayTime in 1..(1000 * 60 * 60 * 24L)) {
            this["stay_time"] = stayTime
        }
    }

    override fun getEventName(): String {
        return "rifle_business"
    }
}
