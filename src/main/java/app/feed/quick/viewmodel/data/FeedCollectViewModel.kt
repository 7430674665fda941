package app.feed.quick.viewmodel.data

import d.s.a.c0.a.a0.livedata.KeyedStore
import d.s.a.c0.a.a0.livedata.LiveValue
import app.feed.holder2.ScreenCleanAction

/**
 * Holds UI flags for the collect control; a value reads null until it is first set, so callers can
 * tell "not yet set" from false.
 */
class FeedCollectViewModel : KeyedStore() {

    val collectLoading = LiveValue<Boolean>()


    val collectEnabled = LiveValue<Boolean>()

    init {
        // Created here but not kept in a property
        LiveValue<Boolean>()
    }

    val collectSuccess = LiveValue<Boolean>()
    val collectPending = LiveValue<Boolean>()


    val collectVisible = LiveValue<Boolean>()

    /**
     * A pair of counts published together so observers never see one updated without the other.
     */
    val collectCounts = LiveValue<Pair<Int, Int>>()

    val collectActive = LiveValue<Boolean>()

    val collectEnabledState = LiveValue<Boolean>()

    val collectToast = LiveValue<Boolean>()

    val collectDialog = LiveValue<Boolean>()

    val collectState = LiveValue<ScreenCleanAction>()

    val pauseState = LiveValue<Boolean>()

    val completeState = LiveValue<Boolean>()



}
