/*
 * Supplies an OAID by binding to the open-ID service in the provider package named in the code,
 * then asking it for an ID keyed by this app's package name and the SHA1 of its signing
 * certificate. A cached installed-package check picks the path. When that package is absent and a
 * fallback supplier was given, both getOaid and isSupported delegate to the fallback. getOaid
 * hands a callback to ServiceConnector that wraps the binder and runs the query, then places
 * fetch's string in a new IdResult. Each non-constructor method first offers its call to the
 * Robust PatchProxy and returns the patch's result whenever the proxy reports support.
 */
package oaid.heytap;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import app.telephony.CachedCheck;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import sdk.heytap.openid.IOpenIdService;

import java.security.MessageDigest;

public final class HeytapOaidProvider implements IdSupplier {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null when built with the no-argument constructor; the provider then never delegates, and
     * isSupported reports the install check alone.
     */
    public final IdSupplier fallback;
    //检测当前是否安装了OPPO 服务框架
    public CachedCheck<Boolean> heytapInstalled = new CachedCheck<Boolean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Boolean compute(Object[] args) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false,
                    6380);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
            try {
                // A missing package makes getPackageInfo throw NameNotFoundException, which the
                // catch below turns into false.
                PackageInfo info =
                        ((Context) args[0]).getPackageManager().getPackageInfo("com.heytap.openid", 0);

                if (info == null) {
                    return false;
                }

                // getLongVersionCode exists only from API 28, so older releases read the int
                // versionCode. Any version of 1 or more counts as installed, so a versionCode of 0
                // yields false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    return info.getLongVersionCode() >= 1;
                } else {
                    return info.versionCode >= 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    };

    public HeytapOaidProvider(IdSupplier fallback) {
        this.fallback = fallback;
    }

    public HeytapOaidProvider() {
        this.fallback = null;
    }

    @Override
    public IdResult getOaid(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                6385);
        if (proxy.isSupported) {
            return (IdResult) proxy.result;
        }
        // getOaid and isSupported both pass the context, so the package check inside compute
        // can read args[0] whether or not a cached value already exists.
        if (fallback != null && !heytapInstalled.get(context)) {
            return fallback.getOaid(context);
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
        intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
        ServiceConnector<IOpenIdService> oppoConnector = new ServiceConnector<IOpenIdService>(context, intent,
                new ServiceConnector.ConnectorCallback<IOpenIdService>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public IOpenIdService asInterface(IBinder binder) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{binder}, this, changeQuickRedirect,
                                false,
                                6381);
                        if (proxy.isSupported) {
                            return (IOpenIdService) proxy.result;
                        }
                        // The proxy factory wraps the raw binder so that query can call queryId on
                        // it.
                        return IOpenIdService.ProxyFactory.wrap(binder);
                    }

                    @Override
                    public String query(IOpenIdService service) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{service}, this, changeQuickRedirect,
                                false,
                                6382);
                        if (proxy.isSupported) {
                            return (String) proxy.result;
                        }
                        if (service == null) {
                            return null;
                        }
                        // If the signature read fails, sign stays null and the query returns null
                        // without calling the service.
                        final String sign = getSignString(context);
                        final String pkgName = context.getPackageName();
                        final String OUI_NEW_TYPE = "OUID";
                        if (!TextUtils.isEmpty(sign)) {
                            return service.queryId(pkgName, sign, OUI_NEW_TYPE);
                        }
                        return null;
                    }
                });
        String oaid = oppoConnector.fetch();
        // An IdResult is built even when fetch returns null, so callers get an object with a null
        // oaid rather than a null result.
        IdResult idResult = new IdResult();
        idResult.oaid = oaid;
        return idResult;
    }

    @Override
    public boolean isSupported(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                6386);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // The install status is read once, so the fallback test and the return value agree.
        final boolean installed = heytapInstalled.get(context);
        if (fallback != null && !installed) {
            return fallback.isSupported(context);
        }
        return installed;
    }

    // SHA1 of this app's first signing certificate, as lowercase hex
    private String getSignString(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6387);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String sign = null;
        Signature[] signatures = null;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            signatures = packageInfo != null ? packageInfo.signatures : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (signatures != null && signatures.length > 0) {
            byte[] signArr = signatures[0].toByteArray();
            MessageDigest md = null;
            try {
                md = MessageDigest.getInstance("SHA1");
                if (md != null) {
                    md.update(signArr);
                    byte[] digestBytes = md.digest();
                    StringBuilder sb = new StringBuilder();
                    for (byte digestByte : digestBytes) {
                        // OR-ing with 0x100 forces three hex digits, so substring(1, 3) keeps two
                        // digits with any leading zero. For example, byte 0x0a gives 0x10a, then
                        // "10a", then "0a". A 20-byte SHA1 digest yields 40 lowercase characters.
                        sb.append(Integer.toHexString((digestByte & 0xFF) | 0x100).substring(1, 3));
                    }
                    sign = sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sign;
    }

}
