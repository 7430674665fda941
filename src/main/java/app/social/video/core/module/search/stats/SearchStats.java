package app.social.video.core.module.search.stats;

import java.util.HashMap;
import java.util.Map;

import app.analytics.event.EventReporter;

/**
 * Search statistics.
 */
public final class SearchStats {
    /** How the current search was started (4: a history entry), sent with its exposure. */
    private static int searchMethod;

    private SearchStats() {
    }

    public static void setSearchMethod(int method) {
        searchMethod = method;
    }

    /**
     * What a search showed: filled while the answer is handled (prepare marks it ready) and sent
     * once by report, which then starts over.
     */
    public static final class ExposureTracker {
        private static final ExposureTracker INSTANCE = new ExposureTracker();
        private static boolean prepared;
        private static int resultCount;
        private static int resultType;
        private static String requestId;
        private static String errorMessage;

        private ExposureTracker() {
        }

        public static ExposureTracker setResultCount(int count) {
            resultCount = count;
            return INSTANCE;
        }

        public static ExposureTracker prepare() {
            prepared = true;
            return INSTANCE;
        }

        public static ExposureTracker setRequestId(String id) {
            requestId = id;
            return INSTANCE;
        }

        /** 0 for an answer, 1 for a failure. */
        public static ExposureTracker setResultType(int type) {
            resultType = type;
            return INSTANCE;
        }

        public static ExposureTracker setErrorMessage(String message) {
            errorMessage = message;
            return INSTANCE;
        }

        /** Sends the prepared exposure; nothing when none is prepared. */
        public static void report() {
            if (!prepared) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("result_count", String.valueOf(resultCount));
            params.put("result_type", String.valueOf(resultType));
            params.put("search_method", String.valueOf(searchMethod));
            if (requestId != null) {
                params.put("search_id", requestId);
            }
            if (errorMessage != null) {
                params.put("error_msg", errorMessage);
            }
            clear();
            EventReporter.reportEventWithMap("search_result_show", params);
        }

        public static void clear() {
            prepared = false;
            resultCount = 0;
            resultType = 0;
            requestId = null;
            errorMessage = null;
        }
    }
}
