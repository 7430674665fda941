package com.ss.android.ugc.aweme.feed.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.keyframes.KeyframesDrawable;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.carplay.music.CarPlayMusicDetailActivity;
import com.ss.android.ugc.aweme.feed.adapter.VideoViewHolder;
import com.ss.android.ugc.aweme.follow.api.FollowFeedApi;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import app.carplay.config.CarPlayFeed;
import app.carplay.config.CarPlayFeedItem;
import app.carplay.config.CarPlayLoading;
import app.carplay.config.CarPlayVideoTag;
import app.carplay.config.LayoutProvider;
import app.feed.recommend.FollowFeedFragment;
import app.flavor.ServiceLocator;
import app.follow.params.FollowPageUtils;
import app.follow.params.FollowParams;
import app.profile.user2.FollowApi;
import standin.StandInServerRule;

/**
 * The follow feed page shows each video in its view holder (its text, author and like count), and
 * the holder's right panel acts: like (with its animation), follow the author, open the music.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedPanelTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Before
    public void startServer() throws Exception {
        ServiceLocator.INSTANCE.register(CarPlayFeed.class, new CarPlayFeed()).register(CarPlayFeedItem.class, new CarPlayFeedItem())
                .register(CarPlayVideoTag.class, new CarPlayVideoTag()).register(CarPlayLoading.class, new CarPlayLoading())
                .register(LayoutProvider.class, new LayoutProvider());
        HashMap<String, Integer> layouts = new HashMap<>();
        layouts.put("fragment_feed", R.layout.fragment_feed);
        layouts.put("carplay_item_feed", R.layout.carplay_item_feed);
        AwemeApplication.getInstance().setCustomResourceProvider(layouts);
    }

    @After
    public void stopServer() {
        UserManager.inst().setLogin(false);
    }

    private static VideoViewHolder firstHolder(FollowFeedFragment feed) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            RecyclerView list = (RecyclerView) feed.panel.mViewPager.getChildAt(0);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
            if (holder instanceof VideoViewHolder) {
                return (VideoViewHolder) holder;
            }
        }
        return null;
    }

    /** A view of the holder's panels, which their components add once inflated off the main thread. */
    private static View view(VideoViewHolder holder, int id) throws InterruptedException {
        for (int i = 0; i < 300 && holder.itemView.findViewById(id) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return holder.itemView.findViewById(id);
    }

    private static FollowFeedFragment openFollowFeed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FollowFeedFragment feed = new FollowFeedFragment();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.fragment_container);
        activity.setContentView(container);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, feed).commitNow();
        return feed;
    }

    @Test
    public void theFollowFeedShowsTheFollowedAuthorsVideo() throws Exception {
        FollowApi.followUser("1002", 1);
        VideoViewHolder holder = firstHolder(openFollowFeed());
        assertEquals("Noodles in ten minutes", holder.mDescView.getText().toString());
        assertEquals("@City Cooking", holder.mTitleView.getText().toString());
        assertEquals("7", ((TextView) view(holder, R.id.digg_count)).getText().toString());
    }

    @Test
    public void aTapOnTheMusicCoverOpensTheMusicPage() throws Exception {
        FollowApi.followUser("1002", 1);
        VideoViewHolder holder = firstHolder(openFollowFeed());
        view(holder, R.id.music_cover).performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CarPlayMusicDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3002", next.getStringExtra("id"));
    }

    @Test
    public void aTapOnFollowBesideTheAuthorFollowsThem() throws Exception {
        FollowApi.followUser("1002", 1);
        UserManager.inst().setLogin(true);
        VideoViewHolder holder = firstHolder(openFollowFeed());
        FollowApi.followUser("1002", 0);
        view(holder, R.id.follow).performClick();

        FollowParams params = new FollowParams();
        params.userId = "1001";
        params.count = 20;
        List<User> followings = FollowPageUtils.getFollowingPageCache(params).followings;
        for (int i = 0; i < 300 && followings.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            followings = FollowPageUtils.getFollowingPageCache(params).followings;
        }
        assertEquals("1002", followings.get(0).getUid());
    }

    @Test
    public void aTapOnLikeCountsItAndTellsTheServer() throws Exception {
        FollowApi.followUser("1002", 1);
        UserManager.inst().setLogin(true);
        VideoViewHolder holder = firstHolder(openFollowFeed());
        view(holder, R.id.digg_container).performClick();
        TextView count = (TextView) view(holder, R.id.digg_count);
        assertEquals("8", count.getText().toString());
        // The like plays its explode animation once the icon has shrunk.
        ImageView explode = (ImageView) view(holder, R.id.digg_keyframe);
        for (int i = 0; i < 1500 && !(explode.getDrawable() instanceof KeyframesDrawable); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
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
