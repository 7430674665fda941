/*
 * View callbacks that receive a music-detail result or the error that ended it.
 */
package app.feed.task

import app.feed.net.model.MusicResult
import app.mvp.BaseMvpView

interface TaskCallback : BaseMvpView {
    fun onSuccess(result: MusicResult?)

    fun onFailure(err: Throwable)
}
