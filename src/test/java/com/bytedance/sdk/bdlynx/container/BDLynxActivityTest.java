package com.bytedance.sdk.bdlynx.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.bytedance.sdk.bdlynx.R;
import com.bytedance.sdk.bdlynx.view.BDLynxView;

import lib.host.lynx.sdk.LoaderRegistry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BDLynxActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aCardUrlInTheIntentIsRenderedInTheCardView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BDLynxActivity.class)
                .putExtra("url", "https://cards.example/home/template.js");
        BDLynxActivity activity = Robolectric.buildActivity(BDLynxActivity.class, intent).setup().get();

        BDLynxView view = activity.findViewById(R.id.bdlynx_view);
        assertEquals("https://cards.example/home/template.js", view.getTemplateUrl());
        assertEquals("default", activity.scope);
    }

    @Test
    public void aBdlynxUriLoadsTheCardOfItsGroupFromTheGivenPath() throws Exception {
        File template = folder.newFile("card.js");
        Files.write(template.toPath(), new byte[]{1, 2, 3});
        Uri uri = Uri.parse("bdlynx://lynxview?groupid=g1&cardid=c1&lynxcardpath=" + Uri.encode(template.getPath()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BDLynxActivity.class)
                .putExtra("scope", "test").setData(uri);

        Robolectric.buildActivity(BDLynxActivity.class, intent).setup();

        assertEquals(3, LoaderRegistry.loaders.get("test").getTemplates().get("g1/c1").length);
    }

    @Test
    public void theRemoteDebugPageReloadsItsCardAndClosesWhenLeft() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoteDebugActivity.class)
                .putExtra("url", "https://cards.example/debug.js");
        ActivityController<RemoteDebugActivity> controller = Robolectric.buildActivity(RemoteDebugActivity.class, intent).setup();
        RemoteDebugActivity activity = controller.get();
        BDLynxView view = activity.findViewById(R.id.bdlynx_view);
        view.destroy();
        assertNull(view.getTemplateUrl());

        activity.findViewById(R.id.reload_button).performClick();
        assertEquals("https://cards.example/debug.js", view.getTemplateUrl());

        controller.pause().stop();
        assertTrue(activity.isFinishing());
    }
}
