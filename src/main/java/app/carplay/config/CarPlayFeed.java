/*
 * Feed page config bound to CarPlayMainActivity, so preload runs only when an activity is given;
 * its single layout id is looked up at run time through the application's getCustomResource with
 * the name fragment_feed, not taken from R.
 */
package app.carplay.config;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

public class CarPlayFeed extends CarPlayPageBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Class<? extends Activity> getActivityClass() {
        return CarPlayMainActivity.class;
    }

    @Override
    public int[] getLayoutIds() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17438);
        if (result.isSupported) {
            return (int[]) result.result;
        } else {
            int[] audioResoure = new int[1];

            audioResoure[0] = AwemeApplication.getInstance().getCustomResource("fragment_feed");

            return audioResoure;
        }
    }

}
