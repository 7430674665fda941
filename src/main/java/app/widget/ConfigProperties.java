/*
 * Lazily created singleton over the ss.properties asset. The constructor loads the asset into a
 * Properties object once. getProperty(key, default) looks up the key through a private helper and
 * returns the default when the key is missing, the value is not a String, or loading failed.
 */
package app.widget;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.InputStream;
import java.util.Properties;

public class ConfigProperties {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ConfigProperties instance;
    public Properties properties;

    public ConfigProperties(Context context) {
        properties=new Properties();
        InputStream in;
        try {
            context = context.getApplicationContext();
            in = context.getAssets().open("ss.properties");
            properties.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ConfigProperties getInstance(Context context){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8067);
        if (proxy.isSupported) {
            return (ConfigProperties) proxy.result;
        }
        // Double-checked creation means the first caller's context loads the file and contexts
        // from later calls are ignored.
        if (instance==null){
            synchronized (ConfigProperties.class){
                if (instance==null){
                    instance=new ConfigProperties(context);
                }
            }
        }
        return instance;
    }

    public String getProperty(String key, String defaultValue){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, defaultValue}, this, changeQuickRedirect, false, 8064);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Object value=getProperty(key);
        // Only String values count, so a missing key yields null here and the default is returned.
        if (value instanceof String){
            return (String)value;
        }
        return defaultValue;
    }

    private Object getProperty(String key){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 8062);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object result=null;
        try {
            if (properties!=null){
                if (properties.containsKey(key)){
                    result=properties.get(key);
                }
            }
            // In debug builds each lookup logs the key and its value, including null.
            if (Logger.debug()) {
                Logger.d("TtProperties", key + " = " + result);
            }
        } catch (Exception e) {
            // Any exception during the lookup is reported as an absent value.
            result=null;
        }
        return result;
    }
}
