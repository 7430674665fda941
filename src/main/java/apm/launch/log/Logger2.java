/*
 * Static helpers join message fragments with no separator and write them to android.util.Log at
 * the level each method names. infoKeyValues instead logs alternating key and value arguments as
 * JSON text at info level.
 */
package apm.launch.log;

import org.json.JSONException;
import org.json.JSONObject;

public class Logger2 {

   /**
    * The chained assignment sets fallbackSink first, so both fields point to the same empty sink.
    */
   public static LogSink sink = fallbackSink = new LogSink() {
   };
   public static LogSink fallbackSink;

   /**
    * Join input strings to a string.
    */
   public static String join(String[] content) {
      StringBuilder finalContent = new StringBuilder(400);
      for (String strCon : content) {
         finalContent.append(strCon);
      }
      return finalContent.toString();
   }

   public static void debug(String tag, String ...content) {
      android.util.Log.d(tag, join(content));
   }

   public static void error(String tag, String ...content) {
      android.util.Log.e(tag, join(content));
   }

   public static void info(String tag, String ...content) {
      android.util.Log.i(tag, join(content));
   }

   public static void infoKeyValues(String tag, Object ...objs) {
      JSONObject json = new JSONObject();
      // Odd argument counts throw on the first pass, while an empty array logs {}; for example
      // ("a", 1, "b", true) logs {"a":"1","b":"true"}, and a repeated key keeps its last value.
      for (int i = 0, pairs = objs.length; i < pairs;) {
         if (pairs % 2 != 0) {
            throw new IllegalArgumentException();
         }
         try {
            json.put(String.valueOf(objs[i++]), String.valueOf(objs[i++]));
         } catch (JSONException e) {
            e.printStackTrace();
            break;
         }
      }
      android.util.Log.i(tag, join(new String[]{ json.toString() }));
   }

   public static void warn(String tag, String ...content) {
      android.util.Log.w(tag, join(content));
   }
}
