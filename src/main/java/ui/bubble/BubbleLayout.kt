package ui.bubble

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.widget.LinearLayout

/**
 * The content frame of a BubblePopup: a rounded bubble in its background colour with an arrow on
 * the side that arrowOrientation names (0 top, 1 left, 2 right, 3 bottom), its tip at
 * arrowPosition along that side.
 */
class BubbleLayout(context: Context) : LinearLayout(context) {

    companion object {
        var popupWidth = 0
        var popupHeight = 0
    }

    private val density = resources.displayMetrics.density
    private val arrowSize = 6 * density
    private val radius = 4 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private var mBgColor = Color.WHITE
    private var mNeedArrow = true
    private var mNeedPressFade = false
    private var mNeedShadow = false
    private var mShadowColor = Color.BLACK
    private var needAddColor = true
    private var useDefaultView = true
    private var mPadding = 12 * density

    var arrowPosition = 0f
        set(value) {
            field = value
            invalidate()
        }

    var arrowOrientation = 1
        set(value) {
            field = value
            updatePadding()
        }

    init {
        setWillNotDraw(false)
        updatePadding()
    }

    fun setMBgColor(color: Int) {
        mBgColor = color
        invalidate()
    }

    fun setMNeedArrow(needArrow: Boolean) {
        mNeedArrow = needArrow
        updatePadding()
    }

    fun setMNeedPressFade(needPressFade: Boolean) {
        mNeedPressFade = needPressFade
    }

    fun setMNeedShadow(needShadow: Boolean) {
        mNeedShadow = needShadow
        // Shadow layers on shapes draw only in software.
        setLayerType(if (needShadow) LAYER_TYPE_SOFTWARE else LAYER_TYPE_NONE, null)
        invalidate()
    }

    fun setMShadowColor(shadowColor: Int) {
        mShadowColor = shadowColor
        invalidate()
    }

    /** With false the bubble itself is not filled: the content view brings its own background. */
    fun setNeedAddColor(needAddColor: Boolean) {
        this.needAddColor = needAddColor
        invalidate()
    }

    /** A custom content view keeps its own insets: only the default text view gets the padding. */
    fun setUseDefaultView(useDefaultView: Boolean) {
        this.useDefaultView = useDefaultView
        updatePadding()
    }

    fun setBubbleOrientation(orientation: Int) {
        arrowOrientation = orientation
    }

    /** Padding in dp around the default text view. */
    fun setMPadding(padding: Float) {
        mPadding = padding * density
        updatePadding()
    }

    fun getPadding(): Int = mPadding.toInt()

    fun getBubbleOffset(): Float = arrowPosition

    private fun updatePadding() {
        val inner = if (useDefaultView) mPadding.toInt() else 0
        val arrow = if (mNeedArrow) arrowSize.toInt() else 0
        setPadding(
            inner + if (arrowOrientation == 1) arrow else 0,
            inner + if (arrowOrientation == 0) arrow else 0,
            inner + if (arrowOrientation == 2) arrow else 0,
            inner + if (arrowOrientation == 3) arrow else 0
        )
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        if (mNeedPressFade) {
            alpha = if (isPressed) 0.6f else 1f
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (needAddColor) {
            val arrow = if (mNeedArrow) arrowSize else 0f
            val rect = RectF(
                if (arrowOrientation == 1) arrow else 0f,
                if (arrowOrientation == 0) arrow else 0f,
                width - if (arrowOrientation == 2) arrow else 0f,
                height - if (arrowOrientation == 3) arrow else 0f
            )
            path.reset()
            path.addRoundRect(rect, radius, radius, Path.Direction.CW)
            if (mNeedArrow) {
                val vertical = arrowOrientation == 1 || arrowOrientation == 2
                val length = if (vertical) height.toFloat() else width.toFloat()
                val tip = arrowPosition.coerceIn(radius + arrow, maxOf(radius + arrow, length - radius - arrow))
                when (arrowOrientation) {
                    0 -> path.triangle(tip - arrow, arrow, tip, 0f, tip + arrow, arrow)
                    1 -> path.triangle(arrow, tip - arrow, 0f, tip, arrow, tip + arrow)
                    2 -> path.triangle(rect.right, tip - arrow, width.toFloat(), tip, rect.right, tip + arrow)
                    else -> path.triangle(tip - arrow, rect.bottom, tip, height.toFloat(), tip + arrow, rect.bottom)
                }
            }
            paint.color = mBgColor
            if (mNeedShadow) {
                paint.setShadowLayer(radius, 0f, 0f, mShadowColor)
            } else {
                paint.clearShadowLayer()
            }
            canvas.drawPath(path, paint)
        }
        super.onDraw(canvas)
    }

    private fun Path.triangle(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        moveTo(x1, y1)
        lineTo(x2, y2)
        lineTo(x3, y3)
        close()
    }
}
