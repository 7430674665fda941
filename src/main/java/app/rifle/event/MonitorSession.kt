/*
 * Holds the state of one monitored load. Statuses go into two pairs of parallel lists, init and
 * real, each with timestamps. setStatusAndReport records an init status and lets ReportDispatcher
 * decide whether to send a load event. markRealStatus records a real status and may send the
 * stay-time event. The error and resource lists are read by the report events built from this
 * session, and ExceptionReport clears the error lists.
 */
package app.rifle.event

import android.net.Uri
import app.param.ValueDispatcher
import java.util.UUID

/**
 * 监控会话
 *
 * @property sessionId 监控会话 ID
 * @property originUrl 原始请求 URL
 * @property loaderStrategy 加载策略
 * @property isViewStub 是否为 ViewStub 方式的加载
 * @property strategyDetail 加载策略细节
 */
class MonitorSession(
    val sessionId: String,
    val originUrl: String,
    val loaderStrategy: String,
    val strategyDetail: String?,
    val isViewStub: Boolean
) {

    /* 加载结束事件是否已上报，避免重复上报 */
    var finished: Boolean = false

    /* Web 渲染进程异常次数，此数据一个会话不重置 */
    var renderProcessGoneTimes: Int = 0

    /* 实际加载的 URI */
    var uriString = ""

    /* Web 页面标题 */
    var renderTitle = ""

    /* Loader 类型 */
    var loaderType = "unknown"

    /* 加载失败异常 */
    var loadError: Throwable? = null

    /* 加载耗时统计 */
    var loadTimer: ValueDispatcher? = null

    /* 使用时长统计 */
    var stayTimer: ValueDispatcher? = null

    /**
     * ExceptionReport reads these error lists and clears them after it reports.
     */
    var lynxErrorCodes: MutableList<Int> = mutableListOf()
    var lynxErrorMessages: MutableList<String> = mutableListOf()

    var webReceivedErrorCodes: MutableList<Int> = mutableListOf()
    var webReceivedErrorMessages: MutableList<String> = mutableListOf()

    var webHttpErrorCodes: MutableList<Int> = mutableListOf()
    var webHttpErrorMessages: MutableList<String> = mutableListOf()

    var webSslErrorCodes: MutableList<Int> = mutableListOf()

    /**
     * addStatus appends to a status list and its time list together, so the same index gives a
     * status and when it was set.
     */
    val initStatuses: MutableList<String> = mutableListOf()
    val initStatusTimes: MutableList<Long> = mutableListOf()

    val realStatuses: MutableList<String> = mutableListOf()
    val realStatusTimes: MutableList<Long> = mutableListOf()

    val loadedUris = mutableListOf<Uri>()
    val failedUris = mutableListOf<Uri>()

    val downloadSuccessUrls = mutableListOf<String>()
    val downloadFailUrls = mutableListOf<String>()
    val downloadErrorCodes = mutableListOf<Int>()

    /**
     * 监控会话工厂
     *
     */
    companion object Factory {

        /** 生成唯一的监控会话 ID */
        fun generateSessionId(): String = UUID.randomUUID().toString()

        /** 创建监控会话 */
        fun createSession(originUrl: String, strategy: String?): MonitorSession {
            val sessionId = generateSessionId()
            // A null strategy falls back to view_stub. Every session is reported as view-stub, as
            // nothing marks "real_init". Adding "init" straight away sends LoadInitReport.
            return MonitorSession(sessionId,
                originUrl,
                strategy ?: "view_stub",
                null,
                true)
                .setStatusAndReport("init")
        }
    }

    /** 标记监控状态 */
    fun markRealStatus(status: String): MonitorSession {
        // The status is recorded before dispatch, so tryReportStayTime sees it as the latest real
        // status.
        val session = addStatus(status, true)
        ReportDispatcher.tryReportStayTime(session)
        return this
    }

    /** 标记监控状态，并尝试上报 */
    fun setStatusAndReport(status: String): MonitorSession {
        val session = addStatus(status, false)
        ReportDispatcher.trySendLoadMonitor(session)
        return this
    }

    /**
     * isReal picks the real list pair; otherwise the init pair is used.
     */
    fun addStatus(status: String, isReal: Boolean): MonitorSession {
        if (isReal) {
            realStatuses.add(status)
            realStatusTimes.add(System.currentTimeMillis())
        } else {
            initStatuses.add(status)
            initStatusTimes.add(System.currentTimeMillis())
        }
        return this
    }

    fun getLastRealStatus(): String? = realStatuses.lastOrNull()

    /**
     * An empty init list reads as "init".
     */
    fun getLastInitStatus(): String = initStatuses.lastOrNull() ?: "init"

    fun getStatusDuration(
        oldStatus: String,
        newStatus: String,
        isReal: Boolean = false
    ): Long {
        // For example, a resume at 1000 and a pause at 4000 return 3000; if either is missing the
        // result is -1, and if the old status came later the result is negative.
        val oldTime = getStatusTime(oldStatus, isReal)
        val newTime = getStatusTime(newStatus, isReal)
        return if (oldTime >= 0 && newTime >= 0) {
            newTime - oldTime
        } else {
            -1
        }
    }

    fun getStatusTime(
        status: String,
        isReal: Boolean = false
    ): Long {
        // lastIndexOf makes a repeated status use its most recent time.
        val index = if (isReal) realStatuses.lastIndexOf(status) else initStatuses.lastIndexOf(status)
        return if (index >= 0) {
            if (isReal) realStatusTimes[index] else initStatusTimes[index]
        } else {
            -1L
        }
    }
}
