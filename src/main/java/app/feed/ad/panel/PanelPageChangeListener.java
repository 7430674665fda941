/*
 * Keeps the feed panel's seek bar and swipe-up guide in step with the pager. Dragging hides the
 * seek bar and idle shows it again, and scrolling moves the guide with the pages. Each newly
 * selected page posts a panel event, resets the seek bar and sets whether it may be dragged,
 * depending on whether the item is an ad.
 */
package app.feed.ad.panel;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel;

import app.net.ToastUtils;
import app.player.prestart.PanelEventType;

import org.greenrobot.eventbus.EventBus;

public class PanelPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final FullFeedFragmentPanel panel;

    public PanelPageChangeListener(FullFeedFragmentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 15825).isSupported) {
            return;
        }
        // SCROLL_STATE_SETTLING changes nothing, so the seek bar stays hidden until the pager
        // comes to rest.
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            panel.mVideoSeekBarWidget.setVisibility(View.GONE);
        } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
            panel.mVideoSeekBarWidget.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (PatchProxy.proxy(new Object[]{position, positionOffset, positionOffsetPixels}, this, changeQuickRedirect, false, 15826).isSupported) {
            return;
        }
        // 手动控制swipe up guide随页面滑动的移动
        if (position == panel.position && panel.swipeUpGuide != null) {
            panel.swipeUpGuide.setGuideOffset(-positionOffsetPixels);
        } else if (panel.swipeUpGuide != null) {
            // For any other page, the guide sits one screen width away minus the scroll. With
            // width 1080 and 300 px scrolled this gives 780, while on panel.position the guide
            // shifts by -300.
            float offset = ToastUtils.getScreenWidth(panel.activity) - positionOffsetPixels;
            panel.swipeUpGuide.setGuideOffset(offset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 15827).isSupported) {
            return;
        }
        // The preference is cleared before the guide shows, so the guide appears at most once
        // while the preference stays false.
        if (position == 1 && panel.tabPreferences.shouldShowSwipeUpGuide2(true)) {
            panel.tabPreferences.setShouldShowSwipeUpGuide2(false);
            panel.showSwipeUpGuide();
        }
        PanelEventType event = new PanelEventType(10);
        EventBus.getDefault().post(event);
        panel.mVideoSeekBarWidget.resetState();
        panel.resumeState = 1;

        // 更新Seekbar行为
        Aweme aweme = panel.adapter.getAwemeAt(position);
        // Ad items cannot be scrubbed and the widget shows its ad mode; every other item,
        // including a null one, gets dragging back.
        if (aweme != null && aweme.isRawAd()) {
            panel.mVideoSeekBarWidget.setSeekbarDraggingEnable(false);
            panel.mVideoSeekBarWidget.setDisplayingForAd(true);
        } else {
            panel.mVideoSeekBarWidget.setSeekbarDraggingEnable(true);
            panel.mVideoSeekBarWidget.setDisplayingForAd(false);
        }
    }

}
