/*
 * Coordinates startup of a chat connection service for one activity: it fetches chat address
 * settings and registers a push device token over HTTP, and once both have succeeded it starts the
 * connection service and then fetches a BI upload flag. The activity drives it from its lifecycle
 * through registerWhenMainActivityOnCreate, connectWhenMainActivityOnStart and
 * unregisterWhenMainActivityOnDestroy. The connectivity receiver starts the address and token
 * requests, and each failed request retries every five seconds while hasNet is true. The success
 * flags, the address model and hasNet are shared by the HTTP callbacks, the receivers and the
 * retry runnables, which run on the main looper through the static handler.
 */
package com.talralin.ymz.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.JS_MainActivity;
import com.talralin.ymz.model.XC_BiStatusModel;
import com.talralin.ymz.model.XC_MqttChatAddressModel;
import com.talralin.ymz.parse.Parse2BiStatusModel;
import com.talralin.ymz.parse.Parse2MqttChatAddressModel;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.PhoneInfoUtil;
import com.talralin.ymz.util.SP.GlobalConfigSP;
import com.talralin.ymz.util.SP.UtilSP;
import com.tencent.android.tpush.XGPushConfig;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonParse;
import com.sytetix.android.fw.general.util.UtilBroadcast;
import com.sytetix.android.fw.general.util.UtilString;
import com.sytetix.android.fw.general.util.UtilSystem;

import org.apache.http.Header;

/**
 * 在onCreate: 注册监听mqtt登录成功的广播， 注册登录广播,注册单例广播,注册网络连接变化广播
 * <p/>
 * onDestroy : 解注册登录广播, 解注册单例广播,解注册网络连接变化广播，解注册mqtt登录成功(conn)的广播,不需要去停止service
 * <p/>
 * onStart: 连接service
 */

public class XC_MqttProcess {
    /**
     * Bound to the main looper, so delayed retries run on the UI thread; because it is static, one
     * handler serves every instance.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    private XCBaseActivity mActivity;
    private boolean isObtainMqttChatAddressSuccess;
    private boolean isPushTokenSuccess;
    /**
     * Set once a BI status request comes back with a successful result; the connectivity receiver
     * checks it so BI status is not requested again.
     */
    public boolean isBiStatusSuccess;
    /**
     * Address settings from the last successful request; it stays null until then and is handed to
     * the service as is by startService.
     */
    private XC_MqttChatAddressModel chatAddrModel;
    /**
     * Written only by the connectivity receiver; the retry logic reads it when a request finishes,
     * so retries stop once the network is reported gone.
     */
    public boolean hasNet;

    private XC_MqttProcess(XCBaseActivity act) {
        mActivity = act;
    }

    /**
     * Builds a new instance on every call, so nothing is shared between calls; the caller must
     * keep this object to unregister the same receivers later.
     */
    public static XC_MqttProcess getInstance(XCBaseActivity act) {
        return new XC_MqttProcess(act);
    }

    public XCBaseActivity getActivity(){
        return mActivity;
    }

    public void sendBroadcast(Intent intent) {
        mActivity.sendBroadcast(intent);
    }

    public void printi(String msg) {
        mActivity.printi(msg);
    }

    public void dShortToast(String msg) {
        mActivity.dShortToast(msg);
    }



    /**
     * The same receiver objects must later be passed to unregisterWhenMainActivityOnDestroy, which
     * is why they are fields rather than created here.
     */
    public void registerWhenMainActivityOnCreate() {
        UtilBroadcast.myRegisterReceiver(mActivity, 1000, ConnectivityManager.CONNECTIVITY_ACTION, mConnectivityChanged);// 注册监听网络连接
        UtilBroadcast.myRegisterReceiver(mActivity, 1000, XC_MqttService.MQTT_CHAT_SUCCESS_ACTION, mMqttChatSuccess);
        UtilBroadcast.myRegisterReceiver(mActivity, 1000, "com.ymz.single.action", mSingleLoginReceiver);
        UtilBroadcast.myRegisterReceiver(mActivity, 1000, XC_MqttService.MQTT_CHAT_LOSS_ACTION, mMqttChatLoss);
    }

