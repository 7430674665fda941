/*
 * Turns a network or file error into an integer code for the monitor and, for connect failures,
 * pulls the server IP out of the exception message. internalErrorCode first picks a base code by
 * exception type, then refines codes 2, 8 and 4 by parsing messages. Any exception raised while
 * refining is swallowed and the base code returned, so the caller always gets a code.
 * ErrorReporter passes a one-slot array and reads the IP from it afterwards.
 */
package app.monitor.core;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.lib.core.http.api.ServerErrorException;
import app.lib.core.http.api.error.ConnectionLostException;
import app.util.http.HttpStatusException;
import app.lib.core.network.error.NoNetworkException;

import f.v.t;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Maps the error to a monitor code; an IP parsed from the message goes to ips[0].
    public static int internalErrorCode(Throwable error, String[] ips) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{error, ips}, null, changeQuickRedirect, true, 10992);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // No error at all gets the same code as an unrecognised type.
        if (error == null) {
            return 1;
        }

        int errorCode;

        // Subclasses must be tested before their parents. BindException, ConnectException,
        // NoRouteToHostException and PortUnreachableException all extend SocketException, and
        // SocketException and UnknownHostException extend IOException, so moving the IOException
        // branch up would capture all of them.
        if (error instanceof HttpStatusException) {
            // The HTTP status itself becomes the code; a 503 reply yields 503.
            errorCode = ((HttpStatusException) error).getStatusCode();
        } else if (error instanceof NoNetworkException) {
            errorCode = 20;
        } else if (error instanceof org.apache.http.conn.ConnectTimeoutException) {
            errorCode = 2;
        } else if (error instanceof java.net.SocketTimeoutException) {
            // A socket timeout whose message contains "connect timed out" is grouped with connect
            // timeouts as 2; other socket timeouts get 3.
            if (!t.X(error.getMessage()) && error.getMessage().contains("connect timed out")) {
                errorCode = 2;
            } else {
                errorCode = 3;
            }
        } else if (error instanceof java.net.BindException) {
            errorCode = 7;
        } else if (error instanceof java.net.ConnectException) {
            errorCode = 8;
        } else if (error instanceof java.net.NoRouteToHostException) {
            errorCode = 9;
        } else if (error instanceof java.net.PortUnreachableException) {
            errorCode = 10;
        } else if (error instanceof java.net.SocketException) {
            String msg = error.getMessage();
            // A "reset by peer" message puts this SocketException under 6; any other message, or
            // none, gives 5.
            if (msg != null && msg.indexOf("reset by peer") >= 0) {
                errorCode = 6;
            } else {
                errorCode = 5;
            }
        } else if (error instanceof java.net.UnknownHostException) {
            errorCode = 11;
        } else if (error instanceof ServerErrorException) {
            errorCode = 18;
        } else if (error instanceof ConnectionLostException) {
            errorCode = 19;
        } else if (error instanceof IOException) {
            errorCode = 4;
        } else {
            errorCode = 1;
        }

        // Any exception here is caught below and leaves the base code in place. Examples are a
        // null message reaching Pattern.matcher or String.indexOf, or an ips array with no slot.
        try {
            if (errorCode == 2) {
                String msg = error.getMessage();
                if (Logger.debug()) {
                    Logger.d("AppLog", "SC_CONNECT_TIMEOUT " + msg);
                }
                // Expects the whole message to look like "Connect to host/<ip>:443 timed out",
                // where the host is optional. Group 3 captures a bracketed IPv6 address without
                // its brackets, and group 4 captures a dotted IPv4 address.
                final String regex = "Connect to +([\\w\\.\\-]+)?/(\\[([a-zA-Z0-9:]+)\\]|(\\d{1,3}(\\.\\d{1,3}){3,3})):(\\d+) +timed out";
                Matcher matcher = Pattern.compile(regex).matcher(msg);
                if (matcher.matches()) {
                    if (matcher.group(3) != null) {
                        ips[0] = matcher.group(3);
                    } else if (matcher.group(4) != null) {
                        ips[0] = matcher.group(4);
                    }
                }
                if (Logger.debug()) {
                    Logger.d("AppLog", "SC_CONNECT_TIMEOUT ip " + ips[0]);
                }
            } else if (errorCode == 8) {
                // Only the cause is parsed, and only when it is itself a ConnectException;
                // otherwise the code stays 8 and no IP is recorded.
                Throwable cause = error.getCause();
                if (cause != null && (cause instanceof java.net.ConnectException)) {
                    String msg = cause.getMessage();
                    if (Logger.debug()) {
                        Logger.d("AppLog", "SC_CONNECT_EXCEPTION " + msg);
                    }
                    // Matches text such as "failed to connect to host/<ip> (port 443) after 10ms:
                    // connect failed: ECONNREFUSED (...)"; group 7 is the errno name after
                    // "failed:". For that text the code becomes 13.
                    final String regex = "failed to connect to +([\\w\\.\\-]+)?/(\\[([a-zA-Z0-9:]+)\\]|(\\d{1,3}(\\.\\d{1,3}){3,3})) \\(port \\d+\\)( +after \\d+ms)?: +\\w+ failed: (E[A-Z]+) .*";
                    Matcher matcher = Pattern.compile(regex).matcher(msg);
                    String errno = null;
                    if (matcher.matches()) {
                        if (matcher.group(3) != null) {
                            ips[0] = matcher.group(3);
                        } else if (matcher.group(4) != null) {
                            ips[0] = matcher.group(4);
                        }
                        errno = matcher.group(7);

                        // The six listed errno names map to 12 through 17. An unlisted name leaves
                        // the code at 8, but the IP is still recorded.
                        if (errno != null) {
                            if ("ECONNRESET".equals(errno)) {
                                errorCode = 12;
                            } else if ("ECONNREFUSED".equals(errno)) {
                                errorCode = 13;
                            } else if ("EHOSTUNREACH".equals(errno)) {
                                errorCode = 14;
                            } else if ("ENETUNREACH".equals(errno)) {
                                errorCode = 15;
                            } else if ("EADDRNOTAVAIL".equals(errno)) {
                                errorCode = 16;
                            } else if ("EADDRINUSE".equals(errno)) {
                                errorCode = 17;
                            }
                        }
                    }
                    if (Logger.debug()) {
                        Logger.d("AppLog", "SC_CONNECT_EXCEPTION ip " + ips[0] + " " + errno);
                    }
                }
            } else if (errorCode == 4) {
                // indexOf > 0 means a match at the very start of the message does not count. The
                // checks run in order, so a message naming both EIO and ENOENT gives 37. A
                // FileNotFoundException becomes 33 unless its message mentions EIO; a null message
                // throws here and leaves 4.
                String msg = error.getMessage();
                if (msg.indexOf(" EIO (I/O error)") > 0) {
                    errorCode = 37;
                } else if (error instanceof FileNotFoundException
                        || msg.indexOf(" ENOENT ") > 0
                        || msg.indexOf("No such file or directory") > 0) {
                    errorCode = 33;
                } else if (msg.indexOf(" ENOSPC ") > 0
                        || msg.indexOf("No space left on device") > 0) {
                    errorCode = 32;
                } else if (msg.indexOf(" EDQUOT ") > 0) {
                    errorCode = 34;
                } else if (msg.indexOf(" EROFS ") > 0) {
                    errorCode = 35;
                } else if (msg.indexOf(" EACCES ") > 0) {
                    errorCode = 36;
                }
            }
        } catch (Exception e) {
            // ignored.
        }

        return errorCode;
    }
}
