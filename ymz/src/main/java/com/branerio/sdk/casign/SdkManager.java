/*
 * Coordinates a certificate signing session on Android. init stores the app credentials in static
 * fields and configures the HTTP client. checkLogin must succeed before signFile, getCertInfo or
 * createCert will do anything, because its success sets the isCheckLogined gate. A signing request
 * fetches a sign serial, checks for a local certificate, and branches by protocol status into the
 * protocol page, a delayed certificate application, PIN set or input, protocol hash signing, and
 * finally a re-entry into signWithCert. Every outcome reaches the caller as a listener code, and a
 * shared loading dialog stays up across the chained steps until a terminal branch dismisses it.
 */
package com.branerio.sdk.casign;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.a.a.b_2;
import com.a.a.j.a;
import com.branerio.sdk.casign.api.CertApi;
import com.branerio.sdk.casign.model.GdcaCertModel;
import com.branerio.sdk.casign.model.ProtocolSignHash;
import com.branerio.sdk.casign.model.ResponseContent;
import com.branerio.sdk.casign.model.SignSerial;
import com.branerio.sdk.casign.pin.PinManager;
import com.branerio.sdk.casign.utils.AlertDialogUtils;
import com.branerio.sdk.casign.utils.ApiConfig;
import com.branerio.sdk.casign.utils.CertFileUtils;
import com.branerio.sdk.casign.utils.DeviceUtils;
import com.branerio.sdk.casign.utils.LoadingDialogUtils;
import com.branerio.sdk.casign.utils.StringUtils2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.json.JSONException;

/**
 * SDK管理类
 */
public class SdkManager {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed instance.
     */
    private static volatile SdkManager mInstance = null;

    /**
     * These public statics are shared by every caller; init overwrites appId and appSecret on each
     * call.
     */
    public static String appId = null;
    public static String appSecret = null;
    /**
     * signFile, getCertInfo and createCert replace this value before every request, so the last
     * call wins for anything that reads getVoucherId.
     */
    public static String voucherId = null;
    /**
     * Per-instance gate that only a successful checkLogin response sets to true; nothing here
     * resets it. Until it is set, the three public flows return 10001.
     */
    private boolean isCheckLogined = false;
    private GdcaResultListener gdcaResultListener;
    // 应用接入凭证申请号
    public static String getVoucherId() {
        return voucherId;
    }
    public static void setVoucherId(String voucherId) {
        SdkManager.voucherId = voucherId;
    }
    public static String getApp_id() {
        return appId;
    }
    public static String getApp_secret() {
        return appSecret;
    }

    /**
     * Double-checked locking: the unsynchronized first test skips the lock once the instance
     * exists, and the second test inside the lock stops two racing threads from each creating one.
     */
    public static SdkManager getInstance() {
        if (mInstance == null) {
            synchronized (SdkManager.class) {
                if (mInstance == null) {
                    mInstance = new SdkManager();
                }
            }
        }
        return mInstance;
    }

//修改我们改变网址
    public static void setPublicSite(boolean publicsite) {
        // Overwrites the shared static ApiConfig.baseUrl: true selects the public host and false
        // the host with an explicit port. It changes state for the whole process, not just for
        // this instance.
        if(publicsite) {
            ApiConfig.baseUrl= "https://csapi.example/api/v1/";
        }else{
            ApiConfig.baseUrl= "https://203.0.113.10:8091/api/v1/";
        }

    }


