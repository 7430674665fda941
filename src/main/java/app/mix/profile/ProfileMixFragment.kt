/*
 * Shows one user's mixes as a horizontal list and pages them in from ProfileMixListViewModel.
 * onCreate reads the user id and checks whether it is the signed-in user. onViewCreated builds the
 * list and its adapter. onActivityCreated binds MixListObserver to the view model's state and asks
 * for the first page with cursor 0. Later pages come through loadMore, and reportCompilationShow
 * logs a show event for each visible mix. Each method first asks PatchProxy whether a patch takes
 * over the call and, if so, returns at once.
 */
package app.mix.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.tabs.SpacingItemDecoration
import app.feed.listener2.LoadMoreCallback
import app.image.fresco.loader.BaseFragment
import app.launch.RecyclerViewBinder
import app.mix.compilation.CompilationReporter
import app.mix.model.MixInfo
import app.net.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.profile.api.UserManager

class ProfileMixFragment : BaseFragment(), LoadMoreCallback {

	/**
	 * Reports only the visible window. With first 0, last 3, four items and item 3 of type 1024,
	 * positions 0 through 2 each send one compilation_show event.
	 */
	override fun reportCompilationShow() {
		if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 17857).isSupported) {
			return
		}
		super.reportCompilationShow()
		val layoutManager = profileMixRV.layoutManager as? LinearLayoutManager ?: return
		val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
		var lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
		// -1 means no item is laid out, so there is nothing to report.
		if (lastVisibleItemPosition == -1) {
			return
		}
		// Keeps the adapter lookups below inside the adapter's range. With no adapter the count
		// falls to 0, so this also returns.
		if (lastVisibleItemPosition >= (mixAdapter?.itemCount ?: 0)) {
			return
		}
		// a trailing item of view type 1024 holds no mix
		if (mixAdapter?.getItemViewType(lastVisibleItemPosition) == 1024) {
			lastVisibleItemPosition--
		}
		for (childPosition in firstVisibleItemPosition..lastVisibleItemPosition) {
			mixAdapter?.let {
				val mixInfo = it.mItems[childPosition] as MixInfo
				CompilationReporter.sendCompilationEvent(
					mixInfo.mixId,
					"others_homepage",
					"compilation_show"
				)
			}

		}
	}

	var cursor: Long = 0
	/**
	 * True only when the profile's user id equals the signed-in user's id; it is passed to every
	 * fetch.
	 */
	var isSelf: Boolean = false;
	lateinit var uid: String
	lateinit var profileMixRV: RecyclerView
	lateinit var viewModel: ProfileMixListViewModel
	var mixAdapter: MixListAdapter? = null
	var hasMore: Boolean = true

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 17851).isSupported) {
			return
		}
		super.onViewCreated(view, savedInstanceState)
		profileMixRV = view.findViewById(R.id.rv_profile_mix_list)
		initRecycler()
	}

	/**
	 * Runs from onViewCreated, after onCreate has set uid, which the adapter needs. The adapter
	 * then exists before onActivityCreated starts observing results.
	 */
	private fun initRecycler() {
		if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 17863).isSupported) {
			return
		}
		profileMixRV.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
		RecyclerViewBinder.bind(profileMixRV, this)
		mixAdapter = MixListAdapter(uid)
		mixAdapter!!.trackLabel = ""
		mixAdapter!!.adapterListener = ProfileRetryListener(this)
		profileMixRV.adapter = mixAdapter
		// 8 dp is converted to pixels for the screen density, then truncated to Int.
		profileMixRV.addItemDecoration(SpacingItemDecoration(
			ToastUtils.dp2px(requireContext(), 8f).toInt())
		)
	}

	override fun loadMore() {
		if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 17853).isSupported) {
			return
		}
		// cursor is the one MixListObserver kept from the last page.
		viewModel.fetchProfileMixList(uid, cursor, isSelf)
	}

	override fun hasMore(): Boolean {
		return hasMore
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 17861).isSupported) {
			return
		}
		super.onActivityCreated(savedInstanceState)
		viewModel = ViewModelProvider(this).get(ProfileMixListViewModel::class.java)
		bindViewModel()
		viewModel.fetchProfileMixList(uid, 0, isSelf)
	}

	private fun bindViewModel() {
		if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 17846).isSupported) {
			return
		}
		// Using viewLifecycleOwner stops updates once the fragment's view is destroyed, while the
		// view model lives on with the fragment.
		viewModel.state.observe(viewLifecycleOwner, MixListObserver(this))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 17848).isSupported) {
			return
		}
		super.onCreate(savedInstanceState)
		// A missing USER_ID argument leaves uid empty rather than unset, so the lateinit reads in
		// later callbacks do not throw.
		uid = arguments?.getString("USER_ID", "")?:""
		val mUserId = UserManager.inst().curUserId
		isSelf = uid == mUserId
	}

	override fun setLoading(isLoadingData: Boolean) {
		if (PatchProxy.proxy(arrayOf(if (isLoadingData) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 17850).isSupported) {
			return
		}
		// Only the end of loading acts: the retry listener is dropped and the footer is hidden. A
		// true value does nothing.
		if (!isLoadingData) {
			mixAdapter?.adapterListener = null
			mixAdapter?.setFooterEnabled(false)
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val patchRedirect = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 17852)
		if (patchRedirect.isSupported) {
			return patchRedirect.result as View?
		}
		return inflater.inflate(R.layout.profile_mix_list_fragment, container, false)
	}

	override fun onDestroy() {
		if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 17862).isSupported) {
			return
		}
		super.onDestroy()
		if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 17847).isSupported) {
			return
		}
	}


	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
