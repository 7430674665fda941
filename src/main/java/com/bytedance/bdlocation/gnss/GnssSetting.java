/*
 * Process-wide mutable holder for GNSS collection switches and thresholds and for the
 * index-evaluation limits, shared through the static INSTANCE. GnssSettingManager fills it from
 * stored or fetched settings, and IndexEvaluateUtils reads the evaluation count and interval from
 * it. Until then the fields keep their defaults: the total evaluation count starts at 0, which
 * keeps evaluation disabled, and the interval starts at 3600 seconds.
 */
package com.bytedance.bdlocation.gnss;

public class GnssSetting {
    /**
     * 是否启用gnss检测工作
     */
    public boolean enableGnssDetectWork;

    /**
     * 是否开启gnss开关
     */
    public boolean enableGnssMonitor;

    /**
     * 考虑下一次进行gps定位的时候判断观测点卫星个数
     */
    public int gnssUsedInFixNum = 3;

    /**
     * 考虑下次计算的门限值
     */
    public int gnssSignalStrength = 18;

    /**
     * 考虑下次进行gps定位的时候判断观测点前后即使卫星个数
     */
    public int gnssSatelliteChangNum = 3;

    /**
     * gnss的采集频次，用作gps数据的缓存和计算
     */
    public int gnssCollectNum = 5;

    /**
     * gnss定时采集数据的间隔
     */
    public long gnssInterval = 10 * 1000;

    /**
     * 索引服务配置项
     * 单位：s，默认一小时
     */
    public long indexEvaluateInterval = 3600;

    /**
     * 索引服务总调用最大被叫次数
     * 单位：次数
     */
    public int indexEvaluateTotalTimes;

    /**
     * 机型配置
     */
    public String deviceBrand;

    /**
     * Created eagerly when the class loads; every caller reads and mutates this one object.
     */
    public static final GnssSetting INSTANCE = new GnssSetting();

    public static GnssSetting getInstance() {
        return INSTANCE;
    }

    public boolean isEnableGnssDetectWork() {
        return enableGnssDetectWork;
    }

    public void setEnableGnssDetectWork(boolean enableGnssDetectWork) {
        this.enableGnssDetectWork = enableGnssDetectWork;
    }

    public boolean isEnableGnssMonitor() {
        return enableGnssMonitor;
    }

    public void setEnableGnssMonitor(boolean enableGnssMonitor) {
        this.enableGnssMonitor = enableGnssMonitor;
    }

    public int getGnssUsedInFixNum() {
        return gnssUsedInFixNum;
    }

    public void setGnssUsedInFixNum(int gnssUsedInFixNum) {
        this.gnssUsedInFixNum = gnssUsedInFixNum;
    }

    public int getGnssSignalStrength() {
        return gnssSignalStrength;
    }

    public void setGnssSignalStrength(int gnssSignalStrength) {
        this.gnssSignalStrength = gnssSignalStrength;
    }

    public int getGnssSatelliteChangNum() {
        return gnssSatelliteChangNum;
    }

    public void setGnssSatelliteChangNum(int gnssSatelliteChangNum) {
        this.gnssSatelliteChangNum = gnssSatelliteChangNum;
    }

    public int getGnssCollectNum() {
        return gnssCollectNum;
    }

    public void setGnssCollectNum(int gnssCollectNum) {
        this.gnssCollectNum = gnssCollectNum;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public long getGnssInterval() {
        return gnssInterval;
    }

    /**
     * Expects milliseconds; GnssSettingManager converts the server's seconds before calling it.
     */
    public void setGnssInterval(long gnssInterval) {
        this.gnssInterval = gnssInterval;
    }

    public int getIndexEvaluateTotalTimes() {
        return indexEvaluateTotalTimes;
    }

    /**
     * A value of 0 or less makes IndexEvaluateUtils skip evaluation entirely.
     */
    public void setIndexEvaluateTotalTimes(int indexEvaluateTotalTimes) {
        this.indexEvaluateTotalTimes = indexEvaluateTotalTimes;
    }

    public long getIndexEvaluateInterval() {
        return indexEvaluateInterval;
    }

    /**
     * Seconds, compared against the seconds elapsed since the last run recorded in
     * SharedPreferences.
     */
    public void setIndexEvaluateInterval(long indexEvaluateInterval) {
        this.indexEvaluateInterval = indexEvaluateInterval;
    }
}
