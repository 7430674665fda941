/*
 * Holds one public, mutable Aweme reference that is set at construction.
 */
package app.feed.event;

import com.ss.android.ugc.aweme.feed.model.Aweme;

public class AwemeHolder {
    public Aweme aweme;

    public AwemeHolder(Aweme aweme) {
        this.aweme = aweme;
    }
}
