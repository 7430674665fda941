/*
 * A PopupWindow that shows a speech bubble around a text or custom view, placed beside an anchor
 * view and animated in and out. The init block copies the builder settings, builds a
 * BubbleTextView when no custom view is given and wraps the content in a BubbleLayout that becomes
 * the content view. showAt measures the content, places the arrow, computes the screen position
 * and shows the window, and the showAtLocation override starts the show animation. Hiding goes
 * through dismiss or the delayed dismissRunnable to animate(false). The animator's end callback
 * then calls dismissNow to close the window.
 */
package ui.bubble

import android.animation.AnimatorSet
import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ss.android.ugc.aweme.R
import app.ui.spec.BubbleTextView

class BubblePopup(builder: BubbleBuilder) : PopupWindow() {

    /**
     * Called from the bubble layout's click handler before the popup starts its animated dismiss.
     */
    interface BubbleClickListener {
        fun onClick2()
    }

    /**
     * Notified when the show animation starts.
     */
    interface BubbleShowListener {
        fun onShow()
    }

    /**
     * Notified when the hide animation ends, just before dismissNow closes the window.
     */
    interface BubbleDismissListener {
        fun onDismiss()
    }

    lateinit var activity: Activity
    /**
     * Set by showAt to the requested Gravity side, and read by BubbleAnimator to place the pivot.
     * It stays 0 until the first showAt.
     */
    var gravity = 0
    /**
     * Extra distance along the bubble edge that is added to arrowOffset to place the arrow.
     */
    var offsetX = 0f
    var bgColor = 0
    var needPressFade = false
    var overshoot = false
    var hasTextView = false
    /**
     * The last offsets passed to showAt. They are stored even when showAt returns early, and
     * dismiss resets them to 0.
     */
    var offsetXInput = 0
    var offsetYInput = 0
    var offsetInit = false
    /**
     * True from the start of a hide animation until the next successful showAt. dismiss ignores
     * calls while it is set.
     */
    var dismissing = false
    /**
     * When both width and height are non-zero, measureContent measures the content at exactly this
     * size. Otherwise the content is measured unconstrained.
     */
    @JvmField
    var width = 0
    @JvmField
    var height = 0
    /**
     * Milliseconds after showing before dismissRunnable runs. A value of 0 or less posts no timer.
     */
    var autoDismissDelay: Long = 5000
    val useCustomView: Boolean
    var textRes = 0
    val text: String
    val textSize: Float
    val textColor: Int
    lateinit var bubbleLayout: BubbleLayout
    lateinit var textView: TextView
    val needArrow: Boolean
    var clickListener: ui.bubble.BubblePopup.BubbleClickListener? = null
    var showListener: ui.bubble.BubblePopup.BubbleShowListener? = null
    var dismissListener: ui.bubble.BubblePopup.BubbleDismissListener? = null
    val padding: Float
    val outsideTouchable: Boolean
    val needShadow: Boolean
    var shadowColor = 0
    val needAddColor: Boolean
    var customView: View? = null
    /**
     * Replaced on every animate call and set to null by dismissNow. BubbleAnimator does nothing
     * when it finds it null.
     */
    var animatorSet: AnimatorSet? = null
    var bubblePadding = 0

