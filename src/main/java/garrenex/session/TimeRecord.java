/*
 * Holds an expiry time. The only constructor sets lastTime and retryCount to zero, and all three
 * fields are final.
 */
package garrenex.session;

import com.meituan.robust.ChangeQuickRedirect;

public class TimeRecord {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final long expireTime;
    public final long lastTime;
    public final int retryCount;

    public TimeRecord(long expire) {
        this.expireTime = expire;
        this.lastTime = 0L;
        this.retryCount = 0;
    }

}
