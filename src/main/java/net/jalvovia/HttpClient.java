/*
 * HTTP client whose download, post and get methods all pass into doRequest. That method opens a
 * URL connection, applies timeouts and fixed headers, optionally writes a POST body, and reads a
 * 200 response either into a file or into memory. Each call returns a two-element array: the
 * status code as a string and the body bytes. Every request is reported to a
 * SignalListener.TimingEvent, and HTTPS connections share one socket factory built on first use.
 */
package net.jalvovia;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import device.info2.NativeBridge;
import device.info2.SignalListener;

public final class HttpClient extends HttpClientBase {
    /**
     * Built on the first HTTPS request and reused afterwards; creation is guarded by
     * double-checked locking on the class.
     */
    public SSLSocketFactory sslSocketFactory;

    /**
     * Returns {status, body}. Status is -1 when any exception occurs. Body is null for non-200
     * responses, file downloads and failures; a 404, for example, gives {"404", null}.
     */
    public final Object[] doRequest(String urlString, byte[] postBody, String authHeader, String outputFile, boolean isPost) {
        SignalListener.TimingEvent event = new SignalListener.TimingEvent();
        InputStream inputStream = null;
        OutputStream outputStream = null;
        int statusCode = -1;
        byte[] responseBody = null;
        HttpURLConnection connection = null;

        try {
            connection = (HttpURLConnection) new URL(urlString).openConnection();

            if (connection instanceof HttpsURLConnection) {
                if (sslSocketFactory == null) {
                    // The second null check inside the lock stops two threads from both building a
                    // factory.
                    synchronized (HttpClient.class) {
                        if (sslSocketFactory == null) {
                            SSLContext sslContext = SSLContext.getInstance((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}));
                            // Passing null key managers, trust managers and random source makes
                            // init use the platform defaults.
                            sslContext.init(null, null, null);
                            sslSocketFactory = sslContext.getSocketFactory();
                        }
                    }
                }
                ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
            }

            // Connecting may take up to 10 seconds and each read up to 5 seconds. A timeout throws
            // into the catch, and the request then reports -1.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(5000);
            connection.setRequestProperty((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}), (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}));
            connection.setRequestProperty((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}), (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}));
            connection.setRequestProperty((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}), (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}));
            connection.setRequestProperty((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}), (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}));

            // A null or blank authHeader sends no extra header; otherwise the value is inserted
            // into a format string before being set.
            if (authHeader != null && authHeader.trim().length() > 0) {
                connection.setRequestProperty((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}), String.format((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}), authHeader));
            }
            event.category = urlString;
            event.subcategory = null;
            // Timing starts after the headers are set and before any body is sent, so it covers
            // both the upload and the response.
            event.startTime = System.currentTimeMillis();

            // Without isPost the connection keeps HttpURLConnection's default method, GET.
            if (isPost) {
                connection.setRequestMethod((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}));
                connection.setDoOutput(true);
                outputStream = new DataOutputStream(connection.getOutputStream());
                // A POST needs a non-null postBody; a null body throws here and the request
                // reports -1.
                outputStream.write(postBody);
                outputStream.flush();
            }

            statusCode = connection.getResponseCode();
            // onResponse runs for every status code that arrives, before any body is read.
            event.onResponse(connection.getHeaderField((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{})), statusCode);

            // Only a 200 response has a body worth reading
            if (statusCode == 200) {
                inputStream = new BufferedInputStream(connection.getInputStream());

                OutputStream fileOutput;
                if (outputFile != null) {
                    // Writing to a FileOutputStream overwrites an existing file; the body goes to
                    // disk and is not returned.
                    fileOutput = new FileOutputStream(outputFile);
                } else {
                    fileOutput = new ByteArrayOutputStream();
                }
                // Copies the stream 256 bytes at a time until read signals end of stream.
                byte[] buffer = new byte[256];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) > 0) {
                    fileOutput.write(buffer, 0, bytesRead);
                }
                fileOutput.flush();
                // Only an in-memory buffer yields bytes to return; a file download keeps
                // responseBody null.
                if (fileOutput instanceof ByteArrayOutputStream) {
                    responseBody = ((ByteArrayOutputStream) fileOutput).toByteArray();
                }
                fileOutput.close();
            }
        } catch (Exception e) {
            NativeBridge.a(16777217, 0, 0L, "", new byte[]{});
            // Reports the failure, using the same header lookup as the success path when a
            // connection exists, together with the status read so far. The returned status is then
            // forced to -1.
            event.onFailure(connection != null ? connection.getHeaderField((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{})) : null, statusCode);
            statusCode = -1;
            responseBody = null;
        } finally {
            // Inherited helpers that close both streams whether or not the request succeeded.
            closeInput(inputStream);
            closeOutput(outputStream);

            if (connection != null) {
                try {
                    // Errors from disconnect are absorbed so they cannot replace the result
                    // already computed.
                    connection.disconnect();
                } catch (Exception e) {
                    NativeBridge.a(16777217, 0, 0L, "", new byte[]{});
                }
            }
        }

        // The status is returned as text, for example "200" or "-1", alongside the body bytes or
        // null.
        return new Object[]{String.valueOf(statusCode), responseBody};
    }

    @Override
    public Object[] download(String urlString, String outputFile) {
        // GET-style request that saves a 200 body to outputFile; the returned body is always null.
        return doRequest(urlString, null, null, outputFile, false);
    }

    @Override
    public Object[] post(String urlString, byte[] postBody, String authHeader) {
        // POST with an optional auth header; a 200 body is returned in memory.
        return doRequest(urlString, postBody, authHeader, null, true);
    }

    @Override
    public Object[] get(String urlString, String authHeader) {
        // GET with an optional auth header; a 200 body is returned in memory.
        return doRequest(urlString, null, authHeader, null, false);
    }
}
