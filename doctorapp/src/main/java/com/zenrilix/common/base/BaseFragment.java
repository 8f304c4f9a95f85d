/*
 * Turns a subclass's type arguments into a working screen. onCreateView reads the binding and
 * view-model classes through BaseTypes, inflates the binding and fetches the view model.
 * onViewCreated then wires the model's defUI events before the subclass hooks run. mBinding and
 * mViewModel stay null until onCreateView, so subclasses cannot use them in onAttach or onCreate.
 */
package com.zenrilix.common.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

/**
 * Fragment base of the MVVM screens: the binding named by VB is the fragment's view, the view
 * model named by VM is created for the fragment, and once the view exists initViews, initData,
 * addObserve and loadData run in that order.
 */
public abstract class BaseFragment<VM extends BaseViewModel, VB extends ViewBinding> extends Fragment {
    protected String TAG = getClass().getSimpleName();
    public Context mContext;
    public VM mViewModel;
    public VB mBinding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the toast in onViewCreated; nothing here clears it after onDetach.
        mContext = context;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Class<?> bindingClass = BaseTypes.argument(getClass(), BaseFragment.class, 1);
        mBinding = BaseTypes.inflate(bindingClass, inflater, container);
        // Data-binding layouts get the view's lifecycle rather than the fragment's, so LiveData
        // bound in the layout stops updating once the view is destroyed.
        if (mBinding instanceof ViewDataBinding) {
            ((ViewDataBinding) mBinding).setLifecycleOwner(getViewLifecycleOwner());
        }
        Class<?> vmClass = BaseTypes.argument(getClass(), BaseFragment.class, 0);
        // ViewModelProvider(this) scopes the model to the fragment, so the same instance outlives
        // a rotation or a rebuilt view. When the first type argument is not a concrete class, a
        // plain BaseViewModel is used.
        mViewModel = (VM) new ViewModelProvider(this).get((Class<BaseViewModel>) (vmClass == null ? BaseViewModel.class : vmClass));
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view's lifecycle drops these observers when the view goes, so a
        // rebuilt view does not register them twice.
        mViewModel.getDefUI().getShowDialog().observe(getViewLifecycleOwner(), s -> showLoading());
        mViewModel.getDefUI().getDismissDialog().observe(getViewLifecycleOwner(), v -> dismissLoading());
        mViewModel.getDefUI().getToastEvent().observe(getViewLifecycleOwner(), msg -> {
            // Null and empty messages are skipped, so an error without text shows no toast.
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
        initViews();
        initData();
        addObserve();
        loadData();
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void addObserve() {
    }

    public void loadData() {
    }

    public void showLoading() {
    }

    public void dismissLoading() {
    }

    public VM getMViewModel() {
        return mViewModel;
    }

    public VB getMBinding() {
        return mBinding;
    }
}
