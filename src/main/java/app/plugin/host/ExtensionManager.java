/*
 * Holds the extensions of one owner for one ExtensionGroup, with the owner itself stored first in
 * the list. initExtensions creates and registers each listed class, then attaches every Extension
 * in the list. addExtensions registers and attaches given instances one at a time. Registering
 * notifies the group's listeners, keeps a weak reference by class, and sets the extension's host
 * to this manager, which getContext relies on.
 */
package app.plugin.host;

import app.plugin.Extension;
import app.plugin.ExtensionGroup;
import app.plugin.hook.HookHandle;
import app.plugin.component.NamedComponent;
import app.scope.ContextAware;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.TreeMap;

public class ExtensionManager implements HostLink {
    public static final WeakReference<Object> emptyRef = new WeakReference<>(null);
    public ArrayList<Attachable> extensions = new ArrayList<>();
    public HashMap<Class, WeakReference<Attachable>> extensionRefs = new HashMap<>();

    public Map<String, TreeMap<Integer, HookHandle>> slotsByName;
    public ContextAware context;

    public ExtensionGroup group;

    public ExtensionManager(ExtensionGroup cp, ContextAware owner) {
        group = cp;
        context = owner;
        // The owner is cast to Attachable, so construction fails with ClassCastException unless it
        // implements that interface.
        extensions.add((Attachable) owner);
    }

    public void addExtensions (Extension... exts) {
        for(var ext : exts) {
            Class classExt = ext.getClass();
            // A class that is already present ends the whole call, so later arguments are not
            // registered either.
            if(extensionRefs.containsKey(classExt)) return;
            registerExtension(classExt, ext);
            ext.attach(Extension.key);
        }
    }

    public void initExtensions(LinkedHashSet<Class<? extends Extension>> exts) {
        if(exts!=null) for(var entry : exts) {
            Extension ext = (Extension) NamedComponent.create((Class)entry);
            if(ext==null)throw new Error("extension init fail: " + entry);
            registerExtension(entry, ext);
        }
        // Attaching starts only after all classes are registered, so every listed extension is in
        // the list before any attach call.
        for(var ext : extensions) {
            if(ext instanceof Extension)
                ((Extension) ext).attach(Extension.key);
        }
    }

    public final void registerExtension(Class<? extends Extension> extClass, Extension extension) {
        var listeners = (extension.group = group).listeners;
        if(listeners!=null) for(var group_listener : listeners) {
            group_listener.onExtensionAdded(extension);
        }
        listeners = group.classListeners==null? null : group.classListeners.get(extClass);
        if(listeners!=null) for(var class_listeners : listeners) {
            class_listeners.onExtensionAdded(extension);
        }

        extensions.add(extension);
        extensionRefs.put(extClass, new WeakReference<>(extension));
        extension.host=this;
    }

}
