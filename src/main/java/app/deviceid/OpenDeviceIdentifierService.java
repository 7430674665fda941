/*
 * Binder interface for asking a remote service for an identifier string and whether tracking is
 * limited. asInterface returns the local object when the binder lives in this process, or
 * otherwise a proxy. The proxy marshals each call into Parcels and sends it with transact:
 * transaction 1 for the identifier and 2 for the tracking flag.
 */
package app.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenDeviceIdentifierService extends IInterface {
    String getIdentifier() throws RemoteException;

    boolean isTrackingLimited() throws RemoteException;

    abstract class OpenDeviceIdentifierServiceStub extends Binder implements OpenDeviceIdentifierService {

        public static class OpenDeviceIdentifierServiceProxy implements OpenDeviceIdentifierService {
            public IBinder remote;

            public OpenDeviceIdentifierServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getIdentifier() throws RemoteException {
                String result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The descriptor token lets the receiving side check that the call is meant
                    // for this interface.
                    _data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    remote.transact(1, _data, _reply, 0);
                    // Rethrows any exception the service wrote into the reply, before the result
                    // is read.
                    _reply.readException();
                    result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean isTrackingLimited() throws RemoteException {
                boolean z = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    // The flag arrives as an int, and any nonzero value means true.
                    if (_reply.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static OpenDeviceIdentifierService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            // A matching local object is used directly with no marshalling. Any other binder,
            // including one whose local interface is of another type, is wrapped in a proxy.
            if (iin == null || !(iin instanceof OpenDeviceIdentifierService)) {
                return new OpenDeviceIdentifierServiceProxy(binder);
            }
            return (OpenDeviceIdentifierService) iin;
        }
    }
}
