/*
 * Splash screen that hands off to CarPlayMainActivity. When it is not the task root, onCreate
 * navigates at once and shows no layout. Otherwise the first onResume navigates either directly
 * or, on Bux06/Bux07 platforms without skipSplashDelay, through a 500 ms WeakHandler message that
 * handleMsg turns into navigation. The navigated flag lets only the first of these paths start the
 * main screen. Most methods first offer the call to PatchProxy and skip their body when a patch
 * supports it.
 */
package app.splash;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.NougatApplicationPatch;
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import app.theme.appearance.flavor.FlavorChecker;

public class SplashActivity extends AmeSSActivity implements WeakHandler.IHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created only on the task-root path of onCreate. The delayed branch in onResume sends its
     * message through it.
     */
    public WeakHandler handler;
    /**
     * Lets onResume schedule navigation only once. A later resume does nothing.
     */
    public boolean firstResume = true;
    public boolean navigated = false;
    /**
     * enableMobClick returns this value, which starts false.
     */
    public boolean mobClickEnabled = false;

    @Override
    public boolean enableInitHook() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21486).isSupported) {
            return;
        }
        Logger.i("SplashActivity", "onCreate");
        NougatApplicationPatch.patchNougatApplication(this);
        mActivityAnimType = 1;
        super.onCreate(savedInstanceState);
        // An activity already sits below this one in the task, so the splash layout is skipped and
        // navigateToMain finishes this activity straight away.
        if (!isTaskRoot()) {
            navigateToMain(null);
            return;
        }
        setContentView(R.layout.splash_activity);

        firstResume = true;
        navigated = false;
        handler = new WeakHandler(this);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21487).isSupported) {
            return;
        }
        super.onResume();
        // On Bux06/Bux07 the main screen is opened after a short delay
        if (firstResume && !navigated) {
            // Cleared before scheduling, so a resume that happens during the 500 ms wait does not
            // post a second message.
            firstResume = false;
            if ((FlavorChecker.isBux06Platform() || FlavorChecker.isBux07Platform()) && !FlavorChecker.INSTANCE.skipSplashDelay()) {
                Handler handler = this.handler;
                // The message carries no what or data, because handleMsg navigates on any message.
                handler.sendMessageDelayed(handler.obtainMessage(), 500L);
            } else {
                navigateToMain(null);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Forces a pre-draw pass on the decor view only while EnterTransitionCrashOptimizer has a
        // context. Any Throwable it raises is swallowed, so onStop always completes.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            try {
                getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 21489).isSupported) {
            return;
        }
        navigateToMain(null);
    }

    // Starts the main activity once and closes the splash screen
    public void navigateToMain(Bundle savedInstanceState) {
        // Returns early once navigated is true, so whichever of the direct or delayed calls comes
        // second does nothing.
        if (PatchProxy.proxy(new Object[]{null}, this, changeQuickRedirect, false, 21491).isSupported || this.navigated) {
            return;
        }
        // Set before startActivity, so any re-entry while the main screen starts returns above.
        navigated = true;

        Intent mainIntent;
        // A patch may supply the intent. Otherwise it opens CarPlayMainActivity.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21488);
        if (result.isSupported) {
            mainIntent = (Intent) result.result;
        } else {
            mainIntent = new Intent(this, CarPlayMainActivity.class);
        }
        startActivity(mainIntent);
        // The window background is cleared only on platforms other than Bux06/Bux07.
        if (!FlavorChecker.isBux06Platform() && !FlavorChecker.isBux07Platform()) {
            getWindow().getDecorView().setBackground(null);
        }
        // Avoids calling finish again on an activity that is already finishing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public boolean enableMobClick() {
        return mobClickEnabled;
    }

    @Override
    public Resources getResources() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21490);
        if (result.isSupported) return (Resources) result.result;
        // On Bux06/Bux07 the inherited densityForBux06Splash flag is set on every call, before the
        // base resources are returned.
        if (FlavorChecker.isBux06Platform() || FlavorChecker.isBux07Platform()) {
            densityForBux06Splash = true;
        }
        return super.getResources();
    }
}
