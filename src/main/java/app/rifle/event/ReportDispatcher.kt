/*
 * Decides when a session's status change should send report events. Real statuses can send the
 * business event, and init statuses can send the load-init, load-finish and release events.
 */
package app.rifle.event

/**
 * 监控事件上报触发判断类
 *
 * 该类用以管理监控事件的上报触发时机，当监听到容器状态变化事件时，判断是否需要上报监控事件
 *
 */
object ReportDispatcher {

    /** 判断是否触发上报业务事件 */
    internal fun tryReportStayTime(session: MonitorSession) {
        if (session.getLastRealStatus() == "activity_pause") {//发送完整的停留时长
            BusinessReport(session).reportEvent()
        }
    }

    /** 判断是否触发上报加载监控事件 */
    internal fun trySendLoadMonitor(session: MonitorSession) {
        // Only the latest init status is examined, so earlier statuses do not trigger anything
        // again.
        when (session.getLastInitStatus()) {
            "init" -> if (session.isViewStub) {
                LoadInitReport(session).reportEvent()
            }
            "real_init" -> if (!session.isViewStub) {
                LoadInitReport(session).reportEvent()
            }
            "success" -> {
                LoadFinishReport(session).reportEvent()
            }
            "failed" -> {
                LoadFinishReport(session).reportEvent()
            }
            "release" -> {
                // On release, view-stub sessions, or sessions that reached real_init, send the
                // final batch. LoadFinishReport does nothing if success or failed already sent it.
                if (session.isViewStub || session.initStatuses.contains("real_init")) {
                    LoadFinishReport(session).reportEvent()
                    LoadDurationEvent(session).reportEvent()
                    ExceptionReport(session).reportEvent()
                    LoadResourceReport(session).reportEvent()
                }
            }
        }
    }
}
