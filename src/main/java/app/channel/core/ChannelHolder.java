package app.channel.core;

/**
 * The one channel holder of the process; it exists from first use, so a client can always be
 * built.
 */
public final class ChannelHolder {
    private static final ChannelHolder INSTANCE = new ChannelHolder();

    private ChannelHolder() {
    }

    public static ChannelHolder getInstance() {
        return INSTANCE;
    }
}
