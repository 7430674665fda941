/*
 * A scrolling placeholder that shows one of three layouts built from a LoadingConfig: icon with
 * title, text with title, or description only, the title layouts optionally adding a button and,
 * with the icon, an extra line of text. setStatus validates the config and inflates at once if a
 * height is known; otherwise onSizeChanged triggers the first inflation through refresh. After
 * inflation, layoutMargins places the first element and the button as fractions of the view
 * height, and later size changes only recompute margins through a posted relayout. The child view
 * fields are reassigned on each inflation and shared by the margin and theme steps. Most methods
 * first hand their call to PatchProxy and return early when it reports isSupported.
 */
package status.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.bytedance.ies.android.rifle.impl.core.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * As a ScrollView, content taller than the view can scroll; inflateLayout resets scrollY to 0 on
 * each rebuild.
 */
class DefaultStatusView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ScrollView(ctx, null, defStyleAttr) {
    /**
     * Null until setStatus; inflateLayout, layoutMargins and refresh do nothing while it is null.
     */
    private var status: LoadingConfig? = null

    /**
     * Base for all margin fractions, taken from an explicit layout_height or from onSizeChanged;
     * zero until one of them supplies it.
     */
    private var height: Int = 0
    /**
     * Set only in onSizeChanged; measureHeight uses it to cap text width.
     */
    private var width: Int = 0
    private var container: LinearLayout? = null
    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var descView: TextView? = null
    private var buttonView: View? = null
    private var extraView: TextView? = null
    /**
     * True once inflateLayout has built content for the current status; setStatus clears it so
     * refresh rebuilds instead of only moving margins.
     */
    private var contentShown: Boolean = false
    private var clickListener: View.OnClickListener? = null
    private var darkMode: Boolean = false
    private var delayVisible = false
    /**
     * Views shorter than this get no content, because inflateLayout and layoutMargins return
     * early.
     */
    private var defaultMinHeight: Int = 0
    private var titleMargin: Int = 0
    private var descMargin: Int = 0
    /**
     * Height of the bottom spacer and the lowest top margin the button can get.
     */
    private var minMargin: Int = 0
    private var buttonHeight: Int = 0
    private var buttonWidth: Int = 0
    private var extraMargin: Int = 0
    private var buttonMarginWithExtra: Int = 0
    private var emptyPagePadding: Int = 0
    private var imageHeight: Int = 0

    /**
     * layoutParams is not yet assigned during construction, so readLayoutHeight normally leaves
     * height at 0 here.
     */
    init {
        if (!PatchProxy.proxy(arrayOf<Any?>(null), this, changeQuickRedirect, false, 1522).isSupported) {
            val res = context.resources
            readLayoutHeight()
            defaultMinHeight = res.getDimensionPixelSize(R.dimen.default_min_height)
            titleMargin = res.getDimensionPixelSize(R.dimen.default_title_margin)
            descMargin = res.getDimensionPixelSize(R.dimen.default_desc_margin)
            minMargin = res.getDimensionPixelSize(R.dimen.default_min_margin)
            buttonWidth = res.getDimensionPixelSize(R.dimen.default_button_width)
            buttonHeight = res.getDimensionPixelSize(R.dimen.default_button_height)
            extraMargin = res.getDimensionPixelSize(R.dimen.default_extra_margin)
            buttonMarginWithExtra = res.getDimensionPixelSize(R.dimen.default_button_margin_with_extra)
            emptyPagePadding = res.getDimensionPixelSize(R.dimen.empty_page_padding)
            imageHeight = res.getDimensionPixelSize(R.dimen.default_image_height)
        }
    }

    /**
     * An inconsistent config throws IllegalArgumentException from checkLegality. With height still
     * 0, inflation waits until onSizeChanged calls refresh.
     */
    fun setStatus(status: LoadingConfig) {
        if (PatchProxy.proxy(arrayOf<Any>(status), this, changeQuickRedirect, false, 1538).isSupported) return
        this.status = status
        checkLegality()
        contentShown = false
        if (height > 0) {
            inflateLayout()
        }
    }

