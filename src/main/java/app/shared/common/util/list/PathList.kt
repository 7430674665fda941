package app.shared.common.util.list

import java.io.File

/**
 * The texts of the files at path: the file itself, or each file of the directory by name; none when
 * nothing is there.
 */
fun toPathList(path: String): List<String> {
    val file = File(path)
    val files = if (file.isDirectory) file.listFiles()?.filter { it.isFile }?.sortedBy { it.name }.orEmpty() else listOf(file).filter { it.isFile }
    return files.map { it.readText() }
}
