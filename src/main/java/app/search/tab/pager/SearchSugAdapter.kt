/*
 * Serves search suggestion rows but reports zero items, so RecyclerView never creates or binds any
 * of them. onCreateViewHolder asks two patch dispatches in turn, first PatchFlagsPrimary's
 * redirect and then the class's own. It inflates item_search_sug into a SearchSugViewHolder with a
 * SugClickListener only when neither dispatch supplies a holder. When the first dispatch supplies
 * the holder, it is returned directly and skips the parent check.
 */
package app.search.tab.pager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.crash.CrashReporter
import app.patch3.PatchFlagsPrimary
import app.search.intermediate.ui.SearchSugListener
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.search.adapter.SearchSugViewHolder

class SearchSugAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}


	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val hookResult = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, PatchFlagsPrimary.changeQuickRedirect, false, 17341)
		val viewHolder: RecyclerView.ViewHolder

		if (hookResult.isSupported) {
			viewHolder = hookResult.result as RecyclerView.ViewHolder
		} else {
			val result = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, changeQuickRedirect, false, 19747)
			viewHolder = if (result.isSupported) {
				result.result as RecyclerView.ViewHolder
			} else {
				val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_sug, parent, false)
				SearchSugViewHolder(view, SugClickListener())
			}

			// Only holders from the second path reach this check. An itemView that already has a
			// parent is logged and sent to CrashReporter with the holder and parent class names
			// and the viewType. Any exception thrown by the check is printed and swallowed.
			try {
				val parent2 = viewHolder.itemView.parent
				if (parent2 != null) {
					val exception = StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
						.append(" holder ").append(viewHolder.javaClass.name)
						.append(" parent ").append(parent.javaClass.name)
						.append(" viewType ").append(viewType)
						.toString()

					Logger.w("findViewHolderCrash", exception)
					CrashReporter.reportCrash(exception)
				} else {
					Logger.w("findViewHolderCrash", "itemView parent is null")
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}

		return viewHolder
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
		// Apart from the proxy check, binding does nothing.
		if (PatchProxy.proxy(arrayOf<Any>(holder, i), this, changeQuickRedirect, false, 19746).isSupported) {
			return
		}
	}

	public override fun getItemCount(): Int {
		return 0
	}

	class SugClickListener : SearchSugListener {

		companion object {
			@JvmField
			var changeQuickRedirect: ChangeQuickRedirect? = null
		}

	}

}
