package app.teen.mode

import androidx.fragment.app.Fragment
import app.carplay.profile.CarPlayMyProfileFragment
import app.carplay.profile.CarPlayTeenMyProfileFragment

object TeenModeFragmentFactory {
    fun createModeFragment(): Fragment {
        // Chosen when the fragment is created; a later mode change does not swap a fragment that
        // already exists.
        return if (TeenModePrefs.isTeenModeOn()) {
            CarPlayTeenMyProfileFragment()
        } else {
            CarPlayMyProfileFragment()
        }
    }
}
