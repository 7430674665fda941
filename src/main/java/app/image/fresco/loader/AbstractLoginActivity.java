/*
 * Abstract activity base that installs a login component through component registration and
 * exposes it to subclasses such as BaseLoginActivity. registerComponents creates the component and
 * stores it in mLoginComponent, so getLoginComponent returns null until that call has run. Each
 * lifecycle override only forwards to the parent unless a patch takes over.
 */
package app.image.fresco.loader;

import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.component.LoginActivityComponent;

import app.base.component.ActivityComponent;
import app.base.component.ComponentActivity2;
import app.common.base.MarkerInterface;
import app.image.fresco.loader.component.LoginComponent;

public abstract class AbstractLoginActivity extends ComponentActivity2 implements MarkerInterface {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LoginComponent mLoginComponent;

    public LoginComponent getLoginComponent() {
        return this.mLoginComponent;
    }

    @Override
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11263).isSupported) {
            super.onPause();
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11262).isSupported) {
            super.onResume();
        }
    }

    @Override
    public SparseArray<ActivityComponent> registerComponents() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11261);
        if (proxy.isSupported) {
            return (SparseArray) proxy.result;
        }
        SparseArray<ActivityComponent> sparseArray = new SparseArray<>();
        LoginActivityComponent loginActivityComponent = new LoginActivityComponent();
        this.mLoginComponent = loginActivityComponent;
        // The component is keyed by RequestCodes.CODE_FIRST, which is 3 because RequestCodes skips
        // three slots before it hands out codes.
        sparseArray.put(RequestCodes.CODE_FIRST, loginActivityComponent);
        return sparseArray;
    }

    @Override
    public void setTheme(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 11260).isSupported) {
            // Any exception from the parent setTheme is caught and dropped, so it never reaches
            // the caller.
            try {
                super.setTheme(i);
            } catch (Exception e) {
            }
        }
    }
}
