/*
 * Holds a command's string arguments, which Gson fills from the JSON key args.
 */
package app.soundbox.command;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class CommandExtras {
    @SerializedName("args")
    public Map<String, String> extras = new HashMap<>();

    public String getExtra(String key) {
        Map<String, String> map = this.extras;
        // A null map, as after JSON with args set to null, gives null for every key.
        return map == null ? null : map.get(key);
    }
}