    /**
     * Once content is shown for the current status, a size change only needs new margins, not new
     * views.
     */
    private fun refresh() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1537).isSupported) return
        if (status != null) {
            if (contentShown) {
                layoutMargins()
            } else {
                inflateLayout()
            }
        }
    }

    /**
     * Enforced: checked needs dismissible and enabled; loading needs a non-empty text plus
     * visible, dismissible, enabled and checked; dismissible needs a non-empty title; otherwise
     * enabled needs a non-empty subtitle and visible false. A null status passes.
     */
    private fun checkLegality() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1525).isSupported) return
        if (status?.checked == true && (!status!!.dismissible || !status!!.enabled)) {
            throw IllegalArgumentException("button must with title and description!")
        }
        if (status?.loading == true) {
            if (TextUtils.isEmpty(status!!.text)) {
                throw IllegalArgumentException("extra text should not be empty String!")
            }
            if (!status!!.visible || !status!!.dismissible || !status!!.enabled || !status!!.checked) {
                throw IllegalArgumentException("extra text must with all elements!")
            }
        }
        if (status?.dismissible == true) {
            if (TextUtils.isEmpty(status!!.title)) {
                throw IllegalArgumentException("title text should not be empty String!")
            }
        } else if (status?.enabled == true) {
            if (TextUtils.isEmpty(status!!.subtitle)) {
                throw IllegalArgumentException("desc text should not be empty String!")
            }
            if (status!!.visible) {
                throw IllegalArgumentException("desc text should only have itself!")
            }
        }

    }

    private fun inflateLayout() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1512).isSupported) return
        readLayoutHeight()
        removeAllViews()
        scrollY = 0
        // The old views are already removed, so a view below defaultMinHeight stays empty.
        if (status == null || height < defaultMinHeight) {
            return
        }
        if (status!!.visible) {
            LayoutInflater.from(context).inflate(R.layout.rifle_layout_default_with_pic, this, true)
            // container must be found before bindTitle, because buildButton adds the button to it;
            // the extra text and spacer are added afterwards and so stack below the button.
            container = findViewById(R.id.layout_parent)
            iconView = findViewById(R.id.rifle_iv_empty)
            // status.minHeight is passed as the drawable resource id.
            iconView?.setImageDrawable(ContextCompat.getDrawable(context, status!!.minHeight))
            bindTitle()
            if (status!!.loading) {
                val extraText = buildExtraText(status, container)
                extraView = extraText
            }
            addSpacer(container!!)
        } else if (status?.dismissible == true) {
            LayoutInflater.from(context).inflate(R.layout.rifle_layout_default_text_only, this, true)
            container = findViewById(R.id.layout_parent)

            bindTitle()

            addSpacer(container!!)
        } else {
            LayoutInflater.from(context).inflate(R.layout.rifle_layout_default_desc_only, this, true)
            container = findViewById(R.id.layout_parent)

            bindDescription()

            addSpacer(container!!)
        }

        // Each inflation creates a new container, so a listener given earlier through
        // setOnClickListener is attached again.
        clickListener?.apply {
            container?.setOnClickListener(this)
        }

        contentShown = true

        if (delayVisible) container?.visibility = View.INVISIBLE

        refreshTheme(darkMode)

        // In RTL the ScrollView is forced to LTR while only the container is laid out RTL.
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1521).isSupported && ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL) {
            layoutDirection = View.LAYOUT_DIRECTION_LTR
            container!!.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
        // Margins need the new views, so they are computed last.
        layoutMargins()
    }

    private fun bindDescription() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1532).isSupported) return
        // Looked up even when enabled is false, so layoutMargins can still measure and move it;
        // only the text depends on enabled.
        descView = findViewById(R.id.rifle_tv_desc)
        if (status!!.enabled) {
            descView?.text = status!!.subtitle
        }
    }

    /**
     * Also builds the button and binds the description, so one call fills titleView, buttonView
     * and descView.
     */
    private fun bindTitle() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1534).isSupported) return
        titleView = findViewById(R.id.tv_title)
        if (status!!.dismissible) {
            titleView?.text = status!!.title
        }

        if (status!!.checked) {
            buttonView = buildButton(status, container)
        }

        bindDescription()
    }

    /**
     * With false it only records the flag. With true, title and button text use ConstTextInverse2,
     * the description ConstTextInverse4, and the button background follows borderStyle.
     */
    private fun refreshTheme(darkMode: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(darkMode), this, changeQuickRedirect, false, 1527).isSupported) return
        this.darkMode = darkMode
        if (!darkMode) return
        titleView?.setTextColor(ContextCompat.getColor(context, R.color.ConstTextInverse2))
        descView?.setTextColor(ContextCompat.getColor(context, R.color.ConstTextInverse4))

        buttonView?.apply {
            if (this is TextView) {
                if (status!!.borderStyle == BorderStyle.SOLID) {
                    background = ContextCompat.getDrawable(context, R.drawable.rifle_bg_default_button_solid_dark)
                } else {
                    background = ContextCompat.getDrawable(context, R.drawable.rifle_bg_default_button_border_force_dark)
                }
                if (status != null) setTextColor(ContextCompat.getColor(context, R.color.ConstTextInverse2))
            }
        }
    }

    private fun addSpacer(layout: LinearLayout) {
        if (PatchProxy.proxy(arrayOf<Any>(layout), this, changeQuickRedirect, false, 1536).isSupported) return
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, minMargin)
        layout.addView(Space(context), layoutParams)
    }

    /**
     * setOnClickListener(null) still marks the TextView clickable, so taps on it are consumed and
     * do not reach the container's listener.
     */
    private fun buildExtraText(config: LoadingConfig?, container: LinearLayout?): TextView {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(config, container), this, changeQuickRedirect, false, 1514)
        if (patchProxyResult.isSupported) return patchProxyResult.result as TextView
        val contextWrapper = ContextThemeWrapper(context, R.style.default_extra_text)
        val view = TextView(contextWrapper)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.topMargin = extraMargin
        container!!.addView(view, params)
        view.text = config?.text
        view.setOnClickListener(null)
        return view
    }

    /**
     * Caps width at width minus padding on both sides with unbounded height; width 1080 and
     * emptyPagePadding 48 give a 984 px cap. A null view yields 0.
     */
    private fun measureHeight(view: TextView?): Int {
        val os = arrayOf<Any?>(view)
        val patchProxyResult = PatchProxy.proxy(os, this, changeQuickRedirect, false, 1533)
        if (patchProxyResult.isSupported) return patchProxyResult.result as Int
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width - 2 * emptyPagePadding, View.MeasureSpec.AT_MOST)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view?.measure(widthSpec, heightSpec)
        return view?.measuredHeight ?: 0
    }

    /**
     * MATCH_PARENT keeps the height recorded by onSizeChanged; WRAP_CONTENT throws because every
     * margin here is derived from a fixed height.
     */
    private fun readLayoutHeight() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1524).isSupported) return
        layoutParams?.let { params ->
            if (params.height >= 0) {
                height = params.height
            }
            if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                throw IllegalArgumentException("DmtDefaultView doesn't support layout_height set to WRAP_CONTENT!")
            }
        }
    }

    /**
     * The first element sits at a rounded fraction of height: icon at 20%, title or description
     * alone at 30%, so height 1000 gives 200 or 300.
     */
    private fun layoutMargins() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1513).isSupported) return
        readLayoutHeight()
        if (status == null || height < defaultMinHeight) {
            return
        }
        if (status!!.visible) {
            val layoutHeight = height
            val imageMargin = (layoutHeight * 0.2f + 0.5f).toInt()
            setTopMargin(iconView, imageMargin)
            if (status!!.checked) {
                if (status!!.loading) {
                    // With extra text the button gets a fixed margin instead of a height-derived
                    // one.
                    setTopMargin(buttonView, buttonMarginWithExtra)
                } else {
                    // Leftover space below the description, e.g. 1000-200-240-40-60-20-80-80-40 =
                    // 240 for image 240, title margin 40, title 60, desc margin 20, desc 80,
                    // button 80, spacer 40.
                    setButtonMargin(layoutHeight - imageMargin - imageHeight - titleMargin - measureHeight(titleView) - descMargin - measureHeight(descView) - buttonHeight - minMargin)
                }
            }
        } else if (status!!.dismissible) {
            val textMargin = (height * 0.3f + 0.5f).toInt()
            setTopMargin(titleView, textMargin)
            if (status!!.checked) {
                setButtonMargin(height - textMargin - measureHeight(titleView) - descMargin - measureHeight(descView) - buttonHeight - minMargin)
            }
        } else {
            setTopMargin(descView, (height * 0.3f + 0.5f).toInt())
        }
        // Margins were changed on existing LayoutParams in place, so a layout request is needed
        // before they show.
        descView?.requestLayout()
    }

    /**
     * Pulls the button up by 20% of height minus minMargin, never below minMargin. With minMargin
     * 40 and height 1000: margin 400 gives 240, 150 gives 40, 30 gives 40. If 20% of height is
     * under minMargin, margin is kept.
     */
    private fun setButtonMargin(margin: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(margin), this, changeQuickRedirect, false, 1530).isSupported) return
        if (margin < minMargin) {
            setTopMargin(buttonView, minMargin)
            return
        }
        val reBackMargin = (height * 0.2f + 0.5f).toInt()
        if (reBackMargin < minMargin) {
            setTopMargin(buttonView, margin)
            return
        }
        val temp = margin - (reBackMargin - minMargin)
        if (temp > minMargin) {
            setTopMargin(buttonView, temp)
        } else {
            setTopMargin(buttonView, minMargin)
        }
    }

    /**
     * Edits existing params in place, so the view must be non-null and a child of a LinearLayout.
     */
    private fun setTopMargin(view: View?, topMargin: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, topMargin), this, changeQuickRedirect, false, 1535).isSupported) return
        val layoutParams = view!!.layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin = topMargin
    }


    /**
     * Without content yet, refresh runs at once and may inflate; otherwise relayout is posted so
     * it runs after the current layout pass.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(w, h, oldw, oldh), this, changeQuickRedirect, false, 1523).isSupported) return
        super.onSizeChanged(w, h, oldw, oldh)
        if (height != h || width != w) {
            width = w
            height = h
            val layout = container
            if (layout == null) {
                refresh()
            } else {
                layout.post(object : Runnable {
                    override fun run() {
                        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1511).isSupported) return
                        relayout(this@DefaultStatusView)
                    }
                })
            }
        }
    }

    /**
     * The listener goes to the content container, not the ScrollView, and is kept for containers
     * built later.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 1515).isSupported) return
        clickListener = listener
        container?.setOnClickListener(listener)
    }

    /**
     * Adds the button centered at buttonWidth x buttonHeight; returns null when config is null or
     * not checked.
     */
    private fun buildButton(config: LoadingConfig?, container: LinearLayout?): View? {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(config, container), this, changeQuickRedirect, false, 1518)
        if (patchProxyResult.isSupported) return patchProxyResult.result as View?
        val button = if (config != null) buildButtonImpl(config) else null
        if (button != null) {
            val params = LinearLayout.LayoutParams(buttonWidth, buttonHeight)
            params.gravity = Gravity.CENTER_HORIZONTAL
            container!!.addView(button, params)
            button.text = config?.buttonText
            button.setOnClickListener(config?.clickListener)
        }
        return button
    }


    private fun buildButtonImpl(config: LoadingConfig): TextView? {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(config), this, changeQuickRedirect, false, 1528)
        if (patchProxyResult.isSupported) return patchProxyResult.result as TextView?
        if (!config.checked) {
            return null
        }

        // SOLID gets the solid style; every other borderStyle gets the border style.
        val contextWrapper = if (config.borderStyle == BorderStyle.SOLID) {
            ContextThemeWrapper(context, R.style.default_button_solid)
        } else {
            ContextThemeWrapper(context, R.style.default_button_border)
        }
        val buttonView = TextView(contextWrapper)
        return buttonView
    }

    val descString: String
        get() {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1529)
            if (patchProxyResult.isSupported) return patchProxyResult.result as String
            return descView?.text?.toString() ?: ""
        }

    /**
     * Buttons built here are TextViews and use that branch; a StatusButton reports its own
     * textString.
     */
    val buttonString: String
        get() {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1517)
            if (patchProxyResult.isSupported) return patchProxyResult.result as String
            return when (buttonView) {
                null -> {
                    ""
                }
                is StatusButton -> {
                    (buttonView as StatusButton).textString
                }
                is TextView -> {
                    (buttonView as TextView).text?.toString() ?: ""
                }
                else -> {
                    ""
                }
            }
        }

    /**
     * Turning it on affects later inflations; turning it off also reveals content an earlier
     * inflation kept hidden.
     */
    fun setSupportDelayVisible(supportDelayVisible: Boolean) {
        delayVisible = supportDelayVisible
        if (!supportDelayVisible) container?.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Shared by every PatchProxy call in this class, including the posted Runnable's.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun relayout(view: DefaultStatusView) {
            if (PatchProxy.proxy(arrayOf<Any>(view), null, changeQuickRedirect, true, 1531).isSupported) return
            view.refresh()
        }
    }

}
