/*
 * Shows a two-step report dialog: a grid of reasons on the first pager page and a text form on the
 * second, sized to the screen and centred. onCreateView inflates the layout and installs the
 * two-page pager. onViewCreated then posts the wiring of input handling, buttons and observers of
 * ReportViewModel, whose title, options, selection, page and state values drive the UI. Views come
 * through lazy properties backed by findCachedViewById, whose map onDestroyView empties. Every
 * method except showMaxInputLengthHint first calls PatchProxy.proxy with its own number and
 * returns at once when the result reports isSupported.
 */
package app.carplay.report

import app.ad.report.model.ReportOption
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.analytics.event2.pager.LayoutPagerAdapter
import app.net.ToastUtils
import app.util2.ScreenUtils
import app.view.anim.ColorUtils
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.R

/**
 * Order of use matters: viewModel needs an attached activity, the lazy views need a created view,
 * and mViewPager is set only in onCreateView, so reading it earlier throws.
 */
class ReportDialogFragment : DialogFragment {

    private lateinit var mViewPager: ViewPager
    /**
     * Resolved from requireActivity() on first read, so it throws before the fragment is attached;
     * NONE mode does no locking, so the first read is expected on one thread.
     */
    internal val viewModel: ReportViewModel by lazy(LazyThreadSafetyMode.NONE) { ReportViewModel.get(requireActivity()) }

    /**
     * These lazy views are looked up once and then kept; the first read must come after
     * onCreateView, since a null lookup makes the cast throw, and clearing viewCache later does
     * not reset them.
     */
    private val titleView: TextView by lazy(LazyThreadSafetyMode.NONE) { findCachedViewById(R.id.report_dialog_title) as DmtTextView }
    val optionsList: RecyclerView by lazy(LazyThreadSafetyMode.NONE) { findCachedViewById(R.id.report_options_list) as RecyclerView }
    val statusView: DmtStatusView by lazy(LazyThreadSafetyMode.NONE) { findCachedViewById(R.id.status_view) as DmtStatusView }
    val globalStatusView: DmtStatusView by lazy(LazyThreadSafetyMode.NONE) { findCachedViewById(R.id.report_global_status_view) as DmtStatusView }

    /**
     * Replaced each time populateOptions runs; null until the first option list arrives.
     */
    var adapter: ReportOptionAdapter? = null

    // Cache of views looked up by id, cleared in onDestroyView
    private var viewCache: HashMap<Int, View?>? = null

    val backButton: TextView by lazy(LazyThreadSafetyMode.NONE) { findCachedViewById(R.id.report_btn_back) as TextView } // 返回按钮、上一步按钮
    val confirmButton: TextView by lazy(LazyThreadSafetyMode.NONE) { findCachedViewById(R.id.report_btn_confirm) as TextView } // 下一步按钮、提交按钮
    private val reasonText: TextView by lazy(LazyThreadSafetyMode.NONE) { findCachedViewById(R.id.report_reason_text) as TextView }
    val contentText: TextView by lazy(LazyThreadSafetyMode.NONE) { findCachedViewById(R.id.report_content_text) as EditText }
    internal val textLengthHint: TextView by lazy(LazyThreadSafetyMode.NONE) { findCachedViewById(R.id.report_text_length_hint) as TextView }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Limit handed to LengthLimitFilter and formatted into the toast from
         * showMaxInputLengthHint.
         */
        private const val MAX_LENGTH = 200
        /**
         * ViewPager keeps this many pages alive on each side of the current one, so with two pages
         * both stay created.
         */
        private const val LIMIT_PAGE_COUNT = 2

        /**
         * Indexed by the current page: 0 gives cancel and next step, 1 gives last step and submit.
         * The strings are read once, when the companion is first initialised.
         */
        @JvmField
        val BACK_BUTTON_TEXTS = arrayOf(GlobalContext.getContext().resources.getString(R.string.cancel),
            GlobalContext.getContext().resources.getString(R.string.last_step))

