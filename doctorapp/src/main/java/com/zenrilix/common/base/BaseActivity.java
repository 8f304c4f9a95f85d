package com.zenrilix.common.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

/**
 * Activity base of the MVVM screens: it inflates the binding named by VB and sets it as the
 * content, creates the view model named by VM, shows its loading and toast events, then runs
 * initViews, initData, addObserve and loadData in that order.
 */
public abstract class BaseActivity<VM extends BaseViewModel, VB extends ViewBinding> extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();
    public Context context;
    public VM mViewModel;
    public VB mBinding;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Class<?> bindingClass = BaseTypes.argument(getClass(), BaseActivity.class, 1);
        mBinding = BaseTypes.inflate(bindingClass, getLayoutInflater(), null);
        if (mBinding instanceof ViewDataBinding) {
            ((ViewDataBinding) mBinding).setLifecycleOwner(this);
        }
        setContentView(mBinding.getRoot());
        Class<?> vmClass = BaseTypes.argument(getClass(), BaseActivity.class, 0);
        mViewModel = (VM) new ViewModelProvider(this).get((Class<BaseViewModel>) (vmClass == null ? BaseViewModel.class : vmClass));
        registerDefUIChange();
        initViews();
        initData();
        addObserve();
        loadData();
    }

    private void registerDefUIChange() {
        mViewModel.getDefUI().getShowDialog().observe(this, s -> showLoading());
        mViewModel.getDefUI().getDismissDialog().observe(this, v -> dismissLoading());
        mViewModel.getDefUI().getToastEvent().observe(this, msg -> {
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    public void addObserve() {
    }

    public void loadData() {
    }

    public void showLoading() {
    }

    public void dismissLoading() {
    }

    public Context getContext() {
        return context;
    }

    public VM getMViewModel() {
        return mViewModel;
    }

    public VB getMBinding() {
        return mBinding;
    }
}
