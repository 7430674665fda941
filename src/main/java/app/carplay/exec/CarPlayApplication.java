/*
 * Sets the application up at start: it initialises the shared AwemeApplication, gives it a map
 * from layout names to layout ids, and watches activities while privacy consent is pending. It
 * then installs PrivacyGatedExecutor as the player listener and a VideoResizeListener, and records
 * the first launch time once. runWhenPrivacyAgreed is the gate that PrivacyGatedExecutor uses.
 * Each method first offers the call to PatchProxy, and a supported patch result replaces the body.
 */
package app.carplay.exec;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.R;

import app.channel.BaseApplication;
import app.feed.holder2.VideoResizeListener;
import app.monitor.core.AppSettings;
import app.patch4.PrivacyPolicy;
import app.player.PatchHolder;
import app.player.PlayerHelper;

import java.util.HashMap;

public class CarPlayApplication extends BaseApplication {

    /**
     * The runnable runs on the caller's thread, and only when PrivacyPolicy.agreed is already
     * true. A refused task is logged and dropped, not kept, so it never runs later by itself.
     */
    public static void runWhenPrivacyAgreed(final Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 16977).isSupported) {
            return;
        }
        if (!PrivacyPolicy.agreed) {
            Logger.d("VideoPlayFlow", "privacy dialog not agreed, return");
            return;
        }
        runnable.run();
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16976).isSupported) {
            return;
        }
        super.onCreate();
        Logger.i("FeedFetchModel", "application oncreate");
        AwemeApplication.getInstance().init(this, 2955);
        {
            // Six entries, each keyed by the layout's resource name and mapped to its generated
            // R.layout id.
            HashMap<String, Integer> staticResourceMap = new HashMap<>();
            staticResourceMap.put("activity_car_play_main", R.layout.activity_car_play_main);
            staticResourceMap.put("fragment_car_play_feed_change", R.layout.fragment_car_play_feed_change);
            staticResourceMap.put("carplay_item_feed", R.layout.carplay_item_feed);
            staticResourceMap.put("carplay_comment_dialog", R.layout.carplay_comment_dialog);
            staticResourceMap.put("fragment_feed", R.layout.fragment_feed);
            staticResourceMap.put("fragment_detail", R.layout.fragment_detail);

            AwemeApplication.getInstance().setCustomResourceProvider(staticResourceMap);
        }
        // Watches activities until the privacy dialog has been agreed
        if (!PrivacyPolicy.agreed) {
            PrivacyPolicy policy = PrivacyPolicy.INSTANCE;
            if (!PatchProxy.proxy(new Object[0], policy, PrivacyPolicy.changeQuickRedirect, false, 19135).isSupported) {
                AwemeApplication.getApplication().registerActivityLifecycleCallbacks(PrivacyPolicy.lifecycleCallbacks);
            }
        }
        // From here on, a task passed to the listener's play goes through runWhenPrivacyAgreed.
        PlayerHelper.listener = PrivacyGatedExecutor.INSTANCE;
        Logger.i("VideoResizeListener", "Init DefaultVideoResizeListener");
        PatchHolder.resizeListener = new VideoResizeListener();
        // Zero marks a launch time not yet stored, so only the first launch writes it. If the
        // first run stores 1700000000000, later launches read that non-zero value and keep it.
        if (AppSettings.getInstance().firstLaunchTime().get().longValue() == 0) {
            AppSettings.getInstance().firstLaunchTime().set(System.currentTimeMillis());
        }
    }

    /**
     * Passed to both PatchProxy.proxy calls that this class makes for its own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
