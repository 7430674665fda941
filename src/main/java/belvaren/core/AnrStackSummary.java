/*
 * Appends the stacks of the costliest entries in a shared static queue to the stack of a given
 * entry. If the queue is empty, the given stack is returned unchanged.
 */
package belvaren.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;

public class AnrStackSummary {

    public static int maxEntries = 10;
    /**
     * The capacity is read from maxEntries once, when the class initializes, so changing
     * maxEntries later does not resize the queue.
     */
    public static LinkedBlockingQueue<AnrEntry> entries = new LinkedBlockingQueue<>(maxEntries);

    public static String summarize(AnrEntry anrEntry) {
        boolean noAnr = (entries == null || entries.isEmpty());
        if (noAnr) {
            return anrEntry.stack;
        }
        StringBuilder builder = new StringBuilder(anrEntry.stack);
        ArrayList<AnrEntry> anrEntryList = new ArrayList<>();
        for (AnrEntry entry : entries) {
            if (entry != null) {
                anrEntryList.add(entry);
            }
        }
        Collections.sort(anrEntryList);
        int max = Math.min(3, anrEntryList.size());
        // The bound is max - 1, so at most two queued stacks are appended. With five entries, max
        // is 3 and indices 0 and 1 are added; with one entry, none is.
        for (int i = 0; i < max - 1; ++i) {
            if (anrEntryList.get(i) != null) {
                builder.append("\n");
                builder.append(anrEntryList.get(i).stack);
            }
        }
        return builder.toString();
    }
}
