/*
 * Older screens extend it to get BaseActivityForSystem's set-up plus the older framework's POST
 * requests. post shows a loading dialog and passes this as the callback, so the outcome lands in
 * onSuccess or onFail with the request code the caller chose. Both of those dismiss the dialog, so
 * subclasses that override them must call super or the dialog stays up.
 */
package com.zenrilix.doctorapp.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zenrilix.common.dialog.LoadingDialog;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import hbframe.http.OkHttpClientManager;
import hbframe.http.Result;

/**
 * Base of the older ButterKnife screens (getLayoutRes, initView, initListener, initData); the same
 * set-up as BaseActivityForSystem. It also sends the older framework's requests (a loading dialog
 * shows while one runs) and hands their outcome to onSuccess or onFail by request code.
 */
public abstract class BaseActivity extends BaseActivityForSystem implements OkHttpClientManager.RequestCallback, View.OnClickListener {
    protected Context mContext;
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate because that call already runs initView, initListener and
        // initData, which may use these fields.
        mContext = this;
        mActivity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Dismissed here too, so a request still running when the screen closes leaves no dialog
        // behind.
        LoadingDialog.dismissLoading();
        super.onDestroy();
    }

    /** POSTs params as JSON to url; the answer is read as tClass. */
    public <T> void post(int requestCode, String url, Map<String, Object> params, Class<T> tClass) {
        LoadingDialog.showLoading(this, "正在加载...");
        OkHttpClientManager.getInstance().doPostRequest(requestCode, url, params, tClass, true, null, this);
    }

    @Override
    public void onSuccess(int requestCode, Result result) throws UnsupportedEncodingException {
        LoadingDialog.dismissLoading();
    }

    @Override
    public void onFail(int requestCode, Result result) {
        LoadingDialog.dismissLoading();
    }

    /**
     * Empty, so subclasses override it only when they use this screen as a click listener.
     */
    @Override
    public void onClick(View view) {
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String msg) {
        toast(msg);
    }
}
