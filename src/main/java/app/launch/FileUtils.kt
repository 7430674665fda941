package app.launch

import android.content.Context
import com.ss.android.common.applog.GlobalContext
import java.io.File

/**
 * The app's cache and files folders, and folder sizes.
 */
object FileUtils {
    /** The internal cache folder. */
    @JvmStatic
    fun getPrimaryCache(): File? = GlobalContext.getContext()?.cacheDir

    /** The external cache folder, null without external storage. */
    @JvmStatic
    fun getSecondaryCache(): File? = GlobalContext.getContext()?.externalCacheDir

    @JvmStatic
    fun getInternalCacheDir(): File? = getPrimaryCache()

    @JvmStatic
    fun getExternalCacheDir(): File? = getSecondaryCache()

    @JvmStatic
    fun getCacheDirectory(): File? = getPrimaryCache()

    @JvmStatic
    fun getFilesDir(context: Context): File = context.filesDir

    /** Bytes of all files under path, 0 for a missing path. */
    @JvmStatic
    fun getDirSize(path: String): Long = sizeOf(File(path))

    @JvmStatic
    fun sizeOf(file: File?): Long = when {
        file == null || !file.exists() -> 0L
        file.isFile -> file.length()
        else -> file.listFiles()?.sumOf { sizeOf(it) } ?: 0L
    }
}
