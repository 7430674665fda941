/*
 * Calls transaction code 3 on the wrapped binder with only an interface token and returns the
 * string in the reply. readException rethrows an error reported by the remote side. That error and
 * any other Throwable are dropped silently, giving null, and both parcels are recycled afterwards.
 */
package device.info2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class RemoteTokenProxy implements IInterface {
    public IBinder binder;

    public RemoteTokenProxy(IBinder obj) {
        binder = obj;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    public String readRemoteString() {
        String str = null;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}));
            this.binder.transact(3, data, reply, 0);
            reply.readException();
            str = reply.readString();
        } catch (Throwable e) {
        }
        data.recycle();
        reply.recycle();
        return str;
    }
}
