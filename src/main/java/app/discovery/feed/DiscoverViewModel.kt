package app.discovery.feed

import androidx.lifecycle.ViewModel
import app.net.json.RetrofitFactory
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.discovery.dataclass.Channel
import com.ss.android.ugc.aweme.discovery.network.ChannelListApi
import f.n.v

/**
 * The discovery channels: the list with its age-reset flag, the load status (0 loaded, -1 empty,
 * -2 failed) and whether a request runs. RequestChannelInfoCoroutine fills them.
 */
class DiscoverViewModel : ViewModel() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val api: ChannelListApi =
        RetrofitFactory.createRetrofitInstance("https://feed.example").create(ChannelListApi::class.java)

    val isRefreshing = v<Boolean>()
    val loading: v<Boolean> get() = isRefreshing

    val statusCode = v<Int>()
    val loadStatus: v<Int> get() = statusCode

    val channelsLiveData = v<Pair<Boolean, List<Channel>>>()
    val channelList: v<Pair<Boolean, List<Channel>>> get() = channelsLiveData
}
