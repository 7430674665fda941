/*
 * Looks up a device identifier by comparing the uppercased Build.MANUFACTURER with a series of
 * NativeBridge strings, and takes the first branch that matches. Some branches read the id
 * synchronously through a content provider, a provider call or ReflectiveLoader. Others start a
 * FetchTask thread, which gives its own result to the same listener later. The listener is always
 * told str at the end of fetchDeviceId, so a thread branch yields a null call first and possibly a
 * second call from the thread.
 */
package device.info2;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

public class DeviceIdFetcher {
    /**
     * Shared with FetchTask and the service fetchers, which call it from their worker thread
     * rather than the caller's.
     */
    public IdCallback listener;

    public interface IdCallback {
        void onIdResult(String str);
    }

    public DeviceIdFetcher(IdCallback idCallback) {
        this.listener = idCallback;
    }

    public void fetchDeviceId(Context context) {
        String str = null;
        // Some vendors are queried on a background thread; the listener is then told null right away
        if (((String) NativeBridge.a(16777217, 0, 0, "", new byte[0])).equals(manufacturerUpper(this).toUpperCase()) || ((String) NativeBridge.a(16777217, 0, 0, "", new byte[0])).equals(manufacturerUpper(this).toUpperCase()) || ((String) NativeBridge.a(16777217, 0, 0, "", new byte[0])).equals(manufacturerUpper(this).toUpperCase()) || ((String) NativeBridge.a(16777217, 0, 0, "", new byte[0])).equals(manufacturerUpper(this).toUpperCase())) {
            // FetchTask checks the manufacturer again on its own to choose which service fetcher
            // to run.
            new Thread(new FetchTask(this, context)).start();
        } else if (((String) NativeBridge.a(16777217, 0, 0, "", new byte[0])).equals(manufacturerUpper(this).toUpperCase())) {
            ResolverIdFetcher resolverIdFetcher = new ResolverIdFetcher(context);
            try {
                // The PackageInfo is discarded, and a missing package only raises an exception
                // that is swallowed, so the query below runs either way.
                resolverIdFetcher.context.getPackageManager().getPackageInfo((String) NativeBridge.a(16777217, 0, 0, "", new byte[0]), 0);
            } catch (Exception unused) {
            }
            Uri uri = Uri.parse((String) NativeBridge.a(16777217, 0, 0, "", new byte[0]));
            ContentResolver contentResolver = resolverIdFetcher.context.getContentResolver();
            Cursor cursor = null;
            try {
                // Any failure in the query or the read leaves str null.
                cursor = contentResolver.query(uri, null, null, new String[]{(String) NativeBridge.a(16777217, 0, 0, "", new byte[0])}, null);
                str = resolverIdFetcher.readFromCursor(cursor);
            } catch (Throwable unused2) {
            }
            // The cursor is closed outside the try, so it is also closed after a failed read. A
            // null cursor is skipped.
            if (cursor != null) {
                cursor.close();
            }
        } else if (((String) NativeBridge.a(16777217, 0, 0, "", new byte[0])).equals(manufacturerUpper(this).toUpperCase())) {
            ContextHolder providerClientFetcher = new ContextHolder(context);
            Uri uri2 = Uri.parse((String) NativeBridge.a(16777217, 0, 0, "", new byte[0]));
            try {
                // A null client or a null bundle throws inside this try, and the exception is
                // caught, leaving str null.
                ContentProviderClient client = providerClientFetcher.context.getContentResolver().acquireContentProviderClient(uri2);
                Bundle bundle = client.call((String) NativeBridge.a(16777217, 0, 0, "", new byte[0]), null, null);
                // ContentProviderClient.close() exists only from API 24 (N), so older releases use
                // release(). The bundle is already returned, so closing first is fine.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    client.close();
                } else {
                    client.release();
                }
                // A status of 0 marks success. When the key is missing, the -1 default sends
                // control to the else branch and str stays null.
                if (bundle.getInt((String) NativeBridge.a(16777217, 0, 0, "", new byte[0]), -1) == 0) {
                    str = bundle.getString((String) NativeBridge.a(16777217, 0, 0, "", new byte[0]));
                } else {
                    bundle.getString((String) NativeBridge.a(16777217, 0, 0, "", new byte[0]));
                }
            } catch (Exception unused3) {
            }
        } else if (((String) NativeBridge.a(16777217, 0, 0, "", new byte[0])).equals(manufacturerUpper(this).toUpperCase()) || ((String) NativeBridge.a(16777217, 0, 0, "", new byte[0])).equals(manufacturerUpper(this).toUpperCase())) {
            new Thread(new FetchTask(this, context)).start();
        } else if (((String) NativeBridge.a(16777217, 0, 0, "", new byte[0])).equals(manufacturerUpper(this).toUpperCase())) {
            ContextHolder contextHolder = new ContextHolder(context);
            Uri uri3 = Uri.parse((String) NativeBridge.a(16777217, 0, 0, "", new byte[0]));
            // This query sits outside any try, so an exception it throws reaches the caller of
            // fetchDeviceId and the listener is not called.
            Cursor cursor2 = contextHolder.context.getContentResolver().query(uri3, null, null, null, null);
            if (cursor2 != null) {
                try {
                    // Only the first row is read. A failure while reading it is swallowed, and the
                    // finally still closes the cursor.
                    if (cursor2.moveToNext()) {
                        str = cursor2.getString(cursor2.getColumnIndex((String) NativeBridge.a(16777217, 0, 0, "", new byte[0])));
                    }
                } catch (Throwable unused4) {
                    String str2 = (String) NativeBridge.a(16777217, 0, 0, "", new byte[0]);
                } finally {
                    try {
                        cursor2.close();
                    } catch (Throwable unused5) {
                    }
                }
            }
        } else if (((String) NativeBridge.a(16777217, 0, 0, "", new byte[0])).equals(manufacturerUpper(this).toUpperCase())) {
            str = new ReflectiveLoader(context).invoke();
        } else if (((String) NativeBridge.a(16777217, 0, 0, "", new byte[0])).equals(manufacturerUpper(this).toUpperCase())) {
            str = new ReflectiveLoader(context).invoke();
        } else if (((String) NativeBridge.a(16777217, 0, 0, "", new byte[0])).equals(manufacturerUpper(this).toUpperCase()) || ((String) NativeBridge.a(16777217, 0, 0, "", new byte[0])).equals(manufacturerUpper(this).toUpperCase()) || ((String) NativeBridge.a(16777217, 0, 0, "", new byte[0])).equals(manufacturerUpper(this).toUpperCase()) || hasSpecialProperty() || ((String) NativeBridge.a(16777217, 0, 0, "", new byte[0])).equals(manufacturerUpper(this).toUpperCase()) || hasOtherProperty()) {
            new Thread(new FetchTask(this, context)).start();
        }
        // Reached after every branch, and also when no branch matched. In that case the listener
        // receives null.
        IdCallback idCallback2 = this.listener;
        if (idCallback2 != null) {
            idCallback2.onIdResult(str);
        }
    }

    /**
     * The argument is unused. The result is already uppercase, so the callers' extra toUpperCase
     * changes nothing.
     */
    public static String manufacturerUpper(DeviceIdFetcher deviceIdFetcher) {
        return Build.MANUFACTURER.toUpperCase();
    }

    /**
     * Calls, by reflection, a static method that takes two Strings on a class named by
     * NativeBridge, passing the key and a fallback value. It returns null for a null key or any
     * reflective failure.
     */
    public final String readSystemProperty(String str) {
        if (str == null) {
            return null;
        }
        String str2 = null;
        try {
            Class<?> cls = Class.forName((String) NativeBridge.a(16777217, 0, 0, "", new byte[0]));
            str2 = (String) cls.getMethod((String) NativeBridge.a(16777217, 0, 0, "", new byte[0]), String.class, String.class).invoke(cls, str, (String) NativeBridge.a(16777217, 0, 0, "", new byte[0]));
        } catch (Exception unused) {
        }
        return str2;
    }

    /**
     * True only when the property is non-empty and equals the NativeBridge value, ignoring case.
     */
    public boolean hasSpecialProperty() {
        String readSystemProperty = readSystemProperty((String) NativeBridge.a(16777217, 0, 0, "", new byte[0]));
        return !TextUtils.isEmpty(readSystemProperty) && readSystemProperty.equalsIgnoreCase((String) NativeBridge.a(16777217, 0, 0, "", new byte[0]));
    }

    /**
     * True when the property is non-empty and differs from the NativeBridge value, so an empty or
     * unreadable property gives false.
     */
    public boolean hasOtherProperty() {
        String readSystemProperty = readSystemProperty((String) NativeBridge.a(16777217, 0, 0, "", new byte[0]));
        return !TextUtils.isEmpty(readSystemProperty) && !readSystemProperty.equalsIgnoreCase((String) NativeBridge.a(16777217, 0, 0, "", new byte[0]));
    }
}
