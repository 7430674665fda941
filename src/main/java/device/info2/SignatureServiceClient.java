/*
 * fetchIdentity must run off the main thread. It binds to a remote service by explicit component
 * and action, then sleeps three seconds while the connection callback stores the binder in remote.
 * If a binder arrived, queryRemote sends the request and the result goes both to the optional
 * callback and to the return value. The binding is always released in finally once it succeeded.
 * The signature digest is computed lazily and cached in signatureHash.
 */
package device.info2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;

import java.security.MessageDigest;

/**
 * Binds a remote service and queries a string from it, sending this app's package name
 * and the hex digest of its signing certificate.
 */
public class SignatureServiceClient {

    public Context context;

    public BinderHolder remote;

    /**
     * Computed once and reused. It stays null when hashing fails, so the next query tries again.
     */
    public String signatureHash;

    /**
     * Without an executor, bind callbacks arrive on the main looper. There they publish or clear
     * the binder that fetchIdentity reads on its worker thread.
     */
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            remote = new BinderHolder(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            remote = null;
        }
    };

    public final String queryRemote(BinderHolder holder, String appIdHash) {
        String pkg = context.getPackageName();
        if (null == signatureHash) {
            Signature[] signatures = null;
            try {
                // Flag 64 is PackageManager.GET_SIGNATURES, which fills info.signatures. Only the
                // first signature is hashed.
                PackageInfo info = context.getPackageManager().getPackageInfo(pkg, 64);
                signatures = info.signatures;
            } catch (Exception e) {
            }
            String hash = null;
            if (null != signatures && signatures.length > 0) {
                byte[] sigBytes = signatures[0].toByteArray();
                try {
                    MessageDigest digest = MessageDigest.getInstance(
                            (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{})
                    );
                    if (digest != null) {
                        byte[] digestBytes = digest.digest(sigBytes);
                        StringBuilder sb = new StringBuilder();
                        for (byte b : digestBytes) {
                            // Masking maps the signed byte to 0..255, and OR-ing in 256 forces
                            // three hex digits so that substring(1, 3) keeps exactly two. For
                            // example, 0x0A gives "10a" and then "0a".
                            int i = b & 0xFF;
                            sb.append(Integer.toHexString(i | 256).substring(1, 3));
                        }
                        hash = sb.toString();
                    }
                } catch (Exception e) {
                }
            }
            signatureHash = hash;
        }
        String hashValue = signatureHash;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String result;
        try {
            data.writeInterfaceToken((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}));
            data.writeString(pkg);
            data.writeString(hashValue);
            data.writeString(appIdHash);
            // The service must read the token, package name, digest and appIdHash in exactly this
            // order. The digest may be null if hashing failed.
            holder.binder.transact(1, data, reply, 0);
            reply.readException();
            result = reply.readString();
        } catch (Exception e) {
            // Any Exception, including a remote one rethrown by readException, leaves the result
            // null.
            String message = (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{});
            result = null;
        } finally {
            data.recycle();
            reply.recycle();
        }
        return result;
    }

    public SignatureServiceClient(Context context) {
        String packageName = (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{});

        this.context = context;
    }

    public String fetchIdentity(DeviceIdFetcher.IdCallback callback) {
        // Refuses the main thread, because the three-second sleep would block it and the
        // connection callback needs that looper free to deliver the binder.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}));
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}),
                (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{})));
        intent.setAction((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}));

        boolean serviceConnected = false;
        String deviceId = null;
        try {
            // BIND_AUTO_CREATE starts the service when needed. A false return means nothing was
            // bound, so nothing is unbound later.
            serviceConnected = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (serviceConnected) {
                // gives onServiceConnected time to deliver the binder
                try {
                    SystemClock.sleep(3000L);
                } catch (Exception unused) {
                }
                // If the binder has not arrived by the end of the wait, the result stays null and
                // the callback is not called.
                if (remote != null) {
                    deviceId = queryRemote(this.remote, (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}));
                    if (callback != null) {
                        callback.onIdResult(deviceId);
                    }
                }
            }
        } catch (Throwable t) {
            String message = (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{});
        } finally {
            // Runs even when the query threw, so a successful bind is always released.
            if (serviceConnected) {
                context.unbindService(connection);
            }
        }
        return deviceId;
    }
}
