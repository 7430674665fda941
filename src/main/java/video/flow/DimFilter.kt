package video.flow

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter

import com.meituan.robust.ChangeQuickRedirect

object DimFilter {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    val matrix = ColorMatrix()
    @JvmField
    val filter: ColorMatrixColorFilter

    init {
        // Scales red, green and blue to 80% while keeping alpha, e.g. 200 becomes 160.
        matrix.setScale(0.8f, 0.8f, 0.8f, 1f)
        filter = ColorMatrixColorFilter(matrix)
    }

}
