package com.ss.android.ugc.aweme.util

import app.launch.FileUtils
import java.io.File
import java.util.Locale

/**
 * The size of the cache folders as the settings page shows it, such as "12.50MB".
 */
object CacheSizeCalculator {
    @JvmStatic
    fun calculate(vararg folders: File?): String {
        val bytes = folders.sumOf { FileUtils.sizeOf(it) }
        return String.format(Locale.US, "%.2fMB", bytes / (1024.0 * 1024.0))
    }
}
