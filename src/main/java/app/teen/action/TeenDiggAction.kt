/*
 * Sends a digg request for one aweme on a TaskManager task and produces an (aweme id, digg type)
 * pair for the base request's handler. sendRequest reads the aweme id from params[0] and the digg
 * type as an Int from params[1]. Any failed or null response is raised inside the task as an
 * ApiException.
 */
package app.teen.action

import androidx.core.util.Pair
import app.analytics.event2.BaseRequest
import app.image.fresco.loader.TaskManager
import app.api.exception.server.ApiException
import com.ss.android.ugc.aweme.teen.actionapi.TeenAwemeActionApi
import java.util.concurrent.Callable

 /** 点赞 */
class TeenDiggAction : BaseRequest<Pair<String, Int>>() {
    /** The digg type of the last request. */
    var type = 0

    override fun sendRequest(vararg params: Any?): Boolean {
        if (!validateParams(*params)) {
            return false
        }
        // Set before the task is submitted.
        requesting = true
        TaskManager.getInstance().submit(
            handler,
            Callable<Pair<String, Int>> {
                // type is written on the task's thread, so it changes only once a submitted task
                // starts.
                type = params[1] as Int
                // get() waits for the API result on the task's thread; the third argument is
                // always 0 here.
                val baseResponse = TeenAwemeActionApi.api.diggAweme(
                    params[0] as String,
                    type,
                    0
                ).get()
                // A null response or any nonzero status_code is raised as ApiException,
                // using 0 as the code when the response is null.
                if (baseResponse == null || baseResponse.status_code != 0) {
                    throw ApiException(
                        baseResponse?.status_code ?: 0
                    ).setErrorMsg((baseResponse?.message ?: ""))
                        .setErrorMsg((baseResponse?.status_msg ?: ""))
                        .setPrompt(baseResponse?.prompts)
                }
                Pair.create(
                    params[0] as String,
                    type
                )
            },
            0
        )
        return true
    }

    override fun validateParams(vararg params: Any?): Boolean {
        // Only the count is checked. sendRequest reads params[0] and params[1] and ignores a third
        // argument.
        return (params.size == 2 || params.size == 3)
    }
}
