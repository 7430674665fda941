/*
 * Wraps an IBinder for one call: transaction code 1 carrying only an interface token, followed by
 * reading a remote exception marker and a string. Any Throwable is printed and gives null, and
 * both parcels are recycled after the catch.
 */
package device.info2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class RemoteInfoProxy implements IInterface {

    public IBinder binder;

    public RemoteInfoProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    public String readRemoteInfo() {
        String str = null;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}));
            this.binder.transact(1, data, reply, 0);
            reply.readException();
            str = reply.readString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        data.recycle();
        reply.recycle();
        return str;
    }
}
