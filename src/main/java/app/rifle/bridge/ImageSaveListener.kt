/*
 * Download callback for one saved image. On success it makes the new file known to the media store
 * and posts a toast on the main thread. On success and on failure alike it calls
 * DownloadFacade.startSubTask with the task id and this listener. saveImage builds it with the
 * directory and file name it downloads into, and the full path is plain concatenation, so it
 * relies on the directory ending in a slash.
 */
package app.rifle.bridge

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import com.bytedance.ies.android.rifle.impl.core.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import downloader.ipc.ClassicTask
import downloader.model.Context2
import downloader.exception.Error
import app.rifle.base.runtime.thread.MainThreadExecutor
import downloader.engine.DownloadFacade
import java.io.File

/**
 * @description 图片保存失败或成功的回调
 */
internal class ImageSaveListener(
        val context: Context,
        val dirPath: String,
        val fileName: String?) : ClassicTask() {
    override fun onSuccess(adModel: Context2?) {
        if (PatchProxy.proxy(arrayOf<Any?>(adModel), this, changeQuickRedirect, false, 1367).isSupported) {
            return
        }
        super.onSuccess(adModel)
        // The scan broadcast and MediaScannerConnection are both issued for the same path, e.g.
        // /storage/emulated/0/DCIM/Camera/ plus photo.jpg.
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(File(dirPath + fileName))))
        MediaScannerConnection.scanFile(context, arrayOf(dirPath + fileName), null, null)
        // The toast is posted to the main-thread handler, so it is shown from the UI thread
        // whatever thread this callback runs on.
        MainThreadExecutor.handler().post(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1366).isSupported) {
                    return
                }
                ViewUtils.showToastRes(context, R.string.rifle_tips_have_store_in_camera)
            }
        })
        // A null model falls back to id 0.
        DownloadFacade.getInstance(context).startSubTask(adModel?.getId() ?: 0, this)
    }

    override fun onFailed(adModel: Context2?, e: Error?) {
        if (PatchProxy.proxy(arrayOf<Any?>(adModel, e), this, changeQuickRedirect, false, 1368).isSupported) {
            return
        }
        super.onFailed(adModel, e)
        DownloadFacade.getInstance(context).startSubTask(adModel?.getId() ?: 0, this)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
