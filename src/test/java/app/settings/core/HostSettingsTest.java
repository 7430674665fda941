package app.settings.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.settings.SettingsCenter;
import app.settings.core.model.SettingsData;

@RunWith(RobolectricTestRunner.class)
public class HostSettingsTest {

    @Test
    public void gettersAnswerTheDefaultUntilAnAnswerStoresAValue() throws Exception {
        AwemeSettingsIncSDK settings = SettingsCenter.obtainSettings(AwemeSettingsIncSDK.class);
        assertEquals("recommend", settings.getTabDataList().get(2).getTabDef());
        JSONArray tabs = new JSONArray().put(new JSONObject().put("tabDef", "follow").put("tabTitle", "F"));
        settings.updateSettings(new SettingsData(new JSONObject()
                .put("tab_data_list", tabs).put("ttplayer_enabled", 0), null));
        assertEquals(1, settings.getTabDataList().size());
        assertEquals("follow", settings.getTabDataList().get(0).getTabDef());
        assertFalse(settings.isTTPlayerEnabled());
    }
}
