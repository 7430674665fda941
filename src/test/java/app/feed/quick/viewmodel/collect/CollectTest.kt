package app.feed.quick.viewmodel.collect

import android.os.Looper
import app.ui.presenter.BasePresenterImpl
import app.analytics.event2.presenter.AwemeCallback
import collect.state.CollectListModel
import com.ss.android.ugc.aweme.feed.model.Aweme
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServerRule

/** Collecting a video from the feed's collect button model, and the collect list that shows it. */
@RunWith(RobolectricTestRunner::class)
class CollectTest {
    @get:Rule
    val standIn = StandInServerRule()

    private fun collect(awemeId: String, collect: Boolean): FeedCollectDataVM {
        val viewModel = FeedCollectDataVM()
        viewModel.bindAweme(Aweme().apply { aid = awemeId })
        runBlocking { viewModel.reverseCollectStatus(awemeId, 0, collect) }
        return viewModel
    }

    private fun collectList(): List<String> {
        val shown = ArrayList<String>()
        val presenter = BasePresenterImpl()
        presenter.model = object : AwemeCallback<Aweme> {
            override fun onRefreshResult(list: List<Aweme>, hasMore: Boolean) { list.forEach { shown.add(it.aid) } }
            override fun showLoadEmpty() {}
            override fun showLoadError(e: Exception) { shown.add("error $e") }
            override fun showLoadMoreError(e: Exception) {}
            override fun onLoadLatestError(e: Exception) {}
            override fun onLoadLatestResult(list: List<Aweme>, hasMore: Boolean) {}
            override fun onLoadMoreResult(list: List<Aweme>, hasMore: Boolean) {}
        }
        presenter.attach(CollectListModel())
        presenter.fetchFeed(1)
        var i = 0
        while (i++ < 500 && presenter.isLoading) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return shown
    }

    @Test
    fun aCollectedVideoIsInTheCollectListUntilTakenOut() {
        val collected = collect("5003", true)
        assertEquals(true, collected.collected.value)
        assertEquals(1L, collected.collectCount.value)
        assertEquals(listOf("5003"), collectList())

        assertEquals(false, collect("5003", false).collected.value)
        assertEquals(emptyList<String>(), collectList())
    }

    @Test
    fun aRefusedCollectIsUndone() {
        val refused = collect("4040", true)
        assertEquals(false, refused.collected.value)
        assertEquals(0L, refused.collectCount.value)
    }
}
