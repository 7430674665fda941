package app.net.init;

/** Where the network engine's start stands. */
public class InitManager {
    private static final InitManager INSTANCE = new InitManager();

    public volatile InitStatus status = InitStatus.PRE_INIT;

    public static InitManager getInstance() {
        return INSTANCE;
    }

    public enum InitStatus {
        /** Before the engine's start. */
        PRE_INIT,
        /** The engine is being started at once, before its turn. */
        FORCE_INIT
    }
}
