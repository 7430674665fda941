package app.launch

import com.meituan.robust.ChangeQuickRedirect
import android.os.Handler
import android.os.HandlerThread
import com.bytedance.common.utility.Logger

object LaunchTraceUtils {

    private val handlerThread = HandlerThread("LaunchTraceHandler")
    private var handler : Handler

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    // 是否已经trace startup
    @JvmField
    var launchTraceStarted : Boolean = false

    // 是否已经trace end
    var launchTraceEnded : Boolean = false

    /**
     * The thread is started before the handler is built because its looper exists only after
     * start.
     */
    init {
        handlerThread.start()
        handler = Handler(handlerThread.looper)
    }

    /**
     * A null action posts a message that does nothing; a false return means the thread's looper
     * has quit.
     */
    fun postTrace(action: (() -> Unit)? , actionName : String) {
        if (handler.post { action?.invoke() }) {
            Logger.d("LaunchUtils" , "post ${actionName} success")
        } else {
            Logger.d("LaunchUtils" , "post ${actionName} failed, because handler quit before")
        }
    }
}
