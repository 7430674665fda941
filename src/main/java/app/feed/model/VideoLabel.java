package app.feed.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;

/**
 * A tag shown over a video, drawn from its image; label type 1 is the private-video tag.
 */
@Keep
public class VideoLabel implements Serializable {
    @SerializedName("label_type")
    public int labelType;
    @SerializedName("label_url")
    public UrlModel urlModels;

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public UrlModel getUrlModels() {
        return urlModels;
    }

    public void setUrlModels(UrlModel urlModels) {
        this.urlModels = urlModels;
    }
}
