/*
 * Base fragment whose subclasses build their view by returning init(inflater, layoutId) from
 * onCreateView; init stores the root in mContainer, and onViewCreated then runs initWidgets
 * followed by listeners, but only for that same root. The remaining helpers are thin delegations:
 * preferences, logging and image loading go through XCApplication, list and grid styling and
 * intent extras go through XCBaseActivity, and broadcast registration goes through UtilBroadcast.
 * The fragment tracks at most one query dialog at a time. Showing a new one dismisses the old one,
 * and onDestroy closes whichever is still open.
 */
package com.sytetix.android.fw.general.base;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.sytetix.android.fw.general.util.UtilImage;
import com.sytetix.android.fw.general.util.UtilViewShow;
import com.sytetix.android_fw_general.R;

/**
 * fragment 的基类。子类在 onCreateView 里 return init(inflater, R.layout.x)；布局建好后（onViewCreated）
 * 依次调用 initWidgets()、listeners()。
 */
public abstract class XCBaseFragment extends Fragment implements View.OnClickListener {

    /** init 得到的根布局 */
    public ViewGroup mContainer;
    /**
     * Set only by init, so it is null for a fragment that never called init.
     */
    public LayoutInflater mInflater;

    /**
     * The only dialog this fragment tracks; each showQueryDialog call overwrites it.
     */
    private XCdialog queryDialog;

    public abstract void initWidgets();

    public abstract void listeners();

    /** 主界面的 tab 主体 fragment 返回 true（XCBodyFragment） */
    public boolean isBodyFragment() {
        return false;
    }

    /** 加载布局；根布局的 layout_width/layout_height 等保留（先按 FrameLayout 的参数读出，加入容器时换算） */
    public View init(LayoutInflater inflater, int layoutId) {
        mInflater = inflater;
        // Inflating against a throwaway FrameLayout with attachToRoot false makes the inflater
        // build layout params from the root's layout_width and layout_height, so they survive when
        // the host container adds the view; a null parent would drop them.
        mContainer = (ViewGroup) inflater.inflate(layoutId, new FrameLayout(inflater.getContext()), false);
        return mContainer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns whatever init stored, so it is null when no subclass called init; a null view
        // gives the fragment no UI, and Android then skips onViewCreated.
        return mContainer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initWidgets must run before listeners so that listeners can attach to widgets already
        // looked up; a view other than mContainer skips both steps.
        if (view != null && view == mContainer) {
            initWidgets();
            listeners();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        // Dismissing before super means a visible dialog is closed while its activity window still
        // exists.
        closeDialog();
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getViewById(int id) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException where the
        // result is assigned; returns null before init or when the id is not in this layout.
        return mContainer == null ? null : (T) mContainer.findViewById(id);
    }

    public XCBaseActivity getBaseActivity() {
        // Throws ClassCastException if the host is not an XCBaseActivity; returns null while the
        // fragment is detached.
        return (XCBaseActivity) getActivity();
    }

    public void setViewGone(boolean isShow, View view) {
        UtilViewShow.setGone(isShow, view);
    }

    public void setViewVisible(boolean isShow, View view) {
        UtilViewShow.setVisible(isShow, view);
    }

    public void printi(String msg) {
        XCApplication.base_log.i(getClass().getSimpleName(), msg);
    }

    public void printi(String tag, String msg) {
        XCApplication.base_log.i(tag, msg);
    }

    public void shortToast(String msg) {
        // When the fragment is detached, getActivity is null and the toast is silently skipped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void longToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
        }
    }

    public void dShortToast(String msg) {
        // Debug-only toast, shown only when XCConfig.IS_OUTPUT is set.
        if (XCConfig.IS_OUTPUT) {
            shortToast(msg);
        }
    }

    public void dLongToast(String msg) {
        if (XCConfig.IS_OUTPUT) {
            longToast(msg);
        }
    }

