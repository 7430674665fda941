/*
 * Lazily creates one NamedComponent holder per type string, keeps it in a shared static map, and
 * asks that holder for an instance of the requested class.
 */
package app.plugin;

import app.plugin.component.ComponentHolder;
import app.plugin.component.NamedComponent;

import java.util.HashMap;

public class ComponentRegistry {
    public static HashMap<String, ComponentHolder> cache = new HashMap<>();

    public static <T extends Component> T getComponent(final String type, final Class<T> tClass){
        var slot = cache.get(type);
        if(slot==null) synchronized (ComponentRegistry.class) {
            // Read again under the lock so two threads that both missed cannot create separate
            // holders for one type.
            slot = cache.get(type);
            if(slot==null) {
                slot = new NamedComponent(type);
                // copy-on-write so readers outside the lock never see a map being modified
                var alt = new HashMap(cache);
                alt.put(type, slot);
                cache = alt;
            }
        }
        return (T) slot.get(tClass);
    }
}