    public void unregisterWhenMainActivityOnDestroy() {
        UtilBroadcast.myUnregisterReceiver(mActivity, mConnectivityChanged);
        UtilBroadcast.myUnregisterReceiver(mActivity, mMqttChatSuccess);
        UtilBroadcast.myUnregisterReceiver(mActivity, mSingleLoginReceiver);
        UtilBroadcast.myUnregisterReceiver(mActivity, mMqttChatLoss);
    }

    /**
     * When logged out it only clears cached address data and does not start the service; when
     * logged in it starts the service with whatever address model is currently held.
     */
    public void connectWhenMainActivityOnStart() {
        if (!UtilSP.isLogin()) {
            // 未登录时清除mqtt地址信息
            if (chatAddrModel != null) {
                chatAddrModel.clear();
            }
        } else {
            startService();
        }
    }

    /**
     * Logged-out users get the service started with a null model; logged-in users get
     * chatAddrModel, which is still null if the address request has not yet succeeded.
     */
    public void startService() {
        if (UtilSP.isLogin()) {
            XC_MqttService.actionStart(getActivity(), chatAddrModel);
        } else {
            XC_MqttService.actionStart(getActivity(), null);
        }
    }

    //获取聊天的地址信息 mqttChatAddress
    public void requestMqttChatAddress() {
        // Without both a user id and a token nothing is requested and no retry is scheduled.
        if (UtilString.isBlank(UtilSP.getUserId()) || UtilString.isBlank(UtilSP.getUserToken())) {
            return;
        }
        RequestParams p = new RequestParams();
        p.put("userId", UtilSP.getUserId());
        XCHttpAsyn.getAsyn(false, getActivity(), AppConfig.getChatUrl(AppConfig.mqttChatAddress), p, new XCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] data) {
                super.onSuccess(statusCode, headers, data);
                // result_boolean and result_bean are inherited from XCHttpResponseHandler and are
                // read here after its onSuccess has run.
                if (result_boolean) {
                    printi("requestMqttChatAddress()---onSuccess");
                    chatAddrModel = Parse2MqttChatAddressModel.parse(result_bean);
                    isObtainMqttChatAddressSuccess = true;
                    // Storing the trace host here gives requestBiStatus its base URL, so the BI
                    // request depends on this step having run first.
                    saveAndPrint(chatAddrModel);
                }
            }

