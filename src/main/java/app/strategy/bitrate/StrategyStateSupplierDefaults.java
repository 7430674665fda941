/*
 * Default bitrate selection for a strategy state supplier; it ignores both arguments and returns
 * null.
 */
package app.strategy.bitrate;

import com.ss.ttvideoengine.strategrycenter.IStrategyStateSupplier;
import com.ss.ttvideoengine.strategrycenter.StrategyMediaParam;

import java.util.Map;

public final class StrategyStateSupplierDefaults {
    public static Map selectBitrate(IStrategyStateSupplier supplier, StrategyMediaParam params) {
        return null;
    }
}
