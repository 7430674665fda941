package app.soundbox.command;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import common.shared.app.debug.log.DebugLog;

/**
 * The app's side of the sound box's command service (bound by XiaoaiApplication): the binding,
 * the thread the commands are handled on, and the target that carries them out. Without the
 * launcher's service (a device's), the binding never connects and no command comes; once it
 * connects, the callback is registered with it.
 */
public class CommandService {
    public boolean bound;
    public String packageName;
    public Context context;
    public HandlerThread workerThread;
    /** The commands run here, off the binder thread. */
    public Handler handler;
    public Handler mainHandler;
    public CommandTarget receiver;
    /** The service's binder while connected. */
    public IBinder remote;
    public final CommandCallback callback = new CommandCallback(this);

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            remote = service;
            // With no binder there is no service to register with.
            if (service == null) {
                return;
            }
            // Hands the service this app's callback under its package name, so that its commands
            // come here.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.xiaomi.mi_soundbox_command_sdk.IMiCommandService");
                data.writeString(packageName);
                data.writeStrongBinder(callback);
                service.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                reply.readException();
            } catch (RemoteException e) {
                DebugLog.log("Register failed: " + e);
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            remote = null;
            bound = false;
        }
    };

    /** Receives the sound box's commands for its service. */
    public static class CommandCallback extends MiCommandCallback.MiCommandCallbackStub {
        public final CommandService service;

        public CommandCallback(CommandService service) {
            this.service = service;
        }
    }
}
