/*
 * Binder interface with one call that returns a device id string. Stub.asInterface turns an
 * IBinder into a DeviceIdService, and Stub.Proxy marshals getDeviceId into a synchronous
 * transaction whose reply carries the string.
 */
package app.deviceid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 调用三星定制aidl service提供的接口，获取设备Id
 */
public interface DeviceIdService extends IInterface {

    String getDeviceId() throws RemoteException;

    abstract class Stub extends Binder implements DeviceIdService {
        private static final String DESCRIPTOR = "com.samsung.android.deviceidservice.IDeviceIdService";

        public static DeviceIdService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                // A local implementation registered in this process under the same descriptor is
                // returned directly; otherwise the binder is wrapped in a Proxy so that calls
                // cross the process boundary.
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                if (iin != null && iin instanceof DeviceIdService) {
                    return ((DeviceIdService) iin);
                } else {
                    return new Stub.Proxy(obj);
                }
            }
        }

        public static class Proxy implements DeviceIdService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Code 1 is the first call transaction code, and flags 0 make the call wait
                    // for the reply.
                    remote.transact(1, data, reply, 0);
                    // Rethrows any exception the remote side wrote, before the string is read.
                    reply.readException();
                    result = reply.readString();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }
}
