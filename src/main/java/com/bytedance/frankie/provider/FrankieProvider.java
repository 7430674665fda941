/*
 * Content provider that does its work only through call(). That method reads or clears patch
 * fields in the private "ies_patch" shared preferences, or broadcasts a change on the package's
 * ".frankie" URI. The row-based methods hold no data and return 0 or null.
 */
package com.bytedance.frankie.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import app.log.ErrorLogger;

public class FrankieProvider extends ContentProvider {
    @Override
    public void attachInfo(Context context, ProviderInfo providerInfo) {
        super.attachInfo(context, providerInfo);
    }

    // Handles "query", "notify" and "clear" requests for the stored patch state.
    @Override
    public Bundle call(String str, String str2, Bundle bundle) {
        if ("query".equals(str)) {
            Bundle bundle2 = new Bundle();
            // Mode 0 is MODE_PRIVATE, so the preferences file belongs to this app.
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("ies_patch", 0);
            // A missing version comes back as null, while a missing patch_key falls back to the
            // default given on the next line.
            bundle2.putString("patch_version_key", sharedPreferences.getString("patch_version_key", null));
            bundle2.putString("patch_key", sharedPreferences.getString("patch_key", ""));
            return bundle2;
        }
        if ("notify".equals(str)) {
            try {
                getContext().getContentResolver().notifyChange(Uri.parse("content://" + getContext().getPackageName() + ".frankie"), null);
            } catch (Exception e2) {
                StringBuilder b2 = ErrorLogger.newBuilder("notifySubProcess failed! ");
                b2.append(Log.getStackTraceString(e2));
                Log.e("Frankie", b2.toString());
            }
        } else if ("clear".equals(str)) {
            SharedPreferences.Editor edit = getContext().getSharedPreferences("ies_patch", 0).edit();
            edit.putString("patch_key", "");
            // commit writes synchronously, so a query made after this call returns sees the
            // cleared key.
            edit.commit();
        }
        // notify, clear and unknown method names all return null; only query returns a Bundle.
        return null;
    }

    /**
     * With no table behind it, delete and update report 0 rows and the other data methods return
     * null.
     */
    @Override
    public int delete(Uri uri, String str, String[] strArr) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        return 0;
    }
}
