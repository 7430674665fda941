package app.base.account.api;

import android.content.Context;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import app.util.KeyValuePair;
import app.util.Section;

/**
 * The network that account sign-in requests go through; each reply is a Section of url, status,
 * headers and body.
 */
public interface AccountNetwork {
    int getErrorCode(Context context, Throwable error);

    Section post(int limit, String url, Map<String, String> params, List<KeyValuePair> headers) throws IOException;

    Section postFile(int limit, String url, Map<String, String> params, String fileField, String filePath, List<KeyValuePair> headers) throws IOException;

    Section get(int limit, String url, List<KeyValuePair> headers) throws IOException;
}
