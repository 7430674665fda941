/*
 * A Runnable whose run method does nothing; AsyncEventManager's constructor takes one as its
 * argument.
 */
package belvaren.core;

public class StartToken implements Runnable {
    @Override
    public void run() {
    }
}