    fun showAt(
        anchorView: View?, gravity: Int, center: Boolean,
        offsetX: Float, offsetXDp: Int, offsetYDp: Int
    ) {
        offsetXInput = offsetXDp
        offsetYInput = offsetYDp
        this.offsetX = offsetX
        // Showing needs a live activity and an anchor attached to a window, which the window token
        // shows. Without them nothing is shown and no counter changes.
        if (activity.isFinishing || anchorView == null || anchorView.windowToken == null) {
            return
        }
        val anchorHeight: Int = anchorView.measuredHeight
        val anchorWidth: Int = anchorView.measuredWidth
        // Cancels any auto-dismiss still pending from an earlier show.
        contentView.removeCallbacks(dismissRunnable)
        this.gravity = gravity
        bubblePadding = bubbleLayout.getPadding()
        // A call made while the popup is showing only closes the window at once, with no animation
        // and no reshow. The next call then shows it.
        if (isShowing) {
            super.dismiss()
            return
        }
        val orientation = convertGravity(gravity)
        measureContent()
        // Centered: the arrow sits at half the content width for TOP or BOTTOM, or half the height
        // for LEFT or RIGHT. Example: a 200 px wide bubble above the anchor gets arrowOffset 100,
        // plus offsetX.
        if (center) {
            arrowOffset = if (gravity == Gravity.TOP || gravity == Gravity.BOTTOM) {
                (getContentWidth() / 2f)
            } else {
                (getContentHeight() / 2f)
            }
        } else {
            // The extra offset of eight times the padding is added on every call, since offsetX
            // is reset from the argument each time.
            this.offsetX += (bubblePadding * 8).toFloat()
            offsetInit = true
        }
        // When center is false, arrowOffset keeps its last value, which is 0 on the first show.
        bubbleLayout.arrowPosition = arrowOffset + this.offsetX
        bubbleLayout.arrowOrientation = orientation
        val anchorLocation = IntArray(2)
        anchorView.getLocationOnScreen(anchorLocation)
        val popupLocation = IntArray(2)
        // Positions are relative to the anchor's top-left corner on screen. Example for TOP,
        // centered, with an anchor 300 wide, content 200x80 and zero offsets: x is (300-200)/2 =
        // 50 and y is -80, so the bubble sits just above the anchor.
        when (gravity) {
            Gravity.TOP -> {
                if (center) {
                    popupLocation[0] = offsetXDp + (anchorWidth - getContentWidth()) / 2
                } else {
                    popupLocation[0] = offsetXDp
                }
                popupLocation[1] = offsetYDp + (-getContentHeight())
            }
            Gravity.BOTTOM -> {
                if (center) {
                    popupLocation[0] = offsetXDp + (anchorWidth - getContentWidth()) / 2
                } else {
                    popupLocation[0] = offsetXDp
                }
                popupLocation[1] = offsetYDp + anchorHeight
            }
            // The bubble's right edge meets the anchor's left edge. RIGHT instead starts at the
            // anchor's right edge.
            Gravity.LEFT -> {
                popupLocation[0] = offsetXDp - getContentWidth()
                if (center) {
                    popupLocation[1] = offsetYDp + (anchorHeight - getContentHeight()) / 2
                } else {
                    popupLocation[1] = offsetYDp
                }
            }
            Gravity.RIGHT -> {
                popupLocation[0] = offsetXDp + anchorWidth
                if (center) {
                    popupLocation[1] = offsetYDp + (anchorHeight - getContentHeight()) / 2
                } else {
                    popupLocation[1] = offsetYDp
                }
            }
        }
        // With NO_GRAVITY, x and y are taken as absolute screen coordinates. The override below
        // also starts the show animation.
        showAtLocation(
            anchorView, Gravity.NO_GRAVITY, anchorLocation[0] + popupLocation[0],
            anchorLocation[1] + popupLocation[1]
        )
        dismissing = false
        if (autoDismissDelay > 0) {
            contentView.postDelayed(dismissRunnable, autoDismissDelay)
        }
        // Counted even if the override swallowed a failure to show, because its exception never
        // reaches this method.
        visibleCount++
    }

    /**
     * Runs on the content view's queue. When autoDismiss is false, the timer fires but the popup
     * stays.
     */
    val dismissRunnable = Runnable {
        if (autoDismiss) {
            animate(false)
        }
    }

    var autoDismiss = true

    /**
     * Hiding decrements visibleCount before any animation runs. The BubbleAnimator is posted
     * rather than run at once, so it reads the layout's position and size later on the UI thread.
     */
    fun animate(show: Boolean) {
        if (!show) {
            visibleCount--
            dismissing = true
        }
        animatorSet = AnimatorSet()
        bubbleLayout.post(BubbleAnimator(this@BubblePopup, bubbleLayout, show))
    }

