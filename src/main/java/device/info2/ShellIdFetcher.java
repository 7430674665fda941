package device.info2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

/**
 * Binds a vendor's id service and reads the id through RemoteQueryProxy.
 */
public class ShellIdFetcher extends ServiceIdFetcher {
    public ShellIdFetcher(Context context) {
        super(context);
    }

    public void fetchId(DeviceIdFetcher.IdCallback idCallback) {
        Intent intent = new Intent();
        intent.setAction((String) NativeBridge.a(16777217, 0, 0, "", new byte[0]));
        intent.setComponent(new ComponentName((String) NativeBridge.a(16777217, 0, 0, "", new byte[0]), (String) NativeBridge.a(16777217, 0, 0, "", new byte[0])));
        if (this.context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE)) {
            try {
                String id = new RemoteQueryProxy(this.binderQueue.poll(3, TimeUnit.SECONDS)).readRemoteName();
                if (idCallback != null) {
                    idCallback.onIdResult(id);
                }
            } catch (Exception unused) {
            } finally {
                this.context.unbindService(this.connection);
            }
        }
    }
}
