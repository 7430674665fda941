/*
 * Drives one music row in the search results. The init block looks up the row's views, builds an
 * ExposureHelper on the play-status icon and installs a single-click handler. On a click, the
 * handler first checks network availability and shows a toast when offline. Otherwise it resolves
 * a position, opens CarPlayMusicDetailActivity for the music's mid with searchSource or an empty
 * string, and then hands the music and position to the OnMusicClickListener. With no listener, it
 * reports a click event through SearchStatistics instead. The music and searchSource fields must
 * be set before a click, because the handler reads them at that moment.
 */
package app.search.tab.pager

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.ugc.aweme.feed.model.Music as MusicInfo
import app.net.NetworkUtils2
import app.net.ToastUtils
import app.search.tab.exposure.ExposureHelper
import app.search.tab.stat.SearchStatistics
import app.ui.error.setSingleClickListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.carplay.music.CarPlayMusicDetailActivity

/**
 * 搜索源的音乐项
 */
class SearchMusicViewHolder(
	itemView: View,
	var keyword: String,
	private val clickListener: OnMusicClickListener?,
	private val musicIndexFinder: MusicIndexFinder?
) : ApiConfig(itemView) {
	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}

	val ivPlayStatus: ImageView
	val ivAvatar: RemoteImageView
	val ivOriginalTag: ImageView
	val tvMusicTitle: TextView
	val tvMusicAuthorName: TextView
	val tvUsedCount: TextView
	val tvMusicDuration: TextView

	var music: MusicInfo? = null
	var searchSource: String? = null
	var exposureHelper: ExposureHelper

	init {
		ivPlayStatus = itemView.findViewById(R.id.iv_play_status)
		ivAvatar = itemView.findViewById(R.id.iv_avatar)
		tvMusicTitle = itemView.findViewById(R.id.tv_music_title)
		ivOriginalTag = itemView.findViewById(R.id.iv_original_tag)
		tvMusicAuthorName = itemView.findViewById(R.id.tv_music_author)
		tvUsedCount = itemView.findViewById(R.id.tv_used_count)
		tvMusicDuration = itemView.findViewById(R.id.tv_music_duration)

		// The keyword is passed here once, so later reassignments of the keyword property do not
		// reach this helper.
		exposureHelper = ExposureHelper(ivPlayStatus, getActivity(), keyword, musicIndexFinder)

		itemView.setSingleClickListener {
			if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
				ToastUtils.showToast(getActivity(), R.string.network_unavailable)
				return@setSingleClickListener
			}

			// Position reported by the finder; falls back to the adapter position when it has none
			val positionResult = PatchProxy.proxy(arrayOf<Any>(), this@SearchMusicViewHolder, changeQuickRedirect, false, 19736)
			val position = if (positionResult.isSupported) {
				positionResult.result as Int
			} else {
				val finder = musicIndexFinder
				val currentMusic = music
				if (finder == null || currentMusic == null) {
					this@SearchMusicViewHolder.adapterPosition
				} else {
					val index = finder.indexOf(currentMusic)
					// For example, an index of -1 from the finder falls back to adapterPosition,
					// while an index of 4 is used as it is.
					if (index < 0) this@SearchMusicViewHolder.adapterPosition else index
				}
			}
			// 跳转播放页
			CarPlayMusicDetailActivity.start(
				getActivity(), music!!.mid, searchSource ?: "", 0
			)

			val listener = clickListener
			if (listener == null) {
				// The enter type is 3 for a general search and 1 otherwise, and the event also
				// carries the request id from SearchMusicHelper.
				val enterType = if (searchConfig.isGeneralSearch) {
					3
				}else {
					1
				}
				val enterMethod = SearchStatistics.getEnterMethod(keyword)
				val requestId = SearchMusicHelper.getRequestId(music!!)

				SearchStatistics.searchMusicClickEvent(
					itemView,
					position,
					keyword,
					enterType,
					requestId,
					music!!,
					enterMethod
				)
			} else {
				listener.onMusicSelected(music!!, position)
			}
		}

	}

	/**
	 * Returns the holder's own itemView unless the patch proxy supplies a view.
	 */
	override fun getItemView(): View {
		val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 19734)
		if (result.isSupported) {
			return result.result as View
		}

		return itemView
	}


	interface OnMusicClickListener {
		fun onMusicSelected(music: MusicInfo, position: Int)
	}

}
