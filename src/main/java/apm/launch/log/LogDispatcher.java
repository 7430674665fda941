/*
 * Sends tagged logs to the static delegate printer unless disabled or unset.
 */
package apm.launch.log;

public class LogDispatcher {

   public static boolean enabled = true;
   public static LogPrinter delegate;

   public static void log(String tag, String log) {
      if (enabled && delegate != null) {
         delegate.print(tag, log);
      }
   }
}
