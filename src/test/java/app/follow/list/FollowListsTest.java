package app.follow.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.follow.params.FollowCacheKeys;
import app.follow.params.FollowPageUtils;
import app.follow.params.FollowParams;
import app.profile.user2.FollowApi;
import standin.StandInServer;

/** Follower and following lists, and follow / unfollow, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FollowListsTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void followingAUserListsThemUntilUnfollowed() {
        FollowParams params = new FollowParams();
        params.userId = "1001";
        params.count = 20;
        assertEquals("1002", FollowCacheKeys.getFollowerListCache(params).followers.get(0).getUid());
        assertTrue(FollowPageUtils.getFollowingPageCache(params).followings.isEmpty());

        assertEquals(1, FollowApi.followUser("1002", 1).getFollowStatus());
        assertEquals("1002", FollowPageUtils.getFollowingPageCache(params).followings.get(0).getUid());

        assertEquals(0, FollowApi.followUser("1002", 0).getFollowStatus());
        assertTrue(FollowPageUtils.getFollowingPageCache(params).followings.isEmpty());
    }
}
