/*
 * Handles a tap on an @mention in a FeedImageViewHolder's text. It logs a video_at event with the
 * item id and the mentioned user id, then logs an enter_detail event for the author's homepage.
 * Finally it passes a PayloadHolder with code 19 and the mentioned user id to c.b().g.
 */
package app.feed.holder2;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.common.MobClick;
import com.ss.android.ugc.aweme.feed.adapter.FeedImageViewHolder;
import com.ss.android.ugc.aweme.shortvideo.model.TextExtraStruct;
import com.ss.android.ugc.aweme.shortvideo.view.MentionTextView;

import app.analytics.event2.EventHelper;
import app.feed.event.PayloadHolder;

import m.b.a.c;

import org.json.JSONObject;

public class MentionClickListener implements MentionTextView.OnSpanClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final FeedImageViewHolder holder;

    public MentionClickListener(FeedImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSpanClick(View widget, TextExtraStruct textExtraStruct) {
        if (PatchProxy.proxy(new Object[]{widget, textExtraStruct}, this, changeQuickRedirect, false, 15407).isSupported) {
            return;
        }
        // A null span does nothing.
        if (textExtraStruct != null) {
            FeedImageViewHolder holder = this.holder;
            EventHelper.logEventWithStrings(holder.context, "name", "video_at", holder.aweme.getAid(), textExtraStruct.getUserId());
            // These JSON extras travel with the enter_detail event; if a put fails, the error is
            // printed and the event still goes out with whatever was added.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("group_id", "");
                jsonObject.put("request_id", this.holder.requestId);
                jsonObject.put("enter_from", this.holder.enterFrom);
                jsonObject.put("enter_method", "click_head");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The enter_detail event needs the author's uid, so it is skipped when the item has no
            // author; the final payload is sent either way.
            if (this.holder.aweme.getAuthor() != null) {
                EventHelper.onEvent(MobClick.obtain().setEventName("enter_detail").setLabelName("personal_homepage").setValue(this.holder.aweme.getAuthor().getUid()).setJsonObject(jsonObject));
            }
            c.b().g(new PayloadHolder(19, textExtraStruct.getUserId()));
        }
    }
}
