/*
 * Two static time values shared across the process, both -1 until something assigns them.
 */
package belvaren.timing;

public class TimeHolder {
    public static long lastUptime = -1;
    public static long lastThreadTime = -1;
}
