package app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.lifecycle3.ExceptionAwareComponent;
import app.lifecycle3.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExceptionRegistryTest {

    /** Takes only the exceptions of its own kind. */
    static class Catcher extends ExceptionAwareComponent {
        final List<Throwable> caught = new ArrayList<>();

        @Override
        public String name() {
            return "catcher";
        }

        @Override
        public boolean consumeUncaughtException(Thread thread, Throwable throwable) {
            if (throwable instanceof IllegalStateException) {
                caught.add(throwable);
                return true;
            }
            return false;
        }
    }

    @Test
    public void startedComponentTakesItsExceptionsAndTheRestGoOn() {
        List<Throwable> before = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> before.add(throwable));
        Catcher catcher = new Catcher();
        catcher.start();
        assertEquals(State.STARTED, catcher.state);
        assertSame(ExceptionRegistry.INSTANCE, Thread.getDefaultUncaughtExceptionHandler());

        Thread worker = new Thread(() -> { });
        IllegalStateException caught = new IllegalStateException("caught");
        ExceptionRegistry.INSTANCE.uncaughtException(worker, caught);
        RuntimeException other = new RuntimeException("other");
        ExceptionRegistry.INSTANCE.uncaughtException(worker, other);

        assertEquals(1, catcher.caught.size());
        assertSame(caught, catcher.caught.get(0));
        assertEquals(1, before.size());
        assertSame(other, before.get(0));
        assertTrue(ExceptionRegistry.INSTANCE.consumers.contains(catcher));
    }
}
