/*
 * Groups an Aweme, an ItemCallback and an int position in public mutable fields.
 */
package app.feed.event;

import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.feed.model.ItemCallback;

public class AwemeCallbackEntry {
    public Aweme aweme;
    public ItemCallback callback;
    public int position;
}
