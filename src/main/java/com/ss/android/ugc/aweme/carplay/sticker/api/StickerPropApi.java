package com.ss.android.ugc.aweme.carplay.sticker.api;

import app.net.json.RetrofitFactory;
import app.sticker.list.StickerFeedResponse;
import n.b.e_2;
import n.b.q;

/**
 * The videos made with a sticker, a page at a time from cursor.
 */
public interface StickerPropApi {
    StickerPropApi api = Holder.INSTANCE;

    @e_2("/aweme/v1/sticker/aweme/")
    d.k.b.c.a.e_2<StickerFeedResponse> queryStickerAwemeList(@q("sticker_id") String stickerId, @q("cursor") long cursor,
            @q("count") int count);

    final class Holder {
        public static final StickerPropApi INSTANCE =
                RetrofitFactory.createRetrofit("https://api.example").create(StickerPropApi.class);

        private Holder() {
        }
    }
}
