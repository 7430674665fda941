package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.feed.model.VideoLabel;
import app.image.fresco.loader.RemoteImageLoader;

import java.util.List;

/**
 * The row of label images over a video (the private-video tag and the like): one image a label,
 * each Config.heightDp high and Config.spacingDp apart.
 */
public class TagLayout extends LinearLayout {
    /** The page the tags are shown on, as its events name it. */
    public String eventType;

    public TagLayout(Context context) {
        this(context, null);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void showTags(Aweme aweme, List<VideoLabel> labels, Config config) {
        clearTags();
        if (aweme == null || labels == null) {
            return;
        }
        int height = dp(config.heightDp);
        for (VideoLabel label : labels) {
            UrlModel image = label == null ? null : label.getUrlModels();
            if (image == null || image.getUrlList() == null || image.getUrlList().isEmpty()) {
                continue;
            }
            // The width follows the image's own aspect ratio, or is square when it has none.
            int width = image.getWidth() > 0 && image.getHeight() > 0
                    ? height * image.getWidth() / image.getHeight() : height;
            RemoteImageView tag = new RemoteImageView(getContext());
            LayoutParams params = new LayoutParams(width, height);
            if (getChildCount() > 0) {
                params.leftMargin = dp(config.spacingDp);
            }
            addView(tag, params);
            RemoteImageLoader.loadImageResized(tag, image, width, height);
        }
        setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
    }

    /** The hot list on the home page shows its labels the same way. */
    public void showHomepageTags(Aweme aweme, List<VideoLabel> labels, Config config) {
        showTags(aweme, labels, config);
    }

    public void clearTags() {
        removeAllViews();
        setVisibility(GONE);
    }

    /** The tags are still images, so nothing keeps running when the video stops. */
    public void onStop() {
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** How the tags are laid out: the space between them and their height, in dp. */
    public static class Config {
        public final int spacingDp;
        public final int heightDp;

        public Config(int spacingDp, int heightDp) {
            this.spacingDp = spacingDp;
            this.heightDp = heightDp;
        }
    }
}
