/*
 * Hosts one second-level CarPlay page chosen by the integer from_type extra. onCreate reads that
 * value, sets the title bar from it, builds the matching fragment into the lateinit field and then
 * adds it to the container. So initFragment must run before initFragmentContainer and before any
 * back press. Back presses go to the fragment first when it implements the back-press interceptor.
 * Views are looked up through findCachedView, which keeps each found view in viewCache by id. The
 * methods that consult PatchProxy return early when it reports the call as supported.
 */
package com.ss.android.ugc.aweme.carplay.setting.view

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import carplay.challenge.ChallengeDetailFragment
import app.discovery.header.BackPressInterceptor as PageInterceptFragment
import app.carplay.settings.*
import app.feed.challenge.ChallengeDetailEvent
import com.ss.android.ugc.aweme.carplay.setting.util.CarplayContainerTitleHelper
import java.util.HashMap

/**
 * CarPlay 跳转二级界面的容器界面
 */
class CarplayContainerActivity : AmeSSActivity() {

    /**
     * Set only by initFragment; reading it before then, or when from_type matched no branch,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var fragment: Fragment

    override fun onBackPressed() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13549).isSupported) {
            return
        }
        when (fragment) {
            is PageInterceptFragment -> {
                // A true result means the fragment handled the press and the activity stays open;
                // false falls through to the default behavior.
                if (!(fragment as PageInterceptFragment).interceptBackPress()) {
                    super.onBackPressed()
                }
            }
            else -> {
                super.onBackPressed()
            }
        }
    }


    override fun onCreate(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 13546).isSupported) {
            return
        }
        super.onCreate(bundle)
        setContentView(R.layout.activity_carplay_container)
        // A missing extra gives 0, which no branch of initFragment handles.
        val type = intent.getIntExtra("from_type",0) as Int
        initTitleLayout(type)
        initFragment(type)
        initFragmentContainer()

    }

    private fun initTitleLayout(type:Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(type), this, changeQuickRedirect, false, 13547).isSupported) {
            return
        }

        //返回键监听初始化
        (findCachedView(R.id.btn_car_play_setting_back) as FrameLayout).setOnClickListener(CarplayContainerFinishListener(this@CarplayContainerActivity))

        //如果是车机模式,不需要显示标题栏
        if (AwemeApplication.isVertical()) {
            (findCachedView(R.id.fl_car_play_setting_bar) as FrameLayout).visibility = View.VISIBLE
        } else {
            (findCachedView(R.id.fl_car_play_setting_bar) as FrameLayout).visibility = View.GONE
        }

        //标题初始化
        val title=CarplayContainerTitleHelper.queryTitle(type,this)
        // The title is looked up from the same type value that initFragment uses to choose the
        // fragment.
        val tv_title=findCachedView(R.id.tv_car_play_container_title) as DmtTextView
        tv_title.setText(title)
    }

    private fun initFragment(type:Int){
        if (PatchProxy.proxy(arrayOf<Any?>(type), this, changeQuickRedirect, false, 13550).isSupported) {
            return
        }
        // Types 7 and 9, and any value outside 1 to 11, assign nothing. For example, from_type 2
        // creates CarplayGeneralSettingFragment, and from_type 10 builds a ChallengeDetailFragment
        // from the intent extras.
        when(type){
            1->{
                fragment=AccountSafetyFragment()
            }
            2->{
                fragment=CarplayGeneralSettingFragment()
            }
            3->{
                fragment=CommunityRegulationFragment()
            }
            4->{
                fragment=UserProtocolFragment()
            }
            5->{
                fragment=PrivacyPolicyFragment()
            }
            6->{
                fragment=AboutFragment()
            }
            8->{
                fragment= FlowStatisticFragment()
            }
            10->{
                // The event is stored under the key "10", the string form of the type. The cast to
                // non-null ChallengeDetailEvent throws if that extra is missing.
                val event = intent.getSerializableExtra(10.toString()) as ChallengeDetailEvent
                val challengeId = event.challengeId
                val awemeId = event.awemeId
                val from = event.from
                val clickReason = event.clickReason
                fragment = ChallengeDetailFragment.newInstance(challengeId, awemeId, from, clickReason)
            }
            11 -> {
                fragment = CertificationFragment()
            }

        }
    }

    /**
     *二级界面Fragment容器初始化
     */
    private fun initFragmentContainer(){
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13544).isSupported) {
            return
        }
        val beginTransaction = supportFragmentManager.beginTransaction()

        // Added with no tag into fl_car_play_setting_container; commit() schedules the transaction
        // rather than running it at once.
        beginTransaction.add(R.id.fl_car_play_setting_container, fragment, null)
        beginTransaction.commit()
    }


    override fun onStop() {
        super.onStop()
        // The pre-draw dispatch runs only when EnterTransitionCrashOptimizer has a context, and
        // any throwable from it is swallowed so onStop still completes.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            try {
                window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (e: Throwable) {}
        }
    }

    @JvmField
    var viewCache: HashMap<Int, View?>? = null

    fun findCachedView(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf(Integer.valueOf(id)), this, changeQuickRedirect, false, 13548)
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // Null serves as both the absent and the not-found value, so ids missing from the layout
        // are searched for again on every call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
