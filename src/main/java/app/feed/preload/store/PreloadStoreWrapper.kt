/*
 * Guards a wrapped preload queue against duplicate keys and forwards every other operation to it
 * unchanged.
 */
package app.feed.preload.store

import app.feed.preload.task.PreloadQueue
import app.feed.preload.task.PreloadTask

/**
 * [PreloadQueue]의 디코레이터.
 * 키가 이미 등록되었거나 로드된 [PreloadTask]는 다시 추가하지 않습니다.
 */
public class PreloadStoreWrapper(private val delegate: PreloadQueue = DefaultPreloadStore()) : PreloadQueue by delegate {
    override fun preload(task: PreloadTask): Boolean {
        val key = task.key
        // The checks short-circuit, so the delegate's preload runs only when both fail; otherwise
        // false is returned without queuing.
        return !delegate.hasKey(key) && !delegate.isKeyLoaded(key) && delegate.preload(task)
    }

    public companion object {
        private val defaultInstance by lazy { PreloadStoreWrapper() }
        public fun instance(): PreloadStoreWrapper = defaultInstance
    }
}
