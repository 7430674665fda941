/*
 * Holds one process-wide Listener in a static field; the nested interface declares no methods.
 */
package app.fragment;

public class ListenerHolder {

    public static Listener listener;

    public interface Listener {

    }
}
