/*
 * Default before-select and after-select hooks for a gear strategy listener; both ignore every
 * argument and do nothing.
 */
package app.strategy.gear;

import com.ss.ttvideoengine.model.IVideoModel;
import com.ss.ttvideoengine.selector.strategy.IGearStrategyListener;

import java.util.Map;

public final class GearStrategyListenerDefaults {
    public static void onBeforeSelect(IGearStrategyListener listener, IVideoModel videoModel, Map qualityInfo, int gear, Object extra) {
    }

    public static void onAfterSelect(IGearStrategyListener listener, IVideoModel videoModel, Map qualityInfo, int gear, Object extra) {
    }
}
