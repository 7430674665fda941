package app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
    public void startedComponentTakesItsExceptionsAndLeavesTheRest() {
        Catcher catcher = new Catcher();
        catcher.start();
        assertEquals(State.STARTED, catcher.state);
        // the program's start installed the registry
        assertSame(ExceptionRegistry.INSTANCE, Thread.getDefaultUncaughtExceptionHandler());

        Thread worker = new Thread(() -> { });
        IllegalStateException caught = new IllegalStateException("caught");
        assertTrue(ExceptionRegistry.INSTANCE.dispatch(worker, caught));
        assertFalse(ExceptionRegistry.INSTANCE.dispatch(worker, new RuntimeException("other")));

        assertEquals(1, catcher.caught.size());
        assertSame(caught, catcher.caught.get(0));
        assertTrue(ExceptionRegistry.INSTANCE.consumers.contains(catcher));
    }
}
