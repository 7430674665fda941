/*
 * Reads a whole text file into one string, line by line, with the line breaks dropped, and returns
 * an empty string after logging any failure. Before doing its own work, the method asks PatchProxy
 * whether a patch supplies the result and returns that instead.
 */
package app.carplay.emoji

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

object FileRwHelper {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun readFile(file: File): String {
        // A supported proxy result replaces the whole body; the null receiver and true flag match
        // a static call.
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(file), null, changeQuickRedirect, true, 12558)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader(file))
            // readLine strips line terminators, so a file holding "a", newline, "b" comes back as
            // "ab".
            var tempString = reader.readLine()
            val sb = StringBuilder()
            while (tempString != null) {
                sb.append(tempString)
                tempString = reader.readLine()
            }
            return sb.toString()
        } catch (e: Exception) {
            Logger.d("FileRWHelper", e.stackTrace.toString())
        } finally {
            // The reader stays null if opening the file threw, so close runs only for a reader
            // that was actually created.
            reader?.let {
                try {
                    it.close()
                } catch (e: Exception) {
                    Logger.d("FileRWHelper", e.stackTrace.toString())
                }
            }
        }
        // Reached only after an exception, such as a missing file, so callers cannot tell a
        // failure from an empty file.
        return ""
    }

}
