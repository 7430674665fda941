/*
 * Runnable that performs the evil-method config restore when run.
 */
package apm.launch.trace.evil;

public final class StopEvilMethodTask implements Runnable {
    @Override
    public void run() {
        EvilMethodRestorer.restoreEvilMethodConfig();
    }
}