    /**
     * Stores the credentials first, so they are set even if the client setup below throws. It also
     * prepares certificate file storage through CertFileUtils before any request is built.
     */
    public static void init(Application application, String appId, String appSecret) {
        SdkManager.appId = appId;
        SdkManager.appSecret = appSecret;
        CertFileUtils.init(application);
        try {
            a params = new a();
            // Each request carries these device descriptors: a fixed medium type "1", the device
            // id, the OS version, brand and model joined by a space, and a fixed SDK version
            // string.
            params.put("mediumType", "1");
            params.put("medium", DeviceUtils.getDeviceId(application));
            params.put("sysVersion", DeviceUtils.getSystemVersion());
            params.put("phoneModel", DeviceUtils.getBrand() + " " + DeviceUtils.getModel());
            params.put("appVersion", "SDK_751");
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();//创建OkHttpClient对象。
            // Read and write time out after 30 seconds each, and connecting after 10 seconds.
            okHttpClientBuilder.readTimeout(30000, TimeUnit.MILLISECONDS);
            okHttpClientBuilder.writeTimeout(30000, TimeUnit.MILLISECONDS);
            okHttpClientBuilder.connectTimeout(10000, TimeUnit.MILLISECONDS);
            com.a.a.h.a.a_2 sslSetting = com.a.a.h.a.a();
            // OkHttp's sslSocketFactory takes a socket factory and an X509 trust manager, so the
            // two fields of the returned setting fill those two slots.
            okHttpClientBuilder.sslSocketFactory(sslSetting.a, sslSetting.b);
            // The built client, a no-cache mode, -1L, 0 and the device params are handed over in
            // one chained call on the application context.
            b_2.a().a(application)
                    .a(okHttpClientBuilder.build())
                    .a(com.a.a.b.b.NO_CACHE)
                    .a(-1L)
                    .a(0)
                    .a(params);
        } catch (Exception e) {
            // Any failure in setup is only printed, so init returns normally and the caller gets
            // no error signal.
            e.printStackTrace();
        }
    }

