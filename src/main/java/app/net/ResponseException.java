/*
 * Checked exception pairing an error message with a numeric response code, which callers read
 * through getResponseCode.
 */
package app.net;

public class ResponseException extends Exception {
    public int responseCode;       // 应答码

    public ResponseException(int responseCode, final String message) {
        super(message);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
