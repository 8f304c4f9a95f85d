/*
 * Maps the custom code returned by the server after each request to a UI reaction and reports
 * whether the request succeeded. Only code "0" gives true. The re-login and account-suspended
 * codes share one static dialog that logs the user out on confirm. The force-update and H5-update
 * codes open their activities. Any other code with a non-blank message either shows a toast or, in
 * the overload, is handed to a HandlerMsgInterface.
 */
package com.talralin.ymz.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import com.growingio.android.sdk.agent.VdsAgent;
import com.talralin.ymz.activity.LoginAndRegisterActivity;
import com.talralin.ymz.activity.PF_Html5UpdateActivity;
import com.talralin.ymz.util.SP.GlobalConfigSP;
import com.talralin.ymz.view.YR_CommonDialog;
import com.talralin.ymz.view.upgrade.YR_UpgradeDialogActivity_v2;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.util.UtilString;

/** 所有网络请求之后， 进行统一的异常处理 */
public class GeneralReqExceptionProcess {

    /** 自定义编码 */
    // 成功
    public static final String SUCCRESS = "0";
    // 报错，需要重新登录
    public static final String TOKEN_ERROR = "1";
    // 账号已暂停使用;
    public static final String ACCOUNT_SUSPEND = "118";
    // 强制更新
    public static final String FORCE_UPDATE = "30988";
    // 更新H5
    public static final String H5_UPDATE = "30989";

    /**
     * Branches are tried in order: success, suspended, token error, force update, H5 update, then
     * any other non-blank message. An unknown code with a blank message returns false with no UI.
     */
    public static boolean checkCode(Context context, final String code, final String msg) {
        boolean req = false;
        String message = UtilString.nullToEmpty(msg);
        // A null code or null context returns false before any UI work.
        if (code == null || context == null) {
            return req;
        }
        if (SUCCRESS.equals(code)) {
            req = true;
        } else if (ACCOUNT_SUSPEND.equals(code)) {

            // Both "%@" placeholders become the customer-service phone, making a tel: link whose
            // text is the number. Outside XCBaseActivity they become empty.
            String format = "<a href='tel:%@'><font  size=16 color='#2c89f5'>%@</font></a>";
            if (context instanceof XCBaseActivity) {
                format = format.replace("%@", GlobalConfigSP.getCustomerServPhone());
            } else {
                format = format.replace("%@", "");
            }

            // Each "xxx" in the server message is replaced by that link; Html.fromHtml in toLogin
            // later renders it.
            message = message.replace("xxx", format);
            toLogin(context, message);

            req = false;
        } else if (TOKEN_ERROR.equals(code)) {
            toLogin(context, message);
            req = false;
        } else if (FORCE_UPDATE.equals(code)) {
            toUpdate(context);
            req = false;
        } else if (H5_UPDATE.equals(code)) {

            // The H5 update screen opens only from an Activity context; otherwise nothing is
            // shown, but the result is still false.
            if (context instanceof Activity) {
                PF_Html5UpdateActivity.launch((Activity) context, 0);
            }
            req = false;
        } else if (!UtilString.isBlank(message)) {
            // When the object is a Toast, it is shown through VdsAgent; the plain show call is the
            // other branch.
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast((Toast) toast);
            }
            req = false;
        }

