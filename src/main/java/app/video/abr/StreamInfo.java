/*
 * Holds a stream URL, null by default, and a codec starting empty.
 */
package app.video.abr;

public class StreamInfo {
    public String streamUrl;
    public String codec = "";
}
