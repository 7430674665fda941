package core.text.format.util;

/** Joins a host and a path with exactly one slash between them. */
public class ErrorLogger {
    public static String joinUrl(String host, String path) {
        if (path == null || path.isEmpty()) {
            return host;
        }
        boolean hostSlash = host.endsWith("/");
        boolean pathSlash = path.startsWith("/");
        if (hostSlash && pathSlash) {
            return host + path.substring(1);
        }
        return hostSlash || pathSlash ? host + path : host + "/" + path;
    }
}
