package net.jalvovia;

import java.io.InputStream;
import java.io.OutputStream;

/** The HTTP client's three requests, each answering {status code, body}, and the quiet stream closers. */
public abstract class HttpClientBase {
    public abstract Object[] download(String urlString, String outputFile);

    public abstract Object[] post(String urlString, byte[] postBody, String authHeader);

    public abstract Object[] get(String urlString, String authHeader);

    public static void closeInput(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static void closeOutput(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (Exception ignored) {
            }
        }
    }
}
