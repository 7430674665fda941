/*
 * Turns one collect request into a one-item flow of CollectState: a nonzero status becomes Failed,
 * a zero status reports success and becomes Success carrying isFavorite, and an Exception thrown
 * by the call is reported and becomes Error.
 */
package collect.action

import app.collect2.CollectActionPoster
import app.qrlogin.monitor.QrLoginMonitor
import collect.state.CollectState
import com.bytedance.common.utility.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class CollectActionUseCase(
    private val collectRepository: CollectActionPoster
) {
    operator fun invoke(awemeId: String, type: Int, isFavorite: Boolean): Flow<CollectState> = flow {
        val state: CollectState = try {
            val response = collectRepository.sendCollectAction(
                awemeId = awemeId,
                awemeType = type,
                isForced = isFavorite
            )
            // Any nonzero status_code counts as failure, and only that path skips the monitor
            // report.
            if (response.status_code != 0) {
                CollectState.Failed(response.status_code)
            } else {
                QrLoginMonitor.reportServiceResult("favorite_feed", "success")
                CollectState.Success(isFavorite)
            }
        } catch (e: Exception) {
            QrLoginMonitor.reportServiceException("favorite_feed", "fail", e)
            CollectState.Error(e)
        }
        emit(state)
    }.catch {
        Logger.e("CollectError", "catch error ", it)
        emit(CollectState.Error(it))
        QrLoginMonitor.reportServiceException("favorite_feed", "fail", it as? Exception)
    }
}
