/*
 * Writes one FPS sampling run to a text file in the monitor's data directory, one reading per
 * line. Before writing, it trims the directory toward 100 entries by deleting the file with the
 * oldest modification time. It runs as a Runnable on a background executor, and write failures are
 * only printed.
 */
package app.settings.fps

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter

class FpsFileWriteTask(private val fileName: String, private val content: String) : Runnable {
        override fun run() {
            val dir = FpsMonitor.getDataDirectory()
            val file = File(dir)
            if (!file.exists()) {
                file.mkdirs()
            }
            val maxCount = 100
            val maxIterate = 3
            var numIterate = 0
            // Successful deletes don't count toward maxIterate; only failed deletes do, so three
            // failures end the loop. With 102 entries, the two oldest go, leaving 100 before the
            // new file is added.
            while (file.list().size > maxCount && numIterate < maxIterate) {
                // 删除最旧的文件
                var oldestIdx = -1
                var oldestTs: Long = -1
                val files = file.listFiles()
                for (i in files.indices) {
                    val lastModified: Long = files.get(i).lastModified()
                    // The first file seeds the minimum, and later files replace it only when
                    // strictly older.
                    if (oldestTs == (-1).toLong()) {
                        oldestIdx = i
                        oldestTs = lastModified
                    }
                    if (lastModified < oldestTs) {
                        oldestIdx = i
                        oldestTs = lastModified
                    }
                }
                val deleted = files[oldestIdx].delete()
                if (!deleted) {
                    numIterate++
                }
            }
            val dataFile = File(file, fileName)
            try {
                val writer = BufferedWriter(
                    FileWriter(
                        dataFile
                    )
                )
                // The dash-joined readings are split one per line, e.g. "58-60-59" becomes three
                // lines.
                val allFps = content.split("-".toRegex()).toTypedArray()
                for (fps in allFps) {
                    writer.write(fps)
                    writer.newLine()
                }
                writer.flush()
                writer.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
