package com.ss.android.ugc.aweme.feed.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.ImageInfo;
import com.ss.android.ugc.aweme.shortvideo.view.MentionTextView;

import app.feed.event.AwemeCallbackEntry;
import app.feed.event.PayloadHolder;
import app.feed.event.ValueCallback2;
import app.feed.holder2.BaseFeedViewHolder;
import app.feed.holder2.MentionClickListener;
import app.image.fresco.loader.RemoteImageLoader;
import app.player.prestart.AwemeManager;

import java.util.List;

/**
 * A picture post in the feed: its first picture, the author's name and the text with its mentions
 * over it. Nothing plays, so the player calls of a feed holder leave it as it is; a tap on the
 * picture shows or hides the text (toggleWidgets).
 */
public class FeedImageViewHolder extends BaseFeedViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The follow button's animation, loaded once for every picture holder. */
    public static LottieComposition followComposition;

    public final Context context;
    public final int displayType;
    public final ValueCallback2<PayloadHolder> presenter;
    public final String enterFrom;
    public final Fragment fragment;
    public final int sourceType;
    public final RemoteImageView mImageView;
    public final TextView mTitleView;
    public final MentionTextView mDescView;
    public final ViewGroup mWidgetContainer;
    public final LottieAnimationView mFollowView;
    public Aweme aweme;
    public String requestId;
    public int position;
    public boolean userVisible;

    public FeedImageViewHolder(int displayType, View itemView, ValueCallback2<PayloadHolder> presenter, String enterFrom,
                               View.OnTouchListener touchListener, Fragment fragment, int sourceType, ViewPager2 viewPager) {
        super(itemView, viewPager);
        this.context = itemView.getContext();
        this.displayType = displayType;
        this.presenter = presenter;
        this.enterFrom = enterFrom;
        this.fragment = fragment;
        this.sourceType = sourceType;
        mImageView = itemView.findViewById(R.id.iv_cover);
        mTitleView = itemView.findViewById(R.id.title);
        mDescView = itemView.findViewById(R.id.aweme_desc);
        mWidgetContainer = itemView.findViewById(R.id.widget_container);
        mFollowView = itemView.findViewById(R.id.follow_view);
        if (followComposition != null) {
            mFollowView.setComposition(followComposition);
        }
        itemView.setOnTouchListener(touchListener);
        mImageView.setOnClickListener(v -> toggleWidgets());
    }

    /** Shows the text over the picture when it is hidden and hides it when it shows. */
    public boolean toggleWidgets() {
        mWidgetContainer.setVisibility(mWidgetContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        return true;
    }

    @Override
    public void bindAweme(Aweme aweme, boolean isResume, int position) {
        this.aweme = aweme;
        this.position = position;
        if (aweme == null) {
            return;
        }
        requestId = AwemeManager.getRequestId(aweme, sourceType);
        mTitleView.setText(aweme.getAuthor() == null ? ""
                : context.getString(R.string.feed_title, aweme.getAuthor().getNickname()));
        mDescView.setText(aweme.getDesc());
        mDescView.setVisibility(TextUtils.isEmpty(aweme.getDesc()) ? View.GONE : View.VISIBLE);
        mDescView.setOnSpanClickListener(new MentionClickListener(this));
        mDescView.setTextExtraList(aweme.getTextExtra());
        mDescView.setMovementMethod(LinkMovementMethod.getInstance());
        List<ImageInfo> images = aweme.getImageInfos();
        if (images != null && !images.isEmpty() && images.get(0) != null) {
            RemoteImageLoader.loadImage(mImageView, images.get(0).getLabelLarge());
        }
    }

    @Override
    public void updateAweme(Aweme aweme) {
        bindAweme(aweme, false, position);
    }

    @Override
    public void bindPosition(int position, ViewPager2 viewPager, boolean isUserVisible) {
        this.position = position;
        this.viewPager = viewPager;
        this.userVisible = isUserVisible;
    }

    @Override
    public void setUserVisible(boolean visible) {
        userVisible = visible;
    }

    @Override
    public Aweme getAweme() {
        return aweme;
    }

    @Override
    public Context getHostContext() {
        return context;
    }

    @Override
    public int getItemPosition() {
        return position;
    }

    @Override
    public void bindEvent(AwemeCallbackEntry eventCallback) {
    }

    @Override
    public void bindAwemeState() {
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void setMuted(boolean muted) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
