package app.http;

import android.util.Pair;

/** One name/value pair of a form or query; the network utilities take it as a Pair. */
public class RequestParam extends Pair<String, String> {
    public final String name;
    public final String value;

    public RequestParam(String name, String value) {
        super(name, value);
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
