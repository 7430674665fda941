/*
 * Starts saving an image from a URL into the camera folder. It resolves the folder through
 * CameraDirHelper, creates it if needed, guesses a file name from the URL and starts a download
 * that ImageSaveListener reports on. SavePermissionListener calls it once storage write permission
 * is confirmed.
 */
package app.rifle.bridge

import android.content.Context
import android.webkit.URLUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import downloader.service.app.extension.base.entity.SessionInfo
import downloader.engine.DownloadFacade
import java.io.File

fun saveImage(context: Context, imageUrl: String) {
    if (PatchProxy.proxy(arrayOf<Any?>(context, imageUrl), null, changeQuickRedirect, true, 1372).isSupported) {
        return
    }
    if (PatchProxy.proxy(arrayOf<Any?>(context, imageUrl), null, changeQuickRedirect, true, 1373).isSupported) {
        return
    }
    val systemDCIMPath: String
    // A supported PatchProxy result gives the folder directly; otherwise the current provider is
    // asked.
    val dirResult = PatchProxy.proxy(arrayOf<Any?>(context), CameraDirHelper, CameraDirHelper.changeQuickRedirect, false, 1422)
    if (dirResult.isSupported) {
        systemDCIMPath = dirResult.result as String
    } else {
        systemDCIMPath = CameraDirHelper.provider!!.getCameraDir(context)
    }

    val file = File(systemDCIMPath)
    if (!file.exists()) {
        file.mkdirs()
    }
    val fileName = URLUtil.guessFileName(imageUrl, null, "image/jpeg")
    val task = DownloadFacade.getTaskHandler(context.applicationContext)
            .setUrl(imageUrl)
            .setName(fileName)
            .setDirectory(systemDCIMPath)
    val listener = ImageSaveListener(context, systemDCIMPath, fileName)
    // task.start runs unless this PatchProxy result is supported; the listener's hashCode goes in
    // as the first argument.
    if (!PatchProxy.proxy(arrayOf<Any?>(listener), task, SessionInfo.changeQuickRedirect, false, 9934).isSupported) {
        task.start(listener.hashCode(), listener)
    }
}

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null
