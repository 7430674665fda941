/*
 * Supplies a FlavorItem for AnrMonitorTask.type, described as initializing on the main thread
 * under Monkey testing to capture ANRs.
 */
package app.flavor2

import app.startup.tasks.AnrMonitorTask

object TmallMonkeyMainThreadIssue : () -> FlavorItem {
    override fun invoke(): FlavorItem = FlavorItem(
                "天猫渠道，正式包，开启Monkey测试情况下使用主线程初始化，以便充分抓取ANR等错误信息",
            AnrMonitorTask::class.java.name,
            "type"
        )
}
