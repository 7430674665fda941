package app.teen.mode.cache;

import static org.junit.Assert.assertEquals;

import com.ss.android.ugc.aweme.teen.profile.api.TeenProfileApi;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServerRule;
import teen.info.model.DeviceTeenResponse;

/** Signed out, the teen age is the device's, as the teen server holds it. */
@RunWith(RobolectricTestRunner.class)
public class TeenCacheTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void theDeviceAgeSetOnTheServerIsTheTeenAge() throws Exception {
        TeenProfileApi.Companion.create().postUpdateDeviceTeen(12).get(10, TimeUnit.SECONDS);

        DeviceTeenResponse device = TeenCache.DeviceTeenCallable.INSTANCE.call();
        TeenCache.INSTANCE.saveDeviceTeen(device);

        assertEquals(12, TeenStateManager.INSTANCE.getAge());
    }
}
