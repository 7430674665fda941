package com.ss.android.ugc.aweme.feed.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.keyframes.KeyframesDrawable;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.music.CarPlayMusicDetailActivity;
import com.ss.android.ugc.aweme.feed.adapter.VideoViewHolder;
import com.ss.android.ugc.aweme.follow.api.FollowFeedApi;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.feed.recommend.FollowFeedFragment;
import app.follow.params.FollowPageUtils;
import app.follow.params.FollowParams;
import app.profile.user2.FollowApi;
import standin.StandInServerRule;
import testing.MainScreen;

/**
 * The follow feed page shows each video in its view holder (its text, author and like count), and
 * the holder's right panel acts: like (with its animation), follow the author, open the music.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedPanelTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @After
    public void signOut() {
        UserManager.inst().setLogin(false);
    }

    /** The follow feed's first video holder. */
    private static VideoViewHolder openFollowFeed() throws InterruptedException {
        FollowFeedFragment feed = new FollowFeedFragment();
        MainScreen.show(feed);
        return MainScreen.firstHolder(feed.panel);
    }

    @Test
    public void theFollowFeedShowsTheFollowedAuthorsVideo() throws Exception {
        FollowApi.followUser("1002", 1);
        VideoViewHolder holder = openFollowFeed();
        assertEquals("Noodles in ten minutes", holder.mDescView.getText().toString());
        assertEquals("@City Cooking", holder.mTitleView.getText().toString());
        // the like panel's view is added once inflated, and bound after
        TextView likes = (TextView) MainScreen.panelView(holder, R.id.digg_count);
        MainScreen.await(() -> likes.length() > 0);
        assertEquals("7", likes.getText().toString());
    }

    @Test
    public void aTapOnTheMusicCoverOpensTheMusicPage() throws Exception {
        FollowApi.followUser("1002", 1);
        VideoViewHolder holder = openFollowFeed();
        MainScreen.tapPanel(holder, R.id.music_cover);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CarPlayMusicDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3002", next.getStringExtra("id"));
    }

    @Test
    public void aTapOnFollowBesideTheAuthorFollowsThem() throws Exception {
        FollowApi.followUser("1002", 1);
        UserManager.inst().setLogin(true);
        VideoViewHolder holder = openFollowFeed();
        FollowApi.followUser("1002", 0);
        MainScreen.tapPanel(holder, R.id.follow);

        FollowParams params = new FollowParams();
        params.userId = "1001";
        params.count = 20;
        MainScreen.await(() -> !FollowPageUtils.getFollowingPageCache(params).followings.isEmpty());
        assertEquals("1002", FollowPageUtils.getFollowingPageCache(params).followings.get(0).getUid());
    }

    @Test
    public void aTapOnLikeCountsItAndTellsTheServer() throws Exception {
        FollowApi.followUser("1002", 1);
        UserManager.inst().setLogin(true);
        VideoViewHolder holder = openFollowFeed();
        MainScreen.tapPanel(holder, R.id.digg_container);
        TextView count = (TextView) MainScreen.panelView(holder, R.id.digg_count);
        assertEquals("8", count.getText().toString());
        // The like plays its explode animation once the icon has shrunk.
        ImageView explode = (ImageView) MainScreen.panelView(holder, R.id.digg_keyframe);
        MainScreen.awaitWithClock(() -> explode.getDrawable() instanceof KeyframesDrawable);
        assertTrue(explode.getDrawable() instanceof KeyframesDrawable);

        int stored = 0;
        for (int i = 0; i < 300 && stored != 8; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            stored = (int) FollowFeedApi.fetchFollowFeedList(0, 0, 1, 10, 0, 0).getItems().get(0).getAweme().getStatistics().getDiggCount();
        }
        assertEquals(8, stored);
    }
}
