package shared.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONObject;

/**
 * The ad tracking SDK's helpers: error details, the user agent, hashes of device values and
 * filling JSON fields that are not set yet.
 */
public final class AdUtils {
    private AdUtils() {
    }

    /** The error's details added to json (a new object when null); json itself without an error. */
    public static JSONObject withError(Throwable error, JSONObject json) {
        if (error == null) {
            return json;
        }
        JSONObject result = json == null ? new JSONObject() : json;
        try {
            result.put("error_code", error.getClass().getName());
            result.put("error_msg", error.getMessage());
        } catch (Exception ignored) {
        }
        return result;
    }

    /** The system's HTTP user agent, or fallback without one. */
    public static String getUserAgent(String fallback) {
        return System.getProperty("http.agent", fallback);
    }

    /** Puts value under key only when json has none there; true when it was put. */
    public static boolean putValue(JSONObject json, String key, Object value) {
        if (json == null || json.opt(key) != null) {
            return false;
        }
        try {
            json.put(key, value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The MD5 of text in hex, or null when it can't be made. */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return null;
        }
    }

    public static String hashUserAgent(String userAgent) {
        return userAgent == null ? null : hash(userAgent);
    }
}
