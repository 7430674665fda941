package app.container.loader

/**
 * 容器 Runnable 回调接口
 */
interface RunnableCallback {
    /**
     * 执行回调
     */
    fun run()
}