        @JvmField
        val CONFIRM_BUTTON_TEXTS = arrayOf(GlobalContext.getContext().resources.getString(R.string.next_step),
            GlobalContext.getContext().resources.getString(R.string.submit))
    }

    constructor() : super()

    /**
     * Sizing is applied here because the dialog window exists by onStart, and it is re-applied on
     * every start.
     */
    override fun onStart() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13235).isSupported) {
            return
        }
        super.onStart()
        setDialogSize()
    }

    private fun setDialogSize() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13240).isSupported) {
            return
        }
        // Nothing happens without a dialog or window; the visible width sets the dialog width,
        // while the container height is only compared with it to choose the ratio.
        dialog?.window?.let { window ->
            val width = ScreenUtils.getVisibleWidth(requireActivity())
            val height = ScreenUtils.getContainerHeight(requireActivity())
            val (w, h) = calculateDialogSize(width, height)
            window.setLayout(w, h)
            window.setGravity(Gravity.CENTER)
        }
    }

    /**
     * Calculate the size of the dialog.
     * When the width exceeds the height the dialog takes 58% of the width, otherwise 95%;
     * the height wraps its content.
     *
     * @param width the available width
     * @param height the available height
     * @return the pair of calculated width and height of the dialog
     */
    private fun calculateDialogSize(width: Int, height: Int): Pair<Int, Int> {
        val result = PatchProxy.proxy(arrayOf(width, height), this, changeQuickRedirect, false, 13207)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Pair<Int, Int>
        }
        // Example: width 2000, height 1000 gives 1160 and WRAP_CONTENT; width 1080, height 2000
        // gives 1026, as toInt drops the fraction.
        return (width * (if (width > height) 0.58 else 0.95)).toInt() to ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 13229).isSupported) {
            return
        }
        // The wiring is posted to the pager, so it runs on a later main-thread pass after this
        // callback returns; the lookups below search the whole inflated view.
        mViewPager.post {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13199).isSupported) {
                return@post
            }
            statusView.setBuilder(DmtStatusView.a.a(context))
            globalStatusView.setBuilder(DmtStatusView.a.a(context))
            contentText.imeOptions = EditorInfo.IME_ACTION_DONE
            contentText.setRawInputType(InputType.TYPE_CLASS_TEXT)
            // Typed text is capped at MAX_LENGTH characters, and the callback is given this
            // fragment; the raw input type only changes the keyboard, leaving the field's own line
            // settings alone.
            contentText.filters = arrayOf(LengthLimitFilter(MAX_LENGTH, ReportLengthHintCallback(this)))
            contentText.onFocusChangeListener = KeyboardHideOnFocusListener
            contentText.addTextChangedListener(CharCountWatcher(this))
            backButton.setOnClickListener(ReportBackClickListener(this))
            confirmButton.setOnClickListener(ReportSubmitClickListener (this))

            // Observers use the fragment as lifecycle owner, so they deliver only while it is
            // started; each one ignores null values.
            viewModel.titleData.observe(this@ReportDialogFragment) {
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 13192).isSupported) {
                    return@observe
                }

                it?.also { titleView.text = it }
            }
            // Each new list rebuilds the grid and its adapter, updates statusView, then registers
            // another layout listener through setListHeight.
            viewModel.itemListData.observe(this@ReportDialogFragment) { list ->
                if (PatchProxy.proxy(arrayOf(list), this, changeQuickRedirect, false, 13193).isSupported) {
                    return@observe
                }

                list?.also {
                    populateOptions(list)
                    statusView.b(true)
                    setListHeight()
                }
            }
            // Once any reason is selected the confirm button turns to the highlight colour and
            // bold; this observer never restores the plain style.
            viewModel.selectedItem.observe(this@ReportDialogFragment) { selected ->
                if (PatchProxy.proxy(arrayOf(selected), this, changeQuickRedirect, false, 13194).isSupported) {
                    return@observe
                }

                selected?.also {
                    confirmButton.setTextColor(ColorUtils.getColor(R.color.dialog_thumb_up_text_color))
                    confirmButton.setTypeface(confirmButton.typeface, Typeface.BOLD)
                }
            }
            // The step is both the pager index and the index into the button text arrays, so it
            // must be 0 or 1; step 1 shows the form with last step and submit.
            viewModel.currentPageData.observe(this@ReportDialogFragment) { step ->
                if (PatchProxy.proxy(arrayOf(step), this, changeQuickRedirect, false, 13195).isSupported) {
                    return@observe
                }

                step?.also { step ->
                    mViewPager.setCurrentItem(step)
                    backButton.text = BACK_BUTTON_TEXTS[step]
                    confirmButton.text = CONFIRM_BUTTON_TEXTS[step]
                }
            }
            // A second observer on the same selection fills the reason line from the selected
            // option's text.
            viewModel.selectedItem.observe(this@ReportDialogFragment) { selected ->
                if (PatchProxy.proxy(arrayOf(selected), this, changeQuickRedirect, false, 13196).isSupported) {
                    return@observe
                }
                selected?.also {
                    reasonText.text = view.context.getString(R.string.report_reason, selected.text)
                }
            }
            // While ReportLoading the dialog cannot be dismissed by back or outside touch, so
            // onCancel and hideReport cannot run mid-request; any other state makes it cancellable
            // again.
            viewModel.stateData.observe(this@ReportDialogFragment) { state ->
                if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 13197).isSupported) {
                    return@observe
                }
                state?.also {
                    if (state == ReportState.ReportLoading) {
                        globalStatusView.f()
                        isCancelable = false
                    } else {
                        globalStatusView.a()
                        isCancelable = true
                    }
                }
            }
            // Runs 500 ms after setup; if the option list arrived before then, it does nothing.
            statusView.postDelayed(Runnable {
                if (PatchProxy.proxy(arrayOf(), this, ReportDialogFragment.changeQuickRedirect, false, 13198).isSupported) {
                    return@Runnable
                }

                if (viewModel.itemListData.value == null) {
                    // Manually invokes loading state if it is not known after initialization
                    statusView.f()
                }
            }, 500)
        }
    }

    /**
     * Registers a global layout listener on the root view that receives this fragment.
     */
    private fun setListHeight() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13233).isSupported) {
            return
        }
        // 获取根视图
        view?.also { view ->
            val viewTreeObserver = view.viewTreeObserver
            // The listener gets the observer it is added to and this fragment; a new one is added
            // on every list update, and nothing is added once the view is gone.
            viewTreeObserver.addOnGlobalLayoutListener(
                MaxHeightLayoutListener(viewTreeObserver, this)
            )
        }
    }

    private fun populateOptions(options: List<ReportOption>) {
        if (PatchProxy.proxy(arrayOf(options), this, changeQuickRedirect, false, 13205).isSupported) {
            return
        }
        // The column count comes from a resource, so it can differ by configuration.
        val spanCount = resources.getInteger(R.integer.report_itemcolumn)
        // Set the layout manager for the options list
        this.optionsList.layoutManager = GridLayoutManager(context, spanCount)

        // Create the adapter and attach it to the list
        adapter = ReportOptionAdapter(options, ReasonSelectedHandler(this))
        // ReasonSelectedHandler holds this fragment, which is how a tapped option reaches it.
        this.optionsList.adapter = adapter
    }

    /**
     * Called by the length filter when the text reaches MAX_LENGTH characters.
     */
    fun showMaxInputLengthHint() {
        // Formats the limit into the message, so the toast shows 200.
        ToastUtils.showToast(context, getString(R.string.report_max_length, MAX_LENGTH))
    }

    /**
     * Returns the view with this id under the current root and remembers it in viewCache; without
     * a view it returns null and caches nothing.
     */
    fun findCachedViewById(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 13217)
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cached = viewCache!![id]
        // A miss and a stored null look the same, so an id absent from the layout is searched
        // again on every call.
        if (cached == null) {
            val root = view ?: return null
            cached = root.findViewById<View>(id)
            viewCache!![id] = cached
        }
        return cached
    }

    private fun clearFindViewByIdCache() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13223).isSupported) {
            return
        }
        viewCache?.clear()
    }

    /**
     * Called on back press or outside touch, only while isCancelable is true, and asks the view
     * model to hide the report.
     */
    override fun onCancel(dialog: DialogInterface) {
        if (PatchProxy.proxy(arrayOf(dialog), this, changeQuickRedirect, false, 13203).isSupported) {
            return
        }
        viewModel.hideReport()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 13202).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // Starts cancellable; the stateData observer later toggles this around loading.
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 13210)
        if (result.isSupported) {
            return result.result as View?
        }
        // Inflated without attaching; this view becomes the root that findCachedViewById searches.
        val view = inflater.inflate(R.layout.dialog_report, container, false)
        mViewPager = view.findViewById(R.id.report_dialog_viewpager)
        mViewPager.offscreenPageLimit = LIMIT_PAGE_COUNT
        // Page 0 is the options layout and page 1 the form layout, matching the step values from
        // currentPageData.
        mViewPager.adapter = LayoutPagerAdapter(
            view.context,
            intArrayOf(R.layout.layout_report_options, R.layout.layout_report_form)
        )

        return view
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13241).isSupported) {
            return
        }
        super.onDestroyView()
        // Emptying the map makes a recreated view be searched afresh instead of returning views
        // from the destroyed one.
        clearFindViewByIdCache()
    }
}
