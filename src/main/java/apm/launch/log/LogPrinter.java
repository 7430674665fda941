/*
 * Output target for LogDispatcher, printing one tag and message pair.
 */
package apm.launch.log;

public interface LogPrinter {

   public void print(String tag, String to);
}
