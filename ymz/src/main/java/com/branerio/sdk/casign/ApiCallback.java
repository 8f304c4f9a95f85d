/*
 * Defines a callback base in which every hook has a body. The outer hooks pass on to inner ones,
 * and the innermost ones (showLoading, hideLoading, onResponse, onFailure, onFailed, onException)
 * do nothing. A caller that overrides none of them therefore ignores every outcome without any
 * notice.
 */
package com.branerio.sdk.casign;

import com.branerio.sdk.casign.model.ResponseContent;

import okhttp3.Call;

import org.json.JSONException;

/**
 * Callback of one request to the CA server (see utils.ApiConfig.post), called on the main thread.
 * The request calls onStart, then one outcome, then onFinish. Each hook has a default that hands on
 * to the next, so a caller overrides only the ones it needs:
 * onStart → showLoading; onFinish → hideLoading;
 * a reply → onSuccess → onResponse (a reply that cannot be read → onError);
 * an HTTP error status → onFailure;
 * a timeout → onTimeout → onFailed (retryable true);
 * any other I/O error → onError → onException.
 */
public class ApiCallback {

    public void showLoading() {
    }

    public void hideLoading() {
    }

    public void onStart() {
        showLoading();
    }

    public void onFinish() {
        hideLoading();
    }

    /**
     * An override of onSuccess that does not call super skips onResponse. A JSONException thrown
     * by onResponse leaves onSuccess and goes to its caller.
     */
    public void onSuccess(ResponseContent responseContent) throws JSONException {
        onResponse(responseContent);
    }

    public void onResponse(ResponseContent responseContent) throws JSONException {
    }

    public void onFailure(int code, String message) {
    }

    /**
     * retryable reaches onFailed unchanged, so a subclass that overrides only onFailed also sees
     * timeouts.
     */
    public void onTimeout(boolean retryable, String message) {
        onFailed(retryable, message);
    }

    public void onFailed(boolean retryable, String message) {
    }

    public void onError(int code, Call call, Exception e) {
        onException(code, call, e);
    }

    public void onException(int code, Call call, Exception e) {
    }
}
