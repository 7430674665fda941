package app.carplay.settings

import android.view.View

class DetailClickListener(private val detailFragment: CommunityRegulationFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Reloads the fragment's B address in its own view when tapped.
        detailFragment.loadUrl(detailFragment.B)
    }
}
