package app.param

import java.io.File

class MapPathSplitter(private val key: String) : (Map<String, Any>, String) -> Any? {
    // Reads the key given to the constructor; the key argument is ignored.
    override fun invoke(map: Map<String, Any>, key: String): Any? {
        // For "a/b" with "/" as separator this gives ["a", "b"].
        return map[this.key]?.let {
            (it as? String)?.split(File.separator)
        }
    }
}
