/*
 * Drives one full-screen video item in a scrolling feed: it shows the cover and an optional
 * blurred backdrop, the author title, a collapsible description, tags and a right-side panel of UI
 * modules, and it reacts to playback and clicks. The constructor binds views with ButterKnife,
 * fills a VideoItemParams context and adds a headless FeedCollectFragment whose
 * FeedCollectViewModel carries state to the other modules. bindAweme stores the item and, when
 * canScroll allows, runs onResume (cover loading) and then onStart (text, tags and panel); the
 * flags isCoverBound and isLazyBound make each run once until onRecycled clears them. Player
 * transitions reach onCoverTransition through coverTransitionListener, which is added to
 * PlayerController in onAttach and onReady and removed in onDetach, onAttached and onFragmentStop.
 * Those transitions switch the play icon and covers, and they hide or restore the title and
 * description according to VideoScreenCleanState, using a delayed autoHideRunnable.
 */
package com.ss.android.ugc.aweme.feed.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.Logger;
import com.facebook.imagepipeline.postprocessors.BlurPostProcessor;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.base.ui.AnimationImageView;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.base.ui.TagLayout;
import com.ss.android.ugc.aweme.common.MobClick;
import com.ss.android.ugc.aweme.detail.ui.DetailActivity;
import com.ss.android.ugc.aweme.detail.ui.DetailFragment;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.ui.LongPressLayout;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK;
import com.ss.android.ugc.aweme.shortvideo.model.TextExtraStruct;
import com.ss.android.ugc.aweme.shortvideo.view.MentionTextView;

import app.net.ToastUtils;
import app.launch.AwemeStatusUtils;
import app.launch.TouchEffects;
import app.launch.DebugFlags;
import app.image.fresco.loader.ActivityCodes;
import app.image.fresco.loader.RemoteImageLoader;
import app.image.fresco.loader.TerminalMonitor;
import app.event.AwemeEventUtils;
import app.ui.error.ClickThrottle;
import app.flow.reducer.PlaybackStateObserver;
import app.flow.reducer.PlayerController;
import app.flow.reducer.PlayerEvent;
import statemachine.StateMachine;
import app.flow.reducer.TransitionListener;
import ad.filter.AdChecker;
import app.analytics.event2.AdLogger;
import app.analytics.event2.EventHelper;
import app.feed.holder2.ScreenCleanRegistry;
import app.feed.holder2.ScreenCleanAction;
import app.feed.holder2.VideoScreenCleanState;
import app.feed.event.ValueCallback2;
import app.feed.event.PayloadHolder;
import app.feed.event.SeekBarChangeEvent;
import app.feed.event.FlagHolder;
import app.feed.event.AwemeCallbackEntry;
import app.feed.rightpanel.RightPanelLayout;
import app.feed.rightpanel.AvatarLayoutItem;
import app.feed.rightpanel.AvatarBottomCell;
import app.feed.rightpanel.CollectBottomCell;
import app.feed.rightpanel.CommentLayoutItem;
import app.feed.rightpanel.DiggLayoutItem;
import app.feed.rightpanel.InteractiveLayoutItem;
import app.feed.rightpanel.MusicCoverLayoutItem;
import app.feed.rightpanel.MusicDetailBottomCell;
import app.feed.quick.viewmodel.data.FeedCollectViewModel;
import app.feed.quick.viewmodel.data.FeedCollectFragment;
import app.feed.params.VideoItemParams;
import app.video.model.AwemeVideo;
import app.feed.model.VideoLabel;
import app.player.prestart.AwemeManager;
import app.player.prestart.AwemeVisibility;
import app.player.prestart.LogPbCache;
import app.player.ad.AdCommentDialogFragment;
import app.carplay.dialog.AutoPlayManager;
import app.monitor.core.AppSettings;
import app.theme.appearance.flavor.FlavorChecker;
import app.theme.appearance.log.JsonBuilder;
import app.analytics.event.EventReporter;
import app.view.anim.ViewAnimUtils;
import app.settings.SettingsCenter;
import app.teen.mode.TeenModePrefs;
import app.teen.mode.util.TeenModeReporter;
import app.base.fragment.component.ComponentFragment;
import app.router.UrlRouter;
import app.router.RouteBuilder;
import app.text.CenteredImageSpan;
import user.stats.FanStats;
import video.flow.VideoPlayFlow;
import video.flow.DimFilter;
import d.s.a.c0.a.a0.layout.UiComponent;
import d.s.a.c0.a.a0.layout.UiModuleManager;
import d.s.a.executor.MainExecutor;

import f.v.t;

