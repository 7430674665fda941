package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.channel.TTNetDependency;
import app.http.call.client.Request;
import app.http.call.client.Response;
import app.net.http.core.TTNetState;
import app.network.monitor.NetworkMonitor;

import com.bytedance.ttnet.TTNetInit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.MalformedURLException;

@RunWith(RobolectricTestRunner.class)
public class NetworkInitializerTest {
    @After
    public void tearDown() {
        NetworkInitializer.sConfig = null;
        NetworkInitializer.sInitFailed = false;
        NetworkInitializer.sErrorMessage = null;
        NetworkInitializer.sReady = false;
        TTNetInit.setTTNetDepend(null);
    }

    @Test
    public void repeatedEngineFailuresDuringStartMarkTTNetUnusableWithTheirTrace() {
        TTNetInit.setTTNetDepend((TTNetDependency) () -> RuntimeEnvironment.getApplication());
        Request request = new Request.Builder().url("https://api.example/a").build();
        final Exception[] failure = {new MalformedURLException("bad url")};
        NetworkInitializer.FallbackInterceptor interceptor = new NetworkInitializer.FallbackInterceptor(r -> {
            throw failure[0];
        });

        assertFalse(NetworkInitializer.canUseTTNet());
        assertEquals(9, TTNetState.errorCode);
        NetworkInitializer.sConfig = () -> true;
        assertTrue(NetworkInitializer.canUseTTNet());

        Response answer = interceptor.intercept(request);
        assertSame(request, answer.request());
        assertEquals(0, interceptor.failureCount);
        failure[0] = new IOException("engine down");
        for (int i = 0; i < 6; i++) {
            interceptor.intercept(request);
        }
        assertTrue(NetworkInitializer.sInitFailed);
        assertFalse(NetworkInitializer.canUseTTNet());
        assertEquals(7, TTNetState.errorCode);
        assertTrue(TTNetState.errorMessage.contains("engine down"));
        assertSame(NetworkMonitor.getInstance(), TTNetState.networkMonitor);
    }
}
