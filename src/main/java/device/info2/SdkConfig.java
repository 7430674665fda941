/*
 * Mutable configuration bag. Its string fields start empty, the two int type fields start at -1
 * and timeout starts at 99999, and it holds two empty string maps. BaseConfig extends it and
 * checks identity values at construction.
 */
package device.info2;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class SdkConfig {

    public String appId = "";
    public String version = "";
    public String channel = "";
    public String deviceId = "";
    public String userId = "";
    public String secret = "";
    public String region = "";
    public String extra = "";
    public String license = "";
    public int sdkType = -1;
    public int platform = -1;
    public int timeout = 99999;
    public Map<String, String> headers = new HashMap<>();
    public Map<String, String> params = new HashMap<>();

    /**
     * A null becomes "", and anything else loses leading and trailing whitespace; for example " ab
     * " gives "ab".
     */
    public String trimOrEmpty(String s) {
        return null == s ? "" : s.trim();
    }


    public static abstract class BaseConfig<T extends Callback2> extends SdkConfig implements Callback2 {

        public BaseConfig(String appId, String license) {
            this.appId = appId;
            this.license = license;
            this.timeout = 99999;

            // Rejects an empty appId, the literal "0" and an empty license. The fields are set
            // first, but the throw means no instance is handed back.
            if (TextUtils.isEmpty(appId) || "0".equals(appId) || TextUtils.isEmpty(license)) {
                throw new IllegalArgumentException("appID or license must be set.");
            }
        }
    }

    public interface Callback2 {

    }
}
