/*
 * Binds to a service whose action and component come from NativeBridge, and reads an id string
 * from the returned binder through RemoteTokenProxy. The connection callback passes the binder to
 * the calling thread through a one-slot queue, and the calling thread waits up to three seconds
 * for it. ServiceConnection callbacks arrive on the main thread, so fetchFromService must run on
 * another thread, as FetchTask does, or the wait always times out.
 */
package device.info2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ServiceIdFetcher {
    public ServiceConnection connection = new ServiceConnection() {

        @Override // android.content.ServiceConnection
        public void onServiceDisconnected(ComponentName componentName) {
        }

        @Override // android.content.ServiceConnection
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                // The binder is handed to the thread blocked in poll inside fetchFromService.
                ServiceIdFetcher.this.binderQueue.put(iBinder);
            } catch (Exception unused) {
            }
        }
    };
    public Context context;
    /**
     * Capacity 1 means that each fetch waits for a single binder.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    public ServiceIdFetcher(Context context) {
        this.context = context;
    }

    public void fetchFromService(DeviceIdFetcher.IdCallback idCallback) {
        try {
            this.context.getPackageManager().getPackageInfo((String) NativeBridge.a(16777217, 0, 0, "", new byte[0]), 0);
        } catch (Exception unused) {
        }
        Intent intent = new Intent();
        intent.setAction((String) NativeBridge.a(16777217, 0, 0, "", new byte[0]));
        intent.setComponent(new ComponentName((String) NativeBridge.a(16777217, 0, 0, "", new byte[0]), (String) NativeBridge.a(16777217, 0, 0, "", new byte[0])));
        // Flag 1 is Context.BIND_AUTO_CREATE. When binding fails, nothing further happens and the
        // callback is never called.
        if (this.context.bindService(intent, this.connection, 1)) {
            try {
                // On timeout, poll returns null and the proxy is built with null. Any exception
                // skips the callback.
                String readRemoteString = new RemoteTokenProxy(this.binderQueue.poll(3, TimeUnit.SECONDS)).readRemoteString();
                if (idCallback != null) {
                    idCallback.onIdResult(readRemoteString);
                }
            } catch (Exception unused2) {
            } finally {
                // Runs after every successful bind, whether or not an id was read, so the
                // connection never outlives the call.
                this.context.unbindService(this.connection);
            }
        }
    }
}
