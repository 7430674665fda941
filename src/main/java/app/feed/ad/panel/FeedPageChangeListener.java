/*
 * Page-change callback for a feed ViewPager2 that keeps a BaseListFragmentPanel in step with
 * swipes. A drag start sets the 0x10 bit in AutoPlayManager.state and marks entry as "slide";
 * reaching idle clears the bit and marks "click". onPageSelected records the chosen page in
 * pendingPosition and does the selection work: play mode, widgets, a break event for a raw ad just
 * left, a request-id post and stopping the current holder. onPageScrolled moves the digg layout
 * with the swipe and commits pendingPosition to panel.position once that page rests with no
 * offset. The scrolling flag set on drag is read in onPageSelected to pick the play mode.
 */
package app.feed.ad.panel;

import android.app.Activity;
import android.util.Log;

import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.adapter.FeedImageViewHolder;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.panel.BaseListFragmentPanel;

import app.net.UIUtils;
import app.launch.AwemeStatusUtils;
import app.carplay.dialog.AutoPlayManager;
import ui.clicks.mode.PlayModeTracker;
import app.analytics.event2.AdLogger;
import app.ad.filter.AdFilter;
import app.feed.event.StringHolder;
import app.feed.holder2.BaseFeedViewHolder;
import app.feed.holder2.FeedAdapter;
import app.flow.reducer.PlayerController;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedPageChangeListener extends ViewPager2.OnPageChangeCallback {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final BaseListFragmentPanel panel;
  /**
   * Page picked by onPageSelected but not yet settled; -1 means none, and onPageScrolled resets it
   * to -1 when it commits the position.
   */
  public int pendingPosition = -1;
  /**
   * Last page that went through the whole of onPageSelected; it stays -1 until then, so a first
   * selection of page 0 does not count as a return to the top.
   */
  public int lastSelectedPosition = -1;
  /**
   * True from a drag start until the pager goes idle; the settling state (2) leaves it unchanged.
   */
  public boolean scrolling = false;

  public FeedPageChangeListener(BaseListFragmentPanel panel) {
    this.panel = panel;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 15700).isSupported) {
      return;
    }
    // State 1 is ViewPager2's dragging state and 0 its idle state; the bit is changed under
    // AutoPlayManager.lock so other readers of that state see a whole update.
    if (state == 1) {
      panel.enterMethod = "slide";
      if (!PatchProxy.proxy(new Object[0], null, AutoPlayManager.changeQuickRedirect, true, 12592).isSupported) {
        synchronized (AutoPlayManager.lock) {
          // flag 0x10 marks that the feed pager is being scrolled
          AutoPlayManager.state |= 0x10;
          Logger.d("AutoPlayManager", "page is scrolling, mState=" + AutoPlayManager.state);
        }
      }
      Logger.d("VideoPlayFlow", "onPageScrollStateChanged AUTO_PLAY_PAUSE");
      scrolling = true;
    } else if (state == 0) {
      panel.enterMethod = "click";
      Logger.d("VideoPlayFlow", "onPageScrollStateChanged AUTO_PLAY_RESUME");
      if (!PatchProxy.proxy(new Object[0], null, AutoPlayManager.changeQuickRedirect, true, 12588).isSupported) {
        synchronized (AutoPlayManager.lock) {
          // Only the 0x10 bit is cleared and the other bits stay, e.g. a state of 0x13 becomes
          // 0x03.
          AutoPlayManager.state &= ~0x10;
          Logger.d("AutoPlayManager", "page scroll finish, mState=" + AutoPlayManager.state);
        }
      }
      scrolling = false;
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if (PatchProxy.proxy(new Object[]{position, positionOffset, positionOffsetPixels}, this, changeQuickRedirect, false, 15701).isSupported) {
      return;
    }

    // A set isResumed flag swallows exactly one scroll callback and is then reset.
    if (panel.isResumed) {
      panel.isResumed = false;
      return;
    }
    if (panel.getVideoHolder() == null) return;
    panel.lastAweme = panel.getVideoHolder().currentAweme;
    // When the pager rests on the pending page (offset below 1e-10), the position is committed and
    // the pending marker cleared. The refresh-end and panel-dismiss work then runs once.
    if (position == pendingPosition && positionOffset < 1e-10F) {
      panel.position = position;
      pendingPosition = -1;
      panel.onRefreshEnd();
      panel.dismissPanels();
    }
    // Scrolling away from the current page lifts the digg layout by the scrolled pixels, e.g. 300
    // px gives -300. For any other page it rises from the bottom as display height minus offset,
    // e.g. 2000 - 300 = 1700.
    if (position == panel.position) {
      panel.mDiggLayout.setTranslationY(-positionOffsetPixels);
    } else {
      // panel.state caches the display height, which is read only while the cached value is still
      // 0 or less.
      if (panel.state <= 0) {
        panel.state = UIUtils.getDisplayHeight(panel.activity);
      }
      float translation = panel.state - positionOffsetPixels;
      panel.mDiggLayout.setTranslationY(translation);
    }
  }

  @Override
  public void onPageSelected(int position) {
    if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 15702).isSupported) {
      return;
    }

    // Without a network the selection is dropped: a toast is shown, and neither pendingPosition
    // nor lastSelectedPosition changes.
    if (!NetworkUtils.isNetworkAvailable(panel.activity)) {
      UIUtils.showToast(panel.activity, R.string.network_unavailable);
      return;
    }
    // A forward move, or staying in place, is recorded when the new page is at or after the
    // committed position.
    panel.initialized = position >= panel.position;
    // While a refresh is pending, only a selection of the committed page passes, and that
    // selection clears the flag; any other page is ignored.
    if (panel.pendingRefresh) {
      if (position != panel.position)
        return;
      panel.pendingRefresh = false;
    }
    pendingPosition = position;
    if (panel.isResumed) return;
    // Coming back to page 0 after an earlier selection sets play mode 64.
    if (position == 0 && lastSelectedPosition >= 0) {
      panel.playReporter.mode = 64;
    }
    if (scrolling) {
      if (panel.initialized) {
        PlayModeTracker tracker = panel.playReporter;
        if (!PatchProxy.proxy(new Object[0], tracker, PlayModeTracker.changeQuickRedirect, false, 13740).isSupported) {
          tracker.mode = 64;
          tracker.mode = 72;
        }
      } else {
        PlayModeTracker tracker = panel.playReporter;
        if (!PatchProxy.proxy(new Object[0], tracker, PlayModeTracker.changeQuickRedirect, false, 13745).isSupported) {
          tracker.mode = 64;
          tracker.mode = 68;
        }
      }
    }
    panel.showWidgets(panel.adapter.getAwemeAt(position));
    // The neighbour passed is the page just left: position - 1 when moving forward, position + 1
    // when moving back.
    panel.onPageScrolled(panel.initialized ? position - 1 : position + 1);

    // report a raw ad that has just been scrolled past
    BaseListFragmentPanel listPanel = this.panel;
    boolean forward = this.panel.initialized;
    // E.g. moving forward onto 5 gives 4, and moving back onto 5 gives 6.
    int adjacentPosition = forward ? (position - 1) : (position + 1);
    if (!PatchProxy.proxy(new Object[]{listPanel, forward ? (byte)1 : 0, adjacentPosition}, (Object)null, BaseListFragmentPanel.changeQuickRedirect, true, 15717).isSupported) {
      if (!PatchProxy.proxy(new Object[]{forward ? (byte)1 : 0, adjacentPosition}, listPanel, BaseListFragmentPanel.changeQuickRedirect, false, 15730).isSupported) {
        FeedAdapter adapter = listPanel.adapter;
        // The neighbour must lie inside the adapter's range, so an index such as -1 (page 0
        // reached moving forward) reports nothing.
        if (adapter != null && listPanel.mViewPager != null && adjacentPosition >= 0 && adjacentPosition < adapter.getItemCount()) {
          Aweme aweme = listPanel.adapter.getAwemeAt(adjacentPosition);
          // Only a raw ad with a video that was left by a forward move produces a break event,
          // built from the player's current duration and the ad's video length.
          if (forward && aweme != null && aweme.isRawAd() && aweme.getVideo() != null) {
            Activity act = listPanel.activity;
            long duration = PlayerController.getDuration2();
            int videoLength = aweme.getVideo().getVideoLength();
            if (!PatchProxy.proxy(new Object[]{act, aweme, duration, videoLength}, (Object)null, AdLogger.changeQuickRedirect, true, 14261).isSupported) {
              Log.d("feedRawAdLog", "raw ad break duration = " + duration);
              if (aweme.isRawAd()) {
                HashMap<String, Object> rawAdExtra = new HashMap<>();
                // is_pre_valid_action is added only when the ad has such an action, and it is sent
                // as 1 or 0.
                if (AdFilter.hasPreValidAction(aweme)) {
                  rawAdExtra.put("is_pre_valid_action", AdFilter.isPreValidAction(aweme) ? 1 : 0);
                }

                JSONObject obj = AdLogger.createEventObject(act, aweme, "raw ad over duration", false, AdLogger.wrapParams(rawAdExtra));

                // If a JSON put fails, the error is printed, and the event is still saved and sent
                // with the fields added before the failure.
                try {
                  obj.put("duration", duration);
                  Log.d("feedRawAdLog", "raw ad video length = " + videoLength);
                  obj.put("video_length", videoLength);
                  AdLogger.putDurationInfo(obj, duration, videoLength);
                } catch (JSONException jsonException) {
                  jsonException.printStackTrace();
                }

                AdFilter.saveBreakDuration(aweme, duration);
                AdLogger.sendEvent(act, "break", aweme, obj);
              }
            }
          }
        }
      }
    }
    BaseListFragmentPanel eventPanel = this.panel;
    if (!PatchProxy.proxy(new Object[]{eventPanel}, (Object)null, BaseListFragmentPanel.changeQuickRedirect, true, 15763).isSupported) {
      if (!PatchProxy.proxy(new Object[0], eventPanel, BaseListFragmentPanel.changeQuickRedirect, false, 15767).isSupported) {
        // Posts the panel's request id so EventBus subscribers learn which request the feed is
        // showing.
        EventBus.getDefault().post(new StringHolder(eventPanel.getRequestId()));
      }
    }
    panel.onPlayerReady();
    BaseFeedViewHolder holder = panel.getCurrentFeedHolder();
    if (holder != null) {
      // The holder returned after onPlayerReady is stopped; for a video, its aweme id is passed to
      // sendMessageRequest with type 2.
      holder.onStop();
      if (AwemeStatusUtils.isVideo(holder.getAweme())) {
        panel.sendMessageRequest(holder.getAweme().getAid(), 2);
      }

      BaseListFragmentPanel widgetPanel = this.panel;
      if (!PatchProxy.proxy(new Object[0], widgetPanel, BaseListFragmentPanel.changeQuickRedirect, false, 15751).isSupported) {
        BaseFeedViewHolder currentHolder = widgetPanel.getCurrentFeedHolder();
        // Only image holders carry this container; the visibility value 0 is View.VISIBLE.
        if (currentHolder instanceof FeedImageViewHolder) {
          FeedImageViewHolder imageHolder = (FeedImageViewHolder) currentHolder;
          // show the widget container again if it is hidden
          if (!PatchProxy.proxy(new Object[0], imageHolder, FeedImageViewHolder.changeQuickRedirect, false, 15419).isSupported
              && imageHolder.mWidgetContainer.getVisibility() != 0) {
            imageHolder.mWidgetContainer.setVisibility(0);
          }
        }
      }
    }
    // This is updated only at the end, so the early returns above leave the previous selection in
    // place.
    lastSelectedPosition = position;
  }
}
