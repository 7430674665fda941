package core.lib.framework.common.collection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Listeners held weakly in listenerMap, so a listener that is gone drops out by itself. Iteration
 * walks a copy, so a listener may remove itself while being called.
 */
public class ListenerList<T> implements Iterable<T> {
    public final WeakHashMap<T, Boolean> listenerMap = new WeakHashMap<>();

    public void add(T listener) {
        if (listener != null) {
            listenerMap.put(listener, Boolean.TRUE);
        }
    }

    public void remove(T listener) {
        listenerMap.remove(listener);
    }

    public boolean isEmpty() {
        return listenerMap.isEmpty();
    }

    @Override
    public Iterator<T> iterator() {
        List<T> copy = new ArrayList<>(listenerMap.keySet());
        return copy.iterator();
    }
}
