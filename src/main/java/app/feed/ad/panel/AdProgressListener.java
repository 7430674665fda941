/*
 * Watches seek bar progress for one ad item and acts at two thresholds. Once progress passes
 * showButtonSeconds × 1000, it reports play_valid with the ad's effective-play track URLs and
 * shows the detail view. Once progress passes showButtonColorSeconds × 1000, it paints the view
 * with the ad's learn-more colour. Two flags make each action happen at most once per listener.
 */
package app.feed.ad.panel;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

import app.analytics.event2.EventReporter;
import app.feed.ad.model.AwemeRawAd;

public class AdProgressListener implements SeekBar.OnSeekBarChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Aweme aweme;
    /**
     * 是否已经上报过play_valid事件
     */
    public boolean hasReportedPlay;
    /**
     * 需要等待的视频播放时长，再显示“了解详情”按钮
     */
    public final int showButtonSeconds;
    /**
     * “了解详情”按钮
     */
    public final FrameLayout adDetailView;

    /**
     * Set once the learn-more colour has been applied, so the parse and repaint run only once.
     */
    public boolean hasSetBgColor;

    public final int showButtonColorSeconds;

    public AdProgressListener(AdFeedFragmentPanel panel, Aweme aweme, int showButtonSeconds, FrameLayout adDetailView, int showButtonColorSeconds) {
        this.aweme = aweme;
        this.showButtonSeconds = showButtonSeconds;
        this.adDetailView = adDetailView;
        this.showButtonColorSeconds = showButtonColorSeconds;
        hasReportedPlay = false;
        hasSetBgColor = false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (PatchProxy.proxy(new Object[]{seekBar, progress, new Byte(fromUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15875).isSupported) {
            return;
        }
        Logger.i("RecommendFragmentPanel", "ad show");
        AwemeRawAd ad = aweme.getAwemeRawAd();
        // Progress is compared in milliseconds. With showButtonSeconds 5, the first tick above
        // 5000 reports and shows the button, and later ticks skip this branch.
        if (progress > showButtonSeconds * 1000 && !hasReportedPlay) {
            hasReportedPlay = true;

            // 上报playValid
            List<String> playValidUrlList = ad.getEffectivePlayTrackUrlList();
            EventReporter.INSTANCE.report(
                    "play_valid",
                    playValidUrlList,
                    ad.getCreativeId(),
                    ad.getLogExtra()
            );
            // 显示了解详情
            adDetailView.setVisibility(View.VISIBLE);
        } else if (progress > showButtonColorSeconds * 1000 && !hasSetBgColor) {
            // Reached only on ticks where the branch above did not run, so a tick that reports
            // play_valid leaves the colour for a later tick. getLearnMoreBgColor must be in a form
            // Color.parseColor accepts, otherwise parseColor throws IllegalArgumentException.
            hasSetBgColor = true;
            adDetailView.setBackgroundColor(Color.parseColor(ad.getLearnMoreBgColor()));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
