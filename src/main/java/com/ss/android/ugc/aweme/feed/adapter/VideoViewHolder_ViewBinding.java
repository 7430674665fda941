package com.ss.android.ugc.aweme.feed.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ui.AnimationImageView;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.base.ui.TagLayout;
import com.ss.android.ugc.aweme.feed.ui.LongPressLayout;
import com.ss.android.ugc.aweme.shortvideo.view.MentionTextView;

/**
 * Looks up the views that VideoViewHolder binds, by their ids.
 */
public class VideoViewHolder_ViewBinding implements Unbinder {
    public VideoViewHolder target;

    public VideoViewHolder_ViewBinding(VideoViewHolder target, View source) {
        this.target = target;
        target.mIvRelieveTag = Utils.findRequiredViewAsType(source, R.id.tag_relieve, "field 'mIvRelieveTag'", AnimationImageView.class);
        target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
        target.mBottomView = Utils.findRequiredViewAsType(source, R.id.feed_bottom_container, "field 'mBottomView'", View.class);
        target.mLongPressLayout = Utils.findRequiredViewAsType(source, R.id.feed_long_press_layout, "field 'mLongPressLayout'", LongPressLayout.class);
        target.flMusicCoverContainer = Utils.findRequiredViewAsType(source, R.id.fl_music_cover, "field 'flMusicCoverContainer'", ViewGroup.class);
        target.mCoverView = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCoverView'", RemoteImageView.class);
        target.mBlurCoverView = Utils.findRequiredViewAsType(source, R.id.bg_blur_cover, "field 'mBlurCoverView'", RemoteImageView.class);
        target.llAwemeIntro = Utils.findRequiredViewAsType(source, R.id.descView_container, "field 'llAwemeIntro'", ViewGroup.class);
        target.mWidgetContainer = Utils.findRequiredViewAsType(source, R.id.widget_container, "field 'mWidgetContainer'", ViewGroup.class);
        target.feedReportWarnllStub = Utils.findRequiredViewAsType(source, R.id.feed_report_warnll_stub, "field 'feedReportWarnllStub'", ViewStub.class);
        target.llRightMenu = Utils.findRequiredViewAsType(source, R.id.right_panel, "field 'llRightMenu'", ViewGroup.class);
        target.mDescButton = Utils.findRequiredViewAsType(source, R.id.aweme_desc_button, "field 'mDescButton'", Button.class);
        target.mDescView = Utils.findRequiredViewAsType(source, R.id.aweme_desc, "field 'mDescView'", MentionTextView.class);
        target.mAwemeDescContainer = Utils.findRequiredViewAsType(source, R.id.aweme_desc_wrapper, "field 'mAwemeDescContainer'", RelativeLayout.class);
        target.mGradualBottomView = Utils.findRequiredViewAsType(source, R.id.gradualBottomView, "field 'mGradualBottomView'", View.class);
        target.mQuickRootView = Utils.findRequiredViewAsType(source, R.id.quick_root, "field 'mQuickRootView'", View.class);
        target.mTxtExtra = Utils.findRequiredViewAsType(source, R.id.txt_extra, "field 'mTxtExtra'", TextView.class);
        target.poiDistance = Utils.findRequiredViewAsType(source, R.id.current_interesting_title, "field 'poiDistance'", TextView.class);
        target.poiDistanceLayout = Utils.findRequiredViewAsType(source, R.id.ll_current_interesting, "field 'poiDistanceLayout'", LinearLayout.class);
        target.mVideoFeedTagViewStub = Utils.findRequiredViewAsType(source, R.id.ad_layout_stub, "field 'mVideoFeedTagViewStub'", ViewStub.class);
        target.mAdDetailView = Utils.findRequiredViewAsType(source, R.id.ad_detail_view, "field 'mAdDetailView'", FrameLayout.class);
        target.mAdTitle = Utils.findRequiredViewAsType(source, R.id.ad_title, "field 'mAdTitle'", TextView.class);
        target.tagLayout = Utils.findRequiredViewAsType(source, R.id.feed_tags, "field 'tagLayout'", TagLayout.class);
    }

    @Override
    public void unbind() {
        VideoViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mIvRelieveTag = null;
        target.mIvPlay = null;
        target.mTitleView = null;
        target.mBottomView = null;
        target.mLongPressLayout = null;
        target.flMusicCoverContainer = null;
        target.mCoverView = null;
        target.mBlurCoverView = null;
        target.llAwemeIntro = null;
        target.mWidgetContainer = null;
        target.feedReportWarnllStub = null;
        target.llRightMenu = null;
        target.mDescButton = null;
        target.mDescView = null;
        target.mAwemeDescContainer = null;
        target.mGradualBottomView = null;
        target.mQuickRootView = null;
        target.mTxtExtra = null;
        target.poiDistance = null;
        target.poiDistanceLayout = null;
        target.mVideoFeedTagViewStub = null;
        target.mAdDetailView = null;
        target.mAdTitle = null;
        target.tagLayout = null;
    }
}
