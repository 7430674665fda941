/*
 * Builds one shared color filter that scales red, green and blue by 0.8 with alpha unchanged, and
 * sets it on an image view when one is given.
 */
package video.flow

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView

import com.meituan.robust.ChangeQuickRedirect

object DimFilter {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    val matrix = ColorMatrix()
    @JvmField
    val filter: ColorMatrixColorFilter

    init {
        // A channel at 255 becomes 204; alpha stays at full.
        matrix.setScale(0.8f, 0.8f, 0.8f, 1f)
        filter = ColorMatrixColorFilter(matrix)
    }

    /** Dims the blurred cover behind a video with the filter above. */
    fun applyMonotoneFilter(view: ImageView?) {
        view?.colorFilter = filter
    }

}
