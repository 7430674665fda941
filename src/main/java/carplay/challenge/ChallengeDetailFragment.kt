/*
 * Shows a challenge's header (cover, name, play count and description) above a list fragment of
 * its videos. Arguments written by newInstance are read back in restoreArguments. createPageModel
 * reuses the list fragment found by tag or builds a new one. refreshData asks FeedPresenter for
 * the challenge detail, and the answer arrives in onChallengeDetail or onError. retryPending
 * records that loading is still owed: it is set when statusView.g(true) is false or on error, and
 * cleared after a successful detail.
 */
package carplay.challenge

import android.os.Bundle
import android.view.View
import app.challenge.feed.page.FeedPresenter
import app.challenge.model.ChallengeDetail
import app.challenge.feed.page.FeedView
import app.detail.awemelist.DetailAwemeListFragment
import app.discovery.header.BaseHeaderFragment
import app.image.fresco.loader.RemoteImageLoader
import app.net.json.ErrorReporter
import app.util.count.CountFormatter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import kotlinx.android.synthetic.main.carplay_fragment_challenge_detail.*

/**
 * 挑战页详情
 */
class ChallengeDetailFragment : BaseHeaderFragment(), FeedView {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** Puts the keys that restoreArguments reads into the arguments. */
        @JvmStatic
        fun newInstance(challengeId: String, awemeId: String?, from: String, clickReason: Int) = ChallengeDetailFragment().apply {
            arguments = Bundle().apply {
                putString("id", challengeId)
                putString("aweme_id", awemeId)
                putString("extra_challenge_from", from)
                putInt("click_reason", clickReason)
            }
        }

        /**
         * A null id or source becomes an empty string. The name goes into the arguments Bundle
         * that the other overload has just set, so the !! finds it present.
         */
        fun newInstance(challengeName: String?, challengeId: String?, awemeId: String?, from: String?, clickReason: Int) =
            newInstance(challengeId ?: "", awemeId, from ?: "", clickReason).apply {
                arguments!!.putString("challenge_name", challengeName)
            }
    }

    // Searches inside M and throws if M is null. The cast to T is unchecked, so a wrong view type
    // fails only where the caller uses the result.
    override fun <T : View?> findViewById(id: Int): T = M!!.findViewById<View>(id) as T

    override fun releaseResources() {}

    override fun getLayoutId(): Int {
        return R.layout.carplay_fragment_challenge_detail
    }

    // createPageModel looks the list fragment up under this tag, and getPageTag reports the same
    // tag.
    @JvmField
    val listFragmentTag: String = "challenge_aweme_list_fragment_tag"

    // These fields keep their initial values until restoreArguments receives a non-null bundle.
    var challengeId: String = ""
    var challengeFrom: String = ""
    var challengeName: String = ""
    var clickReason: Int = 0
    var awemeId: String? = null

    override fun restoreArguments(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 12282).isSupported) {
            return
        }

        if (savedInstanceState == null) {
            return
        }
        // A missing string key falls back to an empty string. The exceptions are aweme_id, which
        // stays null, and click_reason, which reads as 0.
        challengeId = savedInstanceState.getString("id", "")
        awemeId = savedInstanceState.getString("aweme_id")
        challengeFrom = savedInstanceState.getString("extra_challenge_from", "")
        clickReason = savedInstanceState.getInt("click_reason")
        challengeName = savedInstanceState.getString("challenge_name", "")
    }

    override fun getPageId(): String = "challenge"

    override fun getPageTag(): String = listFragmentTag

    override fun createPageModel(): DetailAwemeListFragment {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12277)
        if (result.isSupported) {
            return result.result as DetailAwemeListFragment
        }
        // An existing fragment under listFragmentTag in P1() is reused. A new one is built only
        // when none is found or the one found is of another type.
        var fragment: DetailAwemeListFragment? = P1().findFragmentByTag(listFragmentTag) as? DetailAwemeListFragment
        if (fragment == null) {
            // A reused fragment keeps the id and source it was built with; only a new one takes
            // the current challengeId and challengeFrom.
            fragment = DetailAwemeListFragment.newInstance(2, "challenge", challengeId, challengeFrom)
        }
        return fragment
    }

    override fun refreshData(clearFeed: Boolean) {
        // The boolean reaches PatchProxy as a byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(arrayOf<Any?>(if (clearFeed) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 12273).isSupported) {
            return
        }
        // When g(true) returns false, nothing is requested and only retryPending is set.
        if (statusView.g(true)) {
            (presenter as FeedPresenter).getChallengeDetail(challengeId, clickReason, challengeName)
            // Clearing the feed also reloads the video list through the page model. Otherwise only
            // the header detail is requested.
            if (clearFeed) {
                getPageModel().requestAwemes()
            }
        } else {
            retryPending = true
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(): app.mvp.BasePresenter<app.mvp.BaseMvpView> {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12283)
        if (result.isSupported) {
            return result.result as app.mvp.BasePresenter<app.mvp.BaseMvpView>
        }
        // refreshData later casts presenter back to FeedPresenter, so this must stay that type.
        return FeedPresenter() as app.mvp.BasePresenter<app.mvp.BaseMvpView>
    }

    override fun onChallengeDetail(challengeDetail: ChallengeDetail) {
        if (PatchProxy.proxy(arrayOf<Any?>(challengeDetail), this, changeQuickRedirect, false, 12279).isSupported) {
            return
        }
        // A null detail or a null challengeInfo calls b(false) and returns. The header and
        // retryPending are left unchanged.
        if (challengeDetail == null || challengeDetail.challengeInfo == null) {
            statusView.b(false)
            return
        }
        statusView.b(true)
        val challenge = challengeDetail.challengeInfo
        // The cover is loaded only for a non-empty URL. A missing URL keeps whatever image the
        // view already shows.
        if (!challenge.challengeProfileUrl.isNullOrEmpty()) {
            RemoteImageLoader.loadImageFromUrl(challenge_cover, challenge.challengeProfileUrl)
        }

        tv_challenge_name.text = Y1().getString(R.string.challenge_title, challenge.challengeName)
        tv_challenge_count.text = Y1().getString(R.string.challenge_play_count, CountFormatter.formatCount(challenge.displayCount))
        tv_challenge_description.text = challenge.desc

        val desc = challenge.desc
        tv_challenge_description.apply {
            // A description of only whitespace hides the view, even though its text was set above.
            if (!desc.isBlank()) {
                setVisibility(View.VISIBLE)
            } else {
                setVisibility(View.GONE)
            }
        }
        // Only this success path clears the flag, so a pending retry survives a b(false) result or
        // an error.
        retryPending = false
    }

    override fun onError(e: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 12280).isSupported) {
            return
        }
        // Calls e(true), reports the exception with N1(), and sets retryPending, which stays set
        // until a successful detail arrives.
        statusView.e(true)
        ErrorReporter.report(N1(), e as Exception)
        retryPending = true
    }
}
