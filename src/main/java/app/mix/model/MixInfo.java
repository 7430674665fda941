package app.mix.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A mix (compilation) of videos: its id, its type, where 0 is a plain compilation, its name and
 * its episode counts.
 */
public class MixInfo implements Serializable {
    @SerializedName("mix_id")
    public String mixId;
    @SerializedName("mix_type")
    public int mixType;
    @SerializedName("mix_name")
    public String mixName;
    /** How far the mix's episodes have got. */
    @SerializedName("statis")
    public EpisodeStats statis;
}
