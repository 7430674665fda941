/*
 * Plain Serializable holder for episode numbers and view counts, which Gson fills from the
 * snake_case keys named in each annotation. It has no logic, and every field stays 0 when its key
 * is absent.
 */
package app.mix.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EpisodeStats implements Serializable {

    @SerializedName("collect_vv")
    public long collectVV;
    @SerializedName("current_episode")
    public long currentEpisode;
    @SerializedName("has_updated_episode")
    public long hasUpdatedEpisode;
    @SerializedName("last_read_episode")
    public long lastReadEpisode;
    @SerializedName("play_vv")
    public long playVV;
    @SerializedName("updated_to_episode")
    public long updatedToEpisode;
}
