package app.common;

/**
 * Three-way comparison of two ints, for sorting: negative, zero or positive as the first is
 * smaller than, equal to or larger than the second.
 */
public final class CompareUtils {
    private CompareUtils() {
    }

    public static int compare(int first, int second) {
        return Integer.compare(first, second);
    }
}