    // Maps a popup gravity to the bubble layout's arrow orientation value
    fun convertGravity(gravity: Int): Int {
        // Any other gravity, including the initial 0, falls back to 1, the same value as RIGHT.
        var orientation = 1
        when (gravity) {
            Gravity.LEFT -> orientation = 2
            Gravity.RIGHT -> orientation = 1
            Gravity.TOP -> orientation = 3
            Gravity.BOTTOM -> orientation = 0
        }
        return orientation
    }

    /**
     * Each call remeasures, so the result reflects the current content and the width and height
     * settings.
     */
    fun getContentHeight(): Int {
        measureContent()
        return contentView.measuredHeight
    }

    fun getContentWidth(): Int {
        measureContent()
        return contentView.measuredWidth
    }

    /**
     * If the window fails to show, the exception is swallowed and no show animation starts.
     */
    override fun showAtLocation(anchor: View, gravity: Int, x: Int, y: Int) {
        try {
            super.showAtLocation(anchor, gravity, x, y)
            animate(true)
        } catch (e: Exception) {
        }
    }

    /**
     * Outside touches and bubble clicks land here and animate out. The window itself closes later,
     * when the hide animation ends and calls dismissNow.
     */
    override fun dismiss() {
        if (!dismissing) {
            animate(false)
            contentView.removeCallbacks(dismissRunnable)
            offsetXInput = 0
            offsetYInput = 0
        }
    }

    fun measureContent() {
        if (width == 0 || height == 0) {
            // Measured unconstrained so the content reports its natural size.
            val unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            contentView.measure(unspecified, unspecified)
        } else {
            val realWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
            val realHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            contentView.measure(realWidth, realHeight)
        }
    }

    /**
     * Listeners are removed before cancel so that the cancel's end callback cannot run the hide
     * listener and call this method again. super.dismiss closes the window directly and skips the
     * animated dismiss above.
     */
    fun dismissNow() {
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        animatorSet = null
        if (!activity.isFinishing) {
            if (isShowing) {
                try {
                    super@BubblePopup.dismiss()
                } catch (e: Exception) {
                }

            }
        }
    }

    /**
     * The layout starts GONE. BubbleAnimator makes it visible when the show animation runs.
     */
    fun initBubbleLayout(view: View?) {
        bubbleLayout = BubbleLayout(activity)
        bubbleLayout.setBackgroundColor(Color.TRANSPARENT)
        bubbleLayout.addView(view)
        bubbleLayout.setGravity(Gravity.CENTER)
        val layoutParams =
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        bubbleLayout.setLayoutParams(layoutParams)
        bubbleLayout.setVisibility(View.GONE)
        if (bgColor != 0) {
            bubbleLayout.setMBgColor(bgColor)
        }
        bubbleLayout.setMNeedArrow(needArrow)
        bubbleLayout.setMNeedPressFade(needPressFade)
        bubbleLayout.setMNeedShadow(needShadow)
        bubbleLayout.setMShadowColor(shadowColor)
        // Any tap on the bubble notifies the click listener if one is set, then starts the
        // animated dismiss.
        bubbleLayout.setOnClickListener { v: View? ->
            if (clickListener != null) {
                clickListener!!.onClick2()
            }
            dismiss()
        }
        contentView = bubbleLayout
        contentView.measure(Int.MIN_VALUE, Int.MIN_VALUE)
    }

    var arrowOffset = 0f


    /**
     * Holds settings that the popup's init copies once. Changing the builder afterwards does not
     * affect a popup already built.
     */
    class BubbleBuilder(activity: Activity) {
        var focusable = false
        var text = ""
        var textSize = 13f
        var bgColor = 0
        var enterDuration: Long = 800
        var autoDismissDelay: Long = 5000
        var pressFade = true
        var customView: View? = null
        var needArrow = true
        var padding = 12f
        var outsideTouchable = true
        var needShadow = false
        var shadowColor = Color.BLACK
        var needAddColor = true
        public var activity: Activity = activity

    }


