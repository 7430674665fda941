/*
 * Mutable holder for a click's source, target and optional string parameters, with setters
 * alongside the public fields.
 */
package app.video.control

class ClickData {
    @JvmField
    var params: Map<String, String>? = null
    @JvmField
    var source = ""
    @JvmField
    var target = ""

    fun setTarget(target: String) {
        this.target = target
    }

    fun setSource(source: String) {
        this.source = source
    }
}
