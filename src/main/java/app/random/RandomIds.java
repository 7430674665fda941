package app.random;

import java.util.Random;

/**
 * Random long values backed by a {@link Random} per thread.
 */
public class RandomIds {

    /** Returns the absolute value of a random long that is not 0. */
    public static long nextNonZeroLong() {
        long result = 0;
        // Draws again until the value is non-zero, so 0 is never returned.
        while (result == 0) {
            result = threadRandom.get().nextLong();
        }
        return Math.abs(result);
    }

    /** One {@link Random} instance per thread. */
    public static final ThreadLocal<Random> threadRandom =
            new ThreadLocal<Random>() {
                // Each thread gets its own Random on first use, so callers never share an instance
                // across threads.
                @Override
                public Random initialValue() {
                    return new Random();
                }
            };
}
