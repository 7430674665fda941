/*
 * HTTP transport behind the HttpClient interface with three request paths. Text GET and POST go
 * through NetworkUtils and a PostClient from ServiceLocator; an HttpStatusException becomes a
 * ResponseException with its status code, and any other exception becomes one with code 0. The
 * binary POST uses HttpURLConnection directly, asks for gzip, and returns the decoded body bytes
 * or null. Each method first offers the call to the patch proxy and returns the proxy's result
 * when it reports the call supported.
 */
package app.network2;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;

import app.util.net.PostClient;
import app.common.net.ServiceLocator;
import app.util.http.HttpStatusException;
import app.net.HttpClient;
import app.net.ResponseException;

import base.utils.AdUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class NetworkRequester extends HttpClient {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String get(String str, Map<String, String> map, Options options) throws ResponseException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, null, null}, this, changeQuickRedirect, false, 8096);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A null URL returns null without any network call instead of throwing.
        if (str == null) return null;
        try {
            // 204800 (200 * 1024) is passed together with the URL, and whatever NetworkUtils
            // returns is returned.
            return NetworkUtils.executeGet(200 * 1024, str);
        } catch (HttpStatusException hsex) {
            throw new ResponseException(hsex.getStatusCode(), hsex.getMessage());
        } catch (Exception ex) {
            throw new ResponseException(0, ex.getMessage());
        }
    }

    @Override
    public String post(String str, byte[] bArr, Map<String, String> map, Options options) throws ResponseException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, bArr, map, options}, this, changeQuickRedirect, false, 8098);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The URL first goes through NetworkUtils.filterUrl, and a null result ends the call with
        // null.
        String filteredUrl = NetworkUtils.filterUrl(str);
        if (filteredUrl == null) return null;
        try {
            PostClient client = ServiceLocator.getPostClient();
            if (client != null) {
                // Only Content-Encoding and Content-Type are taken from the header map, and they
                // are passed as separate arguments.
                return client.doPost(0, 200 * 1024, filteredUrl, bArr, map.get("Content-Encoding"), map.get("Content-Type"));
            }
        } catch (HttpStatusException hsex) {
            throw new ResponseException(hsex.getStatusCode(), hsex.getMessage());
        } catch (Exception ex) {
            throw new ResponseException(0, ex.getMessage());
        }

        // Reached when ServiceLocator supplies no PostClient, so callers must treat null as no
        // response.
        return null;
    }

    @Override
    public byte[] sendBinary(String str, byte[] bArr, Map<String, String> map, Options options) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, bArr, map, null}, this, changeQuickRedirect, false, 8099);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        byte[] rBuffer = null;
        DataOutputStream wr = null;
        InputStream rs = null;
        ByteArrayOutputStream bos = null;
        try {
            URL url = new URL(str);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            if (!map.isEmpty()) {
                for (Map.Entry<String, String> header : map.entrySet()) {
                    // Headers with an empty key or an empty value are skipped rather than sent.
                    if (TextUtils.isEmpty(header.getKey()) || TextUtils.isEmpty(header.getValue())) continue;
                    conn.addRequestProperty(header.getKey(), header.getValue());
                }
            }

            // 支持gzip压缩
            conn.setRequestProperty("Accept-Encoding", "gzip");

            // The output stream is opened only when there is a body, so a null or empty array
            // sends a POST with no content.
            if (bArr != null && bArr.length > 0) {
                wr = new DataOutputStream(conn.getOutputStream());
                wr.write(bArr);
                wr.flush();
                wr.close();
            }

            int responseCode = conn.getResponseCode();
            // Any status other than 200, including other 2xx codes, returns null, and the finally
            // block still runs.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return null;
            }

            rs = conn.getInputStream();
            if ("gzip".equalsIgnoreCase(conn.getContentEncoding()))
                rs = new GZIPInputStream(rs);
            bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // Copies in chunks of up to 1024 bytes until read returns -1; for example, a 2500-byte
            // body needs at least three reads (1024, 1024, 452).
            while ((len = rs.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            rBuffer = bos.toByteArray();

        } catch (Throwable t) {
        } finally {
            AdUtils.closeQuietly(wr);
            AdUtils.closeQuietly(rs);
            AdUtils.closeQuietly(bos);
        }
        // This is null whenever any step threw, because every Throwable is caught silently, so
        // callers cannot tell a failure from a non-200 status.
        return rBuffer;
    }
}
