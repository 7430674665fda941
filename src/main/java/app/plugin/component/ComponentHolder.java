package app.plugin.component;

/**
 * A slot of the component registry: it hands out the component kept under its name.
 */
public abstract class ComponentHolder {
    public abstract Object get(Class<?> componentClass);
}
