/*
 * Sends one HTTP call per static factory through a shared OkHttp client. When the answer arrives
 * on OkHttp's thread, it is parsed into a ResponseBean using the factory's TypeToken, and the
 * outcome is posted to the main thread. The setters only store callbacks, so a chain called on the
 * main thread right after a factory has them in place before the posted result reads them. Every
 * outcome goes through that posted block, either to failed or to the two success callbacks.
 */
package com.zenrilix.doctorapp.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenrilix.common.network.Host;
import com.zenrilix.common.network.entiry.BasicResponse;
import com.zenrilix.common.storage.UserDao;
import com.zenrilix.doctorapp.common.base.PatientListBean;
import com.zenrilix.doctorapp.common.util.URLConfig;
import com.zenrilix.doctorapp.network.bean.ResponseBean;
import com.zenrilix.doctorapp.network.bean.req.ReqHistoryBean;
import com.zenrilix.doctorapp.network.bean.req.ReqPatientAuthBean;
import com.zenrilix.doctorapp.network.bean.resp.HistoryMessageData;
import com.zenrilix.doctorapp.network.bean.resp.RespNurseGroupBean;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request of the older network layer. A static method starts it (a GET, or a POST of JSON, of a
 * path under the server of the app's setting, with the doctor's access token); the caller then sets
 * its callbacks, which run on the main thread: with code 200 onSuccess gets the parsed envelope and
 * onSuccessList the answer's text; any other code, an unreadable answer or a failed request reaches
 * onFailed with the message.
 */
public class BackendTask<T> {
    /**
     * One client for all requests, so calls share its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private OnSuccessCallback<T> onSuccess;
    private OnSuccessCallbackList onSuccessList;
    private OnFailedCallback<T> onFailed;

    public interface OnSuccessCallback<T> {
        void onSuccess(ResponseBean<T> response);
    }

    public interface OnSuccessCallbackList {
        void onSuccessList(String responseBody);
    }

    public interface OnFailedCallback<T> {
        void onFailed(ResponseBean<T> response, String errorMsg);
    }

    /** The doctor's patients, in groups by initial. */
    public static BackendTask<List<PatientListBean.DataBean>> getPatientList() {
        // The anonymous TypeToken keeps the full generic type, so Gson builds the data as a list
        // of DataBean instead of untyped maps.
        return new BackendTask<List<PatientListBean.DataBean>>().get(URLConfig.getPatientList,
                new TypeToken<ResponseBean<List<PatientListBean.DataBean>>>() {}.getType());
    }

    /** The doctor's patient groups, each with its patients. */
    public static BackendTask<List<PatientGroup>> getPatientGroupList() {
        return new BackendTask<List<PatientGroup>>().get(URLConfig.getPatientGroupList,
                new TypeToken<ResponseBean<List<PatientGroup>>>() {}.getType());
    }

    /** Reminds the patient of the consultation to verify the real name. */
    public static BackendTask<ResponseBean> setAuthMsg(ReqPatientAuthBean req) {
        return new BackendTask<ResponseBean>().post(URLConfig.setAuthMsg, req,
                new TypeToken<ResponseBean<ResponseBean>>() {}.getType());
    }

    /** A page of a conversation's history, from the cursor of the request on. */
    public static BackendTask<HistoryMessageData> getHistoryMessage(ReqHistoryBean req) {
        return new BackendTask<HistoryMessageData>().post(URLConfig.getHistoryMessage, req,
                new TypeToken<ResponseBean<HistoryMessageData>>() {}.getType());
    }

    /** The group chat of the doctor (by the access token) with the assistant. */
    public static BackendTask<RespNurseGroupBean> getDoctorGroupId(String token) {
        // This request carries the given token, but send sets the header again from UserDao when a
        // token is stored, and OkHttp's header replaces the earlier value. The given token is
        // therefore sent only while none is stored.
        return new BackendTask<RespNurseGroupBean>().send(new Request.Builder().url(Host.getBaseUrl() + URLConfig.getDoctorGroupId)
                .header("accessToken", token), new TypeToken<ResponseBean<RespNurseGroupBean>>() {}.getType());
    }

    /** A group of the doctor's patients. */
    public static class PatientGroup {
        public String groupName;
        public List<BasicResponse.PatientInfoForGroup> patients;
    }

    public BackendTask<T> onSuccess(OnSuccessCallback<T> callback) {
        onSuccess = callback;
        return this;
    }

    public BackendTask<T> onSuccessList(OnSuccessCallbackList callback) {
        onSuccessList = callback;
        return this;
    }

    public BackendTask<T> onFailed(OnFailedCallback<T> callback) {
        onFailed = callback;
        return this;
    }

    private BackendTask<T> get(String path, Type type) {
        return send(new Request.Builder().url(Host.getBaseUrl() + path), type);
    }

    /** POSTs body as JSON. */
    private BackendTask<T> post(String path, Object body, Type type) {
        return send(new Request.Builder().url(Host.getBaseUrl() + path)
                .post(RequestBody.create(new Gson().toJson(body), MediaType.get("application/json; charset=utf-8"))), type);
    }

    private BackendTask<T> send(Request.Builder request, Type type) {
        // With no stored token the request goes out without the header.
        if (!UserDao.getToken().isEmpty()) {
            request.header("accessToken", UserDao.getToken());
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A request that never got an answer, such as one with no network or a timeout,
                // reaches onFailed with no envelope and a message asking the user to check the
                // network.
                handler.post(() -> failed(null, "网络连接失败,请检查网络"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on OkHttp's thread before posting; a missing body counts as empty text.
                String body = response.body() == null ? "" : response.body().string();
                ResponseBean<T> bean;
                try {
                    // Gson throws on text that is not JSON of this shape and gives null for an
                    // empty body; both cases end as null.
                    bean = new Gson().fromJson(body, type);
                } catch (RuntimeException e) {
                    bean = null;
                }
                ResponseBean<T> result = bean;
                handler.post(() -> {
                    // Example: a 502 whose body is an HTML page fails to parse, so onFailed gets a
                    // server-error message ending in (502).
                    if (result == null) {
                        failed(null, "服务器异常(" + response.code() + ")");
                    } else if (result.code != 200) {
                        failed(result, result.msg);
                    } else {
                        // When both success callbacks are set, both run: the parsed envelope
                        // first, then the raw body text.
                        if (onSuccess != null) onSuccess.onSuccess(result);
                        if (onSuccessList != null) onSuccessList.onSuccessList(body);
                    }
                });
            }
        });
        return this;
    }

    private void failed(ResponseBean<T> response, String msg) {
        // Without an onFailed callback a failure is dropped.
        if (onFailed != null) onFailed.onFailed(response, msg);
    }
}
