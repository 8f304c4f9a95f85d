/*
 * Sends every request of the older framework through one OkHttpClient and turns each answer into a
 * Result for a RequestCallback. The public methods differ in how they build the request: a query
 * string, JSON text, or a multipart form with files. All of them meet in send, which enqueues the
 * call and reads the envelope on OkHttp's thread. deliver then posts onSuccess or onFail to the
 * main looper.
 */
package hbframe.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenrilix.common.network.Host;
import com.zenrilix.common.storage.UserDao;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The older framework's HTTP client: a GET, a POST of the parameters (or of a JSON text) as JSON,
 * or a POST of form parts with files, of a path under the server of the app's setting (Host), with
 * the doctor's access token. The answer is the envelope
 * {"code":200,"msg":...,"data":...}; code 200 (or 0, the older servers' success) reaches onSuccess
 * with the whole answer parsed as the caller's class, any other code or a failed request reaches
 * onFail. Both are called on the main thread.
 */
public class OkHttpClientManager {
    /** The code of a request that got no answer. */
    public static final int CODE_NO_ANSWER = -1;

    /**
     * With one shared instance, all requests share this client's connection pool and dispatcher
     * threads.
     */
    private static final OkHttpClientManager INSTANCE = new OkHttpClientManager();
    private final OkHttpClient client = new OkHttpClient();
    /**
     * OkHttp calls back on its own threads, so deliver posts through this handler to let callbacks
     * touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public interface RequestCallback {
        void onSuccess(int requestCode, Result result) throws UnsupportedEncodingException;

        void onFail(int requestCode, Result result);
    }

    public static OkHttpClientManager getInstance() {
        return INSTANCE;
    }

    public <T> void doGetRequest(int requestCode, String url, Map<String, Object> params, Class<T> tClass, RequestCallback callback) {
        // A URL starting with http is used as given. Otherwise it is appended to Host.getBaseUrl()
        // as plain text, so the slash between them must come from one side. HttpUrl.get throws
        // IllegalArgumentException on the caller's thread for a malformed result.
        HttpUrl base = HttpUrl.get(url.startsWith("http") ? url : Host.getBaseUrl() + url);
        HttpUrl.Builder builder = base.newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                // Each value goes through String.valueOf, so a null value is sent as the text
                // null.
                builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        Request.Builder request = new Request.Builder().url(builder.build());
        if (!UserDao.getToken().isEmpty()) {
            request.header("accessToken", UserDao.getToken());
        }
        send(requestCode, request, tClass, false, null, callback);
    }

    /**
     * POSTs params as JSON. With type the answer is also read for the caller as dataFormat: the list
     * of tClass under data.logTag when logTag is given, else the whole answer as tClass.
     */
    public <T> void doPostRequest(int requestCode, String url, Map<String, Object> params, Class<T> tClass, boolean type, String logTag, RequestCallback callback) {
        // Gson writes a null map as the text null, and that text becomes the whole body.
        doPostJsonRequest(requestCode, url, gson.toJson(params), tClass, type, logTag, callback);
    }

    /** As doPostRequest; the loading dialog is the caller's to watch, so monitoringDialog changes nothing here. */
    public <T> void doPostRequest(int requestCode, String url, Map<String, Object> params, Class<T> tClass, boolean type, String logTag, RequestCallback callback, boolean monitoringDialog) {
        doPostRequest(requestCode, url, params, tClass, type, logTag, callback);
    }

    /** POSTs the JSON text as it is; the answer is read as by doPostRequest. */
    public <T> void doPostJsonRequest(int requestCode, String url, String json, Class<T> tClass, boolean type, String logTag, RequestCallback callback) {
        send(requestCode, request(url).post(RequestBody.create(json, MediaType.get("application/json; charset=utf-8"))), tClass, type, logTag, callback);
    }

    /** POSTs params as form parts with the file under fileKey (upFlag: read the answer as by doPostRequest with type). */
    public <T> void doPostUploadFileRequest(int requestCode, String url, String fileKey, File file, Map<String, Object> params, Class<T> tClass, RequestCallback callback, boolean upFlag) {
        doPostUploadFileRequestList(requestCode, url, fileKey, Collections.singletonList(file), params, tClass, callback, upFlag);
    }

    /** POSTs params as form parts with both files under fileKey. */
    public <T> void doPostUploadFileRequestList(int requestCode, String url, String fileKey, File file, File file2, Map<String, Object> params, Class<T> tClass, RequestCallback callback) {
        // Either file may be null, because null files are skipped when the parts are built.
        doPostUploadFileRequestList(requestCode, url, fileKey, Arrays.asList(file, file2), params, tClass, callback, false);
    }

    /** POSTs params as form parts with each file under fileKey. */
    public <T> void doPostUploadFileRequestList(int requestCode, String url, String fileKey, List<File> files, Map<String, Object> params, Class<T> tClass, RequestCallback callback) {
        doPostUploadFileRequestList(requestCode, url, fileKey, files, params, tClass, callback, false);
    }

    private <T> void doPostUploadFileRequestList(int requestCode, String url, String fileKey, List<File> files, Map<String, Object> params, Class<T> tClass, RequestCallback callback, boolean type) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                body.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        // Files follow the parameters, in list order, each as application/octet-stream under the
        // same part name fileKey.
        for (File file : files) {
            if (file != null) {
                body.addFormDataPart(fileKey, file.getName(), RequestBody.create(file, MediaType.get("application/octet-stream")));
            }
        }
        // Uploads never pass a logTag, so with type set, dataFormat is the whole answer as tClass.
        send(requestCode, request(url).post(body.build()), tClass, type, null, callback);
    }

    /** A request of the path under the server of the app's setting (or of a full URL), with the doctor's access token. */
    private Request.Builder request(String url) {
        // Request.Builder.url throws IllegalArgumentException for a malformed URL before anything
        // is sent.
        Request.Builder request = new Request.Builder().url(url.startsWith("http") ? url : Host.getBaseUrl() + url);
        if (!UserDao.getToken().isEmpty()) {
            request.header("accessToken", UserDao.getToken());
        }
        return request;
    }

    private <T> void send(int requestCode, Request.Builder request, Class<T> tClass, boolean type, String logTag, RequestCallback callback) {
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No answer arrived because the connection failed, timed out or was cancelled. The
                // result carries CODE_NO_ANSWER, no data and no body.
                deliver(requestCode, callback, new Result(CODE_NO_ANSWER, "网络连接失败,请检查网络", null, null), false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it. A missing body counts as empty
                // text.
                String body = response.body() == null ? "" : response.body().string();
                Result result;
                boolean ok = false;
                try {
                    JsonObject envelope = gson.fromJson(body, JsonObject.class);
                    // The envelope's code wins over the HTTP status, which stands in only when
                    // there is no code field, so an answer {} with status 200 counts as success.
                    // An empty body parses to null, and the resulting NullPointerException lands
                    // in the catch below.
                    int code = envelope.has("code") ? envelope.get("code").getAsInt() : response.code();
                    String msg = envelope.has("msg") && !envelope.get("msg").isJsonNull() ? envelope.get("msg").getAsString() : "";
                    // For example, {"code":401,"msg":"..."} gives ok false, so onFail gets the
                    // message and no data.
                    ok = code == 200 || code == 0;
                    // The whole body, not only data, is parsed into tClass, so callers' classes
                    // model the envelope. On failure, data stays null.
                    result = new Result(code, msg, ok ? gson.fromJson(body, tClass) : null, body);
                    if (ok && type) {
                        // Without logTag, dataFormat is the same object as data. With logTag
                        // "rows" and {"data":{"rows":[a,b]}}, it is a list of two tClass objects.
                        result.setDataFormat(logTag == null ? result.getData() : list(envelope, logTag, tClass));
                    }
                } catch (RuntimeException e) {
                    ok = false;
                    // This catch handles text that is not a JSON object, a code that is not a
                    // number, and an element that fails to parse. The HTTP status becomes the
                    // code, and the body is kept for inspection.
                    result = new Result(response.code(), "服务器异常", null, body);
                }
                deliver(requestCode, callback, result, ok);
            }
        });
    }

    /** The list of tClass under data.logTag; empty when the answer holds none. */
    private <T> List<T> list(JsonObject envelope, String logTag, Class<T> tClass) {
        List<T> list = new ArrayList<>();
        JsonElement data = envelope.get("data");
        // Missing or null data, data that is not an object, and a logTag that is absent or not an
        // array all give the empty list; for example, {"data":{"rows":null}} with logTag "rows".
        if (data == null || !data.isJsonObject() || !data.getAsJsonObject().has(logTag)
                || !data.getAsJsonObject().get(logTag).isJsonArray()) {
            return list;
        }
        for (JsonElement e : data.getAsJsonObject().getAsJsonArray(logTag)) {
            // An element that does not fit tClass throws, and onResponse's catch turns that into a
            // failure.
            list.add(gson.fromJson(e, tClass));
        }
        return list;
    }

    private void deliver(int requestCode, RequestCallback callback, Result result, boolean ok) {
        handler.post(() -> {
            if (ok) {
                try {
                    // If onSuccess throws UnsupportedEncodingException, the same result goes to
                    // onFail, so the caller sees it a second time, as a failure.
                    callback.onSuccess(requestCode, result);
                } catch (UnsupportedEncodingException e) {
                    callback.onFail(requestCode, result);
                }
            } else {
                callback.onFail(requestCode, result);
            }
        });
    }
}
