/*
 * Keeps a time-ordered chain of cumulative byte counts and derives a transfer rate from them.
 * addSample pushes a new newest node at head, linked to earlier ones through older and back
 * through newer, and takes that node from obtainNode. estimateRate picks a baseline sample near a
 * start time and divides the bytes gained since it by the time up to an end time. Both public
 * methods lock on the instance, and obtainNode runs under that lock.
 */
package app.ipc.bridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RateEstimator {

    public Node head;
    /**
     * Counts the nodes created by obtainNode; reuse from freeList starts only once this reaches
     * maxPoolSize.
     */
    public int allocated;
    /**
     * Spare nodes linked through newer; obtainNode takes them from the front.
     */
    public Node freeList;
    public int maxPoolSize;

    public RateEstimator() {
        this.maxPoolSize = 10;
    }

    public boolean addSample(long bytes, long now) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(bytes), new Long(now)}, this, changeQuickRedirect, false, 10363);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            synchronized (this) {
                // Values are cumulative, so a smaller byte count or an earlier time than the
                // newest sample is rejected with false.
                if (this.head != null && (bytes < this.head.value || now < this.head.timestamp)) {
                    return false;
                }

                // samples closer than a second to the previous one overwrite the newest sample
                if (null != this.head && null != this.head.older && now - this.head.older.timestamp < 1000L) {
                    this.head.timestamp = now;
                    this.head.value = bytes;
                    return true;
                }

                Node node = this.obtainNode();
                node.timestamp = now;
                node.value = bytes;
                if (null != this.head) {
                    node.older = this.head;
                    this.head.newer = node;
                }

                this.head = node;
                return true;
            }
        }
    }

    public long estimateRate(long startTime, long endTime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(startTime), new Long(endTime)}, this, changeQuickRedirect, false, 10361);
        if (result.isSupported) {
            return (Long) result.result;
        } else {
            synchronized (this) {
                if (this.head == null) {
                    return -1L;
                }

                Node end = this.head;
                Node start = null;
                Node node = this.head;

                // The walk stops at the first sample at or before startTime. start ends as the
                // oldest sample after startTime, or stays null if even head is not after it.
                for (;
                        null != node && node.timestamp > startTime;
                        node = node.older
                        ) {
                    start = node;
                }

                // pick whichever of the two samples around startTime is nearer
                if (node == null || start == null || node == start || startTime - node.timestamp >= start.timestamp - startTime) {
                    node = start;
                }

                // When head itself is at or before startTime, start is null, so node is null here
                // and the result is -1.
                if (node == null) {
                    return -1L;
                } else {
                    // Example with samples (time 0, 0 bytes), (1000, 500) and (2000, 1500),
                    // startTime 900 and endTime 2000: since 900 - 0 >= 1000 - 900, the baseline is
                    // (1000, 500), and the result is 1000 / 1000 = 1. Integer division truncates,
                    // and the time span ends at endTime, not at head's timestamp.
                    long deltaBytes = end.value - node.value;
                    long deltaTime = endTime - node.timestamp;
                    return deltaBytes >= 0L && deltaTime > 0L ? deltaBytes / deltaTime : -1L;
                }
            }
        }
    }

    public final Node obtainNode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10362);
        if (result.isSupported) {
            return (Node) result.result;
        } else {
            Node node;
            // Below maxPoolSize, or when no spare node exists, a new Node is created and counted.
            if (this.allocated >= this.maxPoolSize && this.freeList != null) {
                node = this.freeList;
                this.freeList = node.newer;
                if (null != this.freeList) {
                    this.freeList.older = null;
                }

                node.newer = null;
                return node;
            } else {
                this.allocated++;
                node = new Node();
                return node;
            }
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public static class Node {

        public long value;
        public long timestamp;
        public Node older;
        public Node newer;

    }
}
