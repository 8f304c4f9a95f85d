/*
 * Base activity that finds the framework's template areas once the subclass layout is in place,
 * then calls initWidgets and listeners in that order. It gives subclasses shortcuts to the
 * application's shared preferences, logger and image loader, fragment transactions applied at
 * once, intents built from key and value arrays, and one tracked query dialog that is closed
 * whenever another opens or the activity is destroyed. Login state is kept in preferences under
 * keys from XCIAccountInfo.
 */
package com.sytetix.android.fw.general.base;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sytetix.android.fw.general.account.XCIAccountInfo;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.application.XCConfig;
import com.sytetix.android.fw.general.dialog.XCdialog;
import com.sytetix.android.fw.general.util.UtilBroadcast;
import com.sytetix.android.fw.general.util.UtilViewShow;
import com.sytetix.android_fw_general.R;

import java.io.Serializable;
import java.util.List;

/**
 * 所有界面的基类。子类在 super.onCreate 之前 setContentView；布局里可以有框架的模板区域：
 * xc_id_model_titlebar（标题栏）、xc_id_model_content（内容）、xc_id_model_no_net（无网络，其中的
 * xc_id_no_net_button 触发 onNetRefresh）、xc_id_model_no_data（无数据）。onCreate 依次调用
 * initWidgets()、listeners()。
 */
public abstract class XCBaseActivity extends FragmentActivity implements View.OnClickListener, XCIAccountInfo {

    /** onDestroy 之后为 true，异步回调据此放弃更新界面 */
    public boolean isDestroy;

    /** showQueryDialog* 显示的对话框，closeDialog 关闭它 */
    private XCdialog queryDialog;

    /** 模板区域（布局里没有时为 null） */
    public ViewGroup xc_id_model_layout;
    public ViewGroup xc_id_model_titlebar;
    public ViewGroup xc_id_model_content;
    public ViewGroup xc_id_model_no_net;
    public ViewGroup xc_id_model_no_data;

    /** 初始化控件 */
    public abstract void initWidgets();

    /** 设置监听 */
    public abstract void listeners();

