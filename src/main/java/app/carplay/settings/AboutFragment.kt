/*
 * Builds the about screen of the settings area. onCreateView inflates its layout, and
 * onViewCreated wires the business certificate setting item to BusinessCertificateClickListener
 * and the back row to BackClickListener. Views are found through findCachedView, which fills
 * viewCache on demand, so lookups only succeed while the root view exists. afterDestroy empties
 * the cache so its stored views are dropped once the fragment is destroyed.
 */
package app.carplay.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.setting.SettingItem

// 设置页中的关于页面
class AboutFragment : BaseFragment() {

    /**
     * Maps view ids to found views, so each id is looked up in the root view once; cleared in afterDestroy.
     */
    var viewCache: HashMap<Int, View?>? = null
    /**
     * Resolved on first access without locking, then kept for the fragment's lifetime: clearing
     * viewCache does not reset it, and a null found on first access stays null.
     */
    private val backItem: Lazy<LinearLayout?> = lazy(LazyThreadSafetyMode.NONE) {
        findCachedView(R.id.car_item_about_awe_back) as LinearLayout?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val visitRules = findCachedView(R.id.car_visit_business_certificate)
                as SettingItem
        visitRules.setOnSettingItemClickListener(BusinessCertificateClickListener(this))

        // A missing back row is skipped through the safe call.
        backItem.value?.setOnClickListener(BackClickListener(this))
    }

    /**
     * Returns null while the root view is absent, and does not cache that miss.
     */
    fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        // For example, the first call for an id finds nothing cached, searches the root view and
        // stores the result, and later calls return the stored view.
        var v = viewCache?.get(viewId)
        if (v == null) {
            v = this.view
            if (v == null) {
                return null
            }
            v = v.findViewById(viewId)
            viewCache?.put(viewId, v)
        }
        return v
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_carplay_about_awe, container, false)
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun afterDestroy() {
        super.afterDestroy()
        clearViewCache()
    }
}
