// Stand-in for an obfuscated JSON library's facade (outside code): object to JSON text (d) and
// JSON text to object (c), handed to Gson.
package d.c.a;

import com.google.gson.Gson;

public class a {
    private static final Gson GSON = new Gson();

    public static String d(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T c(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
