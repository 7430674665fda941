/*
 * Wraps one Aweme in a public mutable field that the constructor fills.
 */
package app.feed.event;

import com.ss.android.ugc.aweme.feed.model.Aweme;

public class AwemeRef {
    public Aweme aweme;

    public AwemeRef(Aweme aweme) {
        this.aweme = aweme;
    }
}