    /**
     * Shared by all popups. It is incremented by each showAt that gets past its checks and
     * decremented by each hide animation.
     */
    companion object {
        @Volatile
        @JvmStatic
        var visibleCount = 0
        @JvmStatic
        fun getBubbleLayout(popup: BubblePopup): BubbleLayout {
            return popup.bubbleLayout
        }
    }

    /**
     * Builder values are copied first, because the text-view branch and the layout setup below
     * read these fields.
     */
    init {
        this.activity = builder.activity!!
        this.gravity = 0
        this.offsetX = 0F
        this.bgColor = builder.bgColor
        this.needPressFade  = builder.pressFade
        this.overshoot = false
        this.hasTextView = false
        this.offsetXInput = 0
        this.offsetYInput = 0
        this.autoDismissDelay = builder.autoDismissDelay
        // useCustomView is false, so the text bubble is built only when no custom view was given.
        this.useCustomView= false
        this.customView = builder.customView
        this.height = 0
        this.width = 0
        this.text = builder.text
        this.textRes = 0
        this.textSize = builder.textSize
        this.textColor = 0
        this.clickListener = null
        this.dismissListener = null
        this.showListener = null
        this.needArrow = builder.needArrow
        this.padding = builder.padding
        this.outsideTouchable = builder.outsideTouchable
        this.needShadow = builder.needShadow
        this.shadowColor = builder.shadowColor
        this.needAddColor = builder.needAddColor
        isFocusable = builder.focusable
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            3f,
            Resources.getSystem().displayMetrics
        ).toInt()
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        isOutsideTouchable = outsideTouchable
        // With clipping off, the window may be placed partly outside the screen bounds.
        this.isClippingEnabled = false
        // A transparent background, so only the bubble's own drawing shows.
        this.setBackgroundDrawable(ColorDrawable(0))
        this.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        this.softInputMode =
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        if (useCustomView || customView == null) {
            textView = BubbleTextView(activity, null, 0)
            if (textColor != 0) {
                textView!!.setTextColor(textColor)
            } else {
                textView!!.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.ConstTextInverse
                    )
                )
            }
            textView!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            textView!!.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
            textView!!.setLayoutParams(
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            textView!!.setGravity(Gravity.CENTER)
            // The text is capped at 276 dp wide and one line, with an ellipsis at the end.
            textView!!.setMaxWidth(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    276f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
            textView!!.setMaxLines(1)
            textView!!.setEllipsize(TextUtils.TruncateAt.END)
            initBubbleLayout(textView)
            hasTextView = true
            // The text is applied after setup. textRes, when non-zero, overrides it, and a
            // non-zero textSize replaces the default 13 dp.
            if (!TextUtils.isEmpty(text)) {
                textView!!.text = text
            }
            if (textRes != 0) {
                textView!!.setText(textRes)
            }
            if (textSize != 0f) {
                textView!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
            }
            // Remeasured because the text and size changed after initBubbleLayout measured the
            // content.
            contentView.measure(Int.MIN_VALUE, Int.MIN_VALUE)
        } else {
            initBubbleLayout(customView)
            bubbleLayout!!.setUseDefaultView(false)
        }
        if (width != 0 && height != 0) {
            setWidth(this.width)
            setHeight(this.height)
            BubbleLayout.popupWidth = getWidth()
            BubbleLayout.popupHeight = getHeight()
        }
        // Immersive system UI flags are set only when the bubble holds the built-in text view.
        if (hasTextView) {
            contentView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        if (bgColor != 0) {
            bubbleLayout.setMBgColor(bgColor)
        }
        if (!needAddColor) {
            bubbleLayout.setNeedAddColor(false)
        }
        // gravity is still 0 here, so the initial orientation is convertGravity's default of 1.
        // showAt sets the real orientation later.
        bubbleLayout.setBubbleOrientation(convertGravity(gravity))
        if (padding != 0f) {
            bubbleLayout.setMPadding(padding)
        }
    }
}
