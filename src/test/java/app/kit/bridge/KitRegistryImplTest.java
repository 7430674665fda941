package app.kit.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.kit.bridge.merge.Event;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class KitRegistryImplTest {

    interface WebKit extends KitApi<Object, Object, Object, Object> {}

    interface LynxKit extends KitApi<Object, Object, Object, Object> {}

    static class Page implements BulletInstance {
        final Session session;
        final List<String> released;

        Page(String id, List<String> released) {
            this.session = new Session(id);
            this.released = released;
        }

        @Override
        public Session getSession() {
            return session;
        }

        @Override
        public KitType getKitType() {
            return KitType.WEB;
        }

        @Override
        public void onEvent(Event event) {
        }

        @Override
        public void release() {
            released.add(session.sessionId);
        }
    }

    @Test
    public void pagesAreFoundByKitAndSessionAndAllReleasedTogether() {
        List<String> released = new ArrayList<>();
        KitRegistryImpl registry = new KitRegistryImpl();
        Page web = new Page("s1", released);
        Page lynx = new Page("s2", released);
        registry.register(WebKit.class, web);
        registry.register(LynxKit.class, lynx);

        assertSame(web, registry.getKit(WebKit.class));
        assertSame(lynx, registry.findBySessionId("s2"));
        assertNull(registry.findBySessionId("s3"));

        registry.release();
        assertEquals(List.of("s1", "s2"), released);
        assertNull(registry.getKit(WebKit.class));
    }
}
