/*
 * Ad listener for the feed's ad layout that pairs a CarPlayMainActivity with the Aweme item it was
 * created for. Both references are fixed once by the constructor and exposed as final fields for
 * the listener's callbacks to use.
 */
package app.carplay.dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.ui.AdAwemeLayout;

public class AdAwemeClickListener implements AdAwemeLayout.AdListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CarPlayMainActivity activity;
    public final Aweme aweme;

    public AdAwemeClickListener(CarPlayMainActivity activity, Aweme aweme) {
        this.activity = activity;
        this.aweme = aweme;
    }

}
