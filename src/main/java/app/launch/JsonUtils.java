package app.launch;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * JSON to objects and back, through one Gson.
 */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /** Null for empty or null text. */
    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T parseObject(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /** The array in the text as a list of elements of the type (maps and plain values for null). */
    public static <T> List<T> parseList(String json, Class<T> type) {
        return GSON.fromJson(json, com.google.gson.reflect.TypeToken.getParameterized(List.class, type == null ? Object.class : type).getType());
    }

    /** The array that the reader holds, as a list; empty when the reader holds nothing. */
    public static <T> List<T> parseList(Reader reader, Class<T[]> arrayType) {
        T[] array = GSON.fromJson(reader, arrayType);
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }

    /** The value under key as a flag: a boolean as it is, a number as non-zero, else false. */
    public static boolean getBoolean(JSONObject json, String key) {
        Object value = json.opt(key);
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return value instanceof Boolean ? (Boolean) value : false;
    }
}
