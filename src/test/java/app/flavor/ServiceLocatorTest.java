package app.flavor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import app.concurrent.AppExecutors2;
import app.startup.tasks.FirstLaunchTask;
import com.ss.android.common.applog.GlobalContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ServiceLocatorTest {
    private final List<String> ran = new CopyOnWriteArrayList<>();
    private Application application;

    /** Records its name and thread when it runs. */
    private class Recorder extends FrescoInitComponent {
        final String name;
        final StartupPhase phase;
        Thread thread;

        Recorder(String name, StartupPhase phase) {
            this.name = name;
            this.phase = phase;
        }

        @Override
        public void run(Context context) {
            thread = Thread.currentThread();
            ran.add(name);
        }

        @Override
        public StartupPhase getPhase() {
            return phase;
        }
    }

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        // the program's start has queued its own tasks: they go, so the batches here run alone
        ServiceLocator.INSTANCE.stop();
        GlobalContext.setContext(application);
        ServiceLocator.taskRecorder.context = application;
        ServiceLocator.app = null;
        ServiceLocator.bootFinished = false;
    }

    @After
    public void tearDown() {
        ServiceLocator.INSTANCE.stop();
    }

    private void drainBackground() throws Exception {
        AppExecutors2.serialExecutor.submit(() -> { }).get(30, TimeUnit.SECONDS);
    }

    @Test
    public void startRunsEachPhaseInOrderOnItsThread() throws Exception {
        Recorder main1 = new Recorder("main1", StartupPhase.MAIN);
        Recorder background = new Recorder("background", StartupPhase.BACKGROUND);
        Recorder main2 = new Recorder("main2", StartupPhase.MAIN);
        Recorder sparse = new Recorder("sparse", StartupPhase.SPARSE);
        Recorder boot = new Recorder("boot", StartupPhase.BOOT_FINISH);
        Recorder idle = new Recorder("idle", StartupPhase.IDLE);
        Looper.getMainLooper().getQueue().addIdleHandler(ServiceLocator.idleHandler);
        (ServiceLocator.timeoutHandler = new ServiceLocator.TimeoutHandler()).schedule(1205, 15000L);

        ServiceLocator.INSTANCE.startupTasks().add(main1).add(background).add(main2).add(sparse).add(boot).add(idle)
                .add(new FirstLaunchTask()).start();

        // MAIN tasks have run on the calling thread before start returns, in the order added.
        assertEquals(main1.thread, Thread.currentThread());
        assertTrue(ran.indexOf("main1") >= 0 && ran.indexOf("main1") < ran.indexOf("main2"));
        assertFalse(ran.contains("sparse"));
        drainBackground();
        assertTrue(ran.contains("background"));
        assertNotEquals(Looper.getMainLooper().getThread(), background.thread);

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran.contains("sparse"));
        assertSame(Looper.getMainLooper().getThread(), sparse.thread);
        assertTrue(ran.contains("idle"));
        assertFalse(application.getSharedPreferences("launch_utils_sp", Context.MODE_PRIVATE)
                .getBoolean("is_first_launch", true));
        // BOOT_FINISH waits for the boot's end, which the timeout gives after 15 s.
        assertFalse(ran.contains("boot"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue(ran.contains("boot"));
    }

    @Test
    public void ensureInitializedRunsAPendingTaskOnceAndNotAgain() {
        Recorder boot = new Recorder("boot", StartupPhase.BOOT_FINISH);
        ServiceLocator.INSTANCE.newBatch().add(boot).start();
        assertTrue(ran.isEmpty());

        ServiceLocator.initFresco(boot);
        ServiceLocator.execute(boot);
        ServiceLocator.INSTANCE.onBootFinished();
        assertEquals(Collections.singletonList("boot"), ran);
    }

    @Test
    public void taskOutOfTheAppFlavorIsLeftOut() {
        ServiceLocator.app = new Flavor("xiaoai");
        Recorder tmallOnly = new Recorder("tmall", StartupPhase.MAIN) {
            @Override
            public Flavor getScope() {
                return new Flavor("tmall");
            }
        };
        Recorder xiaoai = new Recorder("xiaoai", StartupPhase.MAIN) {
            @Override
            public Flavor getScope() {
                return new Flavor("tmall").combineWith(new Flavor("xiaoai"));
            }
        };
        ServiceLocator.INSTANCE.builder().add(tmallOnly).add(xiaoai).start();
        assertEquals(Collections.singletonList("xiaoai"), ran);
    }

    public static class Page extends PageComponent {
        int inits;

        @Override
        public Class<? extends Activity> getActivityClass() {
            return null;
        }

        @Override
        public void preload(Context context, Activity activity) {
            inits++;
        }
    }

    @Test
    public void registeredComponentIsInitializedOnceOnFirstUse() {
        ServiceLocator.activityRecorder.context = application;
        Page page = new Page();
        ServiceLocator.INSTANCE.register(Page.class, page);
        assertEquals(0, page.inits);
        assertSame(page, ServiceLocator.getService(Page.class));
        assertSame(page, ServiceLocator.getService(Page.class));
        assertEquals(1, page.inits);
    }
}
