/*
 * Receives the result of a request sent by XCHttpAsyn and turns it into fields a subclass reads:
 * result_bean with the parsed json, result_boolean with success, and mResultModel when a result
 * class was given. XCHttpAsyn calls prepare first, which resets these fields and takes the dialog
 * flags. The client then calls onStart, then onSuccess or onFailure, then onFinish; noNet takes
 * the client's place when there is no network. Along the way the linked activity and list fragment
 * are updated: content or no-network layout, empty hint, and end of refresh.
 */
package com.sytetix.android.fw.general.http;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.base.XCBaseAbsListFragment;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.db.HttpBean;
import com.sytetix.android.fw.general.db.HttpBeanDb;
import com.sytetix.android.fw.general.dialog.XCSystemVDialog;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonParse;

import org.apache.http.Header;

import java.util.Arrays;

/**
 * XCHttpAsyn 的回调。
 * <p>
 * onSuccess：应答解析成 result_bean（不是 json 对象时为 null，result_boolean 为 false 并调用 fail()），
 * 再由 yourCompanyLogic() 据服务器的 code 设 result_boolean（默认 code 为 "0" 即成功）；给了结果类时，
 * 成功后用 gson 把应答解析成 mResultModel。界面上的无网络区收起。
 * onFailure：result_boolean 为 false（有应答体时仍解析出 result_bean），调用 fail()：界面显示无网络区，
 * 列表 fragment 没有数据时显示空白提示。
 * onFinish：关闭等待框，列表 fragment 结束刷新。子类重写时先调用 super。
 */
public class XCHttpResponseHandler<T> extends AsyncHttpResponseHandler {

    public static final String SUCCESS_CODE = "0";

    /**
     * In this class only yourCompanyLogic sets it true, and a failed Gson parse sets it back to
     * false.
     */
    protected boolean result_boolean;
    protected XCJsonBean result_bean;
    protected T mResultModel;

    protected XCBaseActivity activity;
    protected XCBaseAbsListFragment listFragment;
    protected Context context;
    protected Class<T> resultClass;

    private boolean isShowDialog;
    private boolean isDialogCancelable = true;
    /**
     * Set per request in debug mode and cleared after the first log, so each request is written to
     * the database at most once.
     */
    private HttpBean httpBean;
    private XCSystemVDialog netDialog;

    public XCHttpResponseHandler() {
    }

    public XCHttpResponseHandler(XCBaseActivity activity) {
        this.activity = activity;
        this.context = activity;
    }

    public XCHttpResponseHandler(XCBaseActivity activity, XCBaseAbsListFragment listFragment) {
        this(activity);
        this.listFragment = listFragment;
    }

    public XCHttpResponseHandler(Context context, Class<T> resultClass) {
        this.context = context;
        // The activity is known only when the context is an XCBaseActivity; otherwise the layout
        // switches in onSuccess and fail are skipped.
        this.activity = context instanceof XCBaseActivity ? (XCBaseActivity) context : null;
        this.resultClass = resultClass;
    }

    public XCHttpResponseHandler(XCBaseActivity activity, XCBaseAbsListFragment listFragment, Class<T> resultClass) {
        this(activity, listFragment);
        this.resultClass = resultClass;
    }

    /** XCHttpAsyn 发请求前调用 */
    void prepare(Context requestContext, boolean isShowDialog, boolean isDialogCancelable, HttpBean httpBean) {
        // A context given to the constructor is kept; the request context is used only when none
        // was given.
        if (context == null) {
            context = requestContext;
        }
        this.isShowDialog = isShowDialog;
        this.isDialogCancelable = isDialogCancelable;
        this.httpBean = httpBean;
        // Clears the results of an earlier request made with the same handler, so no stale values
        // are read.
        result_boolean = false;
        result_bean = null;
        mResultModel = null;
    }

