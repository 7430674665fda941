package com.bytedance.ies.android.rifle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Proxy;

import app.depend.HostContextHolder;
import app.rifle.core.Rifle;
import app.rifle.params.LoadParams;
import com.bytedance.ies.android.rifle.container.ContainerActivityStrategy;
import com.bytedance.ies.android.rifle.container.RifleContainerActivity;
import com.bytedance.ies.android.base.runtime.depend.IHostContextDepend;
import hybrid.sdk.modules.rifle.core.setup.RifleBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web container's service, found by Rifle, sets the container up once the host's context is
 * given and loads a page in the container of its strategy.
 */
@RunWith(RobolectricTestRunner.class)
public class RifleServiceTest {
    @Test
    public void theServiceLoadsAPageInTheContainerOfItsStrategy() {
        HostContextHolder.INSTANCE.setHostContextDepend(hostContext());
        try {
            IRifleService service = Rifle.Companion.getInstance().rifleService;
            assertTrue(service instanceof RifleService);
            service.init(new RifleBuilder());
            assertTrue(((RifleService) service).inited);

            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            service.load(new LoadParams("https://pages.example/ad?id=3", new ContainerActivityStrategy() {
                @Override
                public Context getContext() {
                    return host;
                }
            }));
            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals(RifleContainerActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("https://pages.example/ad?id=3", started.getDataString());
        } finally {
            HostContextHolder.INSTANCE.setHostContextDepend(null);
        }
    }

    /** The host's context: the test's application, with empty names and ids. */
    private static IHostContextDepend hostContext() {
        return (IHostContextDepend) Proxy.newProxyInstance(RifleServiceTest.class.getClassLoader(),
                new Class<?>[]{IHostContextDepend.class}, (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (method.getName().equals("getApplication")) return RuntimeEnvironment.getApplication();
                    if (type == String.class) return "";
                    if (type == boolean.class) return Boolean.FALSE;
                    if (type == int.class) return 0;
                    return type == long.class ? (Object) 0L : null;
                });
    }
}
