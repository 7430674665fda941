/*
 * Holds a shared atomic flag that starts false, and a static field for a ProcessState instance.
 */
package app.process;

import java.util.concurrent.atomic.AtomicBoolean;

public class ProcessState {
    public AtomicBoolean flag = new AtomicBoolean(false);
    public static ProcessState instance;
}
