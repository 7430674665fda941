/*
 * Single-method listener that receives one string message per call.
 */
package apm.launch.callback;

public interface MessageListener {

    public void onMessage(String string);
}
