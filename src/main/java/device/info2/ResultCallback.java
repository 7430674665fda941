package device.info2;

/**
 * Listeners of the SDK's results.
 */
public final class ResultCallback {
    private ResultCallback() {
    }

    public interface ResultListener {
        void onMessage(String message);

        void onReport(String message);

        void onUpdate(String message);

        void onError(int errorCode);

        void onResult(String message);
    }
}
