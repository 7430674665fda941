/*
 * Holds one public, mutable Aweme reference that is set by the constructor.
 */
package app.feed.event;

import com.ss.android.ugc.aweme.feed.model.Aweme;

public class AwemeBox {
    public Aweme aweme;

    public AwemeBox(Aweme aweme) {
        this.aweme = aweme;
    }
}
