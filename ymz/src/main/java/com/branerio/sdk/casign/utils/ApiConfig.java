/*
 * Sends every SDK request as a JSON POST over one shared OkHttp client and reports back on the
 * main thread. Each callback sees onStart, then exactly one of onSuccess, onFailure, onTimeout or
 * onError, then onFinish. The address is worked out for each request, so a change to baseUrl or
 * the property affects later calls only.
 */
package com.branerio.sdk.casign.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.branerio.sdk.casign.ApiCallback;
import com.branerio.sdk.casign.SdkManager;
import com.branerio.sdk.casign.model.ResponseContent;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The CA server's address and the app's login to it; post() sends every request of the SDK.
 * <p>
 * The address is baseUrl when it is set (SdkManager.setPublicSite sets it); otherwise the server that
 * the system property app.server names, under /api/v1/ (on this machine, the stand-in server).
 */
public class ApiConfig {

    public static final String SERVER_PROPERTY = "app.server";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Used as given, with the path appended directly, so it must end with a slash.
     */
    public static String baseUrl = null;

    private static OkHttpClient client;
    private static Handler mainHandler;

    public static String getBaseUrl() {
        if (baseUrl != null) {
            return baseUrl;
        }
        String server = System.getProperty(SERVER_PROPERTY, "");
        // Trailing slashes are stripped before the suffix is added: a value ending ":8080//"
        // yields one ending ":8080/api/v1/". An unset property leaves just "/api/v1/", which
        // OkHttp rejects as a URL.
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + "/api/v1/";
    }

    /** Logs the app (its appId and appSecret from SdkManager.init) in to the CA server */
    public static void checkLogin(Context context, ApiCallback callback) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("appSecret", SdkManager.getApp_secret());
        body.put("medium", DeviceUtils.getDeviceId(context));
        // post adds appId and voucherId, so the server receives appSecret, medium, appId and
        // voucherId.
        post("app/checkLogin", body, callback);
    }

    /**
     * Posts body (with the appId and the voucher id added) as JSON to path under the server's address,
     * and reports the outcome to callback on the main thread.
     */
    public static void post(String path, JSONObject body, final ApiCallback callback) throws JSONException {
        // Put into the caller's object, overwriting any keys of the same name.
        body.put("appId", SdkManager.getApp_id());
        body.put("voucherId", SdkManager.getVoucherId());
        final Handler handler = mainHandler();
        // onStart runs on the calling thread, unlike every later callback.
        callback.onStart();
        Request request;
        try {
            // An unusable address, such as one without an http or https scheme, makes url() throw
            // IllegalArgumentException. That becomes error -1 with no call, and nothing is sent.
            request = new Request.Builder().url(getBaseUrl() + path).post(RequestBody.create(body.toString(), JSON)).build();
        } catch (IllegalArgumentException e) {
            callback.onError(-1, null, e);
            callback.onFinish();
            return;
        }
        // enqueue runs the request on OkHttp's threads; both results move to the main thread
        // through handler.
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (e instanceof SocketTimeoutException) {
                            callback.onTimeout(true, e.getMessage());
                        } else {
                            callback.onError(-1, call, e);
                        }
                        callback.onFinish();
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                final int status = response.code();
                final String text;
                try {
                    // The body is read here, off the main thread, and the response is closed
                    // before the text is handed on. A read failure takes the onFailure path, so a
                    // timeout while reading also reaches onTimeout.
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    response.close();
                    onFailure(call, e);
                    return;
                }
                response.close();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Only a 2xx reply is parsed; for example, 404 gives onFailure(404,
                            // "HTTP 404"). A 2xx reply whose code is not 0 still reaches
                            // onSuccess, so callers check isSuccess.
                            if (status < 200 || status >= 300) {
                                callback.onFailure(status, "HTTP " + status);
                            } else {
                                callback.onSuccess(ResponseContent.parse(text));
                            }
                        } catch (JSONException e) {
                            // A 2xx body that is not a JSON object ends here with its HTTP status.
                            callback.onError(status, call, e);
                        }
                        callback.onFinish();
                    }
                });
            }
        });
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            // Built once and shared: 10 s to connect, and 30 s for each read and each write.
            client = new OkHttpClient.Builder()
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .readTimeout(30000, TimeUnit.MILLISECONDS)
                    .writeTimeout(30000, TimeUnit.MILLISECONDS)
                    .build();
        }
        return client;
    }

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
