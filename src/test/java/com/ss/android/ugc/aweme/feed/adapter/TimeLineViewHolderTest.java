package com.ss.android.ugc.aweme.feed.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.base.ui.TagLayout;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.feed.model.VideoLabel;

@RunWith(RobolectricTestRunner.class)
public class TimeLineViewHolderTest {
    @Test
    public void aBoundCardShowsTheAwemesLabels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout card = new FrameLayout(activity);
        for (int id : new int[] {R.id.aweme_desc, R.id.location, R.id.title, R.id.current_interesting_title, R.id.user_avatar}) {
            View view = new TextView(activity);
            view.setId(id);
            card.addView(view);
        }
        TagLayout tags = new TagLayout(activity);
        tags.setId(R.id.feed_tags);
        card.addView(tags);
        UrlModel image = new UrlModel();
        image.setUri("label");
        image.setUrlList(List.of("https://img.example/label.png"));
        VideoLabel label = new VideoLabel();
        label.setUrlModels(image);
        Aweme aweme = new Aweme();
        aweme.videoLabels = List.of(label);

        TimeLineViewHolder holder = new TimeLineViewHolder(card);
        holder.item = aweme;
        holder.bindItem();
        assertEquals(1, holder.tagLayout.getChildCount());
    }
}
