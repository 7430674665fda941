/*
 * Holds one speed sample with its weight, cost time and timestamp, orders samples by speed alone,
 * and prints all four fields for diagnostics.
 */
package app.estimate;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SpeedRecord implements Comparable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public double speed;
    public double weight;
    public long costTime;
    public long currentTime;

    public SpeedRecord(double speed, double weight, long costTime, long currentTime) {
        this.speed = speed;
        this.weight = weight;
        this.costTime = costTime;
        this.currentTime = currentTime;

        // Checked after the fields are set so the exception message from toString shows the
        // rejected values; NaN passes, since comparisons with NaN are false.
        if (speed < 0 || weight < 0) {
            throw new IllegalArgumentException(toString());
        }
    }

    @Override
    public int compareTo(Object o) {
        SpeedRecord node = (SpeedRecord) o;
        // Weight is ignored, so equal speeds compare as 0; any argument that is not a SpeedRecord
        // throws ClassCastException.
        return speed == node.speed ? 0 : speed < node.speed ? -1 : 1;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22789);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        final StringBuilder sb = new StringBuilder("SpeedRecord{");
        sb.append("mSpeed=").append(speed);
        sb.append(", mWeight=").append(weight);
        sb.append(", mCostTime=").append(costTime);
        sb.append(", currentTime=").append(currentTime);
        sb.append('}');
        return sb.toString();
    }
}
