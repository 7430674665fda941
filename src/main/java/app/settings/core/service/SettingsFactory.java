package app.settings.core.service;

import java.util.concurrent.ConcurrentHashMap;

/** The default-value helpers of the settings getters, each made once by its creator. */
public final class SettingsFactory {
    private static final ConcurrentHashMap<Class<?>, Object> instances = new ConcurrentHashMap<>();

    private SettingsFactory() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T obtain(Class<T> cls, InstanceCreator creator) {
        Object instance = instances.get(cls);
        if (instance == null) {
            instance = creator.create(cls);
            if (instance != null) {
                Object old = instances.putIfAbsent(cls, instance);
                if (old != null) {
                    instance = old;
                }
            }
        }
        return (T) instance;
    }
}
