/*
 * Marker interface with no methods; Logger2 holds an empty anonymous instance.
 */
package apm.launch.log;

public interface LogSink {
}
