/*
 * Process-wide tuning defaults: integer level indices and float buffer and factor values in
 * mutable static fields; the three setters store the given level as is, without checking it
 * against maxLevel.
 */
package app.video.abr;

public class AbrParams {
    public static int maxLevel = 3;
    public static int currentLevel = 0;
    public static int bandwidthLevel = 1;
    public static int qualityLevel = 2;
    public static int selectedLevel = 0;

    public static float safetyFactor = 0.9f;
    public static float maxBufferSeconds = 9.0f;
    public static float minBufferSeconds = 2.0f;
    public static float switchFactor = 1.0f;

    public static void setQualityLevel(int level) {
        qualityLevel = level;
    }

    public static void setSelectedLevel(int level) {
        selectedLevel = level;
    }

    public static void setBandwidthLevel(int level) {
        bandwidthLevel = level;
    }
}
