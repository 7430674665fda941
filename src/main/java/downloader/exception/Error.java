package downloader.exception;

/** A download failure with its error code. */
public class Error extends Exception {
    public final int errorCode;

    public Error(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }
}
