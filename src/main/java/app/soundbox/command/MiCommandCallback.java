/*
 * Receiving side of a binder callback through which another process delivers named commands.
 * onTransact handles transaction 1 by reading a command name and a JSON argument string and
 * logging them. It then posts a CommandDispatchTask to the owning CommandService's handler, so the
 * command is handled on that handler's thread rather than the binder thread.
 */
package app.soundbox.command;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.core.base.util.common.CoroutineUtils;

public interface MiCommandCallback extends IInterface {
    abstract class MiCommandCallbackStub extends Binder implements MiCommandCallback {
        public MiCommandCallbackStub() {
            // Registering the descriptor lets queryLocalInterface return this object to callers in
            // the same process.
            attachInterface(this, "com.xiaomi.mi_soundbox_command_sdk.IMiCommandCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                // 1598968902 is the interface descriptor transaction
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("com.xiaomi.mi_soundbox_command_sdk.IMiCommandCallback");
                return true;
            }
            // enforceInterface throws SecurityException when the caller's interface token does not
            // match.
            data.enforceInterface("com.xiaomi.mi_soundbox_command_sdk.IMiCommandCallback");
            String command = data.readString();
            String extrasJson = data.readString();
            // Any instance that receives transaction 1 must be a CommandService.CommandCallback,
            // or this cast throws ClassCastException.
            CommandService.CommandCallback callback = (CommandService.CommandCallback) this;
            CoroutineUtils.log("Callback sdk received command " + command + ", arg " + extrasJson);
            CommandService service = callback.service;
            Runnable task = new CommandDispatchTask(service, extrasJson, command);
            service.handler.post(task);
            // The reply reports success as soon as the task is queued, before the command itself
            // runs.
            reply.writeNoException();
            return true;
        }
    }
}
