/*
 * Sends transaction 1 with just an interface token over the wrapped binder and returns the reply
 * string. Any Exception, including one reported by the remote side, is printed and gives null. The
 * parcels are released in finally.
 */
package device.info2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class RemoteQueryProxy implements IInterface {

    public IBinder binder;

    public RemoteQueryProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        // Returns null, not the stored binder, so the binder can't be reached through asBinder.
        return null;
    }

    public String readRemoteName() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String s = null;

        try {
            data.writeInterfaceToken((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}));
            this.binder.transact(1, data, reply, 0);
            reply.readException();
            s = reply.readString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return s;
    }
}
