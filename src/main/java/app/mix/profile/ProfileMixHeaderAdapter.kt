/*
 * Adds a header row to the AwemeListAdapter list that hosts a ProfileMixFragment.
 * createHeaderViewHolder inflates a container view. Each time that header is attached to the
 * window, bindProfileMixView places the mix fragment into it through the child fragment manager.
 * It passes the user id as the USER_ID argument that ProfileMixFragment.onCreate reads.
 */
package app.mix.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import app.analytics.event2.scroll.FeedScrollListener
import app.crash.CrashReporter
import app.feed.adapter.AwemeListAdapter
import app.feed.listener.AwemeItemListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class ProfileMixHeaderAdapter(
	eventLabel: String, showStatsItem: Boolean,
	displayTypeConstants: Int, onAwemeClickListener: AwemeItemListener, onViewAttachedToWindowListener: FeedScrollListener<*>,
	private val childFragmentManager: FragmentManager,
	private val mUserId: String
) :
	AwemeListAdapter(
		eventLabel,
		showStatsItem,
		displayTypeConstants,
		onAwemeClickListener,
		onViewAttachedToWindowListener
	) {
	override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
		// the header content is the mix fragment attached in onViewAttachedToWindow
	}

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}

	override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
		if (PatchProxy.proxy(arrayOf(holder), this, changeQuickRedirect, false, 17874).isSupported) {
			return
		}
		if (holder is ProfileMixHeaderViewHolder) {
			bindProfileMixView(holder)
		}
		super.onViewAttachedToWindow(holder)
	}

	override fun createHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
		val patchRedirect = PatchProxy.proxy(arrayOf<Any>(parent), this, changeQuickRedirect, false, 17872)
		if (patchRedirect.isSupported) {
			return patchRedirect.result as RecyclerView.ViewHolder
		}
		return ProfileMixHeaderViewHolder(
			LayoutInflater.from(
				parent.context
			)
				.inflate(R.layout.layout_profile_mix_header, parent, false)
		)
	}

	private fun bindProfileMixView(holder: ProfileMixHeaderViewHolder) {
		if (PatchProxy.proxy(arrayOf(holder), this, changeQuickRedirect, false, 17873).isSupported) {
			return
		}
		// Reusing the fragment found under the MIX_PROFILE tag stops repeated attaches from
		// building a new fragment, with new list state, each time.
		var fragment = childFragmentManager.findFragmentByTag("MIX_PROFILE")
		if (fragment == null) {
			fragment = ProfileMixFragment()
			val bundle = Bundle()
			bundle.putString("USER_ID", mUserId)
			fragment.arguments = bundle
		}
		try {
			val fragmentTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
			// The header view's id is used as the container, so that view must carry an id. The
			// commit runs asynchronously.
			fragmentTransaction.replace(
				holder.headerView.id,
				fragment,
				"MIX_PROFILE"
			)
			fragmentTransaction.commit()
		} catch (e: Exception) {
			CrashReporter.reportException(e)
		}
	}

	class ProfileMixHeaderViewHolder(view: View ) : RecyclerView.ViewHolder(view) {
		 val headerView: View = view.findViewById(R.id.profile_mix_header)
	}
}
