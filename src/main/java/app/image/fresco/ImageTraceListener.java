package app.image.fresco;

import com.bytedance.common.utility.Logger;
import com.zaltano.statistics.BaseImageTraceListener;

import org.json.JSONObject;

/**
 * Logs each image load that the Fresco monitor traces, failures as errors.
 */
public class ImageTraceListener extends BaseImageTraceListener {
    @Override
    public void onImageLoaded(boolean isSuccess, String uriString, JSONObject logData) {
        if (isSuccess) {
            Logger.d("ImageTrace", "loaded " + uriString + " " + logData);
        } else {
            Logger.e("ImageTrace", "failed " + uriString + " " + logData);
        }
    }
}
