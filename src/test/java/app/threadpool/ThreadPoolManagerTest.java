package app.threadpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ThreadPoolManagerTest {

    @Test
    public void backgroundPoolRunsTasksOnItsNamedThreadAndIsRegistered() throws Exception {
        ThreadPoolManager manager = ThreadPoolManager.getInstance();
        ExecutorService executor = manager.createExecutor(PoolConfig.builder(TaskType.BACKGROUND).build(), true);
        String name = executor.submit(() -> Thread.currentThread().getName()).get(5, TimeUnit.SECONDS);
        assertTrue(name, name.startsWith("tp-background-"));
        assertSame(executor, manager.cache.executors.get("BACKGROUND").get());
        executor.shutdown();
    }

    @Test
    public void withoutReuseEachExecutorGetsTheNextNumberOfItsType() {
        ThreadPoolManager manager = ThreadPoolManager.getInstance();
        PoolConfig.Builder builder = PoolConfig.builder(TaskType.SERIAL);
        builder.name = "serial-test";
        ExecutorService first = manager.createExecutor(builder.build(), false);
        ExecutorService second = manager.createExecutor(builder.build(), false);
        int n = manager.cache.counters.get(TaskType.SERIAL).get();
        assertSame(first, manager.cache.executors.get("SERIAL_" + (n - 1)).get());
        assertSame(second, manager.cache.executors.get("SERIAL_" + n).get());
        first.shutdown();
        second.shutdown();
    }

    @Test(expected = IllegalArgumentException.class)
    public void fixedPoolOfNoThreadsIsRefused() {
        PoolConfig.Builder builder = PoolConfig.builder(TaskType.FIXED);
        builder.threadCount = 0;
        ThreadPoolManager.getInstance().createExecutor(builder.build(), true);
    }

    @Test
    public void serialPoolKeepsSubmitOrder() throws Exception {
        ExecutorService serial = ThreadPoolManager.getInstance().createExecutor(PoolConfig.builder(TaskType.SERIAL).build(), true);
        StringBuilder order = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            final int n = i;
            serial.execute(() -> order.append(n));
        }
        serial.submit(() -> { }).get(5, TimeUnit.SECONDS);
        assertEquals("01234", order.toString());
        serial.shutdown();
    }
}
