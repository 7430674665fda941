/*
 * Samples frame rate with Takt at a 250 ms interval and collects each reading into fpsData as a
 * dash-joined string. start and stop control Takt and the running flag, and the app going to
 * background calls stop. stop also cancels a pending stopRunnable. When that runnable fires after
 * the posted delay, it stops sampling and appends the duration as a final field. saveFpsData then
 * splits this field off, opens the chart screen with the readings and a timestamp, and writes a
 * file named from the time and duration on a background executor.
 */
package app.settings.fps

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Environment
import android.os.Message
import app.concurrent.ActivityTracker
import app.launch.FileUtils
import util.pool.BackgroundExecutor
import com.bytedance.common.utility.collection.WeakHandler
import com.ss.android.ugc.aweme.ActivityMonitor
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.setting.fps.FpsChartActivity
import jp.wasabeef.takt.Audience
import jp.wasabeef.takt.Seat
import jp.wasabeef.takt.Takt
import java.util.Calendar

/**
 * 使用takt监控帧率，采样结束后保存数据并打开图表
 */
object FpsMonitor : WeakHandler.IHandler {
    /**
     * 是否正在运行中
     */
    var running = false

    /**
     * 采样时长（秒）
     */
    var durationSeconds = 30

    /**
     * Holds readings such as "58-60-59". The restart listener replaces it with an empty buffer.
     */
    var fpsData = StringBuffer()

    /**
     * handleMsg does nothing, so this handler is only used to post and remove stopRunnable.
     */
    val handler = WeakHandler(this)

    /**
     * Built once when FpsMonitor is first initialized, against the application context, with
     * FpsAudience receiving readings.
     */
    @SuppressLint("CI_StaticFieldLeak")
    private var program: Takt.Program? = Takt.stock(AwemeApplication.getApplication())
        .seat(Seat.BOTTOM_RIGHT)
        .interval(250)
        .color(Color.GREEN)
        .size(18f)
        .useCustomControl()
        .listener(FpsAudience)
    private val activityCallback = object : ActivityMonitor.ActivityStateAdapter() {
        override fun onAppBackground(activity: Activity) {
            stop()
        }
    }
    /**
     * Exposes FpsSaveTask so listeners can post it, and so stop can remove it from the handler.
     */
    val stopRunnable: Runnable = FpsSaveTask

    /**
     * The background callback is registered only once FpsMonitor is first accessed.
     */
    init {
        ActivityMonitor.getInstance().addCallback(activityCallback)
    }

    /** Joins each reading to fpsData with "-". */
    object FpsAudience : Audience {
        override fun heartbeat(fps: Double) {
            // The separator goes only between readings. Readings 58.7 then 60.2 give "58-60",
            // since toInt truncates.
            if (fpsData.isNotEmpty()) fpsData.append("-")
            fpsData.append(fps.toInt())
        }
    }

    fun getDataDirectory(): String {
        val file = FileUtils.getFilesDir(AwemeApplication.getApplication())
        // The path ends in a slash. FpsFileWriteTask creates the directory if it is missing.
        return file.absolutePath + "/fps_data/"
    }

    /**
     * 开启采样
     */
    fun start() {
        // A repeated start does not call play again while already running.
        if (!running) {
            program!!.play()
        }
        running = true
    }

    /**
     * 结束采样
     */
    fun stop() {
        // Removing stopRunnable means a manual stop or going to background cancels the scheduled
        // save, so no chart or file follows.
        running = false
        program?.stop()
        handler.removeCallbacks(stopRunnable)
    }

    /**
     * Posted with the chosen duration as its delay.
     */
    private object FpsSaveTask : Runnable {
        override fun run() {
            stop()
            // Appended after stop, so no further heartbeat can follow it. For example, "58-60-59"
            // with 30 becomes "58-60-59-30".
            fpsData.append("-").append(durationSeconds)
            saveFpsData()
        }
    }

    private fun saveFpsData() {
        // When external storage is not mounted, nothing is shown or written, and the readings stay
        // in fpsData.
        if (isSdcardExist()) {
            var strTime = StringBuilder()
            // If no readings were taken, fpsData is "-30", so index is 0, the data string is empty
            // and lastSeconds is "30".
            val index = fpsData.lastIndexOf("-")
//最后一个分隔符之后的部分作为文件名标记，之前的部分为帧率数据
            val lastSeconds = fpsData.substring(index + 1, fpsData.length)
            val dataString = fpsData.substring(0, index)
            // MONTH is zero-based, hence the +1. Fields are not zero-padded, so a time reads like
            // 9:5:7.
            strTime.append(Calendar.getInstance().get(Calendar.YEAR))
            strTime.append("-")
            strTime.append(Calendar.getInstance().get(Calendar.MONTH) + 1)
            strTime.append("-")
            strTime.append(Calendar.getInstance().get(Calendar.DATE))
            strTime.append("-")
            strTime.append(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
            strTime.append(":")
            strTime.append(Calendar.getInstance().get(Calendar.MINUTE))
            strTime.append(":")
            strTime.append(Calendar.getInstance().get(Calendar.SECOND))
            // The chart gets only the time part. The file name adds the duration and extension,
            // e.g. "..._30.txt".
            val dialogTimeStamp = strTime.toString()
            strTime.append("_$lastSeconds")
            strTime.append(".txt")
            //自动打开图表
            val intent = Intent(
                ActivityTracker.getCurrentActivity(),
                FpsChartActivity::class.java
            )
            intent.putExtra("fps_data", dataString)
            intent.putExtra("fps_data_timestamp", dialogTimeStamp)
            // Throws NullPointerException if no activity is tracked, and then the file write below
            // is not reached.
            ActivityTracker.getCurrentActivity()!!.startActivity(intent)
            BackgroundExecutor.execute(FpsFileWriteTask(strTime.toString(), dataString))
        }
    }

    private fun isSdcardExist(): Boolean {
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }

    /**
     * No messages are handled.
     */
    override fun handleMsg(msg: Message) {}
}
