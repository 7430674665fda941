/*
 * Computes the weighted median speed of the queued records, the smallest speed at which the
 * running weight in ascending speed order reaches half the total. An empty queue gives -1, which
 * SpeedEstimator treats as no estimate.
 */
package app.estimate;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;
import java.util.Queue;

public class WeightedPercentileStrategy implements SpeedEstimator.PercentileStrategy {

    public static ChangeQuickRedirect changeQuickRedirect;

    public double computeWeightedPercentile(Queue<SpeedRecord> records, SpeedRecord[] recordArray) {
        Object[] objArr = {records, recordArray};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 22777);
        if (proxyResult.isSupported) {
            return (Double) proxyResult.result;
        }
        PatchProxyResult innerResult = PatchProxy.proxy(new Object[]{records, recordArray}, this, changeQuickRedirect, false, 22778);
        if (innerResult.isSupported) {
            return (Double) innerResult.result;
        }
        double tmp = -1d;

        if (records.size() >= 1) {
            // recordArray must hold at least records.size() elements, because with a shorter array
            // toArray returns a new array and leaves this one unfilled; slots past count keep
            // older entries, and the loops ignore them.
            records.toArray(recordArray);
            // sort ascending
            Arrays.sort(recordArray, 0, records.size());

            double weight = 0;
            int count = records.size();
            for (int i = 0; i < count; i++) {
                weight += recordArray[i].weight;
            }

            double percentile = 0.5;
            double percentileWeight = weight * percentile;

            // weighted median: first speed at which half of the total weight is used up
            for (int i = 0; i < count; i++) {
                // Example: speeds 1, 2, 3 with weights 1, 1, 2 give a total of 4 and a target of
                // 2. The target drops to 1 and then 0, so speed 2 is returned.
                percentileWeight -= recordArray[i].weight;
                if (percentileWeight <= 0) {
                    tmp = recordArray[i].speed;
                    break;
                }
            }
            if (tmp < 0) {
                throw new IllegalArgumentException();
            }
        }
        return tmp;
    }
}
