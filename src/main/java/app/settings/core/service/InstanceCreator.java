package app.settings.core.service;

/** Makes the default-value helper of a settings getter; null for a class it doesn't know. */
public interface InstanceCreator {
    <T> T create(Class<T> cls);
}