    public String spGet(String key, String defValue) {
        // All spGet and spPut overloads share the single store XCApplication.base_sp; a missing
        // key yields defValue.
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

    public String getUserId_2() {
        // Returns an empty string when no user id has been saved.
        return spGet(XCIAccountInfo.USER_ID, "");
    }

    public String getUserName() {
        return spGet(XCIAccountInfo.USER_NAME, "");
    }

    public String getUserToken() {
        return spGet(XCIAccountInfo.USER_TOKEN, "");
    }

    /** 把 fragment 加到本 fragment 布局里的 layoutId */
    public void addChildFragment(int layoutId, Fragment fragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // The tag is the simple class name, so two children of the same class share a tag.
        ft.add(layoutId, fragment, fragment.getClass().getSimpleName());
        // commitAllowingStateLoss lets the add go through even after state is saved;
        // executePendingTransactions then runs it at once, so the child exists when this method
        // returns.
        ft.commitAllowingStateLoss();
        getChildFragmentManager().executePendingTransactions();
    }

    public void myStartActivity(Intent intent) {
        startActivity(intent);
    }

    public void myStartActivity(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    public void myStartActivity(Class<?> clazz, String[] keys, Object[] values) {
        // XCBaseActivity.putExtras pairs keys[i] with values[i].
        startActivity(XCBaseActivity.putExtras(new Intent(getActivity(), clazz), keys, values));
    }

    public void myStartActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(getActivity(), clazz), requestCode);
    }

    public void myStartActivityForResult(Class<?> clazz, int requestCode, String[] keys, Object[] values) {
        startActivityForResult(XCBaseActivity.putExtras(new Intent(getActivity(), clazz), keys, values), requestCode);
    }

    public void myStartActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void displayImage(String url, ImageView imageView) {
        XCApplication.displayImage(url, imageView);
    }

    public void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        XCApplication.displayImage(url, imageView, options);
    }

    public XCdialog showQueryDialogOneButton(String title, String content, String[] buttons, XCdialog.DialogCallBack callBack) {
        // Dismisses the previous dialog first so that only one is visible; the old reference is
        // then dropped.
        closeDialog();
        queryDialog = new XCdialog(getActivity(), R.style.xc_s_dialog);
        // true selects one-button mode, so buttons[0] is the confirm label.
        queryDialog.getQueryDialog(title, content, buttons, callBack, true);
        queryDialog.show();
        return queryDialog;
    }

    public XCdialog showQueryDialogTwoButton(String title, String content, String[] buttons, XCdialog.DialogCallBack callBack) {
        closeDialog();
        queryDialog = new XCdialog(getActivity(), R.style.xc_s_dialog);
        // false selects two buttons: buttons[0] is cancel and buttons[1] is confirm.
        queryDialog.getQueryDialog(title, content, buttons, callBack, false);
        queryDialog.show();
        return queryDialog;
    }

    public void closeDialog() {
        // Dismisses only a dialog that is showing; the reference is kept either way.
        if (queryDialog != null && queryDialog.isShowing()) {
            queryDialog.dismiss();
        }
    }

    public void setGridViewStyle(GridView gridView, boolean isShowScrollBar, int horizontalSpacing, int verticalSpacing, int numColumns) {
        // Does nothing while the fragment is detached.
        if (getBaseActivity() != null) {
            getBaseActivity().setGridViewStyle(gridView, isShowScrollBar, horizontalSpacing, verticalSpacing, numColumns);
        }
    }

    public void setListViewStyle(ListView listView, android.graphics.drawable.Drawable divider, int dividerHeight, boolean isShowScrollBar) {
        if (getBaseActivity() != null) {
            getBaseActivity().setListViewStyle(listView, divider, dividerHeight, isShowScrollBar);
        }
    }

    public void myRegisterReceiver(int priority, String action, BroadcastReceiver receiver) {
        UtilBroadcast.myRegisterReceiver(getActivity(), priority, action, receiver);
    }

    public void myUnregisterReceiver(BroadcastReceiver receiver) {
        UtilBroadcast.myUnregisterReceiver(getActivity(), receiver);
    }

    public int getScreenWidthPx() {
        // Index 0 of the getScreenSize result is taken as the width in pixels.
        return UtilImage.getScreenSize(getActivity())[0];
    }
}
