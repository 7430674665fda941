/*
 * Builds the feed's right and bottom info panel around a View that is passed in rather than
 * inflated, and binds it with MusicCoverBinder. Its child cells are listed in a fixed order. Each
 * createChildren call decides from current orientation, screen shape, collect gate and teen mode
 * whether the music cover cell is added and which avatar cell is used.
 */
package app.feed.rightpanel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.collect2.CollectFeatureGate
import app.feed.authorfollow.MusicCoverBinder
import app.teen.mode.TeenModePrefs
import app.theme.appearance.flavor.FlavorChecker
import app.ui.binding.Binding
import d.s.a.c0.a.a0.layout.UiComponent
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication

/**
 * Feed 右侧/底部信息区的根组件,复用传入的根 View,按固定顺序创建各子组件。
 */
class RightPanelLayout(
    val rootView: View
) : UiComponent() {

    override fun createView(context: Context, parent: ViewGroup?): View = rootView

    override fun createLayoutNode(): Binding = MusicCoverBinder()

    override fun createChildren(): List<UiComponent> {
        val list = mutableListOf<UiComponent>()
        list += MusicDetailBottomCell(R.id.bottom_music_detail_layout)
        list += MixBottomCell(R.id.bottom_mix_layout)
        list += ReportBottomCell(R.id.bottom_report_warning_layout)
        // isPortraitOrientation 成立、屏幕宽高比小于 1.7677778,或收藏功能未开启时才挂载音乐封面
        if (FlavorChecker.isPortraitOrientation() ||
            (AwemeApplication.getApplication().resources.displayMetrics.widthPixels * 1f /
                AwemeApplication.getApplication().resources.displayMetrics.heightPixels) < 1.7677778f ||
                !CollectFeatureGate.isCollectOpen()
            ) {
                // The 1f factor forces float division. A 1080x1920 screen gives 0.5625, below
                // 1.7677778, so the cover is added; 2400x1080 gives about 2.22 and adds it only if
                // portrait or collect is off.
                list += MusicCoverLayoutItem(R.id.music_cover_container)
        }
        list += CommentLayoutItem(R.id.comment_layout)
        list += DiggLayoutItem(R.id.digg_layout)
        list += InteractiveLayoutItem(R.id.interactive_layout)
        list += CollectBottomCell(R.id.collect_layout)
        list += CreateTimeBottomCell(R.id.create_time_container)

        // 青少年模式使用单独的头像组件
        if (TeenModePrefs.isTeenModeOn()) {
            // Both avatar cells target R.id.avatar_layout, so exactly one of them is added.
            list += AvatarLayoutItem(R.id.avatar_layout)
        } else {
            list += AvatarBottomCell(R.id.avatar_layout)
        }

        return list
    }
}
