/*
 * Singleton that drives the electronic-signature SDK: logs in once, gets a voucherId for the
 * stored certification phone, fetches the certificate and signs files. getCertInfo runs a chain of
 * steps: HTTP voucherId request, SDK login if not yet done, then SDK certificate query. Each step
 * reports failure through CertInfoListener with one of the error constants below. The result is
 * cached in certStatus and mGdcaCertModel so later calls answer without network. All state lives
 * on the single instance and is shared by every caller. loginOut and clearCert reset the cache.
 */
package com.talralin.ymz.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.branerio.sdk.casign.GdcaCertResultListener;
import com.branerio.sdk.casign.GdcaLoginListener;
import com.branerio.sdk.casign.GdcaResultListener;
import com.branerio.sdk.casign.SdkManager;
import com.branerio.sdk.casign.model.GdcaCertModel;
import com.growingio.android.sdk.agent.VdsAgent;
import com.loopj.android.http.RequestParams;
import com.talralin.ymz.application.DBApplication;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.view.XD_SignLoadingDialog;
import com.sytetix.android.fw.general.application.XCConfig;
import com.sytetix.android.fw.general.dialog.XCSystemVDialog;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

import org.apache.http.Header;

/** 电子签名帮助类 */
public class ElectronicSignatureHelper {

    /**
     * Created lazily by getInstance, so the login flag, voucherId and certificate cache outlive
     * any single screen.
     */
    private static ElectronicSignatureHelper instance = null;

    /**
     * Only ever set to true, by either login callback, so after one successful SDK login every
     * later call skips checkLogin.
     */
    private boolean isCheckLogin = false; // 是否已经登录成功了
    /**
     * Stays empty until a voucherId request succeeds or setVoucherId gets a non-empty value;
     * createCert and signFile pass whatever value it holds at the time.
     */
    private String mVoucherId = "";
    private int certStatus = 0; // 设置证书的状态，0：初始值 1：没有设置证书 2：设置了证书，证书信息中有内容
    private GdcaCertModel mGdcaCertModel = null; // 证书信息
    /**
     * These counters are shared by all files of one signFile batch and are reset in signResult
     * when the batch completes.
     */
    private int signNum = 0; // 签名次数
    private int signSuccessNum = 0; // 签名成功次数

    private XCSystemVDialog mXCSystemVDialog = null; // 等待框

    /**
     * These codes are passed as errorCode to CertInfoListener.onFail, or to
     * GdcaResultListener.onResultError from createCert.
     */
    public static final int CHECK_LOGIN_FAIL = 30001; // 登录失败
    public static final int GET_VOUCHERID_FAIL = 30002; // 获取Voucherid失败
    public static final int UNSET_CERT = 30003; // 未设置证书
    public static final int OTHER_ERROR = 30004; // 其他异常

    private ElectronicSignatureHelper() {
        // 防止实例化
    }

    /**
     * Synchronized so two threads calling at once cannot each build an instance.
     */
    public static synchronized ElectronicSignatureHelper getInstance() {
        if (instance == null) {
            instance = new ElectronicSignatureHelper();
        }
        return instance;
    }

    // 创建证书，未登录时先登录
    public void createCert(final Context mContext, final GdcaResultListener mListener) {
        // Once logged in, createCert goes straight to the SDK; otherwise it logs in with the
        // application context first and creates the certificate from the success callback.
        if (isCheckLogin) {
            SdkManager.getInstance().createCert(mContext, mVoucherId, mListener);
        } else {
            SdkManager.getInstance().checkLogin(DBApplication.getInstance(), new GdcaLoginListener() {
                @Override
                public void onLoginSuccess(int retCode) {
                    isCheckLogin = true;
                    SdkManager.getInstance().createCert(mContext, mVoucherId, mListener);
                }

                @Override
                public void onLoginError(int retCode, String errorMsg) {
                    // A login failure reaches the caller's listener as CHECK_LOGIN_FAIL with the
                    // SDK's message.
                    mListener.onResultError(CHECK_LOGIN_FAIL, errorMsg);
                }
            });
        }
    }

