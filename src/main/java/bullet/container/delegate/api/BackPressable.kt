/*
 * Lets a page report whether it can go back and whether it is in full screen.
 */
package bullet.container.delegate.api

interface BackPressable {
    /**
     * 可以后退
     */
    fun canGoBack(): Boolean

    /**
     * 当前处于全屏状态
     */
    fun isInFullScreen(): Boolean
}
