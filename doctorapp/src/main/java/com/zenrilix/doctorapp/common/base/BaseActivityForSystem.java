/*
 * Fixes the order in which an older screen starts: setContentView of getLayoutRes, then
 * ButterKnife binding, then initView, initListener and initData. The bindings are released in
 * onDestroy.
 */
package com.zenrilix.doctorapp.common.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the older ButterKnife screens on the system window: it sets the layout of getLayoutRes,
 * binds the views and then runs initView, initListener and initData.
 */
public abstract class BaseActivityForSystem extends AppCompatActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        // Binding has to follow setContentView, since ButterKnife looks the views up in the
        // content just set.
        unbinder = ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Releases the bound views once; the binding throws if unbind is called a second time.
        unbinder.unbind();
        super.onDestroy();
    }

    public abstract int getLayoutRes();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();
}
