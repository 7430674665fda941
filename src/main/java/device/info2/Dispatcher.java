package device.info2;

/**
 * The device-info requests of the SDK: each piece of information is answered by a Handler2.
 */
public final class Dispatcher {
    private Dispatcher() {
    }

    public abstract static class Handler2 {
        public abstract Object handle(int cmd, long flags, String arg, Object obj);
    }
}
