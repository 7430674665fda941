/*
 * Reads an Android system property by reflection on android.os.SystemProperties, which is not in
 * the public SDK, calling its get(key, default) method. Any failure except
 * IllegalArgumentException is logged and answered with defValue.
 */
package app.util2;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.AwemeApplication;

import app.log.ErrorLogger;

public class SystemPropertyReader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getSystemProperty(String key, String defValue) {
        PatchProxyResult pb = PatchProxy.proxy(new Object[]{key, defValue}, null, changeQuickRedirect, true, 11808);
        if (pb.isSupported) {
            return (String) pb.result;
        }
        String result = defValue;
        try {
            Class<?> c = AwemeApplication.getApplication().getClassLoader().loadClass("android.os.SystemProperties");
            // The receiver passed to invoke is ignored for a static method. new String throws
            // NullPointerException on a null key or default, which the generic catch turns into
            // returning defValue.
            result = (String) c.getMethod("get", new Class[]{String.class, String.class}).invoke(c, new Object[]{new String(key), new String(defValue)});
            Logger.d("CarplaySystemPropertiesProxy", "result : " + result);
        } catch (IllegalArgumentException iAE) {
            Logger.d("CarplaySystemPropertiesProxy", ErrorLogger.newBuilder("iAE.getMessage() = ").append(iAE.getMessage()).toString());
            throw iAE;
        } catch (Exception e) {
            Logger.d("CarplaySystemPropertiesProxy", ErrorLogger.newBuilder("e.getMessage() = ").append(e.getMessage()).toString());
        }
        return result;
    }
}
