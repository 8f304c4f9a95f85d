/*
 * Reuses a single binding across view recreations. The first onCreateView inflates it, and later
 * calls detach the old root from its former parent and return it again. viewsReady limits the
 * one-time hooks to the first onViewCreated, while init runs on every one.
 */
package com.zenrilix.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the fragments of a navigation graph. Their view models are scoped to the graph by the
 * fragments themselves, so this base only inflates the binding named by VB. The view is kept while
 * the fragment lives, so coming back from the next screen shows the form as it was: init runs each
 * time the view is shown, initViews, initData and addObserve only the first time.
 */
public abstract class BaseNavFragment<VM extends BaseViewModel, VB extends ViewBinding> extends Fragment {
    protected String TAG = getClass().getSimpleName();
    public Context mContext;
    public VB mBinding;
    /**
     * Set once and never reset, so the one-time hooks do not run again even after the view is
     * rebuilt.
     */
    private boolean viewsReady;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mBinding == null) {
            Class<?> bindingClass = BaseTypes.argument(getClass(), BaseNavFragment.class, 1);
            mBinding = BaseTypes.inflate(bindingClass, inflater, container);
        } else if (mBinding.getRoot().getParent() instanceof ViewGroup) {
            ((ViewGroup) mBinding.getRoot().getParent()).removeView(mBinding.getRoot());
        }
        if (mBinding instanceof ViewDataBinding) {
            ((ViewDataBinding) mBinding).setLifecycleOwner(getViewLifecycleOwner());
        }
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        if (!viewsReady) {
            viewsReady = true;
            initViews();
            initData();
            addObserve();
        }
    }

    public void init() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void addObserve() {
    }

    public VB getMBinding() {
        return mBinding;
    }
}
