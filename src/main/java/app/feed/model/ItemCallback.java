package app.feed.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

/**
 * The answer to changing an item's visibility: the private label the item shows from now on, or
 * none.
 */
public class ItemCallback {
    @SerializedName("label_private")
    public UrlModel urlModel;
}
