package app.net.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one Gson that the JSON API and the clients' converters share: null elements are dropped
 * from collections and responses are checked as they are read.
 */
public final class GsonHolder {
    public static final Gson INSTANCE = new GsonBuilder()
            .registerTypeAdapterFactory(new CollectionNullFilterFactory())
            .registerTypeAdapterFactory(new ResponseTypeAdapterFactory())
            .create();
    public static final Gson gson = INSTANCE;

    private GsonHolder() {
    }
}
