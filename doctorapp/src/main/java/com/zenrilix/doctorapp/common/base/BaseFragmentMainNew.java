/*
 * Fragments extending it follow a fixed order. onCreateView inflates getLayoutRes and binds it
 * with ButterKnife. onViewCreated runs initView, initListener and initData and then registers with
 * EventBus, and onDestroyView undoes both. get sends the older framework's GET request with this
 * fragment as its callback, so onSuccess and onFail receive the caller's request code and dismiss
 * the loading dialog.
 */
package com.zenrilix.doctorapp.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenrilix.common.dialog.LoadingDialog;

import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import hbframe.http.OkHttpClientManager;
import hbframe.http.Result;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the older tab fragments: it inflates getLayoutRes, binds the views with ButterKnife, runs
 * initView, initListener and initData, receives EventBus events while its view lives, and sends the
 * older framework's requests with a loading dialog unless isShowDialog is off.
 */
public abstract class BaseFragmentMainNew extends Fragment implements OkHttpClientManager.RequestCallback {
    /**
     * Subclasses turn it off before calling get to request without the dialog; onSuccess and
     * onFail still call dismiss.
     */
    protected boolean isShowDialog = true;
    private Unbinder unbinder;

    public abstract int getLayoutRes();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
        initData();
        // A view created again after onDestroyView registers anew; the check keeps an already
        // registered fragment from registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public <T> void get(int requestCode, String url, Map<String, Object> params, Class<T> tClass) {
        if (isShowDialog) {
            LoadingDialog.showLoading(getContext(), "正在加载...");
        }
        OkHttpClientManager.getInstance().doGetRequest(requestCode, url, params, tClass, this);
    }

    @Override
    public void onSuccess(int requestCode, Result result) {
        LoadingDialog.dismissLoading();
    }

    @Override
    public void onFail(int requestCode, Result result) {
        LoadingDialog.dismissLoading();
    }

    public void toast(String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here rather than in onDestroy stops events from reaching a fragment whose
        // view and bound fields are gone.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object object) {
    }
}
