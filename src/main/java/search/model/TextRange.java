package search.model;

import com.google.gson.annotations.SerializedName;

/**
 * The characters of a text that match the searched word, from begin to end inclusive.
 */
public class TextRange {
    @SerializedName("begin")
    public int begin;

    @SerializedName("end")
    public int end;

    public int getBegin() {
        return begin;
    }

    public int getEnd() {
        return end;
    }
}