    // 调用者只负责实现接口中的方法，当调用该方法时直接调用接口中的实现，返回最终结果
    public void getCertInfo(final boolean isShowDialog, final Context mContext, final CertInfoListener certInfoListener) {
        // Status 0 means the certificate is not yet known. Only this branch shows the waiting
        // dialog or touches the network; status 1 and 2 are answered at once from the cache.
        if (certStatus == 0) {
            if (isShowDialog) {
                showDialog(mContext);
            }
            if (TextUtils.isEmpty(mVoucherId)) { // 说明还未认证成功
                // An empty stored certification phone means nothing can be looked up, so the call
                // fails with UNSET_CERT without any request.
                if (TextUtils.isEmpty(UtilSP.getLastCertificationPhone())) { // 说明未设置电子签名
                    if (isShowDialog) {
                        dismissDialog();
                    }
                    certInfoListener.onFail("未设置电子签名", UNSET_CERT);
                } else {
                    // 获取voucherId
                    getVoucherId(mContext, new XCHttpResponseHandler() {
                        @Override
                        public void onSuccess(int httpcode, Header[] headers, byte[] arg2) {
                            super.onSuccess(httpcode, headers, arg2);
                            // result_boolean and result_bean are read after super.onSuccess has
                            // handled the response. Only the first element of "data" is used, and
                            // an empty or missing list counts as failure.
                            if (result_boolean) {
                                List<XCJsonBean> data = result_bean.getList("data");
                                if (data != null && data.size() > 0) {
                                    String voucherId = data.get(0).getString("voucherId");
                                    // setVoucherId ignores an empty value, but the local voucherId
                                    // is still passed to the next step either way.
                                    setVoucherId(voucherId);
                                    // 取证书
                                    getCertInfo(isShowDialog, mContext, voucherId, certInfoListener);
                                } else { // 获取voucherId失败
                                    if (isShowDialog) {
                                        dismissDialog();
                                    }
                                    certInfoListener.onFail("获取voucherId失败", GET_VOUCHERID_FAIL);
                                }
                            } else { // 获取voucherId失败
                                if (isShowDialog) {
                                    dismissDialog();
                                }
                                certInfoListener.onFail("获取voucherId失败", GET_VOUCHERID_FAIL);
                            }
                        }

                        @Override
                        public void onFailure(int httpcode, Header[] headers, byte[] arg2, Throwable t) {
                            super.onFailure(httpcode, headers, arg2, t);
                            if (isShowDialog) {
                                dismissDialog();
                            }
                            certInfoListener.onFail("获取voucherId失败", GET_VOUCHERID_FAIL);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Any parsed response also goes through the shared server-code check,
                            // so for example a token error still opens the re-login dialog; its
                            // return value is not used here.
                            if (result_bean != null) { // 请求成功
                                // 处理服务器自定义编码
                                if (GeneralReqExceptionProcess.checkCode(mContext, getCode(), getMsg())) {
                                }
                            }
                        }
                    });
                }
            } else {// 说明已经认证成功
                // A voucherId cached from an earlier call skips the HTTP request.
                getCertInfo(isShowDialog, mContext, mVoucherId, certInfoListener);
            }
        } else if (certStatus == 1) { // 未设置证书
            certInfoListener.onFail("未设置证书", UNSET_CERT);
        } else if (certStatus == 2) { // 已设置证书
            certInfoListener.onCertInfo(mGdcaCertModel);
        }
    }

    /**
     * 获取voucherId
     */
    private void getVoucherId(Context mContext, XCHttpResponseHandler xcHttpResponseHandler) {
        RequestParams params = new RequestParams();
        String phone = UtilSP.getLastCertificationPhone();
        params.put("phoneNum", phone);
        XCHttpAsyn.postAsyn(false, mContext, AppConfig.getHostUrl(AppConfig.voucherid), params, xcHttpResponseHandler);
    }

