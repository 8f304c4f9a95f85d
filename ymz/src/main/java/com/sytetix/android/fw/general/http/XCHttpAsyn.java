/*
 * Sends GET and POST requests through one shared AsyncHttpClient and routes each reply to an
 * XCHttpResponseHandler. The overloads only fill in defaults (dialog shown, dialog cancelable,
 * network checked). They all meet in request, which prepares the handler, then checks the network,
 * then sends. Requests are tied to the given context, so httpFinish(context) cancels only that
 * screen's requests, while httpFinish() cancels all of them.
 */
package com.sytetix.android.fw.general.http;

import android.app.Activity;
import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.sytetix.android.fw.general.application.XCConfig;
import com.sytetix.android.fw.general.db.HttpBean;
import com.sytetix.android.fw.general.util.UtilNet;

/**
 * 异步 http（loopj AsyncHttpClient）。参数：
 * isShowDialog 请求时显示等待框（context 是 Activity 时）；isDialogCancelable 返回键关闭等待框并取消该界面的请求；
 * isNoCheckNet 为 false 时先检查网络，没有网络不发请求，直接走 handler 的失败（onFailure → fail → onFinish）。
 * 调试（XCConfig.IS_OUTPUT）时每次请求记到 HttpBeanDb。
 */
public class XCHttpAsyn {

    public static final int TIMEOUT = 20 * 1000;
    public static final String GET = "get";
    public static final String POST = "post";

    /**
     * Created lazily in getClient and shared by every request; httpFinish does nothing while it is
     * still null.
     */
    private static AsyncHttpClient client;

    /**
     * Synchronized so that two first calls on different threads cannot each build a client.
     */
    public static synchronized AsyncHttpClient getClient() {
        if (client == null) {
            client = new AsyncHttpClient();
            client.setTimeout(TIMEOUT);
            // Zero retries, so a timed-out request fails once after TIMEOUT (20000 ms) and is not
            // sent again.
            client.setMaxRetriesAndTimeout(0, TIMEOUT);
        }
        return client;
    }

    // ------------------------------------------------------------ post

    public static void postAsyn(Context context, String url, RequestParams params, XCHttpResponseHandler handler) {
        // Example: postAsyn(ctx, url, params, h) becomes request(POST, true, true, false, ...):
        // the dialog is shown, the back key cancels, and the network is checked.
        postAsyn(true, true, false, context, url, params, handler);
    }

    public static void postAsyn(boolean isShowDialog, Context context, String url, RequestParams params, XCHttpResponseHandler handler) {
        postAsyn(isShowDialog, true, false, context, url, params, handler);
    }

    public static void postAsyn(boolean isShowDialog, boolean isDialogCancelable, Context context, String url, RequestParams params, XCHttpResponseHandler handler) {
        postAsyn(isShowDialog, isDialogCancelable, false, context, url, params, handler);
    }

    public static void postAsyn(boolean isShowDialog, boolean isDialogCancelable, boolean isNoCheckNet, Context context, String url, RequestParams params, XCHttpResponseHandler handler) {
        request(POST, isShowDialog, isDialogCancelable, isNoCheckNet, context, url, params, handler);
    }

    // ------------------------------------------------------------ get

    public static void getAsyn(Context context, String url, RequestParams params, XCHttpResponseHandler handler) {
        getAsyn(true, true, false, context, url, params, handler);
    }

    public static void getAsyn(boolean isShowDialog, Context context, String url, RequestParams params, XCHttpResponseHandler handler) {
        getAsyn(isShowDialog, true, false, context, url, params, handler);
    }

    public static void getAsyn(boolean isShowDialog, boolean isDialogCancelable, Context context, String url, RequestParams params, XCHttpResponseHandler handler) {
        getAsyn(isShowDialog, isDialogCancelable, false, context, url, params, handler);
    }

    public static void getAsyn(boolean isShowDialog, boolean isDialogCancelable, boolean isNoCheckNet, Context context, String url, RequestParams params, XCHttpResponseHandler handler) {
        request(GET, isShowDialog, isDialogCancelable, isNoCheckNet, context, url, params, handler);
    }

    private static void request(String type, boolean isShowDialog, boolean isDialogCancelable, boolean isNoCheckNet,
                                Context context, String url, RequestParams params, XCHttpResponseHandler handler) {
        if (params == null) {
            params = new RequestParams();
        }
        // prepare runs before the network check so that noNet already has the context and flags;
        // the HttpBean is built only in debug output mode, and otherwise null means nothing is
        // logged.
        handler.prepare(context, isShowDialog, isDialogCancelable, XCConfig.IS_OUTPUT ? newHttpBean(type, context, url, params) : null);
        // With a null context the check is skipped and the request is sent.
        if (!isNoCheckNet && context != null && !UtilNet.isNetworkAvailable(context)) {
            // The client is never called on this path, so onStart does not run and no wait dialog
            // appears; noNet calls the failure and finish steps itself.
            handler.noNet();
            return;
        }
        // Any type other than POST is sent as GET.
        if (POST.equals(type)) {
            getClient().post(context, url, params, handler);
        } else {
            getClient().get(context, url, params, handler);
        }
    }

    private static HttpBean newHttpBean(String type, Context context, String url, RequestParams params) {
        HttpBean bean = new HttpBean();
        bean.setRequestType(type);
        bean.setUrl(url);
        bean.setParams(params.toString());
        // Stored as text milliseconds since the epoch; the handler stores the response time the
        // same way, so the two can be subtracted.
        bean.setRequestTime(String.valueOf(System.currentTimeMillis()));
        // Empty rather than null when there is no context.
        bean.setClassName("");
        if (context != null) {
            bean.setClassName(context.getClass().getName());
            if (context instanceof Activity && ((Activity) context).getTitle() != null) {
                bean.setActivityTitle(((Activity) context).getTitle().toString());
            }
        }
        return bean;
    }

    /** 取消全部请求 */
    public static void httpFinish() {
        if (client != null) {
            // Passing true lets requests already running be interrupted, not only those still
            // waiting.
            client.cancelAllRequests(true);
        }
    }

    /** 取消 context 发出的请求 */
    public static void httpFinish(Context context) {
        if (client != null && context != null) {
            client.cancelRequests(context, true);
        }
    }
}
