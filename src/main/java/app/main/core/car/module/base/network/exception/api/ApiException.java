package app.main.core.car.module.base.network.exception.api;

/**
 * An error that the server answered with: its status code, the message and the prompt to show,
 * and the url and body of the response.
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
        return "errorCode: " + errorCode + ", errorMsg: " + errorMsg + ", prompt: " + prompt;
    }
}
