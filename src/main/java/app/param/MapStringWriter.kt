package app.param

class MapStringWriter(private val key: String) : (Map<String, Any>, String, Any?) -> Map<String, Any>? {
    // Writes under the key given to the constructor; the key argument is ignored.
    override fun invoke(builder: Map<String, Any>, key: String, value: Any?): Map<String, Any> {
        // Relies on the caller passing a mutable map; a read-only map fails here.
        val map = builder as MutableMap<String, Any>
        (value as String?)?.let { map.put(this.key, it) }
        return map
    }

}
