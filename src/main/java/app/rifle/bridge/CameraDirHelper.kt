/*
 * Picks the folder where saved camera images go. The provider is chosen once, when the object
 * first loads, by comparing the upper-cased device brand with a fixed name. Callers then use
 * provider.getCameraDir. The default gives DCIM/Camera under external storage. The brand subclass
 * gives a 相机 folder there instead, unless PlayerEvent.useDefaultCameraDir() asks for the default.
 */
package app.rifle.bridge

import android.content.Context
import android.os.Build
import android.os.Environment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 适配生成相机目录
 */
internal object CameraDirHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * The brand is checked only once. Since provider is a nullable var it can be replaced later,
     * but saveImage dereferences it with !!, so setting it to null makes saving throw.
     */
    var provider: DefaultCameraDir? = if (Build.BRAND.toUpperCase() == "VIVO") VivoCameraDir() else DefaultCameraDir()

    open class DefaultCameraDir {
        open fun getCameraDir(context: Context): String {

            // When the PatchProxy result is supported, its value replaces the whole body below;
            // every patch-guarded method in these files follows this pattern.
            val result = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 1420)
            if (result.isSupported) {
                return result.result as String
            }
            // The path ends with a slash, e.g. /storage/emulated/0/DCIM/Camera/, so
            // ImageSaveListener can append the file name directly.
            return Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera/"
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }
    }

    /**
     * vivo 相机目录适配
     */
    class VivoCameraDir : DefaultCameraDir() {
        override fun getCameraDir(context: Context): String {
            val result = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 1421)
            if (result.isSupported) {
                return result.result as String
            }
            return if (PlayerEvent.useDefaultCameraDir()) {
                super.getCameraDir((context))
            } else Environment.getExternalStorageDirectory().toString() + "/" + "相机" + "/"
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }
    }
}