    /** 无网络界面上点击"刷新"时调用 */
    public abstract void onNetRefresh();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDestroy = false;
        // Runs after super.onCreate and before initWidgets, so subclass setup code can already use
        // the template fields.
        initModelLayout();
        initWidgets();
        listeners();
    }

    private void initModelLayout() {
        xc_id_model_layout = group(R.id.xc_id_model_layout);
        xc_id_model_titlebar = group(R.id.xc_id_model_titlebar);
        xc_id_model_content = group(R.id.xc_id_model_content);
        xc_id_model_no_net = group(R.id.xc_id_model_no_net);
        xc_id_model_no_data = group(R.id.xc_id_model_no_data);
        View refresh = findViewById(R.id.xc_id_no_net_button);
        if (refresh != null) {
            // The activity itself handles the refresh button; a subclass that overrides onClick
            // must call super to keep routing it to onNetRefresh.
            refresh.setOnClickListener(this);
        }
    }

    private ViewGroup group(int id) {
        View v = findViewById(id);
        // A matching view that is not a ViewGroup is treated as missing and gives null.
        return v instanceof ViewGroup ? (ViewGroup) v : null;
    }

    @Override
    public void onClick(View v) {
        // Only the no-network refresh button is handled here; clicks from any other view are
        // ignored.
        if (v.getId() == R.id.xc_id_no_net_button) {
            onNetRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so that callbacks arriving during teardown already see it;
        // the dialog is closed first so that its window does not outlive the activity.
        isDestroy = true;
        closeDialog();
        super.onDestroy();
    }

    // ---------------------------------------------------------------- 模板区域

    public void showTitleLayout(boolean isShow) {
        UtilViewShow.setGone(isShow, xc_id_model_titlebar);
    }

    /** 显示内容区，隐藏无网络、无数据区 */
    public void showContentLayout() {
        // Each of these three methods shows one state area and passes the other two to be hidden,
        // so one state is on screen at a time.
        UtilViewShow.setGone(true, xc_id_model_content);
        UtilViewShow.setGone(false, xc_id_model_no_net, xc_id_model_no_data);
    }

    /** 显示无网络区，隐藏内容区、无数据区 */
    public void showNoNetLayout() {
        UtilViewShow.setGone(true, xc_id_model_no_net);
        UtilViewShow.setGone(false, xc_id_model_content, xc_id_model_no_data);
    }

    /** 显示无数据区，隐藏内容区、无网络区 */
    public void showNoDataLayout() {
        UtilViewShow.setGone(true, xc_id_model_no_data);
        UtilViewShow.setGone(false, xc_id_model_content, xc_id_model_no_net);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getViewById(int id) {
        // Unchecked cast: the caller's target type decides T, and a wrong type fails with
        // ClassCastException where the result is assigned, not here.
        return (T) findViewById(id);
    }

    public void setViewGone(boolean isShow, View view) {
        UtilViewShow.setGone(isShow, view);
    }

    public void setViewVisible(boolean isShow, View view) {
        UtilViewShow.setVisible(isShow, view);
    }

    // ---------------------------------------------------------------- 日志与提示

    public void printi(String msg) {
        // Tags the log line with the runtime subclass's simple name, so each screen logs under its
        // own class name.
        XCApplication.base_log.i(getClass().getSimpleName(), msg);
    }

    public void printi(String tag, String msg) {
        XCApplication.base_log.i(tag, msg);
    }

    public void shortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void longToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /** 只在调试时提示 */
    public void dShortToast(String msg) {
        // Debug toasts appear only while XCConfig.IS_OUTPUT is true, which is set through
        // XCConfig.initDebug.
        if (XCConfig.IS_OUTPUT) {
            shortToast(msg);
        }
    }

    public void dLongToast(String msg) {
        if (XCConfig.IS_OUTPUT) {
            longToast(msg);
        }
    }

    // ---------------------------------------------------------------- 偏好设置

    public String spGet(String key, String defValue) {
        // All the sp methods use the single preferences file opened in XCApplication.onCreate, so
        // base_sp must exist before they are called.
        return XCApplication.base_sp.getString(key, defValue);
    }

    public int spGet(String key, int defValue) {
        return XCApplication.base_sp.getInt(key, defValue);
    }

    public boolean spGet(String key, boolean defValue) {
        return XCApplication.base_sp.getBoolean(key, defValue);
    }

    public void spPut(String key, String value) {
        XCApplication.base_sp.putString(key, value);
    }

    public void spPut(String key, int value) {
        XCApplication.base_sp.putInt(key, value);
    }

    public void spPut(String key, boolean value) {
        XCApplication.base_sp.putBoolean(key, value);
    }

    // ---------------------------------------------------------------- 账户

    @Override
    public void refreshUserInfo() {
    }

    /** 清除登录状态，回到 clazz 界面 */
    @Override
    public void loginOut(Class<? extends XCBaseActivity> clazz) {
        // The login flag and token are cleared before every screen is finished; clazz is then
        // started, and because XCApplication pushes activities as they are created, it becomes the
        // only entry in the stack.
        spPut(IS_LOGIN, false);
        spPut(USER_TOKEN, "");
        XCApplication.finishAllActivity();
        // With a null clazz the user is logged out and every screen is closed.
        if (clazz != null) {
            myStartActivity(clazz);
        }
    }

    @Override
    public boolean isLogin() {
        // Reads only the stored flag; the token is not checked.
        return spGet(IS_LOGIN, false);
    }

    @Override
    public String getUserId_2() {
        return spGet(USER_ID, "");
    }

    @Override
    public String getUserName() {
        return spGet(USER_NAME, "");
    }

    @Override
    public String getUserToken() {
        return spGet(USER_TOKEN, "");
    }

    // ---------------------------------------------------------------- fragment

    public void addFragment(int layoutId, Fragment fragment) {
        // The class's simple name becomes the tag, so getFragmentByTag with that name finds the
        // fragment; it is not put on the back stack.
        addFragment(layoutId, fragment, fragment.getClass().getSimpleName(), false);
    }

    /** 把 fragment 以 tag 加到 layoutId；isAddToBackStack 时按返回键会移除它 */
    public void addFragment(int layoutId, Fragment fragment, String tag, boolean isAddToBackStack) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(layoutId, fragment, tag);
        if (isAddToBackStack) {
            ft.addToBackStack(tag);
        }
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but such a change can
        // be lost when the state is restored; executePendingTransactions applies it at once, so
        // the fragment is attached when this returns.
        ft.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    public void removeFragment(Fragment fragment) {
        // Null is ignored; as in addFragment, the change is applied before the method returns.
        if (fragment == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    public void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    public void hideFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    public Fragment getFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    public List<Fragment> getAllFragments() {
        FragmentManager fm = getSupportFragmentManager();
        return fm.getFragments();
    }

    // ---------------------------------------------------------------- 跳转

    public void myStartActivity(Intent intent) {
        startActivity(intent);
    }

    public void myStartActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /** keys[i] 对应 values[i] 放进 intent 的 extras */
    public void myStartActivity(Class<?> clazz, String[] keys, Object[] values) {
        startActivity(putExtras(new Intent(this, clazz), keys, values));
    }

    public void myStartActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void myStartActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    public void myStartActivityForResult(Class<?> clazz, int requestCode, String[] keys, Object[] values) {
        startActivityForResult(putExtras(new Intent(this, clazz), keys, values), requestCode);
    }

    /** 以 intent 的 extras 打开 clazz；flag 是调用方对这次跳转的标记，随 requestCode 一起由调用方约定 */
    public void myStartActivityForResult(Intent intent, Class<?> clazz, int requestCode, int flag) {
        // setClass replaces only the target component; the extras already in the intent are sent
        // unchanged.
        intent.setClass(this, clazz);
        startActivityForResult(intent, requestCode);
    }

    public void myFinish() {
        finish();
    }

    public static Intent putExtras(Intent intent, String[] keys, Object[] values) {
        // Nothing is added if either array is null; otherwise pairs are taken up to the shorter
        // length, so keys {"a","b","c"} with values {1,"x"} put only "a" and "b".
        if (keys == null || values == null) {
            return intent;
        }
        for (int i = 0; i < keys.length && i < values.length; i++) {
            Object v = values[i];
            if (v == null) {
                // The cast is needed to choose one putExtra overload; the extra then reads back as
                // a null String.
                intent.putExtra(keys[i], (String) null);
            } else if (v instanceof String) {
                intent.putExtra(keys[i], (String) v);
            } else if (v instanceof Integer) {
                intent.putExtra(keys[i], (Integer) v);
            } else if (v instanceof Long) {
                intent.putExtra(keys[i], (Long) v);
            } else if (v instanceof Boolean) {
                intent.putExtra(keys[i], (Boolean) v);
            } else if (v instanceof Double) {
                intent.putExtra(keys[i], (Double) v);
            } else if (v instanceof Float) {
                intent.putExtra(keys[i], (Float) v);
            } else if (v instanceof String[]) {
                // String[] and Bundle are tested before Serializable so they keep their own extra
                // types; the last branch stores any other value as its String.valueOf text.
                intent.putExtra(keys[i], (String[]) v);
            } else if (v instanceof Bundle) {
                intent.putExtra(keys[i], (Bundle) v);
            } else if (v instanceof Serializable) {
                intent.putExtra(keys[i], (Serializable) v);
            } else {
                intent.putExtra(keys[i], String.valueOf(v));
            }
        }
        return intent;
    }

    // ---------------------------------------------------------------- 图片

    public void displayImage(String url, ImageView imageView) {
        XCApplication.displayImage(url, imageView);
    }

    public void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        XCApplication.displayImage(url, imageView, options);
    }

    // ---------------------------------------------------------------- 对话框

    /** 一个按钮的提示框（按钮文字 buttons[0]），点按钮回调 callBack.confirm() */
    public XCdialog showQueryDialogOneButton(String title, String content, String[] buttons, XCdialog.DialogCallBack callBack) {
        // Any earlier query dialog is closed first, so one is tracked at a time; the one- and
        // two-button versions differ only in the final argument, true here and false for two
        // buttons.
        closeDialog();
        queryDialog = new XCdialog(this, R.style.xc_s_dialog);
        queryDialog.getQueryDialog(title, content, buttons, callBack, true);
        queryDialog.show();
        return queryDialog;
    }

    /** 两个按钮的提示框（buttons[0] 取消，buttons[1] 确定） */
    public XCdialog showQueryDialogTwoButton(String title, String content, String[] buttons, XCdialog.DialogCallBack callBack) {
        closeDialog();
        queryDialog = new XCdialog(this, R.style.xc_s_dialog);
        queryDialog.getQueryDialog(title, content, buttons, callBack, false);
        queryDialog.show();
        return queryDialog;
    }

    public void closeDialog() {
        // Only a showing dialog is dismissed; the reference is kept, and one already dismissed is
        // simply skipped.
        if (queryDialog != null && queryDialog.isShowing()) {
            queryDialog.dismiss();
        }
    }

    // ---------------------------------------------------------------- 列表样式

    /** divider 为 null 时不画分隔线；isShowScrollBar 控制滚动条 */
    public void setListViewStyle(ListView listView, Drawable divider, int dividerHeight, boolean isShowScrollBar) {
        if (listView == null) {
            return;
        }
        listView.setDivider(divider);
        listView.setDividerHeight(divider == null ? 0 : dividerHeight);
        listView.setVerticalScrollBarEnabled(isShowScrollBar);
        // A cache color hint of 0 (transparent) stops the list from painting a solid background
        // while scrolling, and the transparent selector removes the pressed highlight; the grid
        // gets the same selector.
        listView.setCacheColorHint(0);
        listView.setSelector(android.R.color.transparent);
    }

    /**
     * numColumns also accepts GridView.AUTO_FIT (-1) to fit as many columns as the width allows.
     */
    public void setGridViewStyle(GridView gridView, boolean isShowScrollBar, int horizontalSpacing, int verticalSpacing, int numColumns) {
        if (gridView == null) {
            return;
        }
        gridView.setVerticalScrollBarEnabled(isShowScrollBar);
        gridView.setHorizontalSpacing(horizontalSpacing);
        gridView.setVerticalSpacing(verticalSpacing);
        gridView.setNumColumns(numColumns);
        gridView.setSelector(android.R.color.transparent);
    }

    // ---------------------------------------------------------------- 广播

    public void myRegisterReceiver(int priority, String action, BroadcastReceiver receiver) {
        UtilBroadcast.myRegisterReceiver(this, priority, action, receiver);
    }

    public void myUnregisterReceiver(BroadcastReceiver receiver) {
        UtilBroadcast.myUnregisterReceiver(this, receiver);
    }

    public XCApplication getXCApplication() {
        // The cast holds only when the manifest names XCApplication or a subclass as the
        // application; otherwise it throws ClassCastException.
        return (XCApplication) getApplication();
    }
}
