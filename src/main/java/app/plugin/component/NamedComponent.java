package app.plugin.component;

import java.lang.reflect.Constructor;

/**
 * The slot of one name: the component is made from the class asked for, once, on first use.
 */
public class NamedComponent extends ComponentHolder {
    public final String name;
    private volatile Object instance;

    public NamedComponent(String name) {
        this.name = name;
    }

    @Override
    public Object get(Class<?> componentClass) {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = create(componentClass);
                }
            }
        }
        return instance;
    }

    /**
     * A new instance through the class's no-argument constructor, or null when there is none.
     */
    public static Object create(Class<?> componentClass) {
        try {
            Constructor<?> constructor = componentClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
