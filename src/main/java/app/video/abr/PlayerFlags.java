/*
 * Two process-wide volatile values: an enabled switch, off by default, and a tag.
 */
package app.video.abr;

public class PlayerFlags {
    public static volatile boolean enabled = false;
    public static volatile String sessionTag = "";
}
