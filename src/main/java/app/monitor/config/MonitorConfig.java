/*
 * Settings for one app, read through ConfigRegistry and LogUploader; durations are in seconds and
 * report URLs are chosen by report type.
 */
package app.monitor.config;

import java.util.List;

import org.json.JSONObject;

public interface MonitorConfig {
    // 本地监控开关
    boolean isEnabled();

    // 周期上传的本地日志
    int getMaxIntervalSeconds();

    // 上传超时时间
    int getTimeoutSeconds();

    // 重试次数
    int getRetryCount();

    JSONObject getHeader();

    int getMaxBatchSize();

    // 不同上传URL
    List<String> reportUrl(String reportType);
}
