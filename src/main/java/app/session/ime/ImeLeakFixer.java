/*
 * On each activity destruction, looks up the listed fields of the InputMethodManager by
 * reflection. Any field that still holds a view whose context is that activity is set to null, so
 * the manager no longer keeps the destroyed activity reachable. Lookup and access failures are
 * printed per field and the loop goes on.
 */
package app.session.ime;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.util.List;

public final class ImeLeakFixer extends app.lifecycle.ActivityLifecycleListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Names of the fields to clear, iterated as strings; a null list disables the cleanup.
     */
    public final List leakedFields;

    public ImeLeakFixer(List leakedFields) {
        this.leakedFields = leakedFields;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 22359).isSupported) {
            return;
        }

        List fields = this.leakedFields;
        // Both patch checks must decline, and a null activity or list skips the work.
        if (!PatchProxy.proxy(new Object[]{activity, fields}, null, ImeFieldNames.changeQuickRedirect, true, 22360).isSupported
                && !PatchProxy.proxy(new Object[]{activity, fields}, null, ImeFieldNames.changeQuickRedirect, true, 22362).isSupported
                && activity != null && fields != null) {
            InputMethodManager inputMethodManager;
            try {
                // Any failure getting the service leaves the manager null and skips the loop.
                inputMethodManager = (InputMethodManager) activity.getApplicationContext().getSystemService("input_method");
            } catch (Throwable th) {
                th.printStackTrace();
                inputMethodManager = null;
            }
            if (inputMethodManager != null) {
                // clear InputMethodManager fields that still hold a view of the destroyed activity
                for (String fieldName : (List<String>) fields) {
                    try {
                        Field declaredField = inputMethodManager.getClass().getDeclaredField(fieldName);
                        if (declaredField == null) {
                            continue;
                        }
                        if (!declaredField.isAccessible()) {
                            // Needed to read and write non-public fields; the flag applies to this
                            // Field object only.
                            declaredField.setAccessible(true);
                        }
                        Object obj = declaredField.get(inputMethodManager);
                        // Only views belonging to the destroyed activity are cleared; a view of
                        // another live activity is kept.
                        if (obj != null && (obj instanceof View) && ((View) obj).getContext() == activity) {
                            declaredField.set(inputMethodManager, null);
                        }
                    } catch (Throwable th) {
                        // A missing field or denied access affects only that name, and the
                        // remaining fields are still tried.
                        th.printStackTrace();
                    }
                }
            }
        }
    }

}
