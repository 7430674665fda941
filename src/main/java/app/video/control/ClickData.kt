package app.video.control

class ClickData {
    /**
     * Null means no parameters were set.
     */
    var params: Map<String, String>? = null
    var source = ""
    var target = ""
}