import m.b.a.c;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VideoViewHolder extends VideoControlViewHolder {

    @BindView(R.id.tag_relieve)
    public AnimationImageView mIvRelieveTag;
    @BindView(R.id.iv_play)
    public ImageView mIvPlay;
    @BindView(R.id.title)
    public TextView mTitleView;
    @BindView(R.id.feed_bottom_container)
    public View mBottomView;
    @BindView(R.id.feed_long_press_layout)
    public LongPressLayout mLongPressLayout;
    @BindView(R.id.fl_music_cover)
    public ViewGroup flMusicCoverContainer;
    @BindView(R.id.iv_cover)
    public RemoteImageView mCoverView;
    @BindView(R.id.bg_blur_cover)
    public RemoteImageView mBlurCoverView;
    @BindView(R.id.descView_container)
    public ViewGroup llAwemeIntro;
    @BindView(R.id.widget_container)
    public ViewGroup mWidgetContainer;
    @BindView(R.id.feed_report_warnll_stub)
    public ViewStub feedReportWarnllStub;
    @BindView(R.id.right_panel)
    public ViewGroup llRightMenu;
    @BindView(R.id.aweme_desc_button)
    public Button mDescButton;
    @BindView(R.id.aweme_desc)
    public MentionTextView mDescView;
    @BindView(R.id.aweme_desc_wrapper)
    public RelativeLayout mAwemeDescContainer;
    @BindView(R.id.gradualBottomView)
    public View mGradualBottomView;
    @BindView(R.id.quick_root)
    public View mQuickRootView;
    @BindView(R.id.txt_extra)
    public TextView mTxtExtra;
    @BindView(R.id.current_interesting_title)
    public TextView poiDistance;
    @BindView(R.id.ll_current_interesting)
    public LinearLayout poiDistanceLayout;
    @BindView(R.id.ad_layout_stub)
    public ViewStub mVideoFeedTagViewStub;
    @BindView(R.id.ad_detail_view)
    public FrameLayout mAdDetailView;
    @BindView(R.id.ad_title)
    public TextView mAdTitle;
    @BindView(R.id.feed_tags)
    public TagLayout tagLayout;

    /**
     * The four badge sizes are static, so all holders share them; the first constructor that finds
     * any of them at zero or below converts them from dp to pixels.
     */
    public static int minBadgeWidth;
    public static int minBadgeHeight;
    public static int badgeSize;
    public static int badgeIconSize;
    /**
     * Set by bindAweme; onStart fills the title, description, tags and panel only when this is
     * true.
     */
    public boolean isPrimary = false;

    /**
     * Created in bindAweme from sharedStateFragment, so bindAwemeState, onCleanStart,
     * animateWidgetVisibility, updatePlayState and the onPlay* callbacks need a prior bindAweme or
     * they dereference null.
     */
    public FeedCollectViewModel viewModel;
    public Fragment hostFragment;

    public VideoItemParams feedContext;
    public int position2;
    public String enterFrom;
    public UiModuleManager componentManager;
    public boolean isShowBlurCover;
    public int pageType;
    /**
     * Headless fragment owned by this holder; it scopes viewModel and is handed to the right panel
     * through feedContext.collectFragment.
     */
    public FeedCollectFragment sharedStateFragment;
    /**
     * Taken from the cover view's layout params in resizeView; shouldShowBlurCover compares the
     * video view's measured size against these values plus 20%.
     */
    public int coverHeight = 0;
    public int coverWidth = 0;
    public ValueCallback2<PayloadHolder> eventSender;
    public Aweme currentAweme;
    /**
     * Makes the ad FlagHolder post happen once per attach; onDetach resets it for ads, and onStart
     * resets it for items that are not ads.
     */
    public boolean isAdDetailShown = false;
    public Context context2;
    /**
     * Copied onto the current Aweme by sendEvent and placed in the mention-click JSON, with an
     * empty string standing in when unset.
     */
    public String requestId;
    /**
     * Marks that onStart has filled the views for this bind; onRecycled clears it so the next bind
     * fills them again.
     */
    public boolean isLazyBound = false;

    /**
     * Requires hostFragment to be a ComponentFragment attached to an activity: the cast in the
     * super call throws otherwise, and the lifecycle lookup below needs a non-null activity.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public VideoViewHolder(
            int position,
            View itemView,
            ValueCallback2<PayloadHolder> eventSender,
            String enterFrom,
            View.OnTouchListener tapListener,
            Fragment hostFragment,
            int pageType,
            boolean videoPrefetch,
            boolean binderrorMsg,
            ViewPager2 viewPager,
            String pageName,
            String groupId
    ) {
        super(
                itemView,
                itemView.getContext(),
                (ScreenCleanRegistry) ((ComponentFragment) hostFragment).getComponent(ActivityCodes.CODE_SECOND),
                hostFragment,
                enterFrom,
                videoPrefetch,
                viewPager,
                pageName
        );
        context2 = itemView.getContext();

        // Runs before ButterKnife.bind, so mIvPlay is still null at this point and hidePlayIcon's
        // null check turns the call into a no-op.
        hidePlayIcon();

        ButterKnife.bind(this, itemView);

        // Placed after ButterKnife.bind because mBlurCoverView only exists once binding has run.
        DimFilter.INSTANCE.applyMonotoneFilter(mBlurCoverView);

        this.enterFrom = enterFrom;
        this.position2 = position;
        this.hostFragment = hostFragment;
        this.pageType = pageType;
        this.eventSender = eventSender;
        // Only the holder's own field is cleared for "upload"; feedContext.enterFrom below still
        // gets the raw parameter, so the right panel sees "upload" while tags, events and mention
        // JSON see null.
        if ("upload".equals(enterFrom)) {
            this.enterFrom = null;
        }
        this.feedContext = new VideoItemParams();

        sharedStateFragment = new FeedCollectFragment();
        // commitNow adds the fragment synchronously, so ViewModelProvider in bindAweme can use it
        // at once; the state-loss variant lets the add run even after the host has saved its
        // state.
        hostFragment.getChildFragmentManager().beginTransaction().add(sharedStateFragment, "VideoViewHolder").commitNowAllowingStateLoss();

        final Lifecycle lifecycle = hostFragment.getActivity().getLifecycle();
        // Watches the activity rather than the fragment, so the cleanup runs when the activity is
        // destroyed; the observer removes itself after ON_DESTROY so it fires once.
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    Logger.d("VideoViewHolder", "VideoViewHolder Activity onDestroy");
                    VideoViewHolder.this.clear();
                    lifecycle.removeObserver(this);
                }
            }
        });

        // feedContext is the parameter bundle that onStart passes to attachModule for the right
        // panel; aweme, requestId and collectFragment are filled in later by bindAweme and
        // setRequestId.
        feedContext.position = position;
        feedContext.enterFrom = enterFrom;
        feedContext.pageType = pageType;
        feedContext.extraInfo = groupId;
        feedContext.fragment = hostFragment;
        feedContext.eventSender = eventSender;
        feedContext.pageName = pageName;

        // The module root wraps mQuickRootView, so every component registered below lives inside
        // that view tree.
        componentManager = new UiModuleManager();
        componentManager.initRoot(
                new RightPanelLayout(mQuickRootView),
                context2);

        registerComponents();

        final View.OnTouchListener touchEffect = TouchEffects.createScaleListener(0.5F, 1.0F);
        mTitleView.setOnTouchListener(touchEffect);

        // Example: on a screen with density 3.0, the values become 180, 171 and 138 pixels, with
        // badgeIconSize and badgeSize sharing the last one.
        if (minBadgeWidth <= 0 || minBadgeHeight <= 0
                || badgeSize <= 0 || badgeIconSize <= 0) {
            minBadgeWidth = (int) ToastUtils.dpToPx(context2, 60);
            minBadgeHeight = (int) ToastUtils.dpToPx(context2, 57);
            badgeIconSize = badgeSize = (int) ToastUtils.dpToPx(context2, 46);
        }
        mLongPressLayout.setTapListener(tapListener);
        // resetViews runs after registerComponents, so the panel modules are refreshed a second
        // time here while all item views are put back to hidden.
        bindViewListeners();
        resetViews();
        // Read once per holder, so a settings change reaches only holders built afterwards.
        isShowBlurCover = SettingsCenter.obtainSettings(AwemeSettingsIncSDK.class).isShowBlurCover();
    }

    /**
     * Static wrapper around isAdAweme, used by the click listener to test the enclosing holder.
     */
    public static boolean isHolderAd(VideoViewHolder holder) {
        return holder.isAdAweme();
    }

    @Override
    public void bindAwemeState() {
        super.bindAwemeState();

        // Marks collecting as enabled in the shared view model after the base class has applied
        // the item's state.
        viewModel.getCollectEnabled().setValue(Boolean.TRUE);
    }

    /**
     * Posted to the view's queue so it runs after layout, when getLineCount is valid.
     * getIsLongText of -1 means not yet decided: with a collapsed max of 2 and a text laid out to
     * 5 lines, the view is marked 1, keeps the full text, collapses, and the button appears with
     * the expand label; at 2 lines or fewer it is marked 0 and the button stays hidden.
     */
    public final void checkDescriptionLength() {
        mDescView.post(new Runnable() {
            @Override
            public void run() {
                if (mDescView.getIsLongText() == -1) {
                    if (mDescView.getLineCount() <= mDescView.getCollapsedMaxLine()) {
                        mDescView.setIsLongText(0);
                    } else {
                        mDescView.setIsLongText(1);
                        mDescView.setFullText(mDescView.getText());
                        mDescView.collapse();
                        mDescButton.setText(R.string.aweme_desc_uncollapse);
                        mDescButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onCleanStart() {
        // Forwards the start of screen cleaning to the shared view model's collect-toast value.
        viewModel.getCollectToast().setValue(Boolean.TRUE);
    }

    @Override
    public void onAttach(Surface surface, Aweme aweme, int width) {
        if (mIvPlay != null) {
            mIvPlay.setVisibility(View.VISIBLE);
        }
        PlayerController.INSTANCE.addObservers(coverTransitionListener);

        super.onAttach(surface, aweme, width);
        if (mAdDetailView != null) {
            mAdDetailView.setVisibility(View.GONE);
        }
        // The FlagHolder post happens at most once per attach for an ad, because isAdDetailShown
        // stays true until onDetach resets it.
        if (isAdAweme()) {
            if (mAdDetailView != null && !isAdDetailShown) {
                isAdDetailShown = true;
                c.b().g(new FlagHolder());
            }
        }
        // A width of zero posts a SeekBarChangeEvent carrying this item.
        if (width == 0) {
            c.b().g(new SeekBarChangeEvent(aweme));
        }
    }

    /**
     * Despite its name, this passes visible=false and so hides the title and description;
     * autoHideRunnable and the clean-all branch of scheduleAutoHide call it for exactly that.
     */
    public final void setWidgetsVisible(boolean animated) {
        animateWidgetVisibility(false, animated);
    }

    @Override
    public void onDetach(int position) {
        super.onDetach(position);
        // Removing the listener stops transitions for whichever item plays next from changing this
        // holder's cover and icon.
        PlayerController.INSTANCE.removeObservers(coverTransitionListener);

        hidePlayIcon();

        // Ads also reset isAdDetailShown, post a FlagHolder built with true and tell
        // AutoPlayManager that the ad mask page was left.
        if (isAdAweme()) {
            isAdDetailShown = false;
            c.b().g(new FlagHolder(true));
            AutoPlayManager.INSTANCE.onExitAdMaskPage();
        }

        // In the no-clean mode, a leaving item cancels any pending auto-hide and brings its title
        // and description back without animation, so they are visible when it returns.
        if (VideoScreenCleanState.isCleanModeNone()) {
            updatePlayState(false);
        }
    }

    @Override
    public void onReady(Surface surface, Aweme aweme, int width) {
        PlayerController.INSTANCE.addObservers(coverTransitionListener);
        Logger.d("VideoViewHolder","VideoviewHolder addObserver onReady："+this);

        super.onReady(surface, aweme, width);
        mAdDetailView.setVisibility(View.GONE);
        if (isAdAweme()) {
            if (mAdDetailView != null && !isAdDetailShown) {
                isAdDetailShown = true;
                c.b().g(new FlagHolder());
            }
        }
        if (width == 0) {
            c.b().g(new SeekBarChangeEvent(aweme));
        }
    }

    @Override
    public void resizeView(View view, int width, int height) {
        super.resizeView(view, width, height);
        if (view == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        coverHeight = layoutParams.height;
        coverWidth = layoutParams.width;
    }

    /**
     * Handles taps on spans in the description. A hashtag takes precedence over a user mention;
     * the tag-detail event is sent only when the tag has an id, but navigation still happens with
     * the name alone. currentAweme must be set, because its id goes into the first event.
     */
    public void onMentionClick(View view, TextExtraStruct struct) {
        if (ClickThrottle.isDoubleClick(view)) {
            return;
        }
        if (struct != null) {
            EventHelper.logEventWithStrings(
                    context2,
                    "name",
                    "video_at",
                    currentAweme.getAid(),
                    struct.getUserId()
            );

            // This JSON goes only into the enter_detail event of the user branch below.
            JSONObject object = new JSONObject();
            try {
                object.put("group_id", "");
                object.put("request_id", TextUtils.isEmpty(requestId) ? "" : requestId);
                object.put("enter_from", enterFrom);
                object.put("enter_method", "click_head");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (struct.getHashTagName() != null) {
                if (struct.getHashTagId() != null) {
                    JSONObject json = buildTagDetailJson(currentAweme, struct.getHashTagId());
                    EventReporter.reportEventWithValues("enter_tag_detail", enterFrom, currentAweme.getAid(), String.valueOf(struct.getHashTagId()), json);
                }
                openUrlForTags(struct.getHashTagId(), struct.getHashTagName());

            } else if (struct.getUserId() != null) {
                EventHelper.onEvent(MobClick.obtain().setEventName("enter_detail")
                        .setLabelName("personal_homepage").setValue(struct.getUserId())
                        .setJsonObject(object));
                openAuthorProfile(struct.getUserId(), struct.getSecUid());
            }
        }
    }

    /**
     * The log_pb value is found by first resolving the item's request id for this pageType and
     * then looking it up in LogPbCache; any JSON error is printed and whatever was filled so far
     * is returned.
     */
    private JSONObject buildTagDetailJson(Aweme aweme, String tagId) {
        JSONObject json = new JSONObject();
        String groupId = AwemeEventUtils.getGroupId(aweme);
        String authorId = AwemeEventUtils.getAuthorId(aweme);
        String awemeRequestId = AwemeManager.getRequestId(aweme, pageType);
        String logPb = LogPbCache.getInstance().getLogPb(awemeRequestId);
        try {
            json.put("enter_from", enterFrom);
            json.put("group_id", groupId);
            json.put("author_id", authorId);
            json.put("log_pb", logPb);
            json.put("tag_id", tagId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    private void openUrlForTags(String hashTagId, String hashTagName) {
        if (TextUtils.isEmpty(hashTagId) && TextUtils.isEmpty(hashTagName)) {
            return;
        }
        String id = TextUtils.isEmpty(hashTagId) ? hashTagName : hashTagId;
        UrlRouter.getInstance().openUrlWithActivity((Activity) context2,
                RouteBuilder.create("aweme://challenge/detail/" + id).addStringParam("challenge_name", hashTagName).buildUrl());
    }

    /**
     * Ads never auto-hide. In the no-clean mode the title and description hide 3000 ms later; in
     * clean-all mode they hide at once; any other mode leaves them alone.
     */
    public final void scheduleAutoHide(boolean animated) {
        if (isAdAweme()) {
            return;
        }
        if (VideoScreenCleanState.isCleanModeNone()) {
            MainExecutor.postDelayed(autoHideRunnable, 3000);
        } else if (VideoScreenCleanState.isCleanModeAll()) {
            setWidgetsVisible(animated);
        }
    }

    @Override
    public void onAttached() {
        super.onAttached();
        // Detaches the cover listener when the base class reports attachment, so cover updates are
        // received only between onAttach or onReady and this call.
        PlayerController.INSTANCE.removeObservers(coverTransitionListener);
    }

    /**
     * Shows or hides the title and description container together, then publishes a
     * ScreenCleanAction whose hidden flag is the inverse of visible so other modules follow.
     * postValue delivers on the main thread later, so a getValue read right after this call may
     * still return the previous action.
     */
    public final void animateWidgetVisibility(boolean visible, boolean animated) {
        ViewAnimUtils.animateViewsVisibility(visible, animated, mTitleView, mAwemeDescContainer);

        viewModel.getCollectState().postValue(new ScreenCleanAction(!visible, animated));
    }

    /**
     * Clean modes 1 and 2 leave the widgets as they are. In other modes this cancels a pending
     * auto-hide, re-measures the description in clean-all mode, and shows the widgets again only
     * when the last published action hid them.
     */
    public final void updatePlayState(boolean animated) {
        if (isAdAweme()) {
            return;
        }
        if (VideoScreenCleanState.getCleanMode() != 1
                && VideoScreenCleanState.getCleanMode() != 2) {

            MainExecutor.cancel(autoHideRunnable);
            if (VideoScreenCleanState.isCleanModeAll()) {
                checkDescriptionLength();
            }

            ScreenCleanAction cleanAction = viewModel.getCollectState().getValue();
            if (cleanAction != null && cleanAction.getHiddenView()) {
                animateWidgetVisibility(true, animated);
            }
        }
    }


    /**
     * Maps player events onto the cover UI: preparing or restarting shows the cover and hides the
     * play icon; pausing shows the icon and restores the widgets; starting, resuming or drawing
     * the first frame hides the cover, may show the blurred backdrop and schedules auto-hide;
     * completion shows the play icon.
     */
    public void onCoverTransition(final StateMachine.Transition data) {
        Logger.d("VideoPlayFlow", new StringBuilder("cover transition：").append(data.getEvent()).toString());

        Object event = data.getEvent();
        if (event == PlayerEvent.StartPreparing.INSTANCE || event == PlayerEvent.NextPreparing.INSTANCE || event == PlayerEvent.Restart.INSTANCE) {
            if (mIvPlay != null) {
                mIvPlay.setVisibility(View.GONE);
            }
            mCoverView.setVisibility(View.VISIBLE);
        } else if (event == PlayerEvent.EnterPaused.INSTANCE) {
            if (mIvPlay != null) {
                mIvPlay.setVisibility(View.VISIBLE);
            }
            updatePlayState(true);
        } else if (event instanceof PlayerEvent.ResumePlaying ||
                event instanceof PlayerEvent.FirstFrameRendered ||
                event instanceof PlayerEvent.StartToPlay) {
            if (mIvPlay != null) {
                mIvPlay.setVisibility(View.GONE);
            }
            mCoverView.setVisibility(View.GONE);
            // The blurred backdrop is only ever made visible here; onResume loads its image, or
            // hides it when the conditions fail.
            if (shouldShowBlurCover(currentAweme)) {
                mBlurCoverView.setVisibility(View.VISIBLE);
            }

            scheduleAutoHide(true);
        } else if (event instanceof PlayerEvent.PlayCompleted) {
            if (mIvPlay != null) {
                mIvPlay.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void bindAweme(Aweme aweme, boolean isPrimary, int position) {
        super.bindAweme(aweme, isPrimary, position);
        if (aweme == null) {
            return;
        }

        this.currentAweme = aweme;
        // Passes the video's own dimensions to resizeView, which also records the resulting cover
        // size.
        resizeView(mCoverView, aweme.getVideo().getWidth(), currentAweme.getVideo().getHeight());
        feedContext.collectFragment = sharedStateFragment;
        // The same sharedStateFragment is used on every bind, so the holder keeps the same view
        // model instance across items.
        viewModel = new ViewModelProvider(sharedStateFragment).get(FeedCollectViewModel.class);

        feedContext.aweme = aweme;
        this.isPrimary = isPrimary;
        // When canScroll is false the cover and views are not bound here; onResume and onStart
        // must then be called later by whoever drives this holder.
        if (canScroll()) {
            onResume();
            onStart();
        }
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
        // Kept in both places: the field feeds events built in this class, and feedContext carries
        // it to the right panel.
        feedContext.requestId = requestId;
    }

    public boolean isCoverBound = false;

    /**
     * Loads the cover once per bind; it needs a non-null currentAweme. The flag is set even when
     * the video has no play address, so such an item gets no cover until onRecycled clears it.
     */
    @Override
    public void onResume() {
        if (isCoverBound) {
            return;
        }
        Logger.d("VideoViewHolder", "bind cover");
        AwemeVideo video = currentAweme.getVideo();
        if (video != null && video.getProperPlayAddr() != null && !t.Y(video.getProperPlayAddr().getUrlList())) {
            // A video with a play URL but a non-positive width or height is reported with its id
            // and first URL, and its cover is still loaded.
            if (video.getWidth() <= 0 || video.getHeight() <= 0) {
                // add to monitor invalid video.
                JSONObject extra = JsonBuilder.newBuilder()
                        .put("width", String.valueOf(video.getWidth()))
                        .put("height", String.valueOf(video.getHeight()))
                        .put("groupId", currentAweme.getAid())
                        .put("errorUrl", (String) video.getProperPlayAddr().getUrlList().get(0))
                        .build();
                TerminalMonitor.monitorCommonLog("log_video_invalid", null, extra);
            }
            // Resized to the view's current measured size; if the view has not been measured yet,
            // both sizes are zero.
            RemoteImageLoader.loadImageResized(mCoverView, video.getOriginCover(), mCoverView.getWidth(), mCoverView.getHeight());
            // When the holder cannot scroll, the cover is shown at once instead of waiting for a
            // preparing transition.
            if (!canScroll()) {
                mCoverView.setVisibility(View.VISIBLE);
            }
            if (shouldShowBlurCover(currentAweme)) {
                // The blur is done by a BlurPostProcessor with radius 20 on the same cover image;
                // -1 is passed for both target sizes.
                RemoteImageLoader.loadResizedImageWithListener(mBlurCoverView, video.getOriginCover(), -1, -1, new BlurPostProcessor(20, context2));
            } else {
                mBlurCoverView.setVisibility(View.GONE);
            }
        }
        isCoverBound = true;
    }

    private void bindViewListeners() {
        // All three views share one listener, which tells them apart by view id.
        mTitleView.setOnClickListener(clickListener);
        mDescButton.setOnClickListener(clickListener);
        mDescView.setOnClickListener(clickListener);
    }

    /**
     * Returns false here, so no click is skipped unless a subclass overrides it.
     */
    public boolean shouldSkipClick() {
        return false;
    }

    // Ads cannot be opened from the title while shown on the detail page.
    private boolean isAdInDetail() {
        return hostFragment instanceof DetailFragment && (isAdAweme() || AdChecker.isRawAd(currentAweme));
    }

    /**
     * Type 18 is the value sent for a title tap on an item that is not an ad. The payload is sent
     * only when both eventSender and currentAweme are set.
     */
    private void sendEvent(int type) {
        if (!TextUtils.isEmpty(requestId)) {
            currentAweme.setRequestId(requestId);
        }
        if (eventSender != null && currentAweme != null) {
            eventSender.onResult(new PayloadHolder(type, currentAweme));
        }
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Repeated taps on the same view within the throttle window are ignored for every
            // branch.
            if (ClickThrottle.isDoubleClick(v)) {
                return;
            }

            final int id = v.getId();
            // Order matters: a subclass skip comes first, then ads on a detail page are refused
            // with a toast, then ads open the ad dialog, and anything else opens the author's
            // profile when an author exists.
            if (id == R.id.title) {
                if (shouldSkipClick()) {
                    return;
                }
                if (isAdInDetail()) {
                    ToastUtils.showToast(context2, R.string.ad_not_support);
                    return;
                }
                if (isHolderAd(VideoViewHolder.this)) {
                    AdLogger.logTitleClick(context2, currentAweme);
                    AdLogger.logEnterDetail(context2, currentAweme);
                    enterAdDetail();
                } else {
                    if (currentAweme == null || currentAweme.getAuthor() == null) {
                        return;
                    }
                    sendEvent(18);
                    openAuthorProfile(
                            currentAweme.getAuthor().getUid(),
                            currentAweme.getAuthor().getSecUid()
                    );
                }
            } else if (id == R.id.aweme_desc) {
                if (shouldSkipClick()) {
                    return;
                }
                if (isHolderAd(VideoViewHolder.this)) {
                    Logger.i("VideoViewHolder", "ad aweme_desc click");
                    AdLogger.logRawAdClick(context2, currentAweme);
                    AdLogger.logClick(context2, currentAweme, "big_screen");
                    enterAdDetail();
                }
            } else if (id == R.id.aweme_desc_button) {
                // After toggling, isCollapsed reflects the new state: expanding a collapsed text
                // gives false, so action "1" is reported, and collapsing gives "0".
                mDescView.toggle();
                boolean isCollapsed = mDescView.getIsCollapsed();
                toggleDescButton(isCollapsed);

                String enterFrom;
                String pageName;
                // On a detail page the event reports "video_detail" instead of the feed's
                // enterFrom.
                if (hostFragment instanceof DetailFragment) {
                    enterFrom = "video_detail";
                } else {
                    enterFrom = feedContext.enterFrom;
                }

                pageName = feedContext.pageName;
                String act = !isCollapsed ? "1" : "0";


                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("action", act);
                    jsonObject.put("enter_from", enterFrom);
                    jsonObject.put("page", pageName);
                    TeenModeReporter.INSTANCE.addTeenModeParam(jsonObject);
                    EventReporter.reportEventSimple(
                            "unfold_title", jsonObject
                    );
                } catch (Exception e) {
                    Logger.e("descMob", "error on mob", e);
                }
            }
        }
    };

    /**
     * Kept as a single field so MainExecutor.cancel can remove the same instance that
     * scheduleAutoHide posted; when run it hides the widgets with animation.
     */
    public final Runnable autoHideRunnable = () -> {
        setWidgetsVisible(true);
    };

    /**
     * @param isCollapsed whether the description is currently collapsed
     */
    private void toggleDescButton(boolean isCollapsed) {
        if (isCollapsed) {
            mDescButton.setText(R.string.aweme_desc_uncollapse);
            RelativeLayout.LayoutParams layoutParamsDown = (RelativeLayout.LayoutParams) mDescButton.getLayoutParams();
            layoutParamsDown.removeRule(RelativeLayout.BELOW);
            layoutParamsDown.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.aweme_desc_wrapper);
            mDescButton.setLayoutParams(layoutParamsDown);
        } else {
            mDescButton.setText(R.string.aweme_desc_collapse);
            RelativeLayout.LayoutParams layoutParamsUp = (RelativeLayout.LayoutParams) mDescButton.getLayoutParams();
            layoutParamsUp.removeRule(RelativeLayout.ALIGN_BOTTOM);
            layoutParamsUp.addRule(RelativeLayout.BELOW, R.id.aweme_desc_wrapper);
            mDescButton.setLayoutParams(layoutParamsUp);
        }
    }

    public void showWidgetContainer() {
        // Fades the widget container over 150 ms; withLayer uses a hardware layer only while the
        // animation runs.
        mWidgetContainer.animate().alpha(1f).setDuration(150).withLayer().start();
    }

    public void hideWidgetContainer() {
        mWidgetContainer.animate().alpha(0f).setDuration(150).withLayer().start();
    }

    /**
     * Pauses playback and shows the ad dialog, resuming when the dialog is dismissed. If show
     * returns null, no dismiss callback is set, so playback stays paused.
     */
    public void enterAdDetail() {
        Logger.i("VideoPlayFlow", "setEnterAdDetailCallBack, pause play");
        PlayerController.INSTANCE.pause(true);
        AdCommentDialogFragment dialog = AdCommentDialogFragment.show(hostFragment.getActivity(), currentAweme);
        if (dialog != null) {
            dialog.dismissCallback = new AdCommentDialogFragment.DismissCallback() {
                @Override
                public void onDismissed() {
                    PlayerController.INSTANCE.resumeByRequest(true, false);
                }
            };
        }
    }

    private void clear() {
        // Checks the activity, yet removal goes through the fragment's child fragment manager.
        if (hostFragment.getActivity() != null) {
            hostFragment.getChildFragmentManager().beginTransaction().remove(sharedStateFragment).commitAllowingStateLoss();
        }
        // Only the no-clean mode schedules autoHideRunnable, so that is the only mode in which a
        // pending hide is cancelled here.
        if (VideoScreenCleanState.isCleanModeNone()) {
            MainExecutor.cancel(autoHideRunnable);
        }
        // Unbinds the right panel modules as the activity goes away, as onRecycled does for a
        // recycled holder.
        componentManager.unbindModule(RightPanelLayout.class);
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
        // Stops cover updates while the host fragment is stopped; they resume on the next onAttach
        // or onReady.
        PlayerController.INSTANCE.removeObservers(coverTransitionListener);
    }

    // True while the long-press layout is being pressed.
    @Override
    public boolean isPlaying() {
        return mLongPressLayout.isPressing();
    }

    @Override
    public boolean canScroll() {
        return super.canScroll();
    }

    @Override
    public void onStop() {
        if (tagLayout != null) {
            tagLayout.onStop();
        }
    }

    @Override
    public void bindEvent(AwemeCallbackEntry entry) {
        if (!currentAweme.getAid().equals(entry.aweme.getAid())) {
            return;
        }
        UrlModel labelModel = entry.callback.urlModel;
        currentAweme.setLabelPrivate(labelModel);
        addPrivateTag(labelModel);
        //reset the label
        if (AppSettings.getInstance().getPrivateAwemeAvailable().get() && labelModel != null && !t.Y(labelModel.getUrlList())) {
            tagLayout.showTags(currentAweme, currentAweme.getVideoLabels(), new TagLayout.Config(7, 20));
            return;
        }
        tagLayout.clearTags();
    }

    /**
     * Slot 0 of videoLabels holds the private label, of type 1. An empty list gains it at index 0;
     * a non-empty list has its first entry replaced. A null labelModel writes null into that slot,
     * and a null list is left untouched.
     */
    private void addPrivateTag(UrlModel labelModel) {
        VideoLabel label = null;
        if (labelModel != null) {
            label = new VideoLabel();
            label.setLabelType(1);
            label.setUrlModels(labelModel);
        }
        if (currentAweme != null && currentAweme.videoLabels != null) {
            if (currentAweme.videoLabels.size() == 0) {
                currentAweme.videoLabels.add(0, label);
            } else {
                currentAweme.videoLabels.set(0, label);
            }
        }
    }

    @Override
    public void setMuted(boolean muted) {
        // The muted flag is stored as the long-press layout's long-press mode.
        mLongPressLayout.setInLongPressMode(muted);
    }

    @Override
    public void onRecycled() {
        // Clearing both flags makes the next bindAweme load the cover and refill the views again,
        // instead of keeping the previous item's content.
        super.onRecycled();
        componentManager.unbindModule(RightPanelLayout.class);
        resetViews();
        isLazyBound = false;
        isCoverBound = false;
    }

    /**
     * Refreshes all seven panel components as GONE; the avatar module is AvatarLayoutItem in teen
     * mode and AvatarBottomCell otherwise. Teen mode is read on every call, so a later reset picks
     * up a change.
     */
    public final void registerComponents() {
        ArrayList<Class<? extends UiComponent>> requiredComponents = new ArrayList<>();
        requiredComponents.add(MusicDetailBottomCell.class);
        requiredComponents.add(MusicCoverLayoutItem.class);
        requiredComponents.add(CommentLayoutItem.class);
        requiredComponents.add(DiggLayoutItem.class);
        requiredComponents.add(InteractiveLayoutItem.class);

        requiredComponents.add(CollectBottomCell.class);

        if (TeenModePrefs.isTeenModeOn()) {
            requiredComponents.add(AvatarLayoutItem.class);
        } else {
            requiredComponents.add(AvatarBottomCell.class);
        }

        for (Class<? extends UiComponent> component : requiredComponents) {
            componentManager.refreshModule(component, View.GONE);
        }
    }

    /**
     * Brings the holder back to its empty look: the placeholder cover and every text, tag and
     * panel view hidden until onStart shows them for a primary item.
     */
    public final void resetViews() {
        mBlurCoverView.setVisibility(View.GONE);
        mCoverView.setImageResource(R.drawable.bg_video_loading);
        llAwemeIntro.setVisibility(View.GONE);
        mTxtExtra.setVisibility(View.GONE);
        llRightMenu.setVisibility(View.GONE);
        tagLayout.setVisibility(View.GONE);
        mIvRelieveTag.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
        mDescView.setVisibility(View.GONE);
        poiDistanceLayout.setVisibility(View.GONE);
        flMusicCoverContainer.setVisibility(View.GONE);
        registerComponents(); // rebind menu items
    }

    /**
     * The null check matters because the constructor calls this before ButterKnife.bind has set
     * mIvPlay.
     */
    public void hidePlayIcon() {
        if (mIvPlay == null) return;
        mIvPlay.setVisibility(View.GONE);
    }

    /**
     * An item counts as an ad when it carries raw ad data or its aweme type is 1; a null item is
     * not an ad.
     */
    public final boolean isAdAweme() {
        Aweme aweme = currentAweme;
        return aweme != null && (aweme.isRawAd() || currentAweme.getAwemeType() == 1);
    }

    // While the seek bar is dragged the title and description hide; letting go shows them again.
    public void onStartSeek() {
        animateWidgetVisibility(false, true);
    }

    /**
     * Shows the title and description with animation once seeking ends.
     */
    public void onStopSeek() {
        animateWidgetVisibility(true, true);
    }

    @Override
    public void updateAweme(Aweme aweme) {
        // Rebinds with isPrimary false, so the onStart call inside bindAweme leaves the text views
        // as they are; position comes from the base class.
        bindAweme(aweme, false, position);
    }

    /**
     * True only for items of aweme type 0 that carry raw ad data; type 1 ads, which isAdAweme
     * accepts, are excluded.
     */
    public boolean isRawAdVideo() {
        Aweme aweme = currentAweme;
        return aweme != null && aweme.getAwemeType() == 0 && currentAweme.isRawAd();
    }

    /**
     * In the portrait flavor the blur is skipped only when the video is at least as wide as it is
     * tall, the video view has been measured, and it exceeds the cover by no more than 20% on
     * either side. Example: a 1920x1080 video, a 1080x600 view and a 1080x608 cover give 600 <=
     * 729.6 and 1080 <= 1296, so no blur; a 1080x1920 video gives blur. The landscape flavor flips
     * the orientation test.
     */
    public final boolean shouldShowBlurCover(Aweme aweme) {
        if (aweme == null) {
            return false;
        }
        if (!isShowBlurCover) {
            return false;
        }
        // The video view in use: the SurfaceView, or the TextureView that the holder fell back to.
        View videoView = getUseSurfaceView() ? getSurfaceView() : getTextureView();
        if (FlavorChecker.INSTANCE.isLandscapeMode()) {
            return !(aweme.getVideo().getWidth() <= aweme.getVideo().getHeight()
                    && (videoView.getWidth() != 0 || videoView.getHeight() != 0)
                    && !(videoView.getHeight() > coverHeight * 1.2F)
                    && !(videoView.getWidth() > coverWidth * 1.2F));
        }
        return !(aweme.getVideo().getWidth() >= aweme.getVideo().getHeight()
                && (videoView.getWidth() != 0 || videoView.getHeight() != 0)
                && !(videoView.getHeight() > coverHeight * 1.2F)
                && !(videoView.getWidth() > coverWidth * 1.2F));
    }

    /**
     * An empty uid does nothing. For the default enter types 3 or 4, a tap on the same author
     * inside a DetailActivity opened for that user finishes the activity instead of stacking
     * another profile; otherwise the profile opens, which needs context2 to be an Activity.
     */
    public final void openAuthorProfile(String uid, String secUid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        int enterType = getProfileEnterType();
        if (enterType == 3 || enterType == 4) {
            Fragment fragment = hostFragment;
            if (fragment instanceof DetailFragment && ((DetailFragment) fragment).userId.equals(uid)) {
                Activity activity = hostFragment.getActivity();
                if (activity != null && uid.equals(currentAweme.getAuthorUid()) && activity instanceof DetailActivity) {
                    activity.finish();
                    return;
                }
            }
        }
        VideoPlayFlow.INSTANCE.openUserProfile((Activity) context2, uid, secUid);
    }

    /**
     * Maps pageType to an enter type: for example 3002 and 3003 give 6, and 4000 and 4001 give 5.
     * Any unlisted page type gives 4 when the current user authored the item and 3 otherwise,
     * which is what openAuthorProfile checks.
     */
    private int getProfileEnterType() {
        switch (pageType) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 7;
            case 3002:
            case 3003:
                return 6;
            case 4000:
            case 4001:
                return 5;
            case 7000:
                return 8;
            default:
                return AwemeStatusUtils.isSelf(currentAweme) ? 4 : 3;
        }
    }

    @Override
    public Aweme getAweme() {
        return currentAweme;
    }

    @Override
    public Context getHostContext() {
        return context2;
    }

    @Override
    public void onPlayResumed() {
        // Pause and completion states are pushed into the shared view model so that other modules
        // can follow playback.
        viewModel.getPauseState().setValue(Boolean.FALSE);
    }

    @Override
    public void onPlayPaused() {
        viewModel.getPauseState().setValue(Boolean.TRUE);
    }

    @Override
    public void onPlayCompleted(Aweme aweme) {
        viewModel.getCompleteState().setValue(Boolean.TRUE);
    }

    @Override
    public void onStart() {
        // Lazy binding runs once per bind; onRecycled clears isLazyBound. The flag is only set
        // once a primary holder has filled its views.
        if (isLazyBound) {
            return;
        }
        Logger.d("VideoViewHolder", "lazy bind");

        TeenModePrefs.isTeenModeOn();

        // Non-primary holders return with nothing filled and isLazyBound still false, so a later
        // primary bind of the same holder does the work.
        if (isPrimary) {
            if (!isAdAweme()) {
                isAdDetailShown = false;
                if (mAdDetailView != null) {
                    mAdDetailView.setVisibility(View.GONE);
                }
            }

            // On the compilation page the bottom area is set to 36 dp tall.
            if (null != mBottomView && "compilation".equals(this.enterFrom)) {
                ViewGroup.LayoutParams layoutParams = mBottomView.getLayoutParams();
                layoutParams.height = (int) ToastUtils.dpToPx(context2, 36);
                mBottomView.setLayoutParams(layoutParams);
            }

            // Ads and modes other than clean-all show the title and description at once; in
            // clean-all they are hidden right away without animation.
            if (isAdAweme() || !VideoScreenCleanState.isCleanModeAll()) {
                mTitleView.setVisibility(View.VISIBLE);
                mDescView.setVisibility(View.VISIBLE);
            } else {
                scheduleAutoHide(false);
            }

            ViewAnimUtils.fadeInViews(300, flMusicCoverContainer, llAwemeIntro, llRightMenu);

            // The right panel receives feedContext, which bindAweme has just filled with the item
            // and the shared fragment.
            componentManager.attachModule(RightPanelLayout.class, feedContext);

            User author = currentAweme.getAuthor();
            if (author != null) {
                // The current user's author object takes its roomId from the logged-in user.
                if (FanStats.isCurrentUser(author)) {
                    author.roomId = UserManager.inst().getCurUser().roomId;
                }
                mTitleView.setText(context2.getString(R.string.feed_title, author.getNickname()));
                mTitleView.getPaint().setFakeBoldText(true);
            } else {
                mTitleView.setText("");
            }

            // For ads the title becomes the ad source, replacing the author nickname set just
            // above.
            if (isAdAweme()) {
                mTitleView.setText(currentAweme.getAwemeRawAd().getSource());
            }

            tagLayout.setEventType(enterFrom);

            List<VideoLabel> labels = currentAweme.getVideoLabels();
            if (!t.Y(labels)) {
                for (int i = 0; i < labels.size(); ++i) {
                    VideoLabel label = labels.get(i);
                    // Private labels of type 1 are dropped when the viewer is not the author and
                    // the item is friends-only.
                    if (label != null && label.getLabelType() == 1 && !AwemeStatusUtils.isSelf(currentAweme) && AwemeVisibility.isFriendsOnly(currentAweme)) {
                        labels.remove(label);
                    }
                }
            }
            if (t.x(enterFrom, "homepage_hot")) {
                tagLayout.showHomepageTags(currentAweme, labels, new TagLayout.Config(7, 20));
            } else {
                tagLayout.showTags(currentAweme, labels, new TagLayout.Config(7, 20));
            }

            // update anti addiction tag
            if (currentAweme.isRelieve()) {
                mIvRelieveTag.setAnimationWithFolder("anti_addiction_tag.json", "images");
                mIvRelieveTag.setLooping(true);
                mIvRelieveTag.setVisibility(View.VISIBLE);
            } else {
                mIvRelieveTag.stopAnimation();
                mIvRelieveTag.setVisibility(View.GONE);
            }

            //reset descButton
            mDescButton.setVisibility(View.GONE);
            // Starts each bind hidden and aligned to the wrapper's bottom, the collapsed layout of
            // toggleDescButton; checkDescriptionLength shows it again if the text proves long.
            RelativeLayout.LayoutParams layoutParamsLeft = (RelativeLayout.LayoutParams) mDescButton.getLayoutParams();
            layoutParamsLeft.removeRule(RelativeLayout.BELOW);
            layoutParamsLeft.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.aweme_desc_wrapper);
            mDescButton.setLayoutParams(layoutParamsLeft);

            if (!TextUtils.isEmpty(currentAweme.getDesc())) {
                mDescView.setVisibility(View.VISIBLE);
                mDescView.setCollapsedMaxLine(VideoScreenCleanState.getTitleMaxLines());
                mDescView.reset();

                // The length check runs in the same cases that made the description visible above,
                // so it measures a laid-out view.
                if (isAdAweme() || !VideoScreenCleanState.isCleanModeAll()) {
                    checkDescriptionLength();
                }

                String descString = currentAweme.getDesc() + " [label]";

                SpannableString desc = new SpannableString(descString);

                CenteredImageSpan span = new CenteredImageSpan(mDescView.getContext(), R.drawable.ad_view);
                if (currentAweme.getDesc().length() + 1 != currentAweme.getDesc().length() + 8) {
                    desc.setSpan(span, currentAweme.getDesc().length() + 1, currentAweme.getDesc().length() + 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                mDescView.setText(desc);
                mDescView.setText(currentAweme.getDesc());

                if (this.context2 != null) {
                    mDescView.setSpanStyle(1);
                    mDescView.setOnSpanClickListener(this::onMentionClick);
                    mDescView.setTextExtraList(currentAweme.getTextExtra());
                    // LinkMovementMethod lets taps reach the clickable spans that feed
                    // onMentionClick.
                    mDescView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            } else {
                mDescView.setVisibility(View.GONE);
            }

            // Ads replace the description with their title, followed by a colored label when both
            // are present. Example: title "Shop now" and label text "Ad" give "Shop now Ad", with
            // spans covering indexes 9 to 11, which skips the joining space.
            if (isAdAweme()) {
                String title = currentAweme.getAwemeRawAd().getTitle();
                if (currentAweme.getAwemeRawAd().getLabel() == null || TextUtils.isEmpty(title)) {
                    mDescView.setText(title);
                } else {
                    String label = new StringBuilder(" ").append(currentAweme.getAwemeRawAd().getLabel().getText()).toString();
                    String labelColor = currentAweme.getAwemeRawAd().getLabel().getColorText();
                    String labelBG = currentAweme.getAwemeRawAd().getLabel().getColor();
                    SpannableString spannableString = new SpannableString(title + label);
                    // A null or malformed color string makes Color.parseColor throw; the title
                    // alone is shown then.
                    try {
                        BackgroundColorSpan bgColorSpan = new BackgroundColorSpan(Color.parseColor(labelBG));
                        spannableString.setSpan(bgColorSpan, title.length() + 1, title.length() + label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan fgColorSpan = new ForegroundColorSpan(Color.parseColor(labelColor));
                        spannableString.setSpan(fgColorSpan, title.length() + 1, title.length() + label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mDescView.setText(spannableString);
                    } catch (IllegalArgumentException | NullPointerException e) {
                        mDescView.setText(title);
                    }
                }
            }

            // The extra line is hidden when empty and otherwise fades in over 300 ms.
            if (TextUtils.isEmpty(currentAweme.getExtra())) {
                mTxtExtra.setVisibility(View.GONE);
            } else {
                mTxtExtra.setText(currentAweme.getExtra());
                ViewAnimUtils.showEaseInAnimation(mTxtExtra, 300L);
            }

            // Deleted items have their cover drawable cleared.
            if (AwemeStatusUtils.isDeleted(currentAweme)) {
                mCoverView.setImageDrawable(null);
            }

            if (DebugFlags.isTestMode()) {
                Logger.i("isInTestMode", "show warning tip");
                // Any earlier warning view is removed by tag first, so rebinding in test mode does
                // not stack several of them.
                View view = mWidgetContainer.findViewWithTag("warning");
                if (view != null) {
                    mWidgetContainer.removeView(view);
                }
                TextView t = new TextView(context2);
                t.setText(context2.getString(R.string.warning_tip) + PlayerController.getTypeName());
                t.setTextColor(context2.getResources().getColor(R.color.warning_tip_text_color));
                t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
                t.setTag("warning");
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                mWidgetContainer.addView(t, lp);
            }

            // bind cover
            onResume();
            // Set last, after the cover has been bound, so the next onStart for this bind returns
            // early.
            isLazyBound = true;
        }
    }

    @Override
    public void setUserVisible(boolean visible) {
    }

    @Override
    public int getItemPosition() {
        return 0;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * One listener instance is kept so PlayerController can remove exactly the object that was
     * added; the method reference is typed as PlaybackStateObserver.
     */
    public final TransitionListener coverTransitionListener = (PlaybackStateObserver) this::onCoverTransition;
}