    /**
     * 执行getCertInfo
     * <p/>
     * 调用另一个getCertInfo2()的方法，判断是否登录成功
     *
     * @param certInfoListener 执行结果
     */
    private void getCertInfo(final boolean isShowDialog, final Context mContext, final String voucherId, final CertInfoListener certInfoListener) {
        // Same login-then-continue pattern as createCert, but a login failure also closes the
        // dialog and is reported as CHECK_LOGIN_FAIL.
        if (isCheckLogin) {
            getCertInfo2(isShowDialog, mContext, voucherId, certInfoListener);
        } else {
            SdkManager.getInstance().checkLogin(DBApplication.getInstance(), new GdcaLoginListener() {
                @Override
                public void onLoginSuccess(int retCode) {
                    isCheckLogin = true;
                    getCertInfo2(isShowDialog, mContext, voucherId, certInfoListener);
                }

                @Override
                public void onLoginError(int retCode, String errorMsg) {
                    if (isShowDialog) {
                        dismissDialog();
                    }
                    certInfoListener.onFail(errorMsg, CHECK_LOGIN_FAIL);
                }
            });
        }
    }

    // 调用SDK方法，获取结果
    private void getCertInfo2(final boolean isShowDialog, final Context mContext, final String voucherId, final CertInfoListener certInfoListener) {
        // On success the model is cached with status 2, so later getCertInfo calls return it
        // without the dialog or the SDK.
        SdkManager.getInstance().getCertInfo(DBApplication.getInstance(), voucherId, new GdcaCertResultListener() {
            @Override
            public void onResultSuccess(GdcaCertModel gdcaCertModel) {
                if (isShowDialog) {
                    dismissDialog();
                }
                certStatus = 2; // 设置为设置了证书的状态
                mGdcaCertModel = gdcaCertModel; // 保存在本地
                certInfoListener.onCertInfo(gdcaCertModel);
            }

            @Override
            public void onResultError(int i, String s) {
                if (isShowDialog) {
                    dismissDialog();
                }
                // Only code 200005 is cached as "no certificate" (status 1) until clearCert or
                // loginOut. Other errors leave status 0, so the next call retries the whole chain.
                if (i == 200005) { // 没有证书
                    certStatus = 1; // 设置为没有证书的状态，下次直接取本地判断，不用再去调接口了
                    certInfoListener.onFail(s, UNSET_CERT);
                } else {
                    certInfoListener.onFail(s, OTHER_ERROR);
                }
            }
        });
    }

    // 调SDK的签章的方法
    public void signFile(final Activity activity, final List<String> serialNOs, final signListener listener) {
        // A null or empty list reports success at once, with no dialog and no SDK call.
        if (serialNOs == null || serialNOs.size() <= 0) { // 不用签名
            listener.onSuccess("不用签署");
            return;
        }
        final XD_SignLoadingDialog mXD_signLoadingDialog = new XD_SignLoadingDialog(activity);
        if (!(mXD_signLoadingDialog instanceof Dialog)) {
            mXD_signLoadingDialog.show();
        } else {
            VdsAgent.showDialog((Dialog) mXD_signLoadingDialog);
        }
        // One SDK call is started per serial number without waiting for the previous one.
        // Callbacks can come back in any order and are tallied in the shared counters.
        for (String serialNO : serialNOs) {
            SdkManager.getInstance().signFile(DBApplication.getInstance(), serialNO, mVoucherId, new GdcaResultListener() {
                @Override
                public void onResultSuccess(String s) {
                    // Once signResult has dismissed the loading dialog, the remaining callbacks of
                    // the batch are ignored and do not touch the counters.
                    if (mXD_signLoadingDialog.isShowing()) {
                        signNum++;
                        signSuccessNum++;
                        signResult(serialNOs, mXD_signLoadingDialog, listener);
                    }
                }

                @Override
                public void onResultError(int i, String s) {
                    if (mXD_signLoadingDialog.isShowing()) {
                        signNum++;
                        // SDK error 41030 increments the success counter too, so it ends the batch
                        // with onSuccess.
                        if (i == 41030) { // 该错误码也按签署成功计
                            signSuccessNum++;
                        }
                        signResult(serialNOs, mXD_signLoadingDialog, listener);
                    }
                }
            });
        }
    }

