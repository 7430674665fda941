/*
 * Fades the header views of feed items as they scroll up through a band near the top of the
 * screen. The constructor fixes that band in pixels: the status bar height plus 80 dp, and the
 * status bar height plus 141 dp. On each scroll, every attached child of view type 0 gets an alpha
 * based on where its bottom edge sits inside the band, clamped to 0–1. Both callbacks first offer
 * the call to the Robust redirect and stop if the redirect handles it.
 */
package app.feed.listener2;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.feed.adapter.TimeLineViewHolder;

import app.feed.holder2.BaseFeedStatsHolder;
import app.net.ToastUtils;

public class FadeScrollListener extends RecyclerView.OnScrollListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * mFadeHeightStart is the bottom-edge offset where alpha reaches 0, and mFadeHeightEnd is
     * where it reaches 1. For example, with a 50 px status bar at density 2, start is 50+160=210
     * and end is 50+282=332.
     */
    public int mFadeHeightStart;
    public int mFadeHeightEnd;

    /**
     * The application is read once here, so both bounds stay fixed for the listener's lifetime.
     * getApplication must already return the app when the listener is created.
     */
    public FadeScrollListener() {
        Application application = AwemeApplication.getApplication();
        mFadeHeightStart = ToastUtils.getStatusBarHeight(application) + (int) ToastUtils.dip2Px(application, 80f);
        mFadeHeightEnd = ToastUtils.getStatusBarHeight(application) + (int) ToastUtils.dip2Px(application, 141f);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 15667).isSupported) {
            return;
        }
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 15668).isSupported) {
            return;
        }
        super.onScrolled(recyclerView, dx, dy);
        // Only the children currently attached are visited. Holders that have scrolled off keep
        // the alpha they last received.
        int childCount = recyclerView.getChildCount();
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
            // Holders of view type 0 are cast to BaseFeedStatsHolder and then to
            // TimeLineViewHolder. Any other class used for type 0 would throw ClassCastException
            // here.
            if (holder != null && holder.getItemViewType() == 0) {
                int bottom = child.getBottom();
                final BaseFeedStatsHolder itemHolder = (BaseFeedStatsHolder) holder;
                // Alpha is linear in the bottom edge. With start 210 and end 332, a bottom of 271
                // gives (271-210)/122 = 0.5. A bottom of 150 gives a negative value and a bottom
                // of 400 gives one above 1.
                float alpha = ((float) bottom - mFadeHeightStart) / (mFadeHeightEnd - mFadeHeightStart);
                TimeLineViewHolder timeLineHolder = (TimeLineViewHolder) itemHolder;
                // fade the description block of the item as it scrolls towards the top
                if (!PatchProxy.proxy(new Object[]{new Float(alpha)}, timeLineHolder, TimeLineViewHolder.changeQuickRedirect,
                        false, 15484).isSupported && timeLineHolder.mDescribeView.getAlpha() != alpha) {
                    // Values outside 0–1 are clamped here. The same value then goes to all six
                    // views so the header block fades as one unit.
                    float clamped = Math.max(0.0F, Math.min(alpha, 1.0F));
                    timeLineHolder.mDescribeView.setAlpha(clamped);
                    timeLineHolder.mAvHeadView.setAlpha(clamped);
                    timeLineHolder.mTvLocation.setAlpha(clamped);
                    timeLineHolder.mTvName.setAlpha(clamped);
                    timeLineHolder.txtDistance.setAlpha(clamped);
                    timeLineHolder.tagLayout.setAlpha(clamped);
                }
            }
        }
    }
}
