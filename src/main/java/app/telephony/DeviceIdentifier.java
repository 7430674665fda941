/*
 * Gathers device, network and SIM identifiers, mostly as strings, JSON or arrays, for device
 * registration, and proxies receiver registration. Most methods first ask the patch proxy for a
 * replacement result and return it when one is supplied; otherwise they run their own body. Calls
 * to platform getters for sensitive values go through the same proxy with the patch registry's
 * redirect, and when no patch answers they throw IllegalArgumentException unless the privacy flag
 * is set. Most methods catch that exception and return null, so a null result can mean no consent
 * as well as no data. The MAC and SIM-id helpers build on the connected-Wi-Fi, interface-name,
 * reflection and JSON helpers further down.
 */
package app.telephony;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.bytedance.common.utility.Logger;
import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.deviceregister.utils.HardwareUtils;

import app.patch4.PatchRegistry;
import app.patch4.PrivacyPolicy;

import app.sdk.core.device.DeviceRegisterLogger;

import common.util.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Pattern;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.Skip;
import me.ele.lancet.base.annotations.TargetClass;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有获取手机信息的API
 */
public class DeviceIdentifier {
    /**
     * Hot-patch redirect handed to PatchProxy.proxy by most methods here; when the proxy reports
     * the call as supported, its result replaces the whole method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Registers the receiver for the filter; falls back to the crash optimizer when enabled.
     */
    @Proxy("registerReceiver")
    @Skip("com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer")
    @TargetClass(scope = Scope.ALL_SELF, value = "android.content.Context")
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Rewrites every Context.registerReceiver call in the app's own classes to pass through
        // here; the crash optimizer class is skipped so its own registration calls stay direct and
        // are not routed back here.
        try {
            return context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            // A failure is rethrown unchanged unless the optimizer reports its workaround as
            // enabled, in which case the optimizer performs the registration and its returned
            // Intent is passed back.
            if (!ReceiverRegisterCrashOptimizer.fixedOpen()) {
                throw e;
            }
            return ReceiverRegisterCrashOptimizer.registerReceiver(receiver, filter);
        }
    }

    /**
     * Stands in for WifiInfo.getSSID; unlike most getters below it does not catch the privacy
     * exception, so callers must catch it, as getConnectedWifiInfo does.
     */
    @Proxy("getSSID")
    @TargetClass("android.net.wifi.WifiInfo")
    public static String getWifiSsid(WifiInfo wifiInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], wifiInfo, PatchRegistry.changeQuickRedirect, false, 19175);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (!PrivacyPolicy.agreed) {
            throw new IllegalArgumentException("getSSID Privacy policy has not been agreed!");
        }
        return wifiInfo.getSSID();
    }

    /**
     * Returns the Wi-Fi info only while Wi-Fi is actually connected and has a non-null SSID; null
     * context, a missing network entry, a refused privacy check or any other exception all give
     * null.
     */
    public static WifiInfo getConnectedWifiInfo(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6597);
        if (result.isSupported) {
            return (WifiInfo) result.result;
        } else if (context == null) {
            return null;
        } else {
            try {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
                PatchProxyResult infoResult = PatchProxy.proxy(new Object[0], wifiManager, PatchRegistry.changeQuickRedirect, false, 19157);
                WifiInfo connectionInfo;
                if (infoResult.isSupported) {
                    connectionInfo = (WifiInfo) infoResult.result;
                } else {
                    if (!PrivacyPolicy.agreed) {
                        throw new IllegalArgumentException("getConnectionInfo Privacy policy has not been agreed!");
                    }
                    connectionInfo = wifiManager.getConnectionInfo();
                }
                // Network type 1 is ConnectivityManager.TYPE_WIFI; if the device reports no such
                // network, getNetworkInfo returns null and the resulting NullPointerException is
                // caught below, giving null.
                if (((ConnectivityManager) context.getApplicationContext().getSystemService("connectivity")).getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED
                        && getWifiSsid(connectionInfo) != null) {
                    return connectionInfo;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Reads the BSSID from the connected Wi-Fi info, so it is null whenever getConnectedWifiInfo
     * is null; the privacy exception for the BSSID getter is caught here and also gives null.
     */
    public static String getWifiBssid(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6621);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            WifiInfo connectedWifiInfo = getConnectedWifiInfo(context);
            if (connectedWifiInfo == null) {
                return null;
            }
            PatchProxyResult bssidResult = PatchProxy.proxy(new Object[0], connectedWifiInfo, PatchRegistry.changeQuickRedirect, false, 19161);
            String bssid;
            if (bssidResult.isSupported) {
                bssid = (String) bssidResult.result;
            } else {
                if (!PrivacyPolicy.agreed) {
                    throw new IllegalArgumentException("getBSSID Privacy policy has not been agreed!");
                }
                bssid = connectedWifiInfo.getBSSID();
            }
            return bssid;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Delegates to the shared cell-info collector unless its own patch entry answers first; a null
     * context or any collector exception gives null.
     */
    public static JSONArray getSimInfoArray(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6629);
        if (result.isSupported) {
            return (JSONArray) result.result;
        }
        if (context == null) {
            return null;
        }
        try {
            PatchProxyResult cellResult = PatchProxy.proxy(new Object[]{context}, null, CellInfoCollector.changeQuickRedirect, true, 6586);
            return cellResult.isSupported ? (JSONArray) cellResult.result : CellInfoCollector.collector.collectCellInfo(context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Finds this process by matching its pid against the running-process list; returns "" when no
     * entry matches, and null on null context or any exception, including a null process list.
     */
    public static String getCurrentProcessName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6630);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (context == null) {
            return null;
        }
        try {
            int myPid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : ((ActivityManager) context.getApplicationContext().getSystemService("activity")).getRunningAppProcesses()) {
                if (runningAppProcessInfo.pid == myPid) {
                    return runningAppProcessInfo.processName;
                }
            }
        } catch (Exception unused) {
            return null;
        }
        return "";
    }

    /**
     * 获取蓝牙地址
     */
    @SuppressLint("HardwareIds")
    public static String getBluetoothMac(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6602);
        if (result.isSupported) {
            return (String) result.result;
        } else if (context == null) {
            return null;
        } else {
            try {
                BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                String str = null;
                if (defaultAdapter != null) {
                    if (defaultAdapter.isEnabled()) {
                        str = defaultAdapter.getAddress();
                        if ("02:00:00:00:00:00".equals(str)) {
                            str = Settings.Secure.getString(context.getContentResolver(), "bluetooth_address");
                        }
                    } else if (Logger.debug()) {
                        Logger.d("hwinfo", "蓝牙未开启");
                    }
                } else if (Logger.debug()) {
                    Logger.d("hwinfo", "没有蓝牙设备");
                }
                return str;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Returns "" rather than null whenever no usable serial is found. For example, on API 26+ with
     * a target of 26+, a SecurityException from Build.getSerial leaves the value null, the code
     * falls back to Build.SERIAL, and if that is "unknown" the method returns "".
     */
    @SuppressLint("HardwareIds")
    public static String getSerialNumber(Context context) {
        String str = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6601);
        if (result.isSupported) {
            return (String) result.result;
        } else if (context == null) {
            return null;
        } else {
            // Build.getSerial is only tried when both the device and the app's target SDK are 26
            // or higher; for older targets the code goes straight to the Build.SERIAL field.
            if (Build.VERSION.SDK_INT >= 26 && context.getApplicationInfo().targetSdkVersion >= 26) {
                try {
                    str = Build.getSerial();
                } catch (SecurityException unused) {
                    if (!PatchProxy.proxy(new Object[]{"hwinfo", "没有READ_PRIVILEGED_PHONE_STATE权限或者READ_PHONE_STATE权限,获取Build.SERIAL失败"},
                            null, DeviceRegisterLogger.changeQuickRedirect, true, 6302).isSupported) {
                        PatchProxy.proxy(new Object[]{"hwinfo", "没有READ_PRIVILEGED_PHONE_STATE权限或者READ_PHONE_STATE权限,获取Build.SERIAL失败", null},
                                null, DeviceRegisterLogger.changeQuickRedirect, true, 6310);
                    }
                }
            }
            // Empty and "unknown" are both treated as missing, so the field fallback and the final
            // "" apply to either.
            if (StringUtils.isEmpty(str) || TextUtils.equals(str, "unknown")) {
                str = Build.SERIAL;
            }
            return (StringUtils.isEmpty(str) || TextUtils.equals(str, "unknown")) ? "" : str;
        }
    }

    /**
     * Returns /proc/version as one string via readFileToString, so lines are concatenated without
     * separators and a missing file gives "".
     */
    public static String getKernelVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6611);
        if (result.isSupported) {
            return (String) result.result;
        }
        return readFileToString("/proc/version");
    }

    /**
     * Returns the last Wi-Fi scan results from WifiManager; a null context, a refused privacy
     * check or any exception gives null rather than an empty list.
     */
    public static List<ScanResult> getScanResultList(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6619);
        if (result.isSupported) {
            return (List) result.result;
        } else if (context == null) {
            return null;
        } else {
            try {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
                PatchProxyResult scanResult = PatchProxy.proxy(new Object[0], wifiManager, PatchRegistry.changeQuickRedirect, false, 19153);
                List<ScanResult> scanResults;
                if (scanResult.isSupported) {
                    scanResults = (List) scanResult.result;
                } else {
                    if (!PrivacyPolicy.agreed) {
                        throw new IllegalArgumentException("getScanResults Privacy policy has not been agreed!");
                    }
                    scanResults = wifiManager.getScanResults();
                }
                return scanResults;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * The debug log is written before the null-context check, so it appears even when the method
     * returns null.
     */
    @SuppressLint("HardwareIds")
    public static String getTelephonyDeviceId(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6617);
        if (result.isSupported) {
            return (String) result.result;
        }
        String str = "getDeviceId";
        Log.d(str, "CHINA DEVICEID");
        if (context == null) {
            return null;
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            PatchProxyResult idResult = PatchProxy.proxy(new Object[0], telephonyManager, PatchRegistry.changeQuickRedirect, false, 19149);
            String deviceId;
            if (idResult.isSupported) {
                deviceId = (String) idResult.result;
            } else {
                if (!PrivacyPolicy.agreed) {
                    throw new IllegalArgumentException("getDeviceId Privacy policy has not been agreed!");
                }
                deviceId = telephonyManager.getDeviceId();
            }
            return deviceId;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the subscriber id, or null on null context, a missing TelephonyManager, a refused
     * privacy check or any exception.
     */
    @SuppressLint("HardwareIds")
    public static String getImsi(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6625);
        if (result.isSupported) {
            return (String) result.result;
        } else if (context == null) {
            return null;
        } else {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                if (telephonyManager != null) {
                    PatchProxyResult imsiResult = PatchProxy.proxy(new Object[0], telephonyManager, PatchRegistry.changeQuickRedirect, false, 19163);
                    String subscriberId;
                    if (imsiResult.isSupported) {
                        subscriberId = (String) imsiResult.result;
                    } else {
                        if (!PrivacyPolicy.agreed) {
                            throw new IllegalArgumentException("getSubscriberId Privacy policy has not been agreed!");
                        }
                        subscriberId = telephonyManager.getSubscriberId();
                    }
                    return subscriberId;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Builds one JSON entry per id and slot; the context must be non-null. On API 26+ the order is
     * meid slot 0, meid slot 1, imei slot 0, imei slot 1, so the array can hold up to four
     * entries. Earlier versions read the device id reflectively for slots 0 and 1 with type
     * "unknown". Entries for empty ids are empty objects, so callers should test the array with
     * hasValidDeviceId instead of its length.
     */
    public static JSONArray getSimDeviceIds(Context context) throws JSONException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6594);
        if (result.isSupported) {
            return (JSONArray) result.result;
        }
        JSONArray jSONArray = new JSONArray();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        String str = "unknown";
        if (Build.VERSION.SDK_INT >= 26) {
            // Each slot and id type has its own try, so a failure on one lookup, such as a missing
            // second slot or a SecurityException, is logged and the remaining lookups still run.
            try {
                jSONArray.put(buildIdJson(telephonyManager.getMeid(0), 0, "meid"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                jSONArray.put(buildIdJson(telephonyManager.getMeid(1), 1, "meid"));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                jSONArray.put(buildIdJson(telephonyManager.getImei(0), 0, "imei"));
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            try {
                jSONArray.put(buildIdJson(telephonyManager.getImei(1), 1, "imei"));
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        } else {
            jSONArray.put(buildIdJson(getDeviceIdBySlot(context, 0), 0, str));
            jSONArray.put(buildIdJson(getDeviceIdBySlot(context, 1), 1, str));
        }
        return jSONArray;
    }

    /**
     * Always returns a pair, defaulting to a null id and false. The catch takes Throwable so that
     * a missing advertising-id library, seen as ClassNotFoundException or NoClassDefFoundError, is
     * logged as a missing dependency instead of crashing.
     */
    public static Pair<String, Boolean> getAdvertisingIdPair(Context context) {
        String str = null;
        Boolean valueOf = Boolean.valueOf(false);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6616);
        if (result.isSupported) {
            return (Pair) result.result;
        }
        try {
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (advertisingIdInfo != null) {
                str = advertisingIdInfo.getId();
                valueOf = Boolean.valueOf(advertisingIdInfo.isLimitAdTrackingEnabled());
            }
        } catch (Throwable th) {
            if ((th instanceof ClassNotFoundException) || (th instanceof NoClassDefFoundError)) {
                DeviceRegisterLogger.log("LogDeviceRegister", "没有依赖 google service，获取 gaid 失败");
            } else {
                th.printStackTrace();
            }
        }
        return new Pair(str, valueOf);
    }

    /**
     * Starts from the connected Wi-Fi info and, when that yields the 02:00:00:00:00:00 placeholder
     * or nothing, scans network interfaces for the one named like the Wi-Fi interface. The privacy
     * exception for the WifiInfo MAC getter is outside any try here and propagates to the caller.
     */
    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6608);
        if (result.isSupported) {
            return (String) result.result;
        }
        String str = null;
        WifiInfo connectedWifiInfo = getConnectedWifiInfo(context);
        if (connectedWifiInfo != null) {
            PatchProxyResult macResult = PatchProxy.proxy(new Object[0], connectedWifiInfo, PatchRegistry.changeQuickRedirect, false, 19167);
            if (macResult.isSupported) {
                str = (String) macResult.result;
            } else {
                if (!PrivacyPolicy.agreed) {
                    throw new IllegalArgumentException("getMacAddress Privacy policy has not been agreed!");
                }
                str = connectedWifiInfo.getMacAddress();
            }
        }
        // The fallback runs for the placeholder, null or "" values; a non-placeholder address from
        // WifiInfo is returned directly.
        if ("02:00:00:00:00:00".equals(str) || TextUtils.isEmpty(str)) {
            try {
                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                // The interface name is read once before the loop and compared against each
                // interface; only a name match returns, so the addresses of other interfaces are
                // formatted but discarded.
                String wifiInterfaceName = getWifiInterfaceName();
                while (networkInterfaces.hasMoreElements()) {
                    NetworkInterface networkInterface = networkInterfaces.nextElement();
                    PatchProxyResult addressResult = PatchProxy.proxy(new Object[0], networkInterface, PatchRegistry.changeQuickRedirect, false, 19178);
                    byte[] hardwareAddress;
                    if (addressResult.isSupported) {
                        hardwareAddress = (byte[]) addressResult.result;
                    } else {
                        if (!PrivacyPolicy.agreed) {
                            throw new IllegalArgumentException("getHardwareAddress Privacy policy has not been agreed!");
                        }
                        hardwareAddress = networkInterface.getHardwareAddress();
                    }
                    // Interfaces without a hardware address, such as loopback, return null or an
                    // empty array and are skipped.
                    if (!(hardwareAddress == null || hardwareAddress.length == 0)) {
                        StringBuilder stringBuilder2 = new StringBuilder();
                        int length = hardwareAddress.length;
                        for (int i = 0; i < length; i++) {
                            // Each byte becomes two uppercase hex digits and a colon; a negative
                            // byte is printed as its unsigned value, so bytes 0x0A, (byte)0xAB
                            // give "0A:AB:" and then "0A:AB" after the trailing colon is removed.
                            stringBuilder2.append(String.format("%02X:", Byte.valueOf(hardwareAddress[i])));
                        }
                        if (stringBuilder2.length() > 0) {
                            stringBuilder2.deleteCharAt(stringBuilder2.length() - 1);
                        }
                        String str2 = stringBuilder2.toString();
                        if (networkInterface.getName().equals(wifiInterfaceName)) {
                            return str2;
                        }
                    }
                }
                // When no interface matches the Wi-Fi name, the original value is returned
                // unchanged, which may still be the placeholder or null; an exception in the scan,
                // including a refused privacy check, does the same after printing the trace.
                return str;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    /**
     * Reads the wifi.interface system property through the hidden SystemProperties class by
     * reflection; the property default and the exception fallback are both "wlan0".
     */
    public static String getWifiInterfaceName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6622);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", new Class[]{String.class, String.class}).invoke(null, new Object[]{"wifi.interface", "wlan0"});
        } catch (Exception e) {
            e.printStackTrace();
            return "wlan0";
        }
    }

    /**
     * Returns the text after the first colon of the first /proc/cpuinfo line whose key contains
     * "Hardware" or "model name", untrimmed, so it usually starts with a space; null when no line
     * matches or reading fails.
     */
    public static String getCpuModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6599);
        if (result.isSupported) {
            return (String) result.result;
        }
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader("/proc/cpuinfo");
            bufferedReader = new BufferedReader(fileReader);
            String readLine;
            while ((readLine = bufferedReader.readLine()) != null) {
                if (readLine.contains(":")) {
                    String[] split = readLine.split(":");
                    // Only the field between the first and second colon is returned, so a value
                    // that itself contains a colon is cut at that colon.
                    if (split[0].contains("Hardware") || split[0].contains("model name")) {
                        return split[1];
                    }
                }
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (fileReader != null) {
                    fileReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Reads cpu0's maximum frequency by running cat on the cpufreq sysfs file, which the kernel
     * reports in kHz; the output is read in 24-byte chunks and trimmed, and an IOException gives
     * "N/A".
     */
    public static String getMaxCpuFreq() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6593);
        if (result.isSupported) {
            return (String) result.result;
        }
        InputStream inputStream = null;
        String str;
        try {
            ProcessBuilder processBuilder = new ProcessBuilder(new String[]{"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"});
            inputStream = processBuilder.start().getInputStream();
            byte[] bArr = new byte[24];
            str = "";
            while (inputStream.read(bArr) != -1) {
                str = str + new String(bArr);
            }
        } catch (IOException e) {
            e.printStackTrace();
            str = "N/A";
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return str.trim();
    }

    /**
     * Same as getMaxCpuFreq but for cpu0's minimum frequency file, with the same chunked read,
     * trimming and "N/A" on IOException.
     */
    public static String getMinCpuFreq() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6591);
        if (result.isSupported) {
            return (String) result.result;
        }
        InputStream inputStream = null;
        String str;
        try {
            ProcessBuilder processBuilder = new ProcessBuilder(new String[]{"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"});
            inputStream = processBuilder.start().getInputStream();
            byte[] bArr = new byte[24];
            str = "";
            while (inputStream.read(bArr) != -1) {
                str = str + new String(bArr);
            }
        } catch (IOException e) {
            e.printStackTrace();
            str = "N/A";
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return str.trim();
    }

    /**
     * Total memory in bytes from /proc/meminfo, or -1 when it cannot be read.
     */
    public static long getTotalMemory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6596);
        if (result.isSupported) {
            return (Long) result.result;
        }
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader("/proc/meminfo");
            bufferedReader = new BufferedReader(fileReader, 8192);
            String readLine;
            // Skips lines until one contains MemTotal; reaching the end of the file without it
            // returns -1.
            do {
                readLine = bufferedReader.readLine();
                if (readLine == null) {
                    return -1L;
                }
            } while (TextUtils.isEmpty(readLine) || !readLine.contains("MemTotal"));
            // All non-digit characters are removed and the kB value is scaled to bytes; for
            // example "MemTotal:        3882124 kB" becomes 3882124 and then 3975294976. A line
            // with no digits makes parseLong throw, which is caught and gives -1.
            return Long.parseLong(Pattern.compile("[^0-9]").matcher(readLine).replaceAll("").trim()) * 1024L;
        } catch (Exception e) {
            e.printStackTrace();
            return -1L;
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
    }

    /**
     * Gives an object with id, slot_index and type only when the id is non-empty; a null or empty
     * id yields an empty object, which hasValidDeviceId later ignores.
     */
    public static JSONObject buildIdJson(String deviceId, int slotIndex, @HardwareUtils.IdType String type) throws JSONException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{deviceId, Integer.valueOf(slotIndex), type}, null, changeQuickRedirect, true, 6595);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        JSONObject jSONObject = new JSONObject();
        if (!TextUtils.isEmpty(deviceId)) {
            jSONObject.put("id", deviceId);
            jSONObject.put("slot_index", slotIndex);
            jSONObject.put("type", type);
        }
        return jSONObject;
    }

    /**
     * 根据slotId获取DeviceId
     */
    public static String getDeviceIdBySlot(Context context, int slotId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Integer.valueOf(slotId)}, null, changeQuickRedirect, true, 6607);
        if (result.isSupported) {
            return (String) result.result;
        }
        Object deviceId = null;
        // This second proxy call gives a patch a chance to supply the per-slot id directly,
        // skipping the reflection below.
        PatchProxyResult slotResult = PatchProxy.proxy(new Object[]{Integer.valueOf(slotId), "getDeviceId", context}, null, changeQuickRedirect, true, 6628);
        if (slotResult.isSupported) {
            deviceId = slotResult.result;
        } else {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                Method declaredMethod = telephonyManager.getClass().getMethod("getDeviceId", getMethodParameterTypes("getDeviceId"));
                if (slotId >= 0) {
                    deviceId = declaredMethod.invoke(telephonyManager, slotId);
                }
            } catch (Exception e) {
                e.printStackTrace();
                DeviceRegisterLogger.logError("LogDeviceRegister", e.getMessage(), e);
            }
        }
        String str = (String) deviceId;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("getDeviceId  deviceId=");
        stringBuilder.append(str);
        DeviceRegisterLogger.log("LogDeviceRegister", stringBuilder.toString());
        return str;
    }

    /**
     * 根据方法名获取该方法的参数类型列表
     *
     * @param methodName 方法名
     * @return 参数类型列表
     */
    public static Class[] getMethodParameterTypes(String methodName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{methodName}, null, changeQuickRedirect, true, 6603);
        if (result.isSupported) {
            return (Class[]) result.result;
        }
        Class[] clsArr = null;
        try {
            for (Method method : TelephonyManager.class.getDeclaredMethods()) {
                if (methodName.equals(method.getName())) {
                    clsArr = method.getParameterTypes();
                    if (clsArr.length >= 1) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("length:");
                        stringBuilder.append(clsArr.length);
                        DeviceRegisterLogger.log("LogDeviceRegister", stringBuilder.toString());
                        return clsArr;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            DeviceRegisterLogger.logError("LogDeviceRegister", e.getMessage(), e);
        }
        return clsArr;
    }

    /**
     * True as soon as any element is a JSON object with a non-empty id; null, empty arrays and
     * arrays holding only empty objects from buildIdJson give false.
     */
    public static boolean hasValidDeviceId(JSONArray deviceids) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{deviceids}, null, changeQuickRedirect, true, 6598);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (deviceids != null) {
            int length = deviceids.length();
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    JSONObject optJSONObject = deviceids.optJSONObject(i);
                    if (optJSONObject != null && !TextUtils.isEmpty(optJSONObject.optString("id"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads the whole file line by line and joins the lines without separators; a missing file or
     * an IOException gives "", never null.
     */
    public static String readFileToString(String filePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 6618);
        if (result.isSupported) {
            return (String) result.result;
        }
        File file = new File(filePath);
        StringBuilder stringBuilder = new StringBuilder();
        String str = "";
        if (!file.exists()) {
            return str;
        }
        FileInputStream fileInputStream = null;
        BufferedReader bufferedReader = null;
        try {
            fileInputStream = new FileInputStream(file);
            bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
            String readLine;
            while ((readLine = bufferedReader.readLine()) != null) {
                stringBuilder.append(readLine);
            }
            return stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return str;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
    }

    /**
     * On API 22+ returns one ICC id per active subscription, or null when there are none; earlier
     * versions return a one-element array holding the SIM serial number. Any Throwable leaves the
     * array as built so far, so with two subscriptions and no privacy consent the result is [null,
     * null] rather than null.
     */
    @SuppressLint("HardwareIds")
    public static String[] getIccIds(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6632);
        if (result.isSupported) {
            return (String[]) result.result;
        } else if (context == null) {
            return null;
        } else {
            String[] strArr = null;
            try {
                if (Build.VERSION.SDK_INT >= 22) {
                    List<SubscriptionInfo> activeSubscriptionInfoList = SubscriptionManager.from(context).getActiveSubscriptionInfoList();
                    if (activeSubscriptionInfoList == null || activeSubscriptionInfoList.isEmpty()) {
                        return null;
                    }
                    // The array is sized before the loop, so when a getter throws partway through,
                    // the slots not yet filled stay null in the returned array.
                    strArr = new String[activeSubscriptionInfoList.size()];
                    for (int i = 0; i < activeSubscriptionInfoList.size(); i++) {
                        SubscriptionInfo subscriptionInfo = activeSubscriptionInfoList.get(i);
                        PatchProxyResult iccIdResult = PatchProxy.proxy(new Object[0], subscriptionInfo, PatchRegistry.changeQuickRedirect, false, 19160);
                        String iccId;
                        if (iccIdResult.isSupported) {
                            iccId = (String) iccIdResult.result;
                        } else {
                            if (!PrivacyPolicy.agreed) {
                                throw new IllegalArgumentException("getIccId Privacy policy has not been agreed!");
                            }
                            iccId = subscriptionInfo.getIccId();
                        }
                        strArr[i] = iccId;
                    }
                } else {
                    strArr = new String[1];
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                    PatchProxyResult serialResult = PatchProxy.proxy(new Object[0], telephonyManager, PatchRegistry.changeQuickRedirect, false, 19150);
                    String simSerialNumber;
                    if (serialResult.isSupported) {
                        simSerialNumber = (String) serialResult.result;
                    } else {
                        if (!PrivacyPolicy.agreed) {
                            throw new IllegalArgumentException("getSimSerialNumber Privacy policy has not been agreed!");
                        }
                        simSerialNumber = telephonyManager.getSimSerialNumber();
                    }
                    strArr[0] = simSerialNumber;
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            return strArr;
        }
    }
}
