/*
 * Clicking the back row of the about screen sends it back through navigateBack.
 */
package app.carplay.settings

import android.view.View

class BackClickListener(private val fragment: AboutFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.navigateBack(fragment.B)
    }
}
