/*
 * Builds and caches, per group name and component class, the extension classes and listeners a
 * host should install. GroupComponent records are queued in pendingComponents by name. The first
 * getGroup call for a name and class applies each matching record to one GroupBuilder and turns
 * the builder's collections into a group stored in groupCache, which later calls return.
 */
package app.plugin;

import android.content.Context;
import android.util.Pair;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class ExtensionGroup {
    public Class<? extends Component> componentClass;
    public String name;
    public LinkedHashSet<Class<? extends Extension>> extensionClasses;
    public LinkedHashSet<Class<? extends Extension>> disabledClasses;

    public LinkedHashSet<GroupListener> listeners;

    public HashMap<Class<? extends Extension>, LinkedHashSet<GroupListener>> classListeners;

    public static abstract class GroupComponent {
        public Class groupClass;
        public abstract void configure(GroupBuilder builder);
    }

    public static class GroupBuilder {
        public LinkedHashSet<Class<? extends Extension>> extensionClasses = new LinkedHashSet<>();
        public LinkedHashSet<Class<? extends Extension>> disabledClasses = new LinkedHashSet<>();

        public LinkedHashSet<GroupListener> listeners = new LinkedHashSet<>();

        public HashMap<Class<? extends Extension>, LinkedHashSet<GroupListener>> classListeners = new HashMap<>();

        public <T extends Component> GroupBuilder() {
        }
    }

    public static interface ErrorHandler {
        public void onError(String msg, Throwable err);
    }

    public static class GroupSettings {
        public boolean enabled;
        public ErrorHandler errorHandler;
    }

    public static GroupSettings settings;

    /**
     * Keyed by group name; each pair ties a component class to a GroupComponent. A record added
     * after its group has been built is never applied, since getGroup then returns the cached
     * group.
     */
    public static Map<String, List<Pair<Class<? extends Component>, GroupComponent>>> pendingComponents = new HashMap<String, List<Pair<Class<? extends Component>, GroupComponent>>>();

    public static Context appContext;

    public static interface GroupListener {
        public void onExtensionAdded(Extension arg0);
    }

    public static Map<String, Map<Class<? extends Component>, ExtensionGroup>> groupCache = new HashMap<>();

    public static ExtensionGroup getGroup(String name, Class<? extends Component> component) {
        Map<Class<? extends Component>, ExtensionGroup> group_slot = groupCache.get(name);
        if(group_slot == null)
            synchronized (ExtensionGroup.class) {
                // Checked again under the lock so only one inner table is made per name; that
                // table is a Hashtable, so its own reads and writes are synchronized.
                group_slot = groupCache.get(name);
                if (group_slot == null) {
                    group_slot = new Hashtable<Class<? extends Component>, ExtensionGroup>();
                    groupCache.put(name,group_slot);
                }
            }
        ExtensionGroup group = group_slot.get(component);

        if(group!=null) return group;

        synchronized (ExtensionGroup.class) {
            group = group_slot.get(component);
            if(group!=null) return group;

            GroupBuilder builder = new GroupBuilder();
            var componentMap = pendingComponents.get(name);
            // With no records for the name, null is returned and nothing is cached, so a later
            // call tries again.
            if(componentMap == null) return null;

            // Matching records run in list order against one builder, so their additions
            // accumulate; the LinkedHashSets keep first-insertion order and drop duplicates.
            for(var record : componentMap) {
                if(record.first.equals(component)){
                    var comp =record.second;
                    comp.groupClass = component;
                    comp.configure(builder);
                }
            }

            // The builder's collections are handed over by reference, not copied.
            group = new ExtensionGroup(name, (Class)component, builder.extensionClasses, builder.disabledClasses);
            group.listeners = builder.listeners;
            group.classListeners = builder.classListeners;
            group_slot.put(component, group);
        }
        return group;
    }

    private ExtensionGroup(String name, Class componentClass, LinkedHashSet<Class<? extends Extension>> extensionClasses, LinkedHashSet<Class<? extends Extension>> disabledClasses){
        this.name = name;
        this.componentClass = componentClass;
        this.extensionClasses = extensionClasses;
        this.disabledClasses = disabledClasses;
    }
}
