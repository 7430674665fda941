package app.image.cache.task;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The deque keeps at most its capacity of items, also when threads offer at once. */
public class BoundedLinkedDequeTest {
    @Test
    public void offersFromFourThreadsAtOnceKeepTheCapacity() throws Exception {
        for (int round = 0; round < 20; round++) {
            BoundedLinkedDeque<Integer> deque = new BoundedLinkedDeque<>(10);
            Thread[] threads = new Thread[4];
            for (int i = 0; i < threads.length; i++) {
                threads[i] = new Thread(() -> {
                    for (int j = 0; j < 20000; j++) deque.offer(j);
                });
                threads[i].start();
            }
            for (Thread thread : threads) thread.join();
            assertEquals("round " + round, 10, deque.size());
        }
    }
}
