/*
 * The controller that PresenterFactory.convertToPresenter returns, with start and shutdown as its
 * only operations.
 */
package app.feed.preload.task

interface PreloadController {
    fun shutdown()

    fun start()
}
