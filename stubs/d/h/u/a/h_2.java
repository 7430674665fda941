/*
 * Stand-in for an obfuscated helper of an outside library: m fails with IllegalArgumentException
 * and the message when its condition is false; Q reads a vector animation's JSON (its canvas size,
 * frame count and frame rate) into the animation stand-in d.i.k.f.k_2.
 */
package d.h.u.a;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import d.i.k.f.k_2;

public final class h_2 {
    private h_2() {
    }

    public static void m(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static k_2 Q(InputStream in) throws IOException, JSONException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        JSONObject json = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        k_2 image = new k_2();
        JSONArray size = json.optJSONArray("canvas_size");
        image.e = size == null ? new float[0] : new float[size.length()];
        for (int i = 0; i < image.e.length; i++) {
            image.e[i] = (float) size.getDouble(i);
        }
        image.frameCount = json.optInt("frame_count");
        image.frameRate = json.optInt("frame_rate");
        return image;
    }
}
