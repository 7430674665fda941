/*
 * Base type for the pages of a ViewPager2-hosted feed. Each holder keeps the pager it sits in and
 * gets lifecycle, binding, playback and scroll callbacks from its adapter and screen. Most
 * callbacks are empty hooks for subclasses, while the abstract ones cover binding an Aweme, its
 * position, visibility, muting and loading. checkCanDigg is the one piece of shared logic: it
 * decides whether a like must be blocked and shows the matching toast.
 */
package app.feed.holder2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.player.prestart.AwemeVisibility;
import app.feed.event.AwemeCallbackEntry;
import app.launch.AwemeStatusUtils;
import app.net.ToastUtils;

public abstract class BaseFeedViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The pager that hosts this holder, handed in at construction so subclasses can read it.
     */
    public ViewPager2 viewPager;

    public BaseFeedViewHolder(View base, ViewPager2 viewPager) {
        super(base);
        this.viewPager = viewPager;
    }

    public abstract void setMuted(boolean muted);
    public abstract Context getHostContext();
    public abstract Aweme getAweme();
    public abstract void onStop();
    public void onDestroy() {}
    public void onPause() {}
    public void onResume() {}
    public void onStart() {}
    public void onPageScrolled(int position) {}
    public abstract void setUserVisible(boolean visible);
    /**
     * Defaults to false; holders that allow scrolling override it.
     */
    public boolean canScroll() {return false;}
    public abstract void updateAweme(Aweme aweme);
    public abstract void bindEvent(AwemeCallbackEntry eventCallback);
    public void bindAwemeState() {}
    public abstract void bindAweme( Aweme aweme, boolean isResume, int position);
    public abstract void bindPosition( int position, ViewPager2 viewPager, boolean isUserVisible);
    public abstract boolean isPlaying();
    public abstract void showLoading();
    public abstract void hideLoading();
    public abstract int getItemPosition();
    public void onAttached() {}
    public void onRecycled() {}
    public void onPlayResumed() {}
    public void onPlayPaused() {}
    public void onPlayCompleted(Aweme aweme) {}
    /**
     * Items were put in front of this one; holders without a page position ignore it.
     */
    public void shiftPosition(int delta) {}

    /**
     * Returns true when the like is blocked and a toast has been shown, and false when the caller
     * may go on.
     */
    public boolean checkCanDigg(Aweme currentAweme) {
        // When a loaded redirect for this method reports isSupported, its result is returned and
        // the checks below are skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{currentAweme}, this, changeQuickRedirect, false, 15393);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The isSelfWithFlag case is checked first, so it wins over the private-item check below.
        if (AwemeStatusUtils.isSelfWithFlag(currentAweme)) {
            ToastUtils.show(getHostContext(), R.string.private_can_not_digg_hint);
            return true;
        } else if (!AwemeStatusUtils.isSelf(currentAweme)
                && AwemeVisibility.isPrivate(currentAweme)
                && !AwemeVisibility.isMutualFriend(currentAweme)) {
            // Reached for someone else's private item when the viewer is not a mutual friend; a
            // mutual friend falls through to false.
            ToastUtils.show(getHostContext(), R.string.friend_visible_opus_hint);
            return true;
        }
        return false;
    }
}
