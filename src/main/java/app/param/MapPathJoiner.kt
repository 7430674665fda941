package app.param

import java.io.File

class MapPathJoiner(private val key: String) : (Map<String, Any>, String, Any?) -> Map<String, Any>? {
    // Writes under the key given to the constructor; the key argument is ignored.
    override fun invoke(builder: Map<String, Any>, key: String, paths: Any?): Map<String, Any> {
        // Requires a mutable map; a read-only one throws here.
        val map = builder as MutableMap<String, Any>
        // Null paths throw ClassCastException; elements are joined via toString, so ["a", "b"]
        // gives "a/b" on Unix.
        paths.let { map.put(this.key, (it as List<*>).joinToString(File.separator)) }
        return map
    }

}
