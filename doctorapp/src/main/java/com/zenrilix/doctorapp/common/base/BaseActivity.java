package com.zenrilix.doctorapp.common.base;

/**
 * Base of the older ButterKnife screens (getLayoutRes, initView, initListener, initData); the same
 * set-up as BaseActivityForSystem.
 */
public abstract class BaseActivity extends BaseActivityForSystem {
}
