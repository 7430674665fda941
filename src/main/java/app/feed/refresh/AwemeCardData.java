/*
 * Plain data holder that pairs an Aweme with label, source and type strings, and has no behavior.
 */
package app.feed.refresh;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.feed.model.Aweme;

public class AwemeCardData {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Aweme aweme;
    public String label;
    public String source;
    public String type;
}
