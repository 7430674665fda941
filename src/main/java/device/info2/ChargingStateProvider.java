/*
 * Reports whether the device is charging, through the dispatcher's handler interface, and ignores
 * all four handler arguments. It asks SignalMonitor for an intent matching a filter whose action
 * comes from NativeBridge, then turns that intent's status extra into a small integer.
 */
package device.info2;

import android.content.Intent;
import android.content.IntentFilter;

public final class ChargingStateProvider extends Dispatcher.Handler2 {

    // 1 while charging or full, 0 otherwise, -1 when no state is available
    @Override // device.info2.Dispatcher.Handler2
    public final Object handle(int i, long j, String str, Object obj) {
        Intent g = SignalMonitor.registerReceiver(SignalMonitor.getInstance(SdkEnvironment.Holder.context).context, null, new IntentFilter((String) NativeBridge.a(16777217, 0, 0, "", new byte[0])));
        int state = -1;
        if (g != null) {
            int intExtra = g.getIntExtra((String) NativeBridge.a(16777217, 0, 0, "", new byte[0]), -1);
            // Statuses 2 and 5 give 1. Any other value gives 0, including the -1 default used when
            // the extra is absent.
            state = intExtra != 2 && intExtra != 5 ? 0 : 1;
        }
        return state;
    }
}
