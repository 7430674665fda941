package app.mix.album

import app.image.fresco.loader.TaskManager
import app.player.prestart.AwemeManager
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.mix.api.DetailAlbumModel

/**
 * The teen mode's request for a mix shown as a paged feed: the album's items by page. Its params
 * are {request type, album id}, and the first page also takes the page offset: 1 loads the page
 * at the offset, 2 the previous page, 4 the next one.
 */
class AlbumDetailLoader : MixRequest<DetailAlbumModel>() {
    override fun handleData(obj: Any) {
        val model = obj as DetailAlbumModel
        isNewDataEmpty = model.items.isNullOrEmpty()
        if (isNewDataEmpty) {
            mData?.hasMore = 0
            return
        }
        val items = model.items.map { AwemeManager.getInstance().cacheAweme(it) }
        val data = mData
        if (requestType == 1 || data == null) {
            model.items = items
            mData = model
        } else if (requestType == 2) {
            data.items = items + data.items
            data.minCursor = model.minCursor
        } else if (requestType == 4) {
            data.items = data.items + items
            data.maxCursor = model.maxCursor
            data.hasMore = model.hasMore
        }
        mData?.items?.forEachIndexed { index, aweme -> aweme.awemePosition = index }
    }

    override fun getAwemeList(): List<Aweme?>? = mData?.items

    override fun hasMore(): Boolean = mData?.hasMore == 1

    override fun checkParams(vararg params: Any?): Boolean = params.size in 2..3

    override fun refresh(vararg params: Any?) {
        submit(params[1] as String?, params.getOrNull(2) as Int?, 2)
    }

    override fun loadPrevious(vararg params: Any?) {
        val data = mData ?: return
        submit(params[1] as String?, data.minCursor, 1)
    }

    override fun loadMore(vararg params: Any?) {
        val data = mData ?: return
        submit(params[1] as String?, data.maxCursor, 2)
    }

    // pull_type 1 asks for the items before the cursor, 2 for those after it.
    private fun submit(albumId: String?, cursor: Int?, pullType: Int) {
        TaskManager.getInstance().submit(handler, AlbumFeedTask(albumId, cursor, 15, pullType), 0)
    }
}
