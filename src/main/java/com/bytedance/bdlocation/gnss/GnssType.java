package com.bytedance.bdlocation.gnss;

/**
 * Constellations reported by GNSS status; UNKNOWN covers unmapped values.
 */
public enum GnssType {
    GPS, //美国
    GLONASS,//俄罗斯
    GALILEO, //欧盟
    QZSS, //日本
    BEIDOU, //中国
    IRNSS,//印度
    SBAS,//静止轨道卫星系统，属于增强服务，比较特殊
    UNKNOWN,

}
