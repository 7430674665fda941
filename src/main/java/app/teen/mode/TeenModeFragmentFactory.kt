package app.teen.mode

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.carplay.profile.CarPlayMyProfileFragment
import app.carplay.profile.CarPlayProfileFragment2
import app.carplay.profile.CarPlayTeenMyProfileFragment
import app.discovery.channel.DiscoverFragment
import app.discovery.channel.DiscoverPagerFragment
import com.meituan.robust.ChangeQuickRedirect

object TeenModeFragmentFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun createModeFragment(): Fragment {
        // Chosen when the fragment is created; a later mode change does not swap a fragment that
        // already exists.
        return if (TeenModePrefs.isTeenModeOn()) {
            CarPlayTeenMyProfileFragment()
        } else {
            CarPlayMyProfileFragment()
        }
    }

    /** The discovery tab's page: the teen album channels in teen mode, else the discovery channels. */
    fun createDiscoveryFragment(): Fragment =
        if (TeenModePrefs.isTeenModeOn()) DiscoverFragment() else DiscoverPagerFragment()

    /**
     * Another user's profile page, with its ids: set now, as its view loads the user before it
     * reads them back from its arguments.
     */
    fun createProfileFragment(userId: String?, secUid: String?): Fragment = CarPlayProfileFragment2().apply {
        this.userId = userId
        secUserId = secUid
        arguments = Bundle().apply {
            putString("USER_ID", userId)
            putString("SEC_USER_ID", secUid)
        }
    }
}
