package sdk.heytap.openid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the Heytap open id service.
 */
public interface IOpenIdService extends IInterface {
    String queryId(String packageName, String sign, String type);

    final class ProxyFactory {
        public static final String DESCRIPTOR = "com.heytap.openid.IOpenID";

        private ProxyFactory() {
        }

        public static IOpenIdService wrap(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IOpenIdService) {
                return (IOpenIdService) local;
            }
            return new IOpenIdService() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }

                @Override
                public String queryId(String packageName, String sign, String type) {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        data.writeString(packageName);
                        data.writeString(sign);
                        data.writeString(type);
                        binder.transact(1, data, reply, 0);
                        reply.readException();
                        return reply.readString();
                    } catch (RemoteException e) {
                        return null;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                }
            };
        }
    }
}
