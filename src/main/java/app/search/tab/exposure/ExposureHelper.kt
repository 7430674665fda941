package app.search.tab.exposure

import android.app.Activity
import android.view.View
import app.search.tab.pager.MusicIndexFinder

/**
 * What a music row's show report needs: the row's play-status view, its activity, the keyword
 * searched and where the row's music sits in the list.
 */
class ExposureHelper(
    val view: View,
    val activity: Activity,
    val keyword: String,
    val musicIndexFinder: MusicIndexFinder?
)
