/*
 * A text view that sizes its text from one of twenty style resources, picked by a spec index. The
 * constructor reads the textSpec attribute and copies that style's text size and line height onto
 * the view, while setTextSpec applies the whole style as a text appearance. TextSpec ordinals, the
 * order of specStyleIds and the array from SpecArrayProvider all line up, so an index, an enum
 * entry and a style id mean the same entry.
 */
package app.ui.spec

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.ss.android.ugc.aweme.R

/**
 * 按文本规格（textSpec）设置字号与行高的 TextView
 */
class BubbleTextView : AppCompatTextView {
    companion object TextStyles {
        private val specStyleIds: Array<Int> = intArrayOf(
            R.style.DuxTextView_Spec_H0,
            R.style.DuxTextView_Spec_H1,
            R.style.DuxTextView_Spec_H2,
            R.style.DuxTextView_Spec_H3,
            R.style.DuxTextView_Spec_H4,
            R.style.DuxTextView_Spec_P1,
            R.style.DuxTextView_Spec_P2,
            R.style.DuxTextView_Spec_P3,
            R.style.DuxTextView_Spec_T1,
            R.style.DuxTextView_Spec_T2,
            R.style.DuxTextView_Spec_H0S,
            R.style.DuxTextView_Spec_H1S,
            R.style.DuxTextView_Spec_H2S,
            R.style.DuxTextView_Spec_H3S,
            R.style.DuxTextView_Spec_H4S,
            R.style.DuxTextView_Spec_P1S,
            R.style.DuxTextView_Spec_P2S,
            R.style.DuxTextView_Spec_P3S,
            R.style.DuxTextView_Spec_T1S,
            R.style.DuxTextView_Spec_T2S
        ).toTypedArray()

        /**
         * Built by SpecArrayProvider on the first call to setTextSpec(Int) and then reused.
         */
        private val specArrays by lazy(SpecArrayProvider)

        /**
         * Maps an index to its style id: 5 gives the P1 style and 11 the H1S style, and an index
         * outside 0..19 gives 0.
         */
        private fun resolveStyle(spec: Int): Int {
            return specStyleIds.orZero(spec)
        }

        private fun Array<Int>.orZero(spec: Int): Int {
            return this.getOrNull(spec) ?: 0
        }
    }

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(
        context,
        attr,
        defStyle
    ) {
        if (attr != null) {
            val a = context.obtainStyledAttributes(attr, R.styleable.DuxTextView, defStyle, 0)
            // -1 marks an absent textSpec, in which case no style values are copied.
            val spec = a?.getInt(R.styleable.DuxTextView_textSpec, -1)
            a?.recycle()
            if (spec != null && spec != -1) {
                val style = resolveStyle(spec)
                val s = context.obtainStyledAttributes(style, R.styleable.TextAppearance)
                try {
                    // The size is read as whole pixels, with 0 as the fallback, and set in px, so
                    // no further scaling is applied.
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        s.getDimensionPixelSize(R.styleable.TextAppearance_android_textSize, 0)
                            .toFloat()
                    )
                } finally {
                    s.recycle()
                }
                val sl = context.obtainStyledAttributes(
                    style,
                    R.styleable.AppCompatTextView
                )
                // A failure while reading or setting the line height is only printed, and recycle
                // still runs, so construction continues with the size already set.
                try {
                    lineHeight =
                        sl.getDimensionPixelSize(R.styleable.AppCompatTextView_lineHeight, 0)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                } finally {
                    sl.recycle()
                }
            }
        }
    }

    // 设置字号
    override fun setTextSize(size: Float) {
        super.setTextSize(size)
    }

    // 设置字号
    fun setTextSpec(spec: Int) {
        // An index outside the array is ignored; otherwise index 3 maps to H3 and its style.
        specArrays
            .getOrNull(spec)
            ?.let { setTextSpec(it) }
    }

    fun setTextSpec(spec: TextSpec) {
        // Applies the whole style through setTextAppearance, rather than just the size and line
        // height the constructor copies.
        setTextAppearance(resolveStyle(spec.ordinal))
    }

    // 字号的修饰词
    enum class TextSpec {
        H0,
        H1,
        H2,
        H3,
        H4,
        P1,
        P2,
        P3,
        T1,
        T2,

        H0S,
        H1S,
        H2S,
        H3S,
        H4S,
        P1S,
        P2S,
        P3S,
        T1S,
        T2S;

        /**
         * Uses the same lookup as the constructor and setTextSpec, so it returns the id they
         * apply.
         */
        fun getTextStyle(): Int {
            return resolveStyle(this.ordinal)
        }
    }

    object SpecArrayProvider : () -> Array<TextSpec> {
        override fun invoke(): Array<TextSpec> {
            return arrayOf(
                TextSpec.H0,
                TextSpec.H1,
                TextSpec.H2,
                TextSpec.H3,
                TextSpec.H4,
                TextSpec.P1,
                TextSpec.P2,
                TextSpec.P3,
                TextSpec.T1,
                TextSpec.T2,
                TextSpec.H0S,
                TextSpec.H1S,
                TextSpec.H2S,
                TextSpec.H3S,
                TextSpec.H4S,
                TextSpec.P1S,
                TextSpec.P2S,
                TextSpec.P3S,
                TextSpec.T1S,
                TextSpec.T2S
            )
        }
    }
}
