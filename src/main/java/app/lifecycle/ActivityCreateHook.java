package app.lifecycle;

/**
 * Called by each login activity as it is created; no flavour hooks activity creation in this app.
 */
public final class ActivityCreateHook {
    private ActivityCreateHook() {
    }

    public static void onActivityCreated() {
    }
}
