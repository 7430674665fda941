package app.teen.action

import androidx.core.util.Pair
import app.feed.coldboot.BaseAction
import app.image.fresco.loader.TaskManager
import app.image.fresco.loader.net.error.server.ApiServerException
import com.ss.android.ugc.aweme.teen.actionapi.TeenAwemeActionApi
import java.util.concurrent.Callable

 /** 点赞 */
class TeenDiggAction : BaseAction() {
    /**
     * Returns false only on a bad parameter count; otherwise it returns true at once, while the
     * request runs on the task manager.
     */
    override fun execute(vararg params: Any?): Boolean {
        if (!validateParams(*params)) {
            return false
        }
        executed = true
        TaskManager.getInstance().submit(
            handler,
            Callable<Pair<String, Int>> {
                // Expects params[0] as the item id String and params[1] as the Int digg type;
                // other types throw ClassCastException inside the task.
                type = params[1] as Int
                val baseResponse = TeenAwemeActionApi.digg(
                    params[0] as String,
                    type,
                    0
                ).get()
                // A null response or any nonzero status_code is raised as ApiServerException,
                // using 0 as the code when the response is null.
                if (baseResponse == null || baseResponse.status_code != 0) {
                    throw ApiServerException(
                        baseResponse?.status_code ?: 0
                    ).setErrorMsg((baseResponse?.message ?: ""))
                        .setErrorMsg((baseResponse?.status_msg ?: ""))
                        .setPrompt(baseResponse?.prompts)
                }
                // The id and type are handed back as the task result for the handler.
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
        // Accepts two or three arguments; a third one is never read here.
        return (params.size == 2 || params.size == 3)
    }
}
