package app.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collection;
import java.util.Collections;
import java.util.SortedMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Pair;
import kotlin.Unit;

/**
 * The route configs load through the manager's executor, and a page url then finds the targets
 * its config gives it, with its query parameters in name order.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
    @Test
    public void pageUrlsFindTheTargetsOfTheirConfig() {
        ConfigProvider provider = () -> Collections.singletonList(
                "{\"rules\":{\"https://m.example/page\":[{\"api\":\"https://api.example/feed\"}]}}");
        ConfigManager manager = new ConfigManager(Runnable::run, provider, null);
        boolean[] ready = {false};
        manager.initialize(() -> {
            ready[0] = true;
            return Unit.INSTANCE;
        });
        assertTrue(ready[0]);

        Pair<Collection<RouteTarget>, SortedMap<String, String>> match = manager.matchRoutes("https://m.example/page?b=2&a=1");
        assertEquals(1, match.getFirst().size());
        assertEquals("https://api.example/feed", match.getFirst().iterator().next().config.optString("api"));
        assertEquals("[a, b]", match.getSecond().keySet().toString());
        assertNull(manager.matchRoutes("https://m.example/other"));
    }
}
