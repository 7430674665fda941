package app.trace2.evil;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The scenes in which slow ("evil") methods are traced: the launch adds its scene while its trace
 * runs, and EvilMethodRestorer takes it out again.
 */
public final class EvilMethodScenes {
    public static volatile boolean enabled;

    public static final Set<String> scenes = ConcurrentHashMap.newKeySet();

    private EvilMethodScenes() {
    }
}
