/*
 * Extends the full-screen feed panel with monitoring and ad handling. Each load callback first
 * runs the inherited behaviour, then reports success, failure or an empty result to QrLoginMonitor
 * under a name picked from pageType. EventBus subscribers on the main thread drive the rest. A
 * FlagHolder builds or removes the ad detail view, and onInitialResult itself posts
 * FlagHolder(false) so the first page gets one. setUpAdView and tearDownAdView share
 * adSeekBarListener, which lets the removal target the instance that was added. Dislike and
 * FlagPair events end either in a refresh or in the inherited more-dialog handling.
 */
package app.feed.ad.panel;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel;

import app.feed.event.DislikeAwemeEvent;
import app.feed.event.FlagHolder;
import app.feed.event.FlagPair;
import app.feed.holder2.BaseFeedViewHolder;
import app.carplay.report.CarPlayReportEvent;
import app.carplay.report.ReportPlaceholder;
import app.monitor.core.AppSettings;
import app.qrlogin.monitor.QrLoginMonitor;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdFeedFragmentPanel extends FullFeedFragmentPanel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by setUpAdView only for raw-ad items and null until then. It is the instance
     * tearDownAdView removes from the seek bar widget.
     */
    public SeekBar.OnSeekBarChangeListener adSeekBarListener;

    public AdFeedFragmentPanel(String enterFrom, int pageType) {
        super(enterFrom, pageType);
    }

    @Override
    public void onLoadMoreResult(List<Aweme> awemes, boolean hasMore) {
        // Each method in this class opens with this guard. If the redirect reports the call as
        // handled, the method returns at once and nothing below it runs, not even the super call.
        // The boolean travels boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{awemes, new Byte(hasMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15884).isSupported) {
            return;
        }
        super.onLoadMoreResult(awemes, hasMore);
        // Only pageType 0 and 7 are reported, as fetch_recommend_feed and fetch_nearby_feed; any
        // other page type reports nothing. Every load callback below uses this same mapping.
        if (pageType == 0) {
            QrLoginMonitor.INSTANCE.reportServiceResult("fetch_recommend_feed", "success");
        } else if (pageType == 7) {
            QrLoginMonitor.INSTANCE.reportServiceResult("fetch_nearby_feed", "success");
        }
    }

    @Override
    public void onLoadMoreError(Exception ex) {
        if (PatchProxy.proxy(new Object[]{ex}, this, changeQuickRedirect, false, 15878).isSupported) {
            return;
        }
        super.onLoadMoreError(ex);
        if (pageType == 0) {
            QrLoginMonitor.INSTANCE.reportServiceException("fetch_recommend_feed", "fail", ex);
        } else if (pageType == 7) {
            QrLoginMonitor.INSTANCE.reportServiceException("fetch_nearby_feed", "fail", ex);
        }
    }

    @Override
    public void onRefreshResult(List<Aweme> awemes, boolean hasMore) {
        if (PatchProxy.proxy(new Object[]{awemes, new Byte(hasMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15890).isSupported) {
            return;
        }
        super.onRefreshResult(awemes, hasMore);
        if (pageType == 0) {
            QrLoginMonitor.INSTANCE.reportServiceResult("fetch_recommend_feed", "success");
        } else if (pageType == 7) {
            QrLoginMonitor.INSTANCE.reportServiceResult("fetch_nearby_feed", "success");
        }
    }

    @Override
    public void onEmptyResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15879).isSupported) {
            return;
        }
        super.onEmptyResult();
        if (pageType == 0) {
            // An empty page counts as a failure with the reason data_empty, not as an exception.
            QrLoginMonitor.INSTANCE.reportServiceResultError("fetch_recommend_feed", "fail", "data_empty");
        } else if (pageType == 7) {
            QrLoginMonitor.INSTANCE.reportServiceResultError("fetch_nearby_feed", "fail", "data_empty");
        }
    }

    @Override
    public void onInitialResult(List<Aweme> awemes, boolean hasMore) {
        if (PatchProxy.proxy(new Object[]{awemes, new Byte(hasMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15888).isSupported) {
            return;
        }
        super.onInitialResult(awemes, hasMore);
        // Posted after super has handled the first page, so the ad setup reached through
        // onEvent(FlagHolder) reads the item now shown, provided this panel is subscribed.
        EventBus.getDefault().post(new FlagHolder(false));
        if (pageType == 0) {
            QrLoginMonitor.INSTANCE.reportServiceResult("fetch_recommend_feed", "success");
        } else if (pageType == 7) {
            QrLoginMonitor.INSTANCE.reportServiceResult("fetch_nearby_feed", "success");
        }
    }

    @Override
    public void onRefreshError(Exception ex) {
        if (PatchProxy.proxy(new Object[]{ex}, this, changeQuickRedirect, false, 15880).isSupported) {
            return;
        }
        super.onRefreshError(ex);
        if (pageType == 0) {
            QrLoginMonitor.INSTANCE.reportServiceException("fetch_recommend_feed", "fail", ex);
        } else if (pageType == 7) {
            QrLoginMonitor.INSTANCE.reportServiceException("fetch_nearby_feed", "fail", ex);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(FlagHolder flagHolder) {
        if (PatchProxy.proxy(new Object[]{flagHolder}, this, changeQuickRedirect, false, 15889).isSupported) {
            return;
        }
        if (flagHolder.flag) {
            tearDownAdView();
        } else {
            setUpAdView();
        }
    }

    protected void setUpAdView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15877).isSupported) {
            return;
        }
        // Without a video holder nothing is attached, and adSeekBarListener keeps its previous
        // value.
        if (findVideoHolder() == null){
          return;
        }
        FrameLayout adDetailView  = findVideoHolder().mAdDetailView;
        if (adDetailView == null) {
            Logger.i("BaseListFragmentPanel", "adDetailView is null");
            return;
        }

        // 气泡初始透明
        adDetailView.setBackgroundColor(Color.parseColor("#00000000"));

        // 获取当前广告
        Aweme aweme = adapter.getAwemeAt(mViewPager.getCurrentItem());
        // The view was made transparent before this check, so a non-ad item also leaves it clear;
        // only raw ads that carry ad data go on to the wiring below.
        if (aweme == null || !aweme.isRawAd() || aweme.getAwemeRawAd() == null) {
            return;
        }

        // 广告数据
        final int showButtonSeconds = aweme.getAwemeRawAd().getShowButtonSeconds();
        // Both thresholds are in seconds; AdProgressListener multiplies them by 1000 before
        // comparing them with seek bar progress.
        final int showButtonColorSeconds = aweme.getAwemeRawAd().getShowButtonColorSeconds();

        // 广告详情
        adDetailView.setOutlineProvider(new RoundOutlineProvider(this));
        // Clipping to the outline from RoundOutlineProvider gives the view its 10 dp rounded
        // corners.
        adDetailView.setClipToOutline(true);
        adDetailView.setOnClickListener(new AdDetailClickListener(this));
        // Starts hidden; AdProgressListener shows it once playback passes showButtonSeconds.
        adDetailView.setVisibility(View.GONE);

        // 时间变化监听
        adSeekBarListener = new AdProgressListener(this, aweme, showButtonSeconds, adDetailView,showButtonColorSeconds);
        // The listener is stored in the field before it is added, so tearDownAdView can remove
        // this exact instance.
        mVideoSeekBarWidget.addSeekBarChangeListener(adSeekBarListener);
    }

    protected void tearDownAdView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15883).isSupported) {
            return;
        }
        // Hiding is skipped when there is no holder or view, but the listener removal below still
        // runs.
        if (findVideoHolder() != null && findVideoHolder().mAdDetailView != null) {
            findVideoHolder().mAdDetailView.setVisibility(View.GONE);
        }
        mVideoSeekBarWidget.removeSeekBarChangeListener(adSeekBarListener);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(DislikeAwemeEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 15885).isSupported) {
            return;
        }
        // Dislike events are ignored while this panel is not visible to the user.
        if (!userVisible) {
            return;
        }
        disLikeOrClean(event);
    }

    protected void disLikeOrClean(DislikeAwemeEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 15886).isSupported) {
            return;
        }
        // The current holder's visibility follows isClean, and the long-press dislike setting is
        // marked as used in both cases.
        BaseFeedViewHolder holder = getCurrentFeedHolder();
        if (holder != null) {
            holder.setUserVisible(event.isClean);
        }
        AppSettings.getInstance().getHasLongPressedDislike().set(true);
        // A clean request refreshes the feed. Otherwise the event goes to the inherited
        // more-dialog handling, called through super so that no override of onMoreDialogResult in
        // this class chain is used.
        if (event.isClean) {
            setRefreshing0();
        } else {
            // awemeId must be non-null here. It is matched against getFeedType(), which is
            // "recommend" in this class and "teen" in TeenFeedFragmentPanel. For example, awemeId
            // "recommend" passes isDislike with the tag dislike, while any other value passes
            // false and null.
            if (event.awemeId.equals(getFeedType())) {
                super.onMoreDialogResult(event.isDislike, "dislike");
            } else {
                super.onMoreDialogResult(false, null);
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(ReportPlaceholder reportPlaceholder) {
        if (PatchProxy.proxy(new Object[]{reportPlaceholder}, this, changeQuickRedirect, false, 15876).isSupported) {
            return;
        }
        // Only a panel that is both host-visible and user-visible answers, posting a
        // CarPlayReportEvent with the current aweme and 0. With no holder or no aweme, nothing is
        // posted.
        if (reportPlaceholder != null && isHostVisible() && userVisible) {
            BaseFeedViewHolder holder = getCurrentFeedHolder();
            if (holder != null && holder.getAweme() != null) {
                Aweme aweme = holder.getAweme();
                EventBus.getDefault().post(new CarPlayReportEvent(aweme, 0));
            }
        }
    }

    public String getFeedType(){
        return "recommend";
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(FlagPair flagPair) {
        if (PatchProxy.proxy(new Object[]{flagPair}, this, changeQuickRedirect, false, 15881).isSupported) {
            return;
        }
        // Only a panel entered from homepage_nearby reacts. flagFirst plays the role isClean has
        // in disLikeOrClean: true refreshes, and false passes flagSecond to the inherited handler
        // tagged homepage_nearby.
        if (TextUtils.equals(enterFrom, "homepage_nearby")) {
            BaseFeedViewHolder holder = getCurrentFeedHolder();
            if (holder != null) {
                holder.setUserVisible(flagPair.flagFirst);
            }
            AppSettings.getInstance().getHasLongPressedDislike().set(true);
            if (flagPair.flagFirst) {
                setRefreshing0();
            } else {
                super.onMoreDialogResult(flagPair.flagSecond, "homepage_nearby");
            }
        }
    }

    @Override
    public void onInitialError(Exception ex) {
        if (PatchProxy.proxy(new Object[]{ex}, this, changeQuickRedirect, false, 15882).isSupported) {
            return;
        }
        super.onInitialError(ex);
        if (pageType == 0) {
            QrLoginMonitor.INSTANCE.reportServiceException("fetch_recommend_feed", "fail", ex);
        } else if (pageType == 7) {
            QrLoginMonitor.INSTANCE.reportServiceException("fetch_nearby_feed", "fail", ex);
        }
    }
}
