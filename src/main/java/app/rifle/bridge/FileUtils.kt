/*
 * Small helpers shared by the bridge: creating a file or directory on demand, handing out one
 * lazily built Gson, and, in debuggable hosts, showing a toast when the ad view model is missing.
 * Each method asks PatchProxy first and returns the patched result when it is supported. The only
 * state held here is the lazy Gson instance.
 */
package app.rifle.bridge

import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.kit.bridge.BulletInstance
import app.depend.HostContextHolder
import app.ad.params.bundle.AdViewModel
import app.kit.context.ContextProviderFactory
import app.util.common.core.CoroutineUtils
import java.io.File
import java.io.IOException

internal object FileUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * The Lazy builds Gson on the first getGson call and hands the same instance to every later
     * call.
     */
    private val gsonLazy: Lazy<Gson> = CoroutineUtils.lazy { Gson() }

    fun createFile(path: String?, isFile: Boolean): File? {
        val result = PatchProxy.proxy(arrayOf<Any?>(path, (if (isFile) 1 else 0).toByte()), this,
                changeQuickRedirect, false, 1382)
        if (result.isSupported) {
            return result.result as File?
        }

        // A null or empty path returns null without touching the disk.
        if (path.isNullOrEmpty()) {
            return null
        }

        val file = File(path)
        // An existing path is returned as is, even if it is a file where a directory was asked
        // for, or the other way round.
        if (!file.exists()) {
            if (!isFile) {
                // The mkdirs result is not checked, so callers that need the directory should test
                // exists().
                file.mkdirs()
            } else {
                // Missing parent directories are made first, because createNewFile fails without
                // them; an IOException is printed and the File is still returned.
                try {
                    val parentFile = file.parentFile
                    if (parentFile != null && !parentFile.exists()) {
                        parentFile.mkdirs()
                    }
                    file.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
        return file
    }

    fun getGson(): Gson {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1379)
        if (result.isSupported) {
            return result.result as Gson
        }
        return gsonLazy.value
    }

    fun logExtraParams(contextProviderFactory: ContextProviderFactory, kitView: BulletInstance?, extraParams: AdViewModel?) {
        if (PatchProxy.proxy(arrayOf<Any?>(contextProviderFactory, kitView, extraParams), this, changeQuickRedirect, false, 1378).isSupported) {
            return
        }
        // The toast appears only when the view model is null and the host says it is debuggable; a
        // null host dependency counts as not debuggable, because null == true is false.
        if (extraParams == null && HostContextHolder.hostContextDepend?.isDebuggable == true) {
            val applicationContext = HostContextHolder.hostContextDepend?.applicationContext
            if (applicationContext != null) {
                ViewUtils.showToast(applicationContext, "extraParams为空\n" +
                        "contextProviderFactory#keys：" + contextProviderFactory.keys + "\n" +
                        "kitContainerApi：" + kitView)
            }
        }
    }
}
