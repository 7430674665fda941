/*
 * Keeps one shared estimator that turns a bounded queue of speed records into one speed value, the
 * weighted median from the strategy object, and caches it until reset. getEstimate fills the cache
 * under a class-wide lock. reset clears the cache and then calls every registered listener.
 * getInstance, getEstimate and reset first offer the call to PatchProxy.proxy and return its
 * result instead when it reports isSupported.
 */
package app.estimate;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SpeedEstimator {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile SpeedEstimator instance;

    /**
     * -1 means nothing is cached, and getEstimate recomputes whenever it reads this value.
     */
    public double cachedValue = -1;
    public double fallbackValue = -1;
    public SpeedRecord pendingRecord;

    public Queue<SpeedRecord> records;
    public SpeedRecord[] recordArray;
    public final static Lock lock = new ReentrantLock();
    public PercentileStrategy strategy;
    public PercentileStrategy fallbackStrategy;
    public final List<UpdateListener> listeners;

    public interface UpdateListener {
        void onUpdate();
    }

    public interface PercentileStrategy {
    }

    public static SpeedEstimator getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22779);
        if (proxyResult.isSupported) {
            return (SpeedEstimator) proxyResult.result;
        }
        // Double-checked locking: the volatile field makes the instance built inside the
        // synchronized block visible to threads that skip the block.
        if (instance == null) {
            synchronized (SpeedEstimator.class) {
                if (instance == null) {
                    instance = new SpeedEstimator();
                }
            }
        }
        return instance;
    }

    public SpeedEstimator() {
        this.records = new ArrayBlockingQueue<>(10);
        this.recordArray = new SpeedRecord[10];
        this.listeners = new ArrayList<>();
        // Both fields point at one object, so the fallback pass in getEstimate is skipped until
        // one is reassigned. getEstimate casts both to WeightedPercentileStrategy, so any other
        // implementation there throws ClassCastException.
        this.strategy = fallbackStrategy = new WeightedPercentileStrategy();
    }

    public double getEstimate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22780);
        if (proxyResult.isSupported) {
            return (Double) proxyResult.result;
        }
        double currentValue = cachedValue;
        if (currentValue == -1) {
            lock.lock();
            try {
                if (cachedValue != -1) {
                    currentValue = cachedValue;
                } else {
                    currentValue = ((WeightedPercentileStrategy) strategy).computeWeightedPercentile(records, recordArray);
                    if (currentValue == -1 && fallbackStrategy != strategy) {
                        currentValue = ((WeightedPercentileStrategy) fallbackStrategy).computeWeightedPercentile(records, recordArray);
                    }
                    // An empty queue yields -1, which leaves the cache empty so the next call
                    // computes again.
                    cachedValue = currentValue;
                }
            } finally {
                lock.unlock();
            }
        }
        // near-zero estimates are replaced by the fallback value when that one is usable
        if (currentValue <= 1E-3 && fallbackValue > 1E-3) {
            // The replacement is not cached: a cached 0.0 with fallbackValue 2.5 returns 2.5 here
            // while cachedValue stays 0.0.
            currentValue = fallbackValue;
        }
        return currentValue;
    }

    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22785).isSupported) {
            return;
        }
        cachedValue = -1;
        synchronized (this.listeners) {
            for (UpdateListener listener : listeners) {
                listener.onUpdate();
            }
        }
    }
}
