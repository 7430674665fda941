package app.startup.tasks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.crash.ExceptionRegistry;

/**
 * The start's crash catcher takes a bad-token crash thrown while an activity resumes, reports it and
 * keeps the app running; other crashes, and the ICU one that only the Tmall build catches, go on.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashCatchPluginTest {
    private static RuntimeException thrownIn(String className, String methodName) {
        RuntimeException crash = new RuntimeException("Unable to add window -- token null is not valid");
        crash.setStackTrace(new StackTraceElement[]{
                new StackTraceElement("android.view.ViewRootImpl", "setView", "ViewRootImpl.java", 1),
                new StackTraceElement(className, methodName, "Source.java", 2)});
        return crash;
    }

    @Test
    public void aBadTokenCrashOnResumeIsCaughtAndReported() throws Exception {
        // the start's first batch starts the catcher on a background thread
        for (int i = 0; i < 1500 && ExceptionRegistry.INSTANCE.consumers.stream().noneMatch(c -> c instanceof CrashCatchPlugin.PluginConfig); i++) {
            Thread.sleep(20);
        }
        Thread main = Thread.currentThread();
        assertTrue(ExceptionRegistry.INSTANCE.dispatch(main, new IllegalStateException(thrownIn("android.app.ActivityThread", "handleResumeActivity"))));
        assertTrue(ShadowLog.getLogsForTag("CrashReporter").stream().anyMatch(log ->
                log.msg.equals("crash catched: android.app.ActivityThread, method : handleResumeActivity")));

        assertFalse(ExceptionRegistry.INSTANCE.dispatch(main, thrownIn("android.icu.impl.ICUData", "getStream")));
        assertFalse(ExceptionRegistry.INSTANCE.dispatch(main, new RuntimeException("other")));
    }
}
