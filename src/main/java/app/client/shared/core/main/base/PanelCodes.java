package app.client.shared.core.main.base;

/**
 * Keys of a fragment's child panels.
 */
public final class PanelCodes {
    public static final int CODE_SECOND = 2;

    private PanelCodes() {
    }
}
