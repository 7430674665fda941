package app.feed.coldboot;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.social.video.client.common.model.aweme.AwemeStatistics;
import com.ss.android.ugc.aweme.feed.model.Aweme;

/** The cold-boot cache keeps only videos with at least 100000 likes and 10000 comments. */
public class HighQualityAwemeFilterTest {
    private static Aweme aweme(long likes, long comments) {
        Aweme aweme = new Aweme();
        aweme.statistics = new AwemeStatistics();
        aweme.statistics.diggCount = likes;
        aweme.statistics.comemntCount = comments;
        return aweme;
    }

    @Test
    public void onlyVideosWithEnoughLikesAndCommentsAreCached() {
        assertTrue(HighQualityAwemeFilter.INSTANCE.invoke(aweme(100000, 10000)));
        assertFalse(HighQualityAwemeFilter.INSTANCE.invoke(aweme(99999, 50000)));
        assertFalse(HighQualityAwemeFilter.INSTANCE.invoke(aweme(500000, 9999)));
        assertFalse(HighQualityAwemeFilter.INSTANCE.invoke(new Aweme()));
    }
}
