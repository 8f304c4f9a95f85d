/*
 * Carries one answer from OkHttpClientManager to a callback. The code and message are always set,
 * data holds the parsed answer only on success, and responseJson holds the raw body, which is null
 * when no answer arrived.
 */
package hbframe.http;

/**
 * The outcome of one request of the older framework: the envelope's code and message, the answer
 * as the caller's class (data), as the request asked to read it (dataFormat) and as text.
 */
public class Result {
    private int responseCode;
    private String errorMessage;
    private Object data;
    private String responseJson;
    /** The answer as the request asked to read it (an object of its class, or the list under data.logTag); "" when none. */
    private Object dataFormat = "";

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

    /** The server's message. */
    public String getDesc() {
        return errorMessage;
    }

    public Object getDataFormat() {
        return dataFormat;
    }

    public void setDataFormat(Object dataFormat) {
        // Null becomes "", so getDataFormat never returns null, and callers test for "" to see
        // that no format was read.
        this.dataFormat = dataFormat == null ? "" : dataFormat;
    }
}
