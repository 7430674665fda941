package com.zaltano.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The start's image pipeline traces its image requests to the Fresco monitor's listeners. */
@RunWith(RobolectricTestRunner.class)
public class FrescoTraceListenerTest {

    @Test
    public void aFailedImageRequestIsReportedWithItsStatusDurationAndError() throws Exception {
        for (int i = 0; i < 500 && !Fresco.hasBeenInitialized(); i++) {
            Thread.sleep(10);
        }
        Map<String, JSONObject> loads = new ConcurrentHashMap<>();
        FrescoMonitor.addImageTraceListener(new BaseImageTraceListener() {
            @Override
            public void onImageLoaded(boolean isSuccess, String uriString, JSONObject logData) {
                loads.put(uriString, logData);
            }
        });
        Uri missing = Uri.fromFile(new File(System.getProperty("java.io.tmpdir"), "no-such-cover.png"));

        Fresco.getImagePipeline().fetchEncodedImage(ImageRequest.fromUri(missing), null);
        for (int i = 0; i < 500 && loads.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        JSONObject failed = loads.get(missing.toString());
        assertEquals("fail", failed.getString(FrescoMonitorConst.LOAD_STATUS));
        assertTrue(failed.getLong(FrescoMonitorConst.DURATION) >= 0);
        assertTrue(failed.getString(FrescoMonitorConst.ERR_DESC).contains("no-such-cover"));
    }
}
