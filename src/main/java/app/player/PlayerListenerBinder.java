/*
 * bind has an empty body, so passing a listener here neither stores it nor calls it.
 */
package app.player;

public final class PlayerListenerBinder {

    public static void bind(PlayerHelper.PlayerListener listener) {
    }
}
