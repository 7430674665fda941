package d.s.a.tasks;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Decides by name which events may be logged, from a set of names and further sets by key.
 */
public abstract class BaseFilter {
    public final HashSet<String> excluded;
    public final HashMap<String, HashSet<String>> sets;

    public BaseFilter(HashSet<String> excluded, HashMap<String, HashSet<String>> sets) {
        this.excluded = excluded;
        this.sets = sets;
    }

    public abstract boolean isAllowed(String name);

    public abstract boolean isAllowedIn(HashSet<String> names, String name);
}
