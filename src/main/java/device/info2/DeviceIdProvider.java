/*
 * Dispatcher handler that ignores its arguments and returns the device id held by SignalMonitor's
 * instance for the SDK context.
 */
package device.info2;

public final class DeviceIdProvider extends Dispatcher.Handler2 {

    @Override // device.info2.Dispatcher.Handler2
    public final Object handle(int i, long j, String str, Object obj) {
        return SignalMonitor.getInstance(SdkEnvironment.Holder.context).getDeviceId();
    }
}
