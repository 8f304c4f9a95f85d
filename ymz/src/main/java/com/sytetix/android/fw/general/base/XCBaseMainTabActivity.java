/*
 * Base activity for the bottom-tab main screen. Tab body fragments are tagged with their simple
 * class name. showFragmentByClass builds one with its no-arg constructor the first time it is
 * requested and only shows it after that. hideBodyFragment hides every fragment that reports
 * isBodyFragment. showPage is a hook called at the end of onCreate. A main-thread Handler and a
 * thread pool are created lazily on first request.
 */
package com.sytetix.android.fw.general.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.sytetix.android.fw.general.util.UtilSystem;
import com.sytetix.android_fw_general.R;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 主界面（底部 tab）的基类：tab 的主体 fragment（isBodyFragment() 为 true）以类名为 tag，
 * showFragmentByClass 第一次创建并加入，之后只显示；hideBodyFragment 隐藏全部主体 fragment。
 * 底部 tab 栏是布局里的 xc_id_model_bottom。
 */
public abstract class XCBaseMainTabActivity extends XCBaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every onCreate, including recreation, after the base activity's setup.
        showPage();
    }

    /** 界面建好后定下各区域的显示（底部 tab、内容、标题），由子类决定 */
    public void showPage() {
    }

    /** 底部 tab 的选中变化 */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    private Handler handler;
    private ExecutorService executorService;

    /** 主线程的 Handler */
    public Handler getHandler() {
        if (handler == null) {
            // Bound to the main looper, so posted work runs on the UI thread even when getHandler
            // is first called from a background thread.
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** 后台任务的线程池 */
    public ExecutorService getExecutorService() {
        if (executorService == null) {
            // A cached pool starts threads as tasks need them and reuses idle ones.
            executorService = Executors.newCachedThreadPool();
        }
        return executorService;
    }

    /** 隐藏所有主体 fragment */
    public void hideBodyFragment() {
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        // getFragments may return null when the manager holds no fragments; then there is nothing
        // to hide.
        if (fragments == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fragments) {
            // Only XCBaseFragment instances reporting isBodyFragment (such as XCBodyFragment
            // subclasses) are hidden; other fragments keep their visibility.
            if (f instanceof XCBaseFragment && ((XCBaseFragment) f).isBodyFragment()) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
        // Executing now means a following show or add works on fragments that are already hidden.
        fm.executePendingTransactions();
    }

    /** 显示 clazz 的主体 fragment，没有时创建并加到 containerId */
    public Fragment showFragmentByClass(Class<? extends Fragment> clazz, int containerId) {
        String tag = clazz.getSimpleName();
        Fragment fragment = getFragmentByTag(tag);
        if (fragment == null) {
            try {
                // Needs an accessible no-arg constructor; any failure is rethrown unchecked with
                // the class name.
                fragment = clazz.newInstance();
            } catch (Exception e) {
                throw new RuntimeException("cannot create " + clazz.getName(), e);
            }
            addFragment(containerId, fragment, tag, false);
        } else {
            showFragment(fragment);
        }
        return fragment;
    }

    public void showBottomLayout(boolean isShow) {
        View bottom = findViewById(R.id.xc_id_model_bottom);
        // Passing isShow true makes the bottom bar visible; false sets it to gone.
        setViewGone(isShow, bottom);
    }

    public int getVersionCode() {
        return UtilSystem.getVersionCode(this);
    }

    public String getVersionName() {
        return UtilSystem.getVersionName(this);
    }
}
