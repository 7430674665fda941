/*
 * Stand-in for the network SDK's MIME type (an obfuscated name): parses "type/subtype; name=value"
 * into its base type and parameters, and refuses text without a "/".
 */
package d.h.i.a.b.c.j;

import java.util.HashMap;
import java.util.Map;

public class a {
    private final String baseType;
    private final Map<String, String> parameters = new HashMap<>();

    public a(String text) {
        String[] parts = text.split(";");
        baseType = parts[0].trim().toLowerCase();
        if (baseType.indexOf('/') <= 0) {
            throw new IllegalArgumentException("not a MIME type: " + text);
        }
        for (int i = 1; i < parts.length; i++) {
            int eq = parts[i].indexOf('=');
            if (eq > 0) {
                parameters.put(parts[i].substring(0, eq).trim().toLowerCase(), parts[i].substring(eq + 1).trim().replace("\"", ""));
            }
        }
    }

    public String getBaseType() {
        return baseType;
    }

    public String getParameter(String name) {
        return parameters.get(name.toLowerCase());
    }
}