        return req;
    }

    // 自定义回调提示信息
    public static boolean checkCode(Context context, final String code, final String msg, HandlerMsgInterface handlerMsgInterface) {
        boolean req = false;
        // Returns early only when both code and context are null; with one of them present the
        // branches below still run.
        if (code == null && context == null) {
            return req;
        }
        String message = UtilString.nullToEmpty(msg);
        if (SUCCRESS.equals(code)) {
            req = true;
        } else if (ACCOUNT_SUSPEND.equals(code)) {

            String format = "<a href='tel:%@'><font  size=16 color='#2c89f5'>%@</font></a>";
            if (context instanceof XCBaseActivity) {
                format = format.replace("%@", GlobalConfigSP.getCustomerServPhone());
            } else {
                format = format.replace("%@", "");
            }

            message = message.replace("xxx", format);
            toLogin(context, message);

            req = false;
        } else if (TOKEN_ERROR.equals(code)) {
            toLogin(context, message);
            req = false;
        } else if (FORCE_UPDATE.equals(code)) {
            toUpdate(context);
            req = false;
        } else if (H5_UPDATE.equals(code)) {

            if (context instanceof Activity) {
                PF_Html5UpdateActivity.launch((Activity) context, 0);
            }
            req = false;
        } else if (!UtilString.isBlank(message)) {
            req = false;
            // Instead of a toast, the caller's handler gets the original msg, not the
            // null-to-empty copy, and nothing is shown when the handler is null.
            if (handlerMsgInterface != null) {
                handlerMsgInterface.handlerMsg(msg);
            }
        }
        return req;
    }

    /**
     * Shared across calls. While a dialog exists and its creating activity is not finishing, later
     * calls only replace its text, and confirm
     * keeps the context of the call that created it.
     */
    private static YR_CommonDialog sorryDialog;
    /** Context that created sorryDialog. */
    private static WeakReference<Context> sorryDialogContext;

    private static void toLogin(final Context context, String msg) {
        try {
            Context owner = sorryDialogContext == null ? null : sorryDialogContext.get();
            // A dialog whose creating context has been collected, or whose activity is finishing,
            // is dropped so a new one is built for the current context.
            if (sorryDialog != null && (owner == null || (owner instanceof Activity && ((Activity) owner).isFinishing()))) {
                sorryDialog = null;
            }
            if (sorryDialog == null) {
                sorryDialogContext = new WeakReference<Context>(context);
                sorryDialog = new YR_CommonDialog(context, msg, "", "确定") {

                    @Override
                    public void confirmBtn() {
                        sorryDialog.dismiss();
                        sorryDialog = null;
                        // Confirm logs out, closes all activities and opens login, but only from
                        // an XCBaseActivity that is not the login screen itself; otherwise it just
                        // dismisses.
                        if (context instanceof XCBaseActivity && !(context instanceof LoginAndRegisterActivity)) {
                            UtilLoginOut.loginOut(context);
                            XCApplication.finishAllActivity();
                            ((XCBaseActivity) context).myStartActivity(LoginAndRegisterActivity.class);
                        }
                    }
                };
                sorryDialog.setCanceledOnTouchOutside(false);
            }
            // Set on every call, including reuse, so the dialog cannot be dismissed by back press;
            // outside taps are blocked when it is created.
            sorryDialog.setCancelable(false);
            sorryDialog.getContentTV().setText(Html.fromHtml(msg));
            // LinkMovementMethod makes the rendered tel: link in the message tappable.
            sorryDialog.getContentTV().setMovementMethod(LinkMovementMethod.getInstance());
            if (!sorryDialog.isShowing()) {
                YR_CommonDialog dialog = sorryDialog;
                if (!(dialog instanceof Dialog)) {
                    dialog.show();
                } else {
                    VdsAgent.showDialog((Dialog) dialog);
                }
            }
        } catch (Exception e) {
            // Any exception while building or showing the dialog is printed and swallowed, so
            // checkCode still returns its result.
            e.printStackTrace();
        }
    }

    /**
     * The forced upgrade screen needs an XCBaseActivity to launch from; other contexts get no
     * update prompt.
     */
    private static void toUpdate(Context context) {
        if (context instanceof XCBaseActivity) {
            YR_UpgradeDialogActivity_v2.launch((XCBaseActivity) context, YR_UpgradeDialogActivity_v2.UpgradeFrom.FORCE);
        }
    }

    /** 自定义回调信息 */
    public interface HandlerMsgInterface {
        public void handlerMsg(String msg);
    }
}
