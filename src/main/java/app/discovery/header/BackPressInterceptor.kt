package app.discovery.header

/**
 * 用于拦截返回按键操作的接口。
 */
interface BackPressInterceptor {
    /**
     * 拦截返回操作的接口方法。
     *
     * @return 是否拦截返回操作。
     */
    fun interceptBackPress(): Boolean
}
