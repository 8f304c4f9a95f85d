/*
 * Gives a page the same request flow as BaseUiActivity. post opens the loading dialog in the
 * fragment's context, and OkHttpClientManager answers on the main thread through onSuccess or
 * onFail, which close it. EventBus registration spans onCreate to onDestroy, so events still
 * arrive after the view is destroyed while the fragment itself is kept.
 */
package hbframe;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.zenrilix.common.dialog.LoadingDialog;

import java.util.Map;

import hbframe.http.OkHttpClientManager;
import hbframe.http.Result;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The older framework's fragment with requests: a BaseFragment that receives EventBus events while
 * it lives and sends the framework's requests like BaseUiActivity.
 */
public abstract class BaseUiFragment extends BaseFragment implements OkHttpClientManager.RequestCallback, View.OnClickListener {
    protected boolean isShowDialog = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when an object already registered registers again; this check prevents
        // that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public <T> void post(int requestCode, String url, Map<String, Object> params, Class<T> tClass) {
        post(requestCode, url, params, tClass, true, null);
    }

    public <T> void post(int requestCode, String url, Map<String, Object> params, Class<T> tClass, boolean type) {
        post(requestCode, url, params, tClass, type, null);
    }

    /** type: parse the answer into tClass (with logTag, the list under data.logTag). */
    public <T> void post(int requestCode, String url, Map<String, Object> params, Class<T> tClass, boolean type, String logTag) {
        if (isShowDialog) {
            // getContext() is null before attach and after detach, so post belongs between them.
            LoadingDialog.showLoading(getContext(), "正在加载...");
        }
        OkHttpClientManager.getInstance().doPostRequest(requestCode, url, params, tClass, type, logTag, this);
    }

    @Override
    public void onSuccess(int requestCode, Result result) throws java.io.UnsupportedEncodingException {
        // Unlike in the activity, onDestroy leaves the dialog alone; only these two callbacks
        // close it.
        LoadingDialog.dismissLoading();
    }

    @Override
    public void onFail(int requestCode, Result result) {
        LoadingDialog.dismissLoading();
    }

    @Override
    public void onClick(View v) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
    }

    public void toast(String msg) {
        // A page already detached has no context, so the toast is dropped.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
