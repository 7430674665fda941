package app.util.net;

/**
 * Posts bytes to a url and answers the response body as text. A status outside 2xx is thrown as
 * an app.util.http.HttpStatusException with its code.
 */
public interface PostClient {
    /**
     * @param priority  the request's priority
     * @param maxLength the most bytes of body read back; 0 or less for no limit
     * @param contentEncoding the Content-Encoding header, or null for none
     * @param contentType     the body's mime type, or null for application/octet-stream
     */
    String doPost(int priority, int maxLength, String url, byte[] body, String contentEncoding, String contentType) throws Exception;
}
