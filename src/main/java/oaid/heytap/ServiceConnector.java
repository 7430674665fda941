package oaid.heytap;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Binds an id service, waits up to 3 seconds for it, asks it through the callback and unbinds.
 */
public class ServiceConnector<T> {
    public final Context context;
    public final Intent intent;
    public final ConnectorCallback<T> callback;
    public final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binders.offer(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public ServiceConnector(Context context, Intent intent, ConnectorCallback<T> callback) {
        this.context = context;
        this.intent = intent;
        this.callback = callback;
    }

    public String fetch() {
        boolean bound = false;
        try {
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (!bound) {
                return null;
            }
            IBinder binder = binders.poll(3, TimeUnit.SECONDS);
            return binder == null ? null : callback.query(callback.asInterface(binder));
        } catch (Throwable t) {
            return null;
        } finally {
            if (bound) {
                context.unbindService(connection);
            }
        }
    }

    public interface ConnectorCallback<T> {
        T asInterface(IBinder binder);

        String query(T service);
    }
}
