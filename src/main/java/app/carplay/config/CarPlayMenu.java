/*
 * Preloads one copy of the menu layout for CarPlayMainActivity after handing Fresco setup to
 * ServiceLocator. needsBootInit keeps the base default, so the cached menu view is dropped once
 * the boot-finish listener runs.
 */
package app.carplay.config;

import android.app.Activity;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import app.flavor.ServiceLocator;

public class CarPlayMenu extends CarPlayPageBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Class<? extends Activity> getActivityClass() {
        return CarPlayMainActivity.class;
    }


    @Override
    public int[] getLayoutIds() {
        return new int[]{
                R.layout.fragment_carplay_menu
        };
    }

    @Override
    public void preload(Context context, Activity activity) {
        // When PatchProxy handles the call, neither the Fresco step nor any inflation runs.
        if (PatchProxy.proxy(new Object[]{context, activity}, this, changeQuickRedirect, false, 17439).isSupported) {
            return;
        }
        /*
          先执行 Fresco 初始化组件，再预加载 layout
         */
        ServiceLocator.instance.execute(AwemeApplication.getInstance().getFrescoInitComponent());
        super.preload(context, activity);
    }
}
