package app.discovery.adapter

import androidx.fragment.app.FragmentManager
import app.discovery.channel.BaseChannelFragment
import com.ss.android.ugc.aweme.discovery.dataclass.Channel

class ChannelPagerAdapter(
        fm: FragmentManager,
        channels: List<Channel>,
        mFragments: List<BaseChannelFragment>
) : FragmentListPagerAdapter(fm, mFragments) {

    var channels = channels

    override fun getPageTitle(position: Int): CharSequence? {
        return channels[position].channelName
    }

    /**
     * Position doubles as the item id, so the page at position n is tagged with id n. Titles are
     * read by that same index, so channels needs an entry for every fragment.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
