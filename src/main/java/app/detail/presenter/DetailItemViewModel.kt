/*
 * Holds the hot spot detail that DetailPresenterBase observes and DetailViewModelFactory creates.
 */
package app.detail.presenter

import app.hotspot.HotSpotDetailInfo
import d.s.a.c0.a.a0.livedata.KeyedStore
import d.s.a.c0.a.a0.livedata.LiveValue

class DetailItemViewModel : KeyedStore() {
    @JvmField
    val items = LiveValue<HotSpotDetailInfo>()
}
