/*
 * Detects an emulator by reading the ro.kernel.qemu system property through reflection and caches
 * the answer in qemuCache, where -1 means not yet checked, 0 means no and 1 means yes.
 */
package app.lifecycle2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Emulator {
    public static int qemuCache = -1;
    public static int cache = -1;

    // reads a property through the hidden android.os.SystemProperties class
    public synchronized static String getSystemProperty(String propName) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> sysPropsClass = Class.forName("android.os.SystemProperties");
        Method sysPropsGetMethod = sysPropsClass.getDeclaredMethod("get", String.class);
        return (String)(sysPropsGetMethod.invoke(sysPropsClass, propName));
    }

    /**
     * Any failure to read the property, including a null value whose equals call throws, is cached
     * as 0, so the lookup runs at most once.
     */
    public static synchronized boolean isEmulator() {
        if (qemuCache != -1) {
            return qemuCache > 0;
        }

        try {
            qemuCache = getSystemProperty("ro.kernel.qemu").equals("1") ? 1 : 0;
        } catch (Throwable throwable) {
            qemuCache = 0;
        }
        return qemuCache > 0;
    }
}
