/*
 * Contract for an adaptive-bitrate controller: callers supply track levels keyed by integer,
 * per-track-type minimum and maximum levels, bitrate lists and numeric options, then ask for a
 * level per track type as an ABRResult, read the current result and report switches.
 * getFloatOption and getLongOption take a fallback value.
 */
package app.video.abr;

import com.bytedance.vcloud.abrmodule.ABRResult;
import com.ss.ttm.player.ABRStrategy;

import java.util.List;
import java.util.Map;

public interface AbrController {
    void setTrackLevels(Map<Integer, List<Integer>> levels);

    void setMaxLevel(int memberValue, int mediaPlayerTrackType);

    void setMinLevel(int memberValue, int mediaPlayerTrackType);

    ABRResult selectLevel(int mediaPlayerTrackType, int memberValue);

    void setBitrateLists(List<Object> bitrateObjectList, List<Object> bitrateObjectList1);

    void setFloatValue(int memberValue, float ABR_MEDIA_PlayInfoBitrateType);

    ABRResult getCurrentResult();

    void reportSwitch(int memberValue, String strValue, long longValue, long longValue1, long longValue2);

    void setLongValue(int memberValue, long longValue);

    void stop();

    String getVersion();

    void release();

    float getFloatOption(int memberValue, float floatValueDefault);

    long getLongOption(int memberValue, long longValueDefault);

    ABRStrategy createStrategy();
}
