package app.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.launch.DebugFlags;
import d.s.a.executor.MainExecutor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ExecutorsTest {

    @After
    public void tearDown() {
        DebugFlags.setDebug(false);
    }

    @Test
    public void mainExecutorRunsOnTheCommonPool() throws Exception {
        AtomicReference<String> thread = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        MainExecutor.execute(() -> {
            thread.set(Thread.currentThread().getName());
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("aweme_common_thread", thread.get());
        assertSame(AppExecutors2.commonThreadPool, MainExecutor.executor);
    }

    private ThreadPoolExecutor fullPool(RetryRejectedHandler handler, CountDownLatch release) {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(1), handler);
        Runnable block = () -> {
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        };
        pool.execute(block);
        pool.execute(block);
        return pool;
    }

    @Test
    public void rejectedTaskRunsOnTheBackupPool() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        ThreadPoolExecutor pool = fullPool(new RetryRejectedHandler(0, 2, 15, "backup_test"), release);
        AtomicReference<String> thread = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        pool.execute(() -> {
            thread.set(Thread.currentThread().getName());
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(thread.get(), thread.get().startsWith("backup_test"));
        release.countDown();
        pool.shutdown();
    }

    @Test(expected = RejectedExecutionException.class)
    public void debugBuildFailsFastOnRejection() {
        DebugFlags.setDebug(true);
        CountDownLatch release = new CountDownLatch(1);
        ThreadPoolExecutor pool = fullPool(new RetryRejectedHandler(0, 2, 15, "backup_test"), release);
        try {
            pool.execute(() -> { });
        } finally {
            release.countDown();
            pool.shutdown();
        }
    }

    @Test
    public void trackerGoesToBackgroundOnlyForTheResumedActivity() {
        Activity first = Robolectric.buildActivity(Activity.class).get();
        Activity second = Robolectric.buildActivity(Activity.class).get();
        ActivityTracker.INSTANCE.onActivityResumed(first);
        assertSame(first, ActivityTracker.getCurrentActivity());
        ActivityTracker.INSTANCE.onActivityPaused(second);
        assertFalse(ActivityTracker.isBackground);
        ActivityTracker.INSTANCE.onActivityStopped(first);
        assertTrue(ActivityTracker.isBackground);
        ActivityTracker.INSTANCE.onActivityStarted(null);
        assertFalse(ActivityTracker.isBackground);
    }
}
