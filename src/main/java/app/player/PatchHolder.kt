package app.player

object PatchHolder {

    /**
     * Nullable and global; callers must handle it being unset. Unset, the rules of PatchHook
     * itself size the video.
     */
    @JvmField
    var resizeListener: PatchHook? = null

    /**
     * How a video is fitted into its container: a video wider than the container fills the
     * container's width, any other fills its height; the other side keeps the video's aspect ratio.
     */
    interface PatchHook {
        fun getAspectRatio(width: Int, height: Int): Float = width.toFloat() / height

        fun getScaledSizes(videoWidth: Int, videoHeight: Int, originAspectRatio: Float, originLength: Int): List<Int> =
            listOf((originLength * originAspectRatio).toInt(), originLength)

        fun getReverseScaledSizes(videoWidth: Int, videoHeight: Int, originAspectRatio: Float, originLength: Int): List<Int> =
            listOf(originLength, (originLength / originAspectRatio).toInt())

        fun isHorizontalFit(videoWidth: Int, videoHeight: Int, targetWidth: Int, targetHeight: Int): Boolean =
            videoWidth.toLong() * targetHeight >= targetWidth.toLong() * videoHeight
    }

    private object DefaultHook : PatchHook

    private val hook: PatchHook
        get() = resizeListener ?: DefaultHook

    /**
     * The video's size inside the container as [width, height], or null while either size is
     * unknown.
     */
    @JvmStatic
    fun scaledSizes(videoWidth: Int, videoHeight: Int, containerWidth: Int, containerHeight: Int): List<Int>? {
        if (videoWidth <= 0 || videoHeight <= 0 || containerWidth <= 0 || containerHeight <= 0) {
            return null
        }
        val ratio = hook.getAspectRatio(videoWidth, videoHeight)
        return if (hook.isHorizontalFit(videoWidth, videoHeight, containerWidth, containerHeight)) {
            hook.getReverseScaledSizes(videoWidth, videoHeight, ratio, containerWidth)
        } else {
            hook.getScaledSizes(videoWidth, videoHeight, ratio, containerHeight)
        }
    }

    @JvmStatic
    fun isHorizontalFit(videoWidth: Int, videoHeight: Int, containerWidth: Int, containerHeight: Int): Boolean =
        hook.isHorizontalFit(videoWidth, videoHeight, containerWidth, containerHeight)
}
