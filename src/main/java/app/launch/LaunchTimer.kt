package app.launch

/**
 * startTime is taken when this object is first touched, not at process start.
 */
object LaunchTimer {

    @JvmField
    var startTime = System.currentTimeMillis()

}
