/*
 * Runs on the thread that DeviceIdFetcher starts. It matches the uppercased manufacturer again and
 * passes the owner's listener to one service-based fetcher, which reports the id itself. Any
 * Throwable is swallowed, so a failure only means this thread never calls the listener.
 */
package device.info2;

import android.content.Context;

public class FetchTask implements Runnable {
    /**
     * Provides the shared listener and the system-property checks used below.
     */
    public final DeviceIdFetcher owner;
    public final Context context;

    public FetchTask(DeviceIdFetcher deviceIdFetcher, Context context2) {
        this.owner = deviceIdFetcher;
        this.context = context2;
    }

    @Override
    public void run() {
        try {
            // Branches are tried in order and the first match wins. manufacturerUpper ignores its
            // argument and reads Build.MANUFACTURER.
            if (((String) NativeBridge.a(16777217, 0, 0, "", new byte[0])).equals(DeviceIdFetcher.manufacturerUpper(this.owner).toUpperCase())) {
                new ServiceIdFetcher(this.context).fetchFromService(this.owner.listener);
            } else if (((String) NativeBridge.a(16777217, 0, 0, "", new byte[0])).equals(DeviceIdFetcher.manufacturerUpper(this.owner).toUpperCase())) {
                new ServiceFallbackFetcher(this.context).fetchId(this.owner.listener);
            } else if (((String) NativeBridge.a(16777217, 0, 0, "", new byte[0])).equals(DeviceIdFetcher.manufacturerUpper(this.owner).toUpperCase())) {
                new SignatureServiceClient(this.context).fetchIdentity(this.owner.listener);
            } else if (((String) NativeBridge.a(16777217, 0, 0, "", new byte[0])).equals(DeviceIdFetcher.manufacturerUpper(this.owner).toUpperCase())) {
                new SignatureServiceClient(this.context).fetchIdentity(this.owner.listener);
            } else if (((String) NativeBridge.a(16777217, 0, 0, "", new byte[0])).equals(DeviceIdFetcher.manufacturerUpper(this.owner).toUpperCase()) || ((String) NativeBridge.a(16777217, 0, 0, "", new byte[0])).equals(DeviceIdFetcher.manufacturerUpper(this.owner).toUpperCase()) || this.owner.hasSpecialProperty() || ((String) NativeBridge.a(16777217, 0, 0, "", new byte[0])).equals(DeviceIdFetcher.manufacturerUpper(this.owner).toUpperCase()) || this.owner.hasOtherProperty() || ((String) NativeBridge.a(16777217, 0, 0, "", new byte[0])).equals(DeviceIdFetcher.manufacturerUpper(this.owner).toUpperCase())) {
                return;
            } else if (((String) NativeBridge.a(16777217, 0, 0, "", new byte[0])).equals(DeviceIdFetcher.manufacturerUpper(this.owner).toUpperCase())) {
                new ShellIdFetcher(this.context).fetchId(this.owner.listener);
            } else if (((String) NativeBridge.a(16777217, 0, 0, "", new byte[0])).equals(DeviceIdFetcher.manufacturerUpper(this.owner).toUpperCase())) {
                new ShellIdFetcher(this.context).fetchId(this.owner.listener);
            }
        } catch (Throwable unused) {
        }
    }
}
