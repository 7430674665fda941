/*
 * Next-item listener for the ad layout that holds only the CarPlayMainActivity it was built with,
 * kept in a final field that the constructor sets once.
 */
package app.carplay.dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.feed.ui.AdAwemeLayout;

public class AdLayoutClickListener implements AdAwemeLayout.NextItemListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CarPlayMainActivity activity;

    public AdLayoutClickListener(CarPlayMainActivity activity) {
        this.activity = activity;
    }

}
