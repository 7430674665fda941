package com.ss.android.ugc.aweme.detail.panel;

import android.view.View;

import butterknife.internal.Utils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.panel.BaseListFragmentPanel_ViewBinding;
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget;

/**
 * Looks up the views that DetailFragmentPanel binds, by their ids, after those of its list panel base.
 */
public class DetailFragmentPanel_ViewBinding extends BaseListFragmentPanel_ViewBinding {
    public DetailFragmentPanel detailTarget;

    public DetailFragmentPanel_ViewBinding(DetailFragmentPanel target, View source) {
        super(target, source);
        this.detailTarget = target;
        target.mVideoSeekBarWidget = Utils.findRequiredViewAsType(source, R.id.video_seek_bar, "field 'mVideoSeekBarWidget'", VideoSeekBarWidget.class);
        target.mLayout = Utils.findRequiredView(source, R.id.layout, "field 'mLayout'");
    }

    @Override
    public void unbind() {
        DetailFragmentPanel target = this.detailTarget;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.detailTarget = null;
        target.mVideoSeekBarWidget = null;
        target.mLayout = null;
        super.unbind();
    }
}