    /**
     * Finishes the batch on the first success, or when every file has failed. Example with 3
     * files: an error gives 1/0 and keeps waiting; a success then gives 2/1, so the dialog is
     * dismissed, both counters are reset and onSuccess is called.
     */
    private void signResult(List<String> serialNOs, XD_SignLoadingDialog mXD_signLoadingDialog, signListener listener) {
        if (signSuccessNum > 0 || signNum == serialNOs.size()) {
            mXD_signLoadingDialog.dismiss();
            signNum = 0;
            if (signSuccessNum > 0) { // 有成功
                signSuccessNum = 0;
                listener.onSuccess("签署成功");
            } else { // 全部失败
                listener.onFail("签署异常");
            }
        }
    }

    // 签名的监听
    public interface signListener {
        void onSuccess(String successInfo);

        void onFail(String errorInfo);
    }

    public interface CertInfoListener {
        void onCertInfo(GdcaCertModel certModel);

        void onFail(String errorInfo, int errorCode);
    }

    private void showDialog(final Context mContext) {
        // Built once and bound to the context of the first call. Later calls reuse it while it is
        // still showing; a dialog closed some other way is dropped first.
        if (mXCSystemVDialog != null && !mXCSystemVDialog.isShowing()) {
            dismissDialog();
        }
        if (mXCSystemVDialog == null) {
            mXCSystemVDialog = new XCSystemVDialog(mContext);
            // A back press while waiting ends the pending HTTP work and finishes the calling
            // screen unless it is the main activity. Returning false lets the dialog's normal back
            // handling run as well.
            mXCSystemVDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {//点击返回键时取消网络请求
                @Override
                public boolean onKey(DialogInterface turBule, int keyCode, KeyEvent arg2) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        XCHttpAsyn.httpFinish();
                        if (!XCConfig.MAIN_ACTIVITY_NAME.equals(mContext.getClass().getSimpleName())) {
                            ((Activity) mContext).finish();
                        }
                    }
                    return false;
                }
            });
        }
        if (mXCSystemVDialog != null && !mXCSystemVDialog.isShowing()) {
            XCSystemVDialog dialog = mXCSystemVDialog;
            // When the object is a Dialog, it is shown through VdsAgent, which calls show itself;
            // the plain show call is the other branch.
            if (!(dialog instanceof Dialog)) {
                dialog.show();
            } else {
                VdsAgent.showDialog((Dialog) dialog);
            }
        }
    }

    private void dismissDialog() {
        if (mXCSystemVDialog != null) {
            if (mXCSystemVDialog.isShowing()) {
                mXCSystemVDialog.dismiss();
            }
            // Clearing the listener and the field releases the captured context, whether or not
            // the dialog is still showing.
            mXCSystemVDialog.setOnKeyListener(null);
            mXCSystemVDialog = null;
        }
    }

    // 以下为getter/setter

    /** 获取voucherId */
    public String getVoucherId() {
        return mVoucherId;
    }

    /** 设置voucherId */
    public void setVoucherId(String voucherId) {
        // Empty or null values are ignored, so an existing voucherId cannot be blanked here;
        // loginOut is the way to clear it.
        if (!TextUtils.isEmpty(voucherId)) {
            mVoucherId = voucherId;
        }
    }

    /** 登出时，电子签名数据置为初始 */
    public void loginOut() {
        // Returns the helper to its first-use state except isCheckLogin, which stays set, so the
        // next fetch repeats the voucherId request but not an SDK login that has already
        // succeeded.
        mVoucherId = "";
        certStatus = 0;
        mGdcaCertModel = null;
    }

    /** 清除证书 */
    public void clearCert() {
        // Keeps the voucherId, so the next getCertInfo queries the SDK directly without the HTTP
        // request.
        certStatus = 0;
        mGdcaCertModel = null;
    }
}
