package app.web.extension.plugin;

import app.plugin.hook.HookHandle;
import app.plugin.host.ExtensionManager;

import java.util.Iterator;
import java.util.TreeMap;

/**
 * Looks up the hooks an ExtensionManager keeps in its slots, by callback name and in slot order.
 */
public class HookRegistry {

    public static HookHandle find(ExtensionManager context, String name) {
        TreeMap<Integer, HookHandle> slot = slot(context, name);
        return slot == null || slot.isEmpty() ? null : slot.firstEntry().getValue();
    }

    /**
     * The hook after current in the slot of name, or null at the end of the chain.
     */
    public static HookHandle findNext(ExtensionManager context, HookHandle current, String name) {
        TreeMap<Integer, HookHandle> slot = slot(context, name);
        if (slot == null) return null;
        Iterator<HookHandle> it = slot.values().iterator();
        while (it.hasNext()) {
            if (it.next() == current) return it.hasNext() ? it.next() : null;
        }
        return null;
    }

    private static TreeMap<Integer, HookHandle> slot(ExtensionManager context, String name) {
        return context == null || context.slotsByName == null ? null : context.slotsByName.get(name);
    }
}
