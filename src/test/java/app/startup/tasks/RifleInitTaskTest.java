package app.startup.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.bridge.depend.GlobalOfflineDependImpl;
import app.bridge.depend.NetworkDependImpl;
import app.bridge.depend.UserDependImpl;
import app.depend.HostContextHolder;
import app.flavor.ServiceLocator;
import app.network4.RequestBuilder;
import app.patch4.TeaConfigFactory;
import app.rifle.core.Rifle;
import com.bytedance.ies.android.rifle.RifleService;
import d.s.a.tasks.ActivityUtils;
import sdk.ies.web.rifle.impl.initializer.global.OfflineGlobalHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RifleInitTaskTest {

    @After
    public void tearDown() {
        ServiceLocator.INSTANCE.stop();
        ServiceLocator.bootFinished = false;
    }

    @Test
    public void onceBootEndsAndTheDeviceHasItsIdTheWebContainerServiceStartsWithItsHostDependencies() throws Exception {
        // The start queued the task for the end of the boot; the device gets its id once the
        // event log starts (as it does when the privacy policy is agreed).
        ServiceLocator.INSTANCE.onBootFinished();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityUtils.start(TeaConfigFactory.createTeaConfig());
        // The task ends by initialising the web container's service with the builder it filled.
        RifleService service = (RifleService) Rifle.Companion.getInstance().rifleService;
        for (int i = 0; i < 100 && !service.inited; i++) {
            Thread.sleep(50);
        }

        assertTrue(HostContextHolder.INSTANCE.getInitialized());
        assertEquals(2955, HostContextHolder.INSTANCE.getHostContextDepend().getAppId());
        assertTrue(HostContextHolder.INSTANCE.getUserDepend() instanceof UserDependImpl);
        assertTrue(RequestBuilder.Dispatcher.getNetworkDepend() instanceof NetworkDependImpl);
        assertTrue(OfflineGlobalHolder.globalOfflineDepend instanceof GlobalOfflineDependImpl);
        assertTrue(service.inited);
        assertTrue(service.getRifleBuilder().globalOfflineDepend instanceof GlobalOfflineDependImpl);
    }
}
