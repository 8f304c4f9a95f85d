package hbframe.http;

/**
 * The outcome of one request of the older framework: the envelope's code and message, the answer
 * as the caller's class (data) and as text.
 */
public class Result {
    private int responseCode;
    private String errorMessage;
    private Object data;
    private String responseJson;

    public Result(int responseCode, String errorMessage, Object data, String responseJson) {
        this.responseCode = responseCode;
        this.errorMessage = errorMessage;
        this.data = data;
        this.responseJson = responseJson;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Object getData() {
        return data;
    }

    public String getResponseJson() {
        return responseJson;
    }
}
