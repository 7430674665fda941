package com.bytedance.frankie.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrankieProviderTest {

    @Test
    public void otherProcessesReadThePatchStateAndClearOnlyItsKey() {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(FrankieProvider.class, "com.ss.android.ugc.aweme.frankie");
        context.getSharedPreferences("ies_patch", 0).edit()
                .putString("patch_version_key", "3").putString("patch_key", "p1").commit();
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse("content://com.ss.android.ugc.aweme.frankie");

        Bundle state = resolver.call(uri, "query", null, null);
        assertEquals("3", state.getString("patch_version_key"));
        assertEquals("p1", state.getString("patch_key"));

        assertNull(resolver.call(uri, "clear", null, null));
        state = resolver.call(uri, "query", null, null);
        assertEquals("3", state.getString("patch_version_key"));
        assertEquals("", state.getString("patch_key"));
    }

    @Test
    public void aNotifyTellsTheObserversOfThePatchStateAndAnUnknownCallAnswersNothing() {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(FrankieProvider.class, "com.ss.android.ugc.aweme.frankie");
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse("content://com.ss.android.ugc.aweme.frankie");
        boolean[] told = {false};
        resolver.registerContentObserver(uri, false, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                told[0] = true;
            }
        });

        assertNull(resolver.call(uri, "notify", null, null));
        assertTrue(told[0]);
        assertNull(resolver.call(uri, "refresh", null, null));
    }
}
