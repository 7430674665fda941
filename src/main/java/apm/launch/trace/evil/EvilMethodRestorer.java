/*
 * Restores the PerfBlock evil-method depth limit and threshold from EvilMethodSwitcher, re-enables
 * EvilMethodScenes and drops the launch scene entry.
 */
package apm.launch.trace.evil;

import app.trace2.evil.EvilMethodScenes;

import com.bytedance.apm.block.evil.EvilMethodSwitcher;
import com.bytedance.perf.monitor.PerfBlock;

public class EvilMethodRestorer {

    public static boolean pending;
    public static boolean registered;

    public static synchronized void restoreEvilMethodConfig() {
        // Clearing pending under the class lock makes repeat or concurrent calls no-ops until
        // pending is set again.
        if (!pending) {
            return;
        }
        pending = false;
        PerfBlock.setLimitEvilMethodDepth(EvilMethodSwitcher.isLimitEvilMethodDepth());
        PerfBlock.setEvilThresholdMs(EvilMethodSwitcher.getEvilThresholdMs());
        EvilMethodScenes.enabled = true;
        EvilMethodScenes.scenes.remove("app_launch_evil_method_scene_apm_2");
    }
}
