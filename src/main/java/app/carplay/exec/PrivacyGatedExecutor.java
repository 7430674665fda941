/*
 * Singleton player listener whose play runs tasks only after privacy consent, and whose remove
 * re-binds it through PlayerListenerBinder.
 */
package app.carplay.exec;

import app.player.PlayerHelper;
import app.player.PlayerListenerBinder;

public final class PrivacyGatedExecutor implements PlayerHelper.PlayerListener {
    public static final PrivacyGatedExecutor INSTANCE = new PrivacyGatedExecutor();

    private PrivacyGatedExecutor() {
    }

    @Override
    public final void play(Runnable task) {
        CarPlayApplication.runWhenPrivacyAgreed(task);
    }

    @Override
    public void remove() {
        PlayerListenerBinder.bind(this);
    }

}
