package app.launch;

/**
 * Where the feed that is showing was opened from, reported with its play events.
 */
public final class FeedSource {
    public static String lastSource = "";

    private FeedSource() {
    }
}
