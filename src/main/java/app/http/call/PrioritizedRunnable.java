/*
 * Extends Runnable with blocking, priority and delay hints that an executor can read.
 */
package app.http.call;

public interface PrioritizedRunnable extends Runnable{
    boolean isBlocking();
    int priority();
    int getDelay();
}
