package com.ss.android.ugc.aweme.feed.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;

/**
 * One picture of an image post, with the thumbnail that the feed's grid shows.
 */
@Keep
public class ImageInfo implements Serializable {
    @SerializedName("label_large")
    public UrlModel labelLarge;
    @SerializedName("label_thumb")
    public UrlModel labelThumb;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;

    public UrlModel getLabelLarge() {
        return labelLarge;
    }

    public UrlModel getLabelThumb() {
        return labelThumb;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
