/*
 * Pluggable JSON mapper that ParamSerializer uses for types other than org.json objects.
 */
package app.web.hybrid.bridge.core;

import java.lang.reflect.Type;

public interface JsonConverter {
    <T> T deserialize(String str, Type type);

    <T> String serialize(T t);
}
