package app.rifle.bridge

/**
 * Whether the vivo camera-folder provider falls back to the default DCIM/Camera folder; off
 * unless the host switches it on.
 */
object PlayerEvent {
    @JvmField
    var defaultCameraDir = false

    @JvmStatic
    fun useDefaultCameraDir(): Boolean = defaultCameraDir
}
