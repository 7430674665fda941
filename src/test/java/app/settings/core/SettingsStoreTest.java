package app.settings.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ss.android.ugc.aweme.main.MainTabPreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.network.api.ApiResponses;
import app.prefs.proxy.PrefProxy;
import app.settings.core.model.SettingsData;
import app.settings.core.service.PreferenceStore;
import app.settings.core.service.SettingsFetcher;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

    @Test
    public void appContextFindsTheApplication() {
        assertNotNull(AppContext.getContext());
    }

    @Test
    public void fetcherStoresAndReadsBackAnAnswer() throws Exception {
        SettingsFetcher fetcher = SettingsFetcher.getInstance(AppContext.getContext());
        SettingsData data = new SettingsData(new JSONObject().put("a", 1)
                .put("aweme_settings_4sdk", new JSONObject().put("b", 2)), new JSONObject().put("u", "x"));
        data.token = "t1";
        fetcher.save(data, "");
        SettingsData read = fetcher.fetch("");
        assertNotNull(read);
        assertEquals(1, read.appSettings.getInt("a"));
        assertEquals("x", read.userSettings.getString("u"));
        assertEquals("t1", read.token);
        assertEquals(2, fetcher.getSettings("aweme_settings_4sdk").appSettings.getInt("b"));
        assertNull(fetcher.getSettings("missing"));
        assertNull(fetcher.fetch("other"));
    }

    @Test
    public void keysAreScopedByName() {
        assertEquals("key_latest_update_token", PreferenceStore.buildKey("key_latest_update_token", ""));
        assertEquals("key_latest_update_token_x", PreferenceStore.buildKey("key_latest_update_token", "x"));
    }

    @Test
    public void apiSuccessIsMessageOrStatusZero() throws Exception {
        assertTrue(ApiResponses.isSuccess(new JSONObject().put("message", "success")));
        assertTrue(ApiResponses.isSuccess(new JSONObject().put("status_code", 0)));
        assertFalse(ApiResponses.isSuccess(new JSONObject().put("status_code", 8)));
        assertFalse(ApiResponses.isSuccess(null));
    }

    @Test
    public void aBoundGetterReturnsTheValueItsBoundFileHolds() {
        Context context = AppContext.getContext();
        context.getSharedPreferences("aweme_app", Context.MODE_PRIVATE).edit().putBoolean("follow_guide_shown", true).commit();
        MainTabPreferences prefs = PrefProxy.create(context, MainTabPreferences.class);
        assertTrue(prefs.hasFollowGuideShown(false));
        assertTrue(context.getSharedPreferences("MainTabPreferences", Context.MODE_PRIVATE).getBoolean("hasFollowGuideShown", false));
    }

    @Test
    public void aBoundSetterWritesItsBoundFileUnderTheBoundKey() {
        Context context = AppContext.getContext();
        context.getSharedPreferences("aweme_app", Context.MODE_PRIVATE).edit().putBoolean("click_guide_shown", true).commit();
        MainTabPreferences prefs = PrefProxy.create(context, MainTabPreferences.class);
        prefs.setDoubleClickLikeGuideShown(false);
        assertFalse(prefs.hasDoubleClickLikeGuideShown(false));
    }
}
