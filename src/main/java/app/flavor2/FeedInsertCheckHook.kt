/*
 * Returns a FlavorItem pairing the lumina feed insert label with DebugFlags' class name and
 * "isFeedInsertInner".
 */
package app.flavor2

import app.launch.DebugFlags

/**
 * 判断特定渠道下的Feed插入操作
 * */
internal object FeedInsertCheckHook : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "判断lumina渠道下的Feed插入操作",
        DebugFlags::class.java.name,
        "isFeedInsertInner"
    )
}
