package app.mix.album

import app.analytics.event2.presenter.PresenterView
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.feed.model.Aweme

abstract class MixRequest<RT> :
    PresenterView<Aweme, RT>() {
    /** Set while a request is out: the request's requesting flag, which isLoading reads. */
    var started: Boolean
        get() = requesting
        set(value) {
            requesting = value
        }

    /** The merged pages, kept in the request's data. */
    var mData: RT?
        get() = data
        set(value) {
            data = value
        }

    /** Whether the last page came back without items. */
    var isNewDataEmpty: Boolean
        get() = empty
        set(value) {
            empty = value
        }

    /** Merges one answer into mData. */
    abstract fun handleData(obj: Any)

    abstract fun getAwemeList(): List<Aweme?>?

    override fun handleResult(response: RT) = handleData(response as Any)

    override fun getItems2(): List<Aweme?>? = getAwemeList()

    open fun reload(vararg params: Any?) {
        
    }

    override fun checkParams(vararg params: Any?): Boolean {
        // Valid calls pass three or four values: request type, id, then cursor and/or ascending
        // flag.
        return params.size in 3..4
    }

    override fun sendRequest(vararg params: Any?): Boolean {
        if (checkParams(*params)) {
            started = true
            // Non-Int first value throws here rather than being rejected by checkParams.
            requestType = params[0] as Int
            // request type: 1 = refresh, 2 = load previous, 4 = load more
            when (requestType) {
                1 -> refresh(*params)
                2 -> loadPrevious(*params)
                4 -> loadMore(*params)
                else -> {

                }
            }
        } else {
            // Only the size check fails softly; unknown request types still return true with no
            // request sent.
            Logger.e(javaClass.simpleName, "sendRequest: params invalid(参数数组长度不符)")
            return false
        }
        return true
    }

    override fun refresh(vararg params: Any?) {}

    open fun loadPrevious(vararg params: Any?) {}

    override fun loadMore(vararg params: Any?) {}
}
