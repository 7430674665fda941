/*
 * Dispatcher handler that returns the identifier field of the IdentifierHolder instance obtained
 * with the shared SDK context.
 */
package device.info;

import device.info2.Dispatcher;
import device.info2.IdentifierHolder;
import device.info2.SdkEnvironment;

public final class SdkConfigReader extends Dispatcher.Handler2 {
    @Override
    public Object handle(int event, long eventTime, String sourceIp, Object data) {
        return IdentifierHolder.getInstance(SdkEnvironment.Holder.context).identifier;
    }
}
