/*
 * Routes each kind of loggable value to a formatter picked by a FormatType key in one shared
 * static map, which the static initializer fills once when the class loads. Each public method
 * first offers the call to PatchProxy.proxy, and when an installed changeQuickRedirect handles it,
 * that result is returned as is. Otherwise the body looks up the formatter for the given type and
 * formats the value. Callers must pair each method with a matching type, because formatIntent and
 * formatBundle cast the looked-up formatter to IntentFormatter or BundleFormatter. Only
 * formatString accepts a type with no entry, and it returns the text unchanged.
 */
package logger.core;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ConcurrentHashMap;

import app.sdk.alog.logger.format.Formatter;
import app.sdk.alog.logger.format.border.BorderFormatter;
import app.sdk.alog.logger.format.content.MessageFormatter;
import app.sdk.alog.logger.format.content.android.BundleFormatter;
import app.sdk.alog.logger.format.content.android.IntentFormatter;
import app.sdk.alog.logger.format.content.json.JsonFormatter;
import logger.format.throwable.ThrowableFormatter;
import logger.format.stacktrace.StackTraceFormatter;
import logger.format.thread.ThreadFormatter;

public class LogFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Thread-safe registry from type to formatter, filled by the static block; STACKTRACE_STR is
     * never given an entry there.
     */
    public static ConcurrentHashMap<FormatType, Formatter> formatters = new ConcurrentHashMap<>();

    public LogFormatter() {
    }

    public static String formatIntent(FormatType formatType, Intent intent) {
        // The integer identifies this method to the redirect; static methods here pass null and
        // true, while the instance formatters pass this and false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{formatType, intent}, null, changeQuickRedirect, true, 5475);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return ((IntentFormatter) formatters.get(formatType)).format(intent);
        }
    }

    public static String formatBundle(FormatType formatType, Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{formatType, bundle}, null, changeQuickRedirect, true, 5478);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return ((BundleFormatter) formatters.get(formatType)).format(bundle);
        }
    }

    public static String formatString(FormatType formatType, String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{formatType, value}, null, changeQuickRedirect, true, 5476);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // A missing entry, such as STACKTRACE_STR, falls through to returning the raw value.
            Formatter formatter = formatters.get(formatType);
            if (formatter != null) {
                // The border formatter expects an array of lines.
                return formatType == FormatType.BORDER ? formatter.format(new String[]{value}) : formatter.format(value);
            } else {
                return value;
            }
        }
    }

    public static String formatThread(FormatType formatType, Thread thread) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{formatType, thread}, null, changeQuickRedirect, true, 5479);
        // Unlike formatString, this method and the next two call the looked-up formatter with no
        // null check, so the type must have a registered entry.
        return result.isSupported ? (String) result.result : formatters.get(formatType).format(thread);
    }

    public static String formatThrowable(FormatType formatType, Throwable throwable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{formatType, throwable}, null, changeQuickRedirect, true, 5480);
        return result.isSupported ? (String) result.result : formatters.get(formatType).format(throwable);
    }

    public static String formatStackTrace(FormatType formatType, StackTraceElement[] elements) {
        Object[] args = new Object[]{formatType, elements};
        PatchProxyResult result = PatchProxy.proxy(args, null, changeQuickRedirect, true, 5477);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return formatters.get(formatType).format(elements);
        }
    }

    static {
        // Runs once at class load, before any format method can read the map; eight of the nine
        // enum types get a formatter.
        formatters.put(FormatType.MSG, new MessageFormatter());
        formatters.put(FormatType.JSON, new JsonFormatter());
        formatters.put(FormatType.BUNDLE, new BundleFormatter());
        formatters.put(FormatType.INTENT, new IntentFormatter());
        formatters.put(FormatType.BORDER, new BorderFormatter());
        formatters.put(FormatType.STACKTRACE, new StackTraceFormatter());
        formatters.put(FormatType.THREAD, new ThreadFormatter());
        formatters.put(FormatType.THROWABLE, new ThrowableFormatter());
    }

    /**
     * Keys for the formatter map; each constant except STACKTRACE_STR has a registered formatter.
     */
    public enum FormatType {
        MSG,
        JSON,
        BUNDLE,
        INTENT,
        THROWABLE,
        BORDER,
        STACKTRACE,
        THREAD,
        STACKTRACE_STR;

        public static ChangeQuickRedirect changeQuickRedirect;

        FormatType() {
        }
    }
}
