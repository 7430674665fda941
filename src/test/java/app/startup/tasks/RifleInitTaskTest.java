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
import com.ss.android.ugc.aweme.app.AwemeApplication;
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
    public void onceBootEndsAndTheDeviceHasItsIdTheWebContainerHasItsHostDependencies() {
        ServiceLocator.taskRecorder.context = AppStart.run();
        ServiceLocator.INSTANCE.startupTasks().add(new RifleInitTask()).start();
        ServiceLocator.INSTANCE.onBootFinished();
        shadowOf(Looper.getMainLooper()).idle();
        AwemeApplication.getInstance().onDeviceRegistrationInfoChanged("1001", "2002");

        assertTrue(HostContextHolder.INSTANCE.getInitialized());
        assertEquals(2955, HostContextHolder.INSTANCE.getHostContextDepend().getAppId());
        assertTrue(HostContextHolder.INSTANCE.getUserDepend() instanceof UserDependImpl);
        assertTrue(RequestBuilder.Dispatcher.getNetworkDepend() instanceof NetworkDependImpl);
        assertTrue(OfflineGlobalHolder.globalOfflineDepend instanceof GlobalOfflineDependImpl);
    }
}
