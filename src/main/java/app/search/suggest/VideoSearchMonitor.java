/*
 * Runs the shared video search callback handling, then reports each outcome under
 * "monitor_search_video_v2" to QrLoginMonitor, as success or as failure with the exception.
 */
package app.search.suggest;

import app.qrlogin.monitor.QrLoginMonitor;

/**
 * 视频面板请求反馈监控类
 */
public class VideoSearchMonitor extends SearchCallback<VideoSearchLoader> {

    @Override
    public void onSuccess() {
        super.onSuccess();
        QrLoginMonitor.INSTANCE.reportServiceResult("monitor_search_video_v2", "success");
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        QrLoginMonitor.INSTANCE.reportServiceException("monitor_search_video_v2", "fail", e);
    }
}
