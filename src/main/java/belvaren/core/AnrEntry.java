/*
 * Holds one captured stack with its start time and cost. Entries compare by cost, highest first,
 * so sorting a list of them puts the costliest stack at index 0.
 */
package belvaren.core;

public class AnrEntry implements Comparable {
    public String stack;
    public long startMs;
    public long stackCost;

    public AnrEntry(String stack, long startMs, long stackCost) {
        this.stack = stack;
        this.startMs = startMs;
        this.stackCost = stackCost;
    }

    @Override
    public int compareTo(Object another) {
        AnrEntry anotherAnrEntry = (AnrEntry) another;
        // Descending order: an entry costing 50 compared with one costing 20 returns -1 and sorts
        // first, and equal costs return 0.
        if (stackCost > anotherAnrEntry.stackCost) {
            return -1;
        } else if (stackCost < anotherAnrEntry.stackCost) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AnrEntry{");
        sb.append("stack='").append(stack).append('\'');
        sb.append(", startMs=").append(startMs);
        sb.append(", stackCost=").append(stackCost);
        sb.append('}');
        return sb.toString();
    }
}