            @Override
            public void fail() {
                printi("requestMqttChatAddress()---fail");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The retry and start decisions are made in onFinish, using result_boolean to tell
                // success from failure.
                if (!result_boolean) {
                    // A retry is scheduled only while the last connectivity broadcast reported a
                    // network; each failure schedules one more attempt 5 s later, so the chain
                    // ends when hasNet turns false.
                    if (hasNet) {
                        printi("requestMqttChatAddress()---有网络--onFinish中重连");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                requestMqttChatAddress();
                            }
                        }, 5000);
                    }
                } else {
                    // 地址与推送token都获取成功后，开启该服务
                    if (isObtainMqttChatAddressSuccess && isPushTokenSuccess) {
                        // Either the address or the token request can finish second, so both
                        // finish handlers repeat this check, and whichever completes with both
                        // flags set starts the service and asks for BI status.
                        startService();
                        requestBiStatus();
                    }
                }
            }
        });
    }

    /**
     * 获取BI上传状态，失败且有网时10秒后重试
     */
    private void requestBiStatus() {
        RequestParams param = new RequestParams();
        // The client id is built from the user id by AppConfig; platform is sent as the fixed
        // value 1.
        param.put("clientId", AppConfig.getMqttClientID(UtilSP.getUserId()));
        param.put("platform", 1);
        param.put("model", UtilSystem.getModel());
        // The host is the trace host that saveAndPrint stored from the address model.
        XCHttpAsyn.getAsyn(false, getActivity(), GlobalConfigSP.getBiHost() + AppConfig.mqttChatBi, param, new XCHttpResponseHandler() {
            @Override
            public void fail() {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (result_boolean) {
                    isBiStatusSuccess = true;
                    XC_BiStatusModel model = Parse2BiStatusModel.parse(result_bean);
                    // Only a result of exactly 1 enables BI upload; any other value disables it.
                    if (model.getResult() == 1)
                        GlobalConfigSP.setCanBiUpload(true);
                    else
                        GlobalConfigSP.setCanBiUpload(false);
                } else {
                    // A failure turns uploads off before retrying, so they stay off until a later
                    // attempt succeeds; retries come every 10 s while hasNet is true.
                    GlobalConfigSP.setCanBiUpload(false);
                    if (hasNet) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                requestBiStatus();
                            }
                        }, 10 * 1000);
                    }
                }
            }
        });
    }

    /**
     * Stores the session timeout and BI host in global preferences, then logs every address field;
     * only the first two lines have a lasting effect.
     */
    public void saveAndPrint(XC_MqttChatAddressModel model) {
        GlobalConfigSP.setSessionTimeOut(model.getSessionTimeout());
        GlobalConfigSP.setBiHost(model.getTracehost());
        printi("----------------以下是chat获取的动态数据，发给service-----------------------------");
        printi("cleanSession----" + model.getCleanSession());
        printi("connectionTimeout ----" + model.getConnectionTimeout());
        printi("host----" + model.getHost());
        printi("keepAliveInterval----" + model.getKeepAliveInterval());
        printi("port----" + model.getPort());
        printi("statusTopicName----" + model.getStatusTopicName());
        printi("willTopicName----" + model.getWillTopicName());
        printi("qos ----" + model.getQos());
        printi("retained ----" + model.getRetained());
        printi("msgPrivateTopicName----" + model.getMsgPrivateTopicName());
        printi("msgPublicTopicName----" + model.getMsgPublicTopicName());
        printi("pushPublicTopicName----" + model.getPushPublicTopicName());
        printi("pushPrivateTopicName----" + model.getPushPrivateTopicName());
        printi("sessionTimeout----" + model.getSessionTimeout());
        printi("tracehost----" + model.getTracehost());
        printi("plusAddress----" + model.getAddress());
        printi("finalPushPrivateTopicName----" + model.getFinalPushPrivateTopicName());
        printi("finalMsgPrivateTopicName----" + model.getFinalMsgPrivateTopicName());
        printi("uniqueId----" + model.getUniqueId());
        printi("----------------以上是chat获取的动态数据，发给service------------------------------");
    }

    //推送绑定与状态设置
    private void requestNotifyPushToken() {

        // Without a user id no token is registered and no retry is scheduled.
        if (UtilString.isBlank(UtilSP.getUserId())) {
            return;
        }
        // -------------------- 信鸽上传设备token ---------------------------
        // 信鸽拿deviceToken，取不到时用设备id
        String pushDeviceToken = XGPushConfig.getToken(mActivity);
        // A blank push token falls back to the device id, so the server still receives a device
        // key.
        if (UtilString.isBlank(pushDeviceToken)) {
            pushDeviceToken = UtilSystem.getDeviceId(mActivity);
        }

        RequestParams parms = new RequestParams();
        parms.put("userId", UtilSP.getUserId());
        // This logs the raw push token, not the fallback value that is actually sent.
        XCApplication.base_log.newE("MYM------>信鸽上传设备Token:" + XGPushConfig.getToken(mActivity));
        parms.put("deviceToken", pushDeviceToken);
        parms.put("userType", "d");
        parms.put("appPlat", "android");
        parms.put("appVers", UtilSystem.getVersionName(mActivity));
        parms.put("model", PhoneInfoUtil.getModel());
        parms.put("operVers", PhoneInfoUtil.getSysRelease());
        // Both values default to "1"; status becomes "0" when the IM notice setting is true, and
        // soundType becomes "0" when the loud-speaker preference is set.
        String tempStatus = "1";
        String soundType = "1";
        //判断是否可以接收通知
        if (GlobalConfigSP.getIMNoticeSetting()) {
            tempStatus = "0";
        }
        if (UtilSP.getIsSpeakLoud()) {
            soundType = "0";
        }
        parms.put("status", tempStatus);
        parms.put("soundType", soundType);
        XCHttpAsyn.postAsyn(false, getActivity(), AppConfig.getPushUrl(AppConfig.pushToken), parms, new XCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] data) {
                super.onSuccess(statusCode, headers, data);
                if (result_boolean) {
                    isPushTokenSuccess = true;
                    printi("requestNotifyPushToken()---success" + result_bean.toString());
                }
            }


            @Override
            public void fail() {
                printi("requestNotifyPushToken()---fail");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (!result_boolean) {
                    if (hasNet) {
                        printi("requestNotifyPushToken()---有网络--onFinish中重连");
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                requestNotifyPushToken();
                            }
                        }, 5000);
                    }
                } else {
                    // 地址与推送token都获取成功后，开启该服务
                    if (isObtainMqttChatAddressSuccess && isPushTokenSuccess) {
                        // Same check as in the address handler, so the service starts after
                        // whichever of the two requests finishes last.
                        startService();
                        requestBiStatus();
                    }
                }
            }
        });

    }

    // 接口-首次登陆等通知
    private void requestInitNotice(String flag) {
        // Without a user id the init notice is not sent.
        if (UtilString.isBlank(UtilSP.getUserId())) {
            return;
        }

        RequestParams param = new RequestParams();
        param.put("initType", flag);
        XCHttpAsyn.postAsyn(false, getActivity(), AppConfig.getHostUrl(AppConfig.initNotice), param, new XCHttpResponseHandler() {

            @Override
            public void onFinish() {
                super.onFinish();
                if (result_boolean) {

                }
            }
        });
    }

    private BroadcastReceiver mMqttChatSuccess = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            XCApplication.base_log.debugShortToast("mqtt_chat_success");

            String flag = UtilSP.getFirstFlag();
            // The init notice goes out only when the first-login flag is not "0" and the stored
            // marker shows it has not been sent yet.
            if (!"0".equals(flag)) {
                if ("InitNoticeNO".equals(UtilSP.getInitNotice())) { // 未请求过接口，请求接口
                    requestInitNotice(flag);
                    // The marker is set right after the request is queued, not in its callback, so
                    // a failed request is not repeated on later success broadcasts.
                    UtilSP.setInitNotice("InitNoticeYES");
                }
            }

        }
    };
    // 单例登录广播：清除mqtt地址信息
    private BroadcastReceiver mSingleLoginReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Clearing keeps the object, so a later startService passes a cleared model rather
            // than null.
            if (null != chatAddrModel) {
                chatAddrModel.clear();
            }
        }
    };
    private BroadcastReceiver mMqttChatLoss = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            dShortToast("mqttLoss");
        }
    };
    //网络监听，重新获取地址,建立链接
    private BroadcastReceiver mConnectivityChanged = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // No active network, or one that is not available, counts as offline.
            NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
            boolean hasConnectivity = false;
            if (info != null && info.isAvailable()) {
                hasConnectivity = true;
            }
            // Only a JS_MainActivity is told about the change; other activities skip this step.
            if (getActivity() instanceof JS_MainActivity) {
                ((JS_MainActivity) getActivity()).noNetChangeInFragment(hasConnectivity);
            }
            if (hasConnectivity) {
                printi("JS_MainActivity-----------有网状态");
                // hasNet is set before the requests below so that their finish handlers see true
                // and can schedule retries.
                hasNet = true;
                // Each step is requested only if it has not already succeeded, so a reconnect does
                // not repeat finished work.
                if (!isObtainMqttChatAddressSuccess) {// 如果没有请求到mqtt地址信息，则请求
                    printi("requestMqttChatAddress()---网络广播中连接");
                    requestMqttChatAddress();
                }
                if (!isPushTokenSuccess) {// 如果没有请求到push信息，则请求
                    printi("requestNotifyPushToken()---网络广播中连接");
                    requestNotifyPushToken();
                }
                // BI status waits for both earlier steps, the same order the finish handlers
                // follow.
                if (isObtainMqttChatAddressSuccess && isPushTokenSuccess && !isBiStatusSuccess) {// 如果没有请求到BI状态，则请求
                    printi("requestBiStatus()---网络广播中连接");
                    requestBiStatus();
                }
            } else {
                dShortToast("无网");
                printi("JS_MainActivity-----------无网状态");
                // Pending requests read hasNet when they finish, so setting it false here ends
                // their retry chains.
                hasNet = false;
            }
        }
    };

    /**
     * 模拟push广播数据，每20秒发送一条
     */
    public void testPush() {

        // Runs forever on its own thread; each pass sends one payload and then sleeps 20 s, and an
        // exception is printed without stopping the loop.
        new Thread(new Runnable() {
            int i = 0;

            @Override
            public void run() {
                while (true) {
                    try {
                        String temp = "";
                        // i % 6 picks the six payloads in turn, so each one comes round again
                        // every 120 s.
                        if (i % 6 == 0) {
                            temp = "{\"aps\":{\"alert\":\"您有+内部web意见反馈+消息\",\"badge\":1,\"sound\":\"default\",\"title\":\"\"},\"extend\":\"\",\"linkUrl\":\"qlkWeb_feedback.html#feed-back%2C%7B%7D\",\"o\":0,\"t\":0}";
                        } else if (i % 6 == 1) {
                            temp = "{\"aps\":{\"alert\":\"您有+积分详情+消息\",\"sound\":\"default\",\"badge\":1,\"category\":\"ACTIONABLE\"},\"t\":0,\"linkUrl\":\"qlkJifenDetail_my-point.html#integral-details%2C%5B%7B%22orderId%22%3A%22@%22%7D%5D\"}";
                        } else if (i % 6 == 2) {
                            temp = "{\"aps\":{\"alert\":\"您有+用药记录+消息\",\"sound\":\"default\",\"badge\":1,\"category\":\"ACTIONABLE\"},\"t\":0,\"linkUrl\":\"qlkDrugNot_\"}";
                        } else if (i % 6 == 3) {
                            temp = "{\"aps\":{\"alert\":\"您有+积分历史+消息\",\"sound\":\"default\",\"badge\":1,\"category\":\"ACTIONABLE\"},\"t\":0,\"linkUrl\":\"qlkJifenHistory\"}";
                        } else if (i % 6 == 4) {
                            temp = "{\"aps\":{\"alert\":\"您有+商品详情+消息\",\"sound\":\"default\",\"badge\":1,\"category\":\"ACTIONABLE\"},\"t\":0,\"linkUrl\":\"qlkProductDetail_13498\"}";
                        } else if (i % 6 == 5) {
                            temp = "{\"aps\":{\"alert\":\"您有+二维码+消息\",\"sound\":\"default\",\"badge\":1,\"category\":\"ACTIONABLE\"},\"t\":0,\"linkUrl\":\"qlkOrCode_QRCode.html#code%2C%5B%7B%22type%22%3A%221%22%7D%5D\"}";
                        }
                        i++;
                        Intent intent = new Intent();
                        // Setting the package limits delivery to receivers inside this app.
                        intent.setPackage(mActivity.getPackageName());
                        intent.setAction("com.ymz.push.action");
                        intent.putExtra("push_info_receiver", XCJsonParse.getJsonParseData(temp.toString()));
                        sendBroadcast(intent);
                        printi("(PUSH)------模拟本地数据的广播发送了");
                        Thread.sleep(20 * 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    /**
     * 模拟chat广播数据，每分钟发送一条
     */
    public void testPatientMessage() {
        // Same pattern as testPush, but it cycles four cases with a 60 s sleep and sends on the
        // chat action.
        new Thread(new Runnable() {

            int i = 0;

            @Override
            public void run() {
                while (true) {
                    try {
                        String temp = null;
                        // i % 4 steps through the four cases in turn.
                        if (i % 4 == 0) {
                            temp="{\n" +
                                    "    \"sendTime\":1302238374929,\n" +
                                    "    \"content\":{\n" +
                                    "    \"visitId\":123    },\n" +
                                    "    \"session\":{\n" +
                                    "        \"sessionId\":\"7962_38_1452862632496\"\n" +
                                    "    },\n" +
                                    "    \"from\":{\n" +
                                    "        \"id\":30\n" +
                                    "    },\n" +
                                    "    \"to\":{\n" +
                                    "        \"id\":7643\n" +
                                    "    },\n" +
                                    "    \"relation\":0,\n" +
                                    "    \"type\":512\n" +
                                    "}";
                        } else if (i % 4 == 1) {
                            temp="{\n" +
                                    "    \"sendTime\":1302238374929,\n" +
                                    "    \"content\":{\n" +
                                    "    \"visitId\":123    },\n" +
                                    "    \"session\":{\n" +
                                    "        \"sessionId\":\"7962_38_1452862632496\"\n" +
                                    "    },\n" +
                                    "    \"from\":{\n" +
                                    "        \"id\":30\n" +
                                    "    },\n" +
                                    "    \"to\":{\n" +
                                    "        \"id\":7643\n" +
                                    "    },\n" +
                                    "    \"relation\":0,\n" +
                                    "    \"type\":512\n" +
                                    "}";
                        } else if (i % 4 == 2) {
                            temp="{\n" +
                                    "    \"sendTime\":1302238374929,\n" +
                                    "    \"content\":{\n" +
                                    "    \"visitId\":123    },\n" +
                                    "    \"session\":{\n" +
                                    "        \"sessionId\":\"7962_38_1452862632496\"\n" +
                                    "    },\n" +
                                    "    \"from\":{\n" +
                                    "        \"id\":30\n" +
                                    "    },\n" +
                                    "    \"to\":{\n" +
                                    "        \"id\":7643\n" +
                                    "    },\n" +
                                    "    \"relation\":0,\n" +
                                    "    \"type\":512\n" +
                                    "}";
                        } else {
                            temp="{\n" +
                                    "    \"sendTime\":1302238374929,\n" +
                                    "    \"content\":{\n" +
                                    "    \"visitId\":123    },\n" +
                                    "    \"session\":{\n" +
                                    "        \"sessionId\":\"7962_38_1452862632496\"\n" +
                                    "    },\n" +
                                    "    \"from\":{\n" +
                                    "        \"id\":30\n" +
                                    "    },\n" +
                                    "    \"to\":{\n" +
                                    "        \"id\":7643\n" +
                                    "    },\n" +
                                    "    \"relation\":0,\n" +
                                    "    \"type\":512\n" +
                                    "}";
                        }
                        i++;
                        Intent intent = new Intent();
                        intent.setPackage(mActivity.getPackageName());
                        intent.setAction("com.ymz.chat.action");
                        // The payload is parsed before it is attached, so receivers get the parsed
                        // form under the chat_info_receiver key.
                        intent.putExtra("chat_info_receiver", XCJsonParse.getJsonParseData(temp));
                        sendBroadcast(intent);
                        printi("模拟本地数据的广播发送了");
                        Thread.sleep(60 * 1000);//一分钟
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

}
