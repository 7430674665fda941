package app.core.common.module.aweme.loader.log;

import app.main.core.request.http.param.RequestCallback;

public final class RequestLogExtractor {
    private RequestLogExtractor() {
    }

    /**
     * The request id of a finished request: the log id its response carried, or null.
     */
    public static String extract(RequestCallback callback) {
        return callback == null ? null : callback.logId;
    }
}
