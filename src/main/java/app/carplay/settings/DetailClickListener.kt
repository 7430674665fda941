package app.carplay.settings

import android.view.View

class DetailClickListener(private val detailFragment: CommunityRegulationFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Leaves the page through its host activity when tapped.
        detailFragment.navigateBack(detailFragment.B)
    }
}
