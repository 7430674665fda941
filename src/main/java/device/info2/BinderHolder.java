package device.info2;

import android.os.IBinder;

/**
 * The binder of a bound identity service.
 */
public final class BinderHolder {
    public final IBinder binder;

    public BinderHolder(IBinder binder) {
        this.binder = binder;
    }
}
