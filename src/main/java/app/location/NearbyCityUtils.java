/*
 * Resolves a city code, trying the saved city first and falling back to the local city. Each
 * getter parses a city bean from JSON and returns its code. A parse failure or a null bean becomes
 * an empty string. Every method first asks the patch proxy, and an active patch's result replaces
 * the whole method.
 */
package app.location;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.utils.location.NearbyCities$CityBean;

import app.launch.JsonUtils;

public class NearbyCityUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getSavedCityCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22512);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        NearbyCities$CityBean cityBean = null;
        try {
            // Parse errors are swallowed and leave cityBean null.
            cityBean = JsonUtils.fromJson("", NearbyCities$CityBean.class);
        } catch (Exception ignore) {
        }
        if (cityBean != null) {
            return cityBean.getCode();
        }
        // An empty string rather than null, so callers can test the result with TextUtils.isEmpty.
        return "";
    }

    public static String getLocalCityCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22517);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        NearbyCities$CityBean cityBean = null;
        try {
            cityBean = JsonUtils.fromJson("", NearbyCities$CityBean.class);
        } catch (Exception ignore) {
        }
        if (cityBean != null) {
            return cityBean.getCode();
        }
        return "";
    }

    public static String getCityCodeOrDefault() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22513);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String cityCode = getSavedCityCode();
        // TextUtils.isEmpty treats both null and "" as empty, so a saved bean whose code is null
        // also falls through to the local code.
        if (TextUtils.isEmpty(cityCode)) {
            cityCode = getLocalCityCode();
        }
        return cityCode;
    }
}
