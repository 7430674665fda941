package app.launch

import android.util.Log
import com.bytedance.common.utility.Logger
import com.ss.android.common.applog.GlobalContext
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter

/**
 * Keeps the app's log on disk: every line that passes the log level is appended, with its level,
 * tag and exception, to files/logs/aweme.log, which starts afresh once it passes 1 MB.
 */
class LogHandler : Logger.LogWriter {

    override fun log(level: Int, tag: String?, msg: String?, tr: Throwable?) {
        val context = GlobalContext.getContext() ?: return
        try {
            val dir = File(context.filesDir, "logs")
            if (!dir.exists() && !dir.mkdirs()) {
                return
            }
            val file = File(dir, "aweme.log")
            val append = file.length() < MAX_SIZE
            synchronized(LogHandler::class.java) {
                PrintWriter(FileWriter(file, append)).use { writer ->
                    writer.println(System.currentTimeMillis().toString() + " " + LEVELS.getOrElse(level) { "?" } + "/" + tag + ": " + msg)
                    tr?.printStackTrace(writer)
                }
            }
        } catch (e: Exception) {
            Log.w("LogHandler", "log file not written", e)
        }
    }

    companion object {
        private const val MAX_SIZE = 1024 * 1024L
        private val LEVELS = arrayOf("", "", "V", "D", "I", "W", "E", "A")
    }
}
