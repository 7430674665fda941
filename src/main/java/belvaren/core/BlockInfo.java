/*
 * Carries one recorded block: trace, stack, timing, validity and process name. A single static
 * recycled slot lets obtain reuse an instance instead of allocating a new one.
 */
package belvaren.core;

public class BlockInfo {

    public static volatile BlockInfo recycled = null;

    public String rawTrace;
    public long startMs;
    public long costMs;
    public String stack;
    public boolean valid;
    public volatile boolean inUse;
    public long timestamp = -1;
    public String processName;

    /**
     * Copies every field of this record into the parked instance if there is one, or else into a
     * new one. The slot is cleared so the same instance is not handed out twice.
     */
    public BlockInfo obtain() {
        BlockInfo info;
        if (recycled == null) {
            info = new BlockInfo();
        } else {
            info = recycled;
            recycled = null;
        }
        info.rawTrace = rawTrace;
        info.startMs = startMs;
        info.timestamp = timestamp;
        info.costMs = costMs;
        info.stack = stack;
        info.valid = valid;
        info.inUse = inUse;
        info.processName = processName;
        return info;
    }
}
