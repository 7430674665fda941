package app.feed.net.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.Music;

/**
 * The music detail answer: the one music's info.
 */
public class MusicResult {
    @SerializedName("music_info")
    public Music musicInfo;
}
