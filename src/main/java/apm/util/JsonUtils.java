package apm.util;

import java.lang.reflect.Field;

/**
 * Reads fields by name, also private ones: readField looks in the class and its superclasses and
 * answers null when none has the field; readDeclaredField looks in the object's own class only.
 */
public final class JsonUtils {
    /** Where the monitor's reports go (an apm.report.EventReporter). */
    public static Object eventSink;

    private JsonUtils() {
    }

    /** The key of a raw stack trace: its lines, each trimmed, so that equal traces share a key. */
    public static String toStackKey(String rawTrace) {
        if (rawTrace == null) {
            return "";
        }
        StringBuilder key = new StringBuilder();
        for (String line : rawTrace.split("\n")) {
            if (!line.trim().isEmpty()) {
                key.append(line.trim()).append('\n');
            }
        }
        return key.toString();
    }

    public static Object readField(Object target, String name) throws ReflectiveOperationException {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    public static Object readDeclaredField(Object target, String name) throws ReflectiveOperationException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
