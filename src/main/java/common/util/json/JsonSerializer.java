package common.util.json;

import com.google.gson.Gson;

/** Writes an object as JSON. */
public class JsonSerializer {
    private static final Gson GSON = new Gson();

    public static String serialize(Object value) {
        return GSON.toJson(value);
    }
}
