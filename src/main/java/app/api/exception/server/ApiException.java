package app.api.exception.server;

/**
 * An error that the server answered with: its error code, and the message, prompt, URL and raw
 * response that came with it.
 */
public class ApiException extends RuntimeException {
    private final int errorCode;
    private String errorMsg;
    private String prompt;
    private String url;
    private String response;

    public ApiException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ApiException setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public String getPrompt() {
        return prompt;
    }

    public ApiException setPrompt(String prompt) {
        this.prompt = prompt;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public ApiException setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getResponse() {
        return response;
    }

    public ApiException setResponse(String response) {
        this.response = response;
        return this;
    }

    @Override
    public String getMessage() {
        return "error code " + errorCode + (errorMsg == null ? "" : ": " + errorMsg);
    }
}
