package com.ss.android.ugc.aweme.carplay.sticker.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The feed's tag row: built from the car page's tag layout, its sticker tag shows a sticker's name and keeps it for an empty one. */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedTagViewTest {
    @Test
    public void theStickerTagShowsTheNameAndKeepsItForAnEmptyOne() {
        CarPlayMainActivity activity = Robolectric.buildActivity(CarPlayMainActivity.class).create().get();
        VideoFeedTagView tags = new VideoFeedTagView(activity, null);
        assertNotNull(tags.feedTagLayout);
        FeedStickerTagView sticker = tags.stickerPresenter.tagView;
        sticker.setStickerName("Lantern festival");
        assertEquals("Lantern festival", sticker.mTvStickerName.getText().toString());
        sticker.setStickerName("");
        assertEquals("Lantern festival", sticker.mTvStickerName.getText().toString());
    }
}
