package app.feed.holder2

import app.player.PatchHolder.PatchHook
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VideoResizeListener : PatchHook {
    /**
     * @param width The width of the media item.
     * @param height The height of the media item.
     * @return aspect ratio
     */
    override fun getAspectRatio(width: Int, height: Int): Float {
        // When a patch handles the call its result is returned as is; otherwise the inherited
        // ratio from PatchHook applies.
        val result = PatchProxy.proxy(arrayOf(width, height), this, changeQuickRedirect, false, 15400)
        if (result.isSupported) {
            return result.result as Float
        }
        return super.getAspectRatio(width, height)
    }

    /**
     * @param videoWidth Width of the video.
     * @param videoHeight Height of the video.
     * @param originAspectRatio Original aspect ratio of the video.
     * @return [scaledLength, originLength][0]: adapted width, [1]: adapted height.
     */
    override fun getScaledSizes(videoWidth: Int, videoHeight: Int,
                       originAspectRatio: Float, originLength: Int): List<Int> {
        // The four arguments are passed to the patch in the same order as the method parameters.
        val result = PatchProxy.proxy(arrayOf(videoWidth, videoHeight, originAspectRatio, originLength), this, changeQuickRedirect, false, 15398)
        if (result.isSupported) {
            return result.result as List<Int>
        }
        return super.getScaledSizes(videoWidth, videoHeight, originAspectRatio, originLength)
    }


    /**
     * @param videoWidth Width of the video.
     * @param videoHeight Height of the video.
     * @param originAspectRatio Original aspect ratio of the video.
     * @return [originLength, scaledLength][0]: adapted width, [1]: adapted height.
     */
    override fun getReverseScaledSizes(videoWidth: Int, videoHeight: Int,
                              originAspectRatio: Float, originLength: Int): List<Int> {
        val result = PatchProxy.proxy(arrayOf(videoWidth, videoHeight, originAspectRatio, originLength), this, changeQuickRedirect, false, 15396)
        if (result.isSupported) {
            return result.result as List<Int>
        }
        return super.getReverseScaledSizes(videoWidth, videoHeight, originAspectRatio, originLength)
    }

    /**
     * @param videoWidth The width of the video.
     * @param videoHeight The height of the video.
     * @param targetWidth The width of the container.
     * @param targetHeight The height of the container.
     * @return Whether to use horizontal fit.
     */
    override fun isHorizontalFit(videoWidth: Int, videoHeight: Int, targetWidth: Int, targetHeight: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf(videoWidth, videoHeight, targetWidth, targetHeight), this, changeQuickRedirect, false, 15397)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return super.isHorizontalFit(videoWidth, videoHeight, targetWidth, targetHeight)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