    /** 没有网络，不发请求：按失败处理 */
    void noNet() {
        XCApplication.base_log.shortToast("网络不可用，请检查网络设置");
        // Status 0 and a null body mark the no-network case; with no body, onFailure logs the
        // error text instead.
        onFailure(0, null, null, new java.io.IOException("no network"));
        onFinish();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isShowDialog) {
            netDialogShow(context);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String text = toText(responseBody);
        log(statusCode, headers, text);
        result_bean = XCJsonParse.getJsonParseData(text);
        // A body that is empty, not json, or a json array gives null here and is treated as
        // failure.
        if (result_bean == null) {
            result_boolean = false;
            fail();
            return;
        }
        // A reply that parses but has another code only leaves result_boolean false: fail() is not
        // called and the content layout is still shown below. Example: {"code":"0","msg":"ok"}
        // gives true, and {"code":"1"} gives false.
        yourCompanyLogic();
        if (result_boolean && resultClass != null) {
            try {
                // The whole body text is mapped onto resultClass, not just one field of it.
                mResultModel = new Gson().fromJson(text, resultClass);
            } catch (Exception e) {
                XCApplication.base_log.e("XCHttpResponseHandler", e);
                mResultModel = null;
                result_boolean = false;
            }
        }
        if (activity != null && !activity.isDestroy) {
            activity.showContentLayout();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        String text = toText(responseBody);
        log(statusCode, headers, text.length() > 0 ? text : String.valueOf(error));
        result_boolean = false;
        // A failed reply with a json body still gives getCode and getMsg something to return.
        result_bean = XCJsonParse.getJsonParseData(text);
        XCApplication.base_log.i("XCHttpResponseHandler", "onFailure " + statusCode + " " + error);
        fail();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        netDialogDismiss();
        if (listFragment != null) {
            listFragment.doRefreshComplete();
        }
    }

    /** 据服务器的 code 设 result_bean 是否成功（默认 "0" 为成功） */
    public void yourCompanyLogic() {
        // Subclasses can override this to use another success rule; it runs before the Gson step,
        // which happens only when it leaves result_boolean true.
        result_boolean = SUCCESS_CODE.equals(getCode());
    }

    /** 请求失败或应答不是 json：界面显示无网络区，列表没有数据时显示空白提示 */
    public void fail() {
        if (activity != null && !activity.isDestroy) {
            activity.showNoNetLayout();
        }
        // The empty hint shows only when checkGoOn() on the list fragment returns true.
        if (listFragment != null && listFragment.checkGoOn()) {
            listFragment.showFail();
        }
    }

    /** 服务器的 code；没有应答时为 null */
    public String getCode() {
        // When result_bean lacks the key, getString gives "" rather than null.
        return result_bean == null ? null : result_bean.getString(XCJsonBean.CODE);
    }

    /** 服务器的 msg；没有应答时为 null */
    public String getMsg() {
        return result_bean == null ? null : result_bean.getString(XCJsonBean.MSG);
    }

    /** 显示等待框；context 须是没有在结束的界面，否则不显示 */
    public void netDialogShow(Context ctx) {
        // Nothing is shown for a context that is not an Activity or for an Activity that is
        // finishing.
        if (!(ctx instanceof Activity) || ((Activity) ctx).isFinishing()) {
            return;
        }
        Activity act = (Activity) ctx;
        if (netDialog == null) {
            netDialog = new XCSystemVDialog(act);
            // Cancelable is fixed when the dialog is built; the back-key listener below reads
            // isDialogCancelable each time it runs.
            netDialog.setCancelable(isDialogCancelable);
            netDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && isDialogCancelable) {
                        // Cancels every request of this context, not only this one, then closes
                        // the dialog; returning true keeps the key from doing anything else.
                        XCHttpAsyn.httpFinish(context);
                        netDialogDismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
        if (!netDialog.isShowing()) {
            netDialog.show();
        }
    }

    public void netDialogDismiss() {
        if (netDialog != null && netDialog.isShowing()) {
            try {
                netDialog.dismiss();
            } catch (Exception e) {
                // 界面已经没了
            }
        }
    }

    private String toText(byte[] body) {
        if (body == null) {
            return "";
        }
        try {
            // getCharset comes from the parent handler; UTF-8 is used when it gives none, and the
            // platform default is used when decoding throws.
            return new String(body, getCharset() == null ? "UTF-8" : getCharset());
        } catch (Exception e) {
            return new String(body);
        }
    }

    /** 调试时把请求与应答记到 HttpBeanDb */
    private void log(int statusCode, Header[] headers, String data) {
        if (httpBean == null || context == null) {
            return;
        }
        try {
            httpBean.setResponseTime(String.valueOf(System.currentTimeMillis()));
            httpBean.setCode(String.valueOf(statusCode));
            httpBean.setData(data);
            httpBean.setHeaders(headers == null ? "" : Arrays.toString(headers));
            new HttpBeanDb(context.getApplicationContext()).insert(httpBean);
        } catch (Exception e) {
            XCApplication.base_log.e("XCHttpResponseHandler", e);
        }
        // Cleared even when the insert fails, so a later callback does not log the same request
        // again.
        httpBean = null;
    }
}
