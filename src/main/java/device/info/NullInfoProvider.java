package device.info;

import device.info2.Dispatcher;

public final class NullInfoProvider extends Dispatcher.Handler2 {
    @Override
    public Object handle(int event, long eventTime, String sourceIp, Object data) {
        return null;
    }
}
