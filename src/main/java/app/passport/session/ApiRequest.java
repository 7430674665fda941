package app.passport.session;

import org.json.JSONObject;

/** A sign-in status sync: its answer and who handles it. */
public class ApiRequest {
    public interface StatusDialogBuilder {
        void onSuccess(SyncMessage message);

        void onFailure(SyncMessage message);
    }

    public static class SyncMessage {
        public JSONObject data = new JSONObject();
    }
}
