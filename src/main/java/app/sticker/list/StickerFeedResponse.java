/*
 * Gson model for one page of sticker items. cursor and has_more drive paging, and the presenter
 * treats only hasMore == 1 as more pages.
 */
package app.sticker.list;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.image.fresco.loader.flag.PropertyFlag;

import java.util.List;

public class StickerFeedResponse extends BaseResponse {
    @SerializedName("aweme_list")
    @PropertyFlag
    public List<Aweme> awemeList;
    @SerializedName("cursor")
    public long        cursor;
    @SerializedName("has_more")
    public int         hasMore;
    @SerializedName("rid")
    public String      rid;
    @SerializedName("is_top")
    public boolean     isTop;
}
