/*
 * Wraps one FeedStickerTagView so callers can keep and reach the tag view through this holder.
 */
package app.sticker.tag;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.carplay.sticker.widget.FeedStickerTagView;

public class StickerTagHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FeedStickerTagView tagView;

    public StickerTagHolder(FeedStickerTagView tagView) {
        this.tagView = tagView;
    }
}
