/*
 * Classifies satellites into GnssType, either by legacy satellite id or by GnssStatus
 * constellation constant, and reports whether the GnssStatus listener API is available. The
 * id-based check and the constellation-based check both count only GPS and GLONASS as GNSS.
 */
package com.bytedance.bdlocation.gnss;

import android.location.GnssStatus;
import android.os.Build;

public class SatelliteUtils {

    /**
     * Used as the IRNSS case in getGnssConstellationType.
     */
    public static final int CONSTELLATION_IRNSS_TEMP = 7;

    public static boolean isGnssStatusListenerSupported() {
        // GnssStatus listeners need API level 24 (N) or later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    @Deprecated
    public static boolean isGnssType(final int svid) {
        // Ranges 1 to 32 and 65 to 96 are the ones getGnssType maps to GPS and GLONASS.
        if ((svid >= 1) && (svid <= 32)) {
            return true;
        } else {
            return (svid >= 65) && (svid <= 96);
        }
    }

    public static boolean isGnssConstellationType(final int constellationType) {
        // SBAS, BeiDou, Galileo and every other constellation return false.
        return (constellationType == GnssStatus.CONSTELLATION_GPS) || (constellationType == GnssStatus.CONSTELLATION_GLONASS);
    }

    @Deprecated
    public static GnssType getGnssType(final int svid) {
        // Ranges are tested in order: for example id 70 falls in the GLONASS range, 210 in the
        // BeiDou range, and an id in no range, such as 34, gives UNKNOWN.
        if ((svid >= 1) && (svid <= 32)) {
            return GnssType.GPS;
        } else if (svid == 33) {
            return GnssType.SBAS;
        } else if (svid == 39) {
            return GnssType.SBAS;
        } else if ((svid >= 40) && (svid <= 41)) {
            return GnssType.SBAS;
        } else if (svid == 46) {
            return GnssType.SBAS;
        } else if (svid == 48) {
            return GnssType.SBAS;
        } else if (svid == 49) {
            return GnssType.SBAS;
        } else if (svid == 51) {
            return GnssType.SBAS;
        } else if ((svid >= 65) && (svid <= 96)) {
            return GnssType.GLONASS;
        } else if ((svid >= 193) && (svid <= 200)) {
            return GnssType.QZSS;
        } else if ((svid >= 201) && (svid <= 235)) {
            return GnssType.BEIDOU;
        } else if ((svid >= 301) && (svid <= 336)) {
            return GnssType.GALILEO;
        } else {
            return GnssType.UNKNOWN;
        }
    }

    public static GnssType getGnssConstellationType(int constellationType) {
        // Any value without a case below falls to the default and returns UNKNOWN.
        switch (constellationType) {
            case GnssStatus.CONSTELLATION_UNKNOWN:
                return GnssType.UNKNOWN;
            case GnssStatus.CONSTELLATION_GPS:
                return GnssType.GPS;
            case GnssStatus.CONSTELLATION_SBAS:
                return GnssType.SBAS;
            case GnssStatus.CONSTELLATION_GLONASS:
                return GnssType.GLONASS;
            case GnssStatus.CONSTELLATION_QZSS:
                return GnssType.QZSS;
            case GnssStatus.CONSTELLATION_BEIDOU:
                return GnssType.BEIDOU;
            case GnssStatus.CONSTELLATION_GALILEO:
                return GnssType.GALILEO;
            case CONSTELLATION_IRNSS_TEMP://先自定义IRNSS常量
                return GnssType.IRNSS;
            default:
                return GnssType.UNKNOWN;
        }
    }
}
