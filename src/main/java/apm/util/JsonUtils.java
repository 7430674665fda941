package apm.util;

import java.lang.reflect.Field;

/**
 * Reads fields by name, also private ones: readField looks in the class and its superclasses and
 * answers null when none has the field; readDeclaredField looks in the object's own class only.
 */
public final class JsonUtils {
    private JsonUtils() {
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
