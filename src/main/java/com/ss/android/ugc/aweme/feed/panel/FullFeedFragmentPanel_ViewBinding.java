package com.ss.android.ugc.aweme.feed.panel;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget;

/**
 * Looks up the views that FullFeedFragmentPanel binds (its layout 3585 and seek bar 4316, the
 * layout and video_seek_bar of the detail panel), after the base panel's.
 */
public class FullFeedFragmentPanel_ViewBinding extends BaseListFragmentPanel_ViewBinding {
    public FullFeedFragmentPanel target;

    public FullFeedFragmentPanel_ViewBinding(FullFeedFragmentPanel target, View source) {
        super(target, source);
        this.target = target;
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", ViewGroup.class);
        target.mVideoSeekBarWidget = Utils.findRequiredViewAsType(source, R.id.video_seek_bar, "field 'mVideoSeekBarWidget'", VideoSeekBarWidget.class);
    }

    @Override
    public void unbind() {
        FullFeedFragmentPanel target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mLayout = null;
        target.mVideoSeekBarWidget = null;
        super.unbind();
    }
}