    /**
     * Maps outcomes to listener codes: an exception passes its own code through, a timeout gives
     * 1, a transport failure gives 10000, and a server rejection passes the server's code and
     * message. The loading dialog is shown and hidden through the callback hooks.
     */
    public void checkLogin(final Context context, final GdcaLoginListener listener) {
        try {
            ApiConfig.checkLogin(context, new ApiCallback() {
                @Override
                public void showLoading() {
                    LoadingDialogUtils.getInstance().show(context);
                }

                @Override
                public void hideLoading() {
                    LoadingDialogUtils.getInstance().dismiss();
                }

                @Override
                public void onException(int code, Call call, Exception e) {
                    if (listener != null) {
                        listener.onLoginError(code, e.getMessage());
                    }
                }

                @Override
                public void onTimeout(boolean isException, String message) {
                    // The base timeout handling runs before the listener is told; the other
                    // callbacks here do not call super.
                    super.onTimeout(isException, message);
                    if (listener != null) {
                        listener.onLoginError(1, "服务器超时");
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    if (listener != null) {
                        listener.onLoginError(10000, message);
                    }
                }

                @Override
                public void onResponse(ResponseContent responseContent) {
                    if (responseContent.isSuccess()) {
                        // The flag is set before onLoginSuccess, so a listener that starts
                        // signFile from inside that callback already passes the gate.
                        isCheckLogined = true;
                        if (listener != null) {
                            listener.onLoginSuccess(0);
                        }
                    } else if (listener != null) {
                        listener.onLoginError(responseContent.getCode(), responseContent.getMessage());
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike getCertInfo and createCert, this does not check for an empty voucherId. It stores the
     * value and starts the flow with isSignFile true.
     */
    public void signFile(Context context, String fileCode, String voucherId, GdcaResultListener listener) {
        setVoucherId(voucherId);
        signWithCert(true, context, fileCode, listener);
    }

    /**
     * Central dispatcher for signing, also re-entered after a certificate is applied or a protocol
     * hash is signed. With isSignFile false and a local certificate present, it only reports that
     * the certificate exists. Error codes used across the flow: 1 means timeout, 10000 a transport
     * or parse failure, 10001 not logged in, and 10003 a cancelled protocol page or a failed PIN
     * check.
     */
    private void signWithCert(final boolean isSignFile, final Context context, final String fileCode, final GdcaResultListener listener) {
        if (!isCheckLogined) {
            if (listener != null) {
                listener.onResultError(10001, context.getString(R.string.error_check));
            }
            return;
        }
        // A new CertApi is built on each pass, including each re-entry.
        final CertApi certApi = new CertApi(context);
        try {
            certApi.getSignSerial(fileCode, new ApiCallback() {
                @Override
                public void showLoading() {
                    LoadingDialogUtils.getInstance().show(context);
                }

                // Left empty on purpose: the dialog must stay visible while the flow chains into
                // PIN and protocol steps, so each terminal branch below dismisses it itself.
                @Override
                public void hideLoading() {

                }

                @Override
                public void onTimeout(boolean isException, String message) {
                    LoadingDialogUtils.getInstance().dismiss();
                    if (listener != null) {
                        listener.onResultError(1, "服务器超时");
                    }
                }

                @Override
                public void onException(int code, Call call, Exception e) {
                    LoadingDialogUtils.getInstance().dismiss();
                    if (listener != null) {
                        listener.onResultError(10000, e.getMessage());
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    LoadingDialogUtils.getInstance().dismiss();
                    if (listener != null) {
                        listener.onResultError(10000, message);
                    }
                }

                @Override
                public void onResponse(ResponseContent responseContent) {
                    if (responseContent.isSuccess()) {
                        // Parsed with HTML escaping disabled; the result supplies the certificate
                        // uuid and protocol status that drive the branches below.
                        SignSerial signSerial = new GsonBuilder().disableHtmlEscaping().create().fromJson(responseContent.getContent(), SignSerial.class);
                        // The local certificate is looked up by the serial's signCertUuid.
                        if (CertFileUtils.hasCert(context, signSerial.getSignCertUuid())) {//本地有证书
                            if (!isSignFile) {
                                LoadingDialogUtils.getInstance().dismiss();
                                if (listener != null) {
                                    listener.onResultSuccess("本地已有证书");
                                }
                            } else {
                                // With a local certificate, status 2 signs with the protocol hash,
                                // status 1 signs with the PIN serial, and any other value, such as
                                // 0 or 3, sends the user to the protocol page.
                                if (signSerial.getProtocolStatus() == 2) {
                                    signWithProtocolHash(context, signSerial, fileCode, listener);
                                } else if (signSerial.getProtocolStatus() == 1) {
                                    signWithPinSerial(context, signSerial, fileCode, listener);
                                } else {
                                    openProtocolPage(isSignFile, context, fileCode, listener);
                                }
                            }
                        } else {//本地证书不存在
                            // With no local certificate, status 0 needs the protocol accepted
                            // first. Any other status goes straight to a delayed certificate
                            // application through retrySign.
                            if (signSerial.getProtocolStatus() == 0) {
                                openProtocolPage(isSignFile, context, fileCode, listener);
                            } else {
                                retrySign(signSerial.getProtocolStatus(), isSignFile, context, fileCode, listener);
                            }
                        }
                    } else if (responseContent.getCode() == 206001) {
                        PinManager.getInstance().verifyPin(context, new PinManager.PinVerifyCallback() {
                            @Override
                            public void onResult(int code, String msg) {
                                if (code == 1) {
                                    openProtocolPage(isSignFile, context, fileCode, listener);
                                } else {
                                    LoadingDialogUtils.getInstance().dismiss();
                                    if (listener != null) {
                                        listener.onResultError(10003, msg);
                                    }
                                }
                            }
                        });
                    } else if (responseContent.getCode() == 200005) {//无证书
                        SignSerial signSerial = new GsonBuilder().disableHtmlEscaping().create().fromJson(responseContent.getContent(), SignSerial.class);
                        if (signSerial.getProtocolStatus() == 0) {
                            openProtocolPage(isSignFile, context, fileCode, listener);
                        } else {
                            retrySign(signSerial.getProtocolStatus(), isSignFile, context, fileCode, listener);
                        }
                    } else {
                        LoadingDialogUtils.getInstance().dismiss();
                        if (listener != null) {
                            listener.onResultError(responseContent.getCode(), responseContent.getMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Covers errors thrown while the request is being built or sent, not server answers.
            LoadingDialogUtils.getInstance().dismiss();
            if (listener != null) {
                listener.onResultError(10000, e.getMessage());
            }
        }
    }

    /**
     * The dialog is dismissed first so PinManager's own UI is not covered. Result code 1 means
     * signed, 2001 reopens the protocol page through showProtocolAgain, and any other code becomes
     * 10000 with PinManager's message.
     */
    private void signWithProtocolHash(final Context context, SignSerial signSerial, final String fileCode, final GdcaResultListener listener) {
        LoadingDialogUtils.getInstance().dismiss();
        PinManager.getInstance().signWithProtocol(context, signSerial, fileCode, new PinManager.PinSignCallback() {
            @Override
            public void onResult(int code, String msg) {
                if (code == 1) {
                    LoadingDialogUtils.getInstance().dismiss();
                    if (listener != null) {
                        listener.onResultSuccess("签署成功");
                    }
                } else if (code == 2001) {
                    openProtocolPageAlt(true, context, fileCode, listener);
                } else {
                    LoadingDialogUtils.getInstance().dismiss();
                    if (listener != null) {
                        listener.onResultError(10000, msg);
                    }
                }

            }
        });
    }

    /**
     * Unlike signWithProtocolHash, any failure code from PinManager goes to the listener unchanged
     * instead of being mapped to 10000.
     */
    private void signWithPinSerial(final Context context, SignSerial signSerial, final String fileCode, final GdcaResultListener listener) {
        PinManager.getInstance().sign(context, fileCode, signSerial, new PinManager.PinSignCallback() {
            @Override
            public void onResult(int code, String msg) {
                if (code == 1) {
                    LoadingDialogUtils.getInstance().dismiss();
                    if (listener != null) {
                        listener.onResultSuccess("签署成功");
                    }
                } else {
                    LoadingDialogUtils.getInstance().dismiss();
                    if (listener != null) {
                        listener.onResultError(code, msg);
                    }
                }
            }
        });
    }

    /**
     * Code 1 means the user accepted the protocol. In that case msg must hold a decimal integer,
     * because Integer.valueOf turns it into the protocol status, and curTime is kept as the
     * timestamp for the later hash request.
     */
    private void openProtocolPage(final boolean isSignFile, final Context context, final String fileCode, final GdcaResultListener listener) {
        PinManager.getInstance().showProtocol(context, new PinManager.PinTimeCallback() {
            @Override
            public void onResult(int code, String msg, long curTime) {
                if (code == 1) {//成功接受签名协议
                    // isInit is true here so that, after the PIN step, the flow signs the protocol
                    // hash. For example, msg "2" and curTime t lead to applyCert, then setPin,
                    // then generateSignHash with status 2 and timestamp t.
                    scheduleSignAfterDelay(true, Integer.valueOf(msg),
                            curTime, isSignFile, context, fileCode, listener);
                } else {
                    LoadingDialogUtils.getInstance().dismiss();
                    if (listener != null) {
                        listener.onResultError(10003, "用户取消协议页面");
                    }
                }
            }
        });
    }

    /**
     * Same handling as openProtocolPage but opens showProtocolAgain. Its only caller is the 2001
     * result of protocol hash signing, which always passes isSignFile true.
     */
    private void openProtocolPageAlt(final boolean isSignFile, final Context context, final String fileCode, final GdcaResultListener listener) {
        PinManager.getInstance().showProtocolAgain(context, new PinManager.PinTimeCallback() {
            @Override
            public void onResult(int code, String msg, long curTime) {
                if (code == 1) {//成功接受签名协议
                    scheduleSignAfterDelay(true, Integer.valueOf(msg),
                            curTime, isSignFile, context, fileCode, listener);
                } else {
                    LoadingDialogUtils.getInstance().dismiss();
                    if (listener != null) {
                        listener.onResultError(10003, "用户取消协议页面");
                    }
                }
            }
        });
    }

    /**
     * Applies for the certificate without a new protocol acceptance. isInit false and timestamp 0
     * mean the PIN step is followed either by a "certificate created" result or by re-entering
     * signWithCert, never by hash signing.
     */
    private void retrySign(int protocolStatus, boolean isSignFile, Context context, String fileCode, GdcaResultListener listener) {
        scheduleSignAfterDelay(false, protocolStatus,
                0, isSignFile, context, fileCode, listener);
    }

    /**
     * Parameters are carried unchanged to handleCertPin once the application request succeeds.
     */
    private void scheduleSignAfterDelay(final boolean isInit, final int protocolStatus, final long curTime,
                                        final boolean isSignFile, final Context context, final String fileCode, final GdcaResultListener listener) {
        final CertApi certApi = new CertApi(context);
        // The no-argument Handler binds to the calling thread's Looper, so the caller's thread
        // must have one. The application request starts 400 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Applies for a certificate for this fileCode; the loading dialog is reshown
                    // because earlier steps may have dismissed it.
                    certApi.applyCert(fileCode, new ApiCallback() {

                        @Override
                        public void showLoading() {
                            LoadingDialogUtils.getInstance().show(context);
                        }

                        @Override
                        public void onTimeout(boolean isException, String message) {
                            LoadingDialogUtils.getInstance().dismiss();
                            if (listener != null) {
                                listener.onResultError(1, "服务器超时");
                            }
                        }

                        @Override
                        public void onException(int code, Call call, Exception e) {
                            LoadingDialogUtils.getInstance().dismiss();
                            if (listener != null) {
                                listener.onResultError(10000, e.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            LoadingDialogUtils.getInstance().dismiss();
                            if (listener != null) {
                                listener.onResultError(10000, message);
                            }
                        }

                        @Override
                        public void onResponse(ResponseContent responseContent) throws JSONException {
                            if (responseContent.isSuccess()) {
                                // The PIN step runs only after the server accepts the application;
                                // a rejection passes the server's code and message through.
                                handleCertPin(isInit, protocolStatus, curTime, isSignFile, context, fileCode, listener);
                            } else {
                                LoadingDialogUtils.getInstance().dismiss();
                                if (listener != null) {
                                    listener.onResultError(responseContent.getCode(), responseContent.getMessage());
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    LoadingDialogUtils.getInstance().dismiss();
                    if (listener != null) {
                        listener.onResultError(10000, e.getMessage());
                    }
                }
            }
        }, 400);
    }

    /**
     * Status 2 asks the user to set a new PIN, and any other status asks for an existing one; both
     * branches handle the result the same way. After code 1, isInit leads to hash signing;
     * otherwise isSignFile false reports "certificate created", and isSignFile true re-enters
     * signWithCert to fetch the serial again. Any other code goes to the listener unchanged.
     */
    private void handleCertPin(final boolean isInit, final int protocolStatus, final long curTime, final boolean isSignFile, final Context context, final String fileCode, final GdcaResultListener listener) {
        if (protocolStatus == 2) {
            PinManager.getInstance().setPin(context, new PinManager.PinCertCallback() {

                @Override
                public void onResult(int code, String msg) {
                    if (code == 1) {
                        if (isInit) {
                            generateSignHash(protocolStatus, curTime, isSignFile, context, fileCode, listener);
                        } else if (!isSignFile) {//初始化证书
                            LoadingDialogUtils.getInstance().dismiss();
                            if (listener != null) {
                                listener.onResultSuccess("生成证书成功");
                            }
                        } else {
                            // Re-entering starts again from the serial request, which now routes
                            // by the new state on the server and the device.
                            signWithCert(isSignFile, context, fileCode, listener);
                        }
                    } else {
                        LoadingDialogUtils.getInstance().dismiss();
                        if (listener != null) {
                            listener.onResultError(code, msg);
                        }
                    }
                }
            });
        } else {
            PinManager.getInstance().inputPin(context, new PinManager.PinCertCallback() {

                @Override
                public void onResult(int code, String msg) {
                    if (code == 1) {
                        if (isInit) {
                            generateSignHash(protocolStatus, curTime, isSignFile, context, fileCode, listener);
                        } else if (!isSignFile) {//初始化证书
                            LoadingDialogUtils.getInstance().dismiss();
                            if (listener != null) {
                                listener.onResultSuccess("生成证书成功");
                            }
                        } else {//签名文件
                            signWithCert(isSignFile, context, fileCode, listener);
                        }
                    } else {
                        LoadingDialogUtils.getInstance().dismiss();
                        if (listener != null) {
                            listener.onResultError(code, msg);
                        }
                    }
                }
            });
        }
    }

    /**
     * Requests the protocol hash for the timestamp captured when the protocol was accepted, then
     * asks PinManager to sign it with the given status. On code 1, file signing re-enters
     * signWithCert, while certificate creation ends with a success message.
     */
    private void generateSignHash(final int protocolStatus, long timestamp, final boolean isSignFile, final Context context, final String fileCode, final GdcaResultListener listener) {
        final CertApi certApi = new CertApi(context);
        try {
            certApi.getProtocolSignHash(timestamp, new ApiCallback() {
                @Override
                public void onTimeout(boolean isException, String message) {
                    LoadingDialogUtils.getInstance().dismiss();
                    if (listener != null) {
                        listener.onResultError(1, "服务器超时");
                    }
                }

                @Override
                public void onException(int code, Call call, Exception e) {
                    LoadingDialogUtils.getInstance().dismiss();
                    if (listener != null) {
                        listener.onResultError(10000, e.getMessage());
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    LoadingDialogUtils.getInstance().dismiss();
                    if (listener != null) {
                        listener.onResultError(10000, message);
                    }
                }

                @Override
                public void onResponse(ResponseContent responseContent) throws JSONException {
                    if (responseContent.isSuccess()) {
                        // Plain Gson with default escaping is used here, unlike the sign serial
                        // parse.
                        ProtocolSignHash protocolSignHash = new Gson().fromJson(responseContent.getContent(), ProtocolSignHash.class);
                        PinManager.getInstance().signProtocolHash(context, protocolStatus, protocolSignHash, new PinManager.PinSignCallback() {
                            @Override
                            public void onResult(int code, String msg) {
                                if (code == 1) {
                                    if (isSignFile) {
                                        // Re-entry fetches a fresh serial; each pass through
                                        // signWithCert creates a new CertApi.
                                        signWithCert(isSignFile, context, fileCode, listener);
                                    } else {
                                        LoadingDialogUtils.getInstance().dismiss();
                                        if (listener != null) {
                                            listener.onResultSuccess("生成证书成功");
                                        }
                                    }
                                } else {
                                    LoadingDialogUtils.getInstance().dismiss();
                                    if (listener != null) {
                                        listener.onResultError(code, msg);
                                    }
                                }
                            }
                        });
                    } else {
                        LoadingDialogUtils.getInstance().dismiss();
                        if (listener != null) {
                            listener.onResultError(responseContent.getCode(), responseContent.getMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onResultError(10000, e.getMessage());
            }
        }
    }

    /**
     * Checks the login gate (10001), then a non-empty voucherId (10002), and only then stores the
     * voucher and queries with argument 1. The dialog is managed by the show and hide hooks, so
     * these error callbacks do not dismiss it.
     */
    public void getCertInfo(final Context context, String voucherId, final GdcaCertResultListener listener) {
        if (!isCheckLogined) {
            if (listener != null) {
                listener.onResultError(10001, context.getString(R.string.error_check));
            }
            return;
        }
        if (StringUtils2.isEmpty(voucherId)) {
            if (listener != null) {
                listener.onResultError(10002, "请输入凭证id");
            }
            return;
        }
        setVoucherId(voucherId);
        final CertApi certApi = new CertApi(context);
        try {
            certApi.getCertInfo(1, new ApiCallback() {
                @Override
                public void showLoading() {
                    LoadingDialogUtils.getInstance().show(context);
                }

                @Override
                public void hideLoading() {
                    LoadingDialogUtils.getInstance().dismiss();
                }

                @Override
                public void onTimeout(boolean isException, String message) {
                    if (listener != null) {
                        listener.onResultError(1, "服务器超时");
                    }
                }

                @Override
                public void onException(int code, Call call, Exception e) {
                    if (listener != null) {
                        listener.onResultError(10000, e.getMessage());
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    if (listener != null) {
                        listener.onResultError(10000, message);
                    }
                }

                @Override
                public void onResponse(ResponseContent responseContent) throws JSONException {
                    if (responseContent.isSuccess()) {
                        GdcaCertModel certModel = new Gson().fromJson(responseContent.getContent(), GdcaCertModel.class);
                        //已经申请过证书
                        if (listener != null) {
                            listener.onResultSuccess(certModel);
                        }
                    } else if (responseContent.getCode() == -1001 || responseContent.getCode() == 710002) {//无证书
                        if (listener != null) {
                            listener.onResultError(200005, "没有可用证书");
                        }
                    } else if (responseContent.getCode() == 200005) {//无证书
                        // Only a 200005 answer leads to a PIN prompt and a second query; see
                        // getCertAfterPin.
                        getCertAfterPin(context, certApi, listener);
                    } else {
                        if (listener != null) {
                            listener.onResultError(200005, "没有可用证书");
                        }
                    }
                }
            });
        } catch (Exception e) {
            LoadingDialogUtils.getInstance().dismiss();
            if (listener != null) {
                listener.onResultError(10000, e.getMessage());
            }
        }
    }

    /**
     * Runs the second query only after PinManager returns code 1 from PIN input, and passes the
     * same CertApi and listener along. Unlike the first query, a rejection here passes the
     * server's own code and message through instead of 200005.
     */
    private void getCertAfterPin(final Context context, final CertApi certApi, final GdcaCertResultListener listener) {
        PinManager.getInstance().inputPin(context, new PinManager.PinCertCallback() {

            @Override
            public void onResult(int code, String msg) {
                if (code == 1) {
                    try {
                        certApi.getCertInfo(0, new ApiCallback() {
                            @Override
                            public void onTimeout(boolean isException, String message) {
                                LoadingDialogUtils.getInstance().dismiss();
                                if (listener != null) {
                                    // A timeout here reports the callback's message rather than
                                    // the fixed timeout text the other flows use.
                                    listener.onResultError(1, message);
                                }
                            }

                            @Override
                            public void showLoading() {
                                LoadingDialogUtils.getInstance().show(context);
                            }

                            @Override
                            public void hideLoading() {
                                LoadingDialogUtils.getInstance().dismiss();
                            }

                            @Override
                            public void onException(int code, Call call, Exception e) {
                                LoadingDialogUtils.getInstance().dismiss();
                                if (listener != null) {
                                    listener.onResultError(10000, e.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                LoadingDialogUtils.getInstance().dismiss();
                                if (listener != null) {
                                    listener.onResultError(10000, message);
                                }
                            }

                            @Override
                            public void onResponse(ResponseContent responseContent) throws JSONException {
                                if (responseContent.isSuccess()) {
                                    //已经申请过证书
                                    GdcaCertModel certModel = new Gson().fromJson(responseContent.getContent(), GdcaCertModel.class);
                                    if (listener != null) {
                                        listener.onResultSuccess(certModel);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onResultError(responseContent.getCode(), responseContent.getMessage());
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        LoadingDialogUtils.getInstance().dismiss();
                        if (listener != null) {
                            listener.onResultError(10000, e.getMessage());
                        }
                    }
                } else {
                    LoadingDialogUtils.getInstance().dismiss();
                    if (listener != null) {
                        listener.onResultError(code, msg);
                    }
                }
            }
        });
    }

    /**
     * Uses the same gates as getCertInfo. A success whose uuid is already installed locally ends
     * at once. Otherwise, each non-error answer leads either to the PIN path in handleCertPin or
     * to protocol acceptance in requestCertWithPin.
     */
    public void createCert(final Context context, String voucherId, final GdcaResultListener listener) {
        if (!isCheckLogined) {
            if (listener != null) {
                listener.onResultError(10001, context.getString(R.string.error_check));
            }
            return;
        }
        if (StringUtils2.isEmpty(voucherId)) {
            if (listener != null) {
                listener.onResultError(10002, "请输入凭证id");
            }
            return;
        }
        setVoucherId(voucherId);
        final CertApi certApi = new CertApi(context);
        try {
            certApi.getCertInfo(1, new ApiCallback() {
                @Override
                public void onTimeout(boolean isException, String message) {
                    LoadingDialogUtils.getInstance().dismiss();
                    if (listener != null) {
                        listener.onResultError(1, message);
                    }
                }

                @Override
                public void showLoading() {
                    LoadingDialogUtils.getInstance().show(context);
                }

                @Override
                public void onException(int code, Call call, Exception e) {
                    LoadingDialogUtils.getInstance().dismiss();
                    if (listener != null) {
                        listener.onResultError(10000, e.getMessage());
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    LoadingDialogUtils.getInstance().dismiss();
                    if (listener != null) {
                        listener.onResultError(10000, message);
                    }
                }

                @Override
                public void onResponse(ResponseContent responseContent) throws JSONException {
                    if (responseContent.isSuccess()) {
                        GdcaCertModel certModel = new Gson().fromJson(responseContent.getContent(), GdcaCertModel.class);
                        if (CertFileUtils.hasCert(context, certModel.getUuid())) {//本地已经安装
                            LoadingDialogUtils.getInstance().dismiss();
                            if (listener != null) {
                                listener.onResultSuccess("已有证书，不用重复申请");
                            }
                        } else {//未安装的原有证书，本地保存
                            // With isInit false, status 1 and isSignFile false, handleCertPin asks
                            // for the existing PIN and then reports "certificate created". No
                            // application request is made, and fileCode is empty because nothing
                            // is signed.
                            handleCertPin(false, 1, 0, false, context, "", listener);
                        }
                    } else if (responseContent.getCode() == -1001) {
                        PinManager.getInstance().verifyPin(context, new PinManager.PinVerifyCallback() {
                            @Override
                            public void onResult(int code, String msg) {
                                if (code == 1) {
                                    requestCertWithPin(context, listener);
                                } else {
                                    LoadingDialogUtils.getInstance().dismiss();
                                    if (listener != null) {
                                        listener.onResultError(10003, msg);
                                    }
                                }
                            }
                        });
                    } else if (responseContent.getCode() == 200005) {
                        handleCertPin(false, 1, 0, false, context, "", listener);
                    } else if (responseContent.getCode() == 710002) {
                        requestCertWithPin(context, listener);
                    } else {
                        LoadingDialogUtils.getInstance().dismiss();
                        if (listener != null) {
                            listener.onResultError(responseContent.getCode(), responseContent.getMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {
            LoadingDialogUtils.getInstance().dismiss();
            if (listener != null) {
                listener.onResultError(10000, e.getMessage());
            }
        }
    }

    /**
     * Shows the protocol page. On acceptance it waits 400 ms, then runs handleCertPin with isInit
     * true and a fixed status of 1. That means PIN input, then generateSignHash with status 1 and
     * the acceptance time, then "certificate created". Unlike openProtocolPage, msg is ignored and
     * no applyCert request is made.
     */
    private void requestCertWithPin(final Context context, final GdcaResultListener listener) {
        PinManager.getInstance().showProtocol(context, new PinManager.PinTimeCallback() {
            @Override
            public void onResult(int code, String msg, final long curTime) {
                if (code == 1) {
                    // The Handler is bound to the thread that delivers the protocol result, which
                    // needs a Looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handleCertPin(true, 1, curTime, false, context, "", listener);
                        }
                    }, 400);
                } else {
                    LoadingDialogUtils.getInstance().dismiss();
                    if (listener != null) {
                        listener.onResultError(10003, "用户取消协议页面");
                    }
                }
            }
        });
    }

    /**
     * Shows a dialog through AlertDialogUtils. It reads no SDK state, does not check the login
     * gate, and passes null as the last argument.
     */
    public void testDialog(Context context) {
        AlertDialogUtils.getInstance().showSmartDialog(context, "", "测试", "取消", "确定", null);
    }
}
