/*
 * Holds one mutable tag string that starts empty rather than null.
 */
package app.video.abr;

public class PlayerTag {
    public String tag = "";
}
