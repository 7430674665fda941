package search.model;

import com.ss.android.ugc.aweme.feed.model.Music;

/**
 * One row of the music results: the music, whether more pages follow and the request that found
 * it.
 */
public class MusicItem {
    private Music music;
    private boolean hasMore;
    private String requestId;

    public Music getMusic() {
        return music;
    }

    public void setMusic(Music music) {
        this.music = music;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
