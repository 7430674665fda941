/*
 * Loads a class by a runtime-fetched name, creates it with its no-argument constructor and looks
 * up a public method of it that takes a Context. invoke then calls that method to get a string.
 * The constructor never throws, and any failed step leaves its fields null.
 */
package device.info2;

import android.content.Context;

import java.lang.reflect.Method;

public class ReflectiveLoader {
    public Context context;
    public Class loaderClass;
    public Method loaderMethod;
    public Object loaderInstance;

    public ReflectiveLoader(Context context) {
        this.context = context;
        try {
            Class cls = Class.forName((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}));
            this.loaderClass = cls;
            this.loaderInstance = cls.newInstance();
        } catch (Exception unused) {
        }
        try {
            this.loaderMethod = this.loaderClass.getMethod((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}), Context.class);
        } catch (Exception ignored) {
        }
    }

    public String invoke() {
        String result = null;
        Context c = this.context;
        Method method = this.loaderMethod;
        Object instance = this.loaderInstance;

        // Both must have been set up. An exception from the call or a non-String result is caught
        // and yields null.
        if (instance != null && method != null) {
            try {
                result = (String) method.invoke(instance, c);
            } catch (Exception unused) {
            }
        }
        return result;
    }
}
