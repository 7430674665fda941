/*
 * Static helpers that Base64-decode text, after ProcessUtils.prepareForDecode, into strings. One
 * returns the decoded bytes as text; the other XORs each decoded byte against a repeating
 * character key. decodeField applies the XOR form to one field of a JSONObject, and each method
 * returns a Robust patch result instead when one is installed.
 */
package app.download.install2;

import android.text.TextUtils;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.ipc.bridge.ProcessUtils;

import org.json.JSONObject;

public class StringCodec {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String xorDecode(String source, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source, key}, null, changeQuickRedirect, true, 8569);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null or empty source or key yields null rather than an exception.
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(key)) return null;

        byte[] sources = Base64.decode(ProcessUtils.prepareForDecode(source), Base64.DEFAULT);
        final int keyLen = key.length();
        final int len = sources.length;

        StringBuilder code = new StringBuilder();
        for (int i = 0, k = 0; i < len; i++, k++) {
            // Wraps the key index so the key repeats; e.g. with key length 3, bytes 0 to 5 use key
            // chars 0, 1, 2, 0, 1, 2.
            if (k >= keyLen) k %= keyLen;
            // A negative byte is sign-extended before the XOR, so the resulting char can exceed
            // 0xFF.
            code.append((char) (sources[i] ^ key.charAt(k)));
        }
        return code.toString();
    }

    public static String base64Decode(String s) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 8571);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(s)) return null;
        byte[] sources = Base64.decode(ProcessUtils.prepareForDecode(s), Base64.DEFAULT);
        // Bytes are turned into text with the platform default charset.
        return new String(sources);
    }

    public static String decodeField(JSONObject json, String key, String salt) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json, key, salt}, null, changeQuickRedirect, true, 8570);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A missing key gives optString's empty string, which xorDecode turns into null.
        return xorDecode(json.optString(key), salt);
    }
}
