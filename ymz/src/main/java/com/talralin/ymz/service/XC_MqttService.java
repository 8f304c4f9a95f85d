/*
 * Keeps a long-lived MQTT connection for a chat address model that arrives in an ACTION_START
 * intent. Connection work runs on a single-thread executor, so the blocking Paho calls stay off
 * the main thread. A connect subscribes to three topics and publishes an online status, and each
 * step sets one of four flags that isMqttNormalWorking requires before the link counts as healthy.
 * Network broadcasts, lost connections, a delayed retry on the main-looper handler and the
 * device-check reply all call updateMqtt, which queues startMqtt again. Incoming messages are
 * parsed and rebroadcast inside the app as push or chat intents, and foreground/background
 * broadcasts republish the line status.
 */
package com.talralin.ymz.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.model.CheckLoginDevice;
import com.talralin.ymz.model.XC_MqttChatAddressModel;
import com.talralin.ymz.util.AppConfig;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.application.XCConfig;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonParse;
import com.sytetix.android.fw.general.util.UtilFiles;
import com.sytetix.android.fw.general.util.UtilString;
import com.sytetix.android.fw.general.util.UtilSystem;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.apache.http.Header;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONObject;

/**
 * Runs only as a started service, since onBind returns null. Every command reaches it as an intent
 * built by the static action* helpers.
 */
public class XC_MqttService extends Service {
    public static final String ACTION_OPEN_LOG = "MQTT_OPEN_LOG";
    public static final String ACTION_START = "MQTT_START";
    public static final String ACTION_STOP = "MQTT_STOP";
    /**
     * Has the same value as the 3000 ms delays written inline in startMqtt and
     * publishOnlineStatus. Those calls use the literal, not this constant.
     */
    public static final int GAP_RECONNECT_TIME = 3000;
    /**
     * Same value as the literal 7777 passed to every startForeground call, including the one in
     * InnerService.
     */
    private static final int ID = 7777;
    public static final String ORIGIN_MQTT_MSG_JSON = "origin_mqtt_msg_json";
    public static final String SPACEING = "---";
    /**
     * Line-status codes sent as field t by createJsonObject: 0 while the app is in front, 2 in
     * background, 1 on a normal stop, and 3 as the will payload that the broker publishes if this
     * client drops without disconnecting.
     */
    public static final int STATUS_BACK = 2;
    public static final int STATUS_INTERRUPT_INNORMAL = 3;
    public static final int STATUS_NORMAL_LOGINED = 0;
    public static final int STATUS_NORMAL_QUIT = 1;
    public static final String TAG = "MqttService";
    /**
     * Matches the literal 1000 given to mqttClient.setTimeToWait in connect.
     */
    public static final int TIME_TO_WAIT = 1000;
    /**
     * Fixed credentials applied to every MqttConnectOptions built in connect.
     */
    private static final String passWord = "MQTT_PASSWORD_PLACEHOLDER";
    private static final String userName = "androiduser";
    private ForeAndBackgroundReceiver foreAndBackgroundReceiver;
    private XCMqttCallBack callBack;
    private MqttClient mqttClient;
    private MqttConnectOptions options;
    /**
     * One worker thread shared by the whole process. startMqtt runs and message parsing are queued
     * on it in order, so a slow blocking connect delays parsing of arrived messages.
     */
    public  static Executor threadPool = Executors.newSingleThreadExecutor();
    /**
     * Used only for delayed retries. removeCallbacks can cancel them because the same Runnable
     * instances are posted every time.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    public  static String MQTT_CHAT_SUCCESS_ACTION = "MQTT_CHAT_SUCCESS_ACTION";
    public static String MQTT_CHAT_LOSS_ACTION = "MQTT_CHAT_LOSS_ACTION";
    /**
     * Each of these four flags turns true only after its step returns without throwing.
     * resetStatus sets all four back to false, and isMqttNormalWorking needs all of them true.
     */
    public boolean isPrivateSubSuccess = false;
    public boolean isPublicSubSuccess = false;
    public boolean isPublishLineStatusSuccess = false;
    public boolean isPushPublicSubSuccess = false;
    /**
     * Assigned in onCreate; isNetworkAvailable reads it without a null check.
     */
    private ConnectivityManager mConnMan;
    // 连接服务器时会等待服务器应答，在threadPool中连接，不阻塞主线程
    private Runnable startMqttRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            XC_MqttService.this.startMqtt();
        }
    };
    /**
     * Posted on the main-looper handler, but it goes through updateMqtt, so the real work still
     * runs on threadPool.
     */
    public Runnable reconnectMqttRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            XC_MqttService.this.updateMqtt("reconnectMqttRunnable");
        }
    };
    /**
     * Only a connected network triggers a reconnect here. Losing the network does nothing in this
     * receiver; a drop reaches the service through XCMqttCallBack.connectionLost instead.
     */
    private BroadcastReceiver mConnectivityChanged = new BroadcastReceiver() {
        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            boolean isNetNormal = false;
            NetworkInfo info = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                isNetNormal = true;
            }
            XC_MqttService.this.log("MqttService", XC_MqttService.this.getServiceName() + "---onReceive(),is net normal: " + isNetNormal);
            if (isNetNormal) {
                XC_MqttService.this.updateMqtt("网络广播--有网");
            }
        }
    };
    private PF_SingleLogin pf_singleLogin;
    /**
     * Starts as an empty model rather than null, so stopMqtt, createJsonObject and checkDevices
     * can read it before any ACTION_START. checkParamsBlank keeps connect from running with its
     * blank values.
     */
    private XC_MqttChatAddressModel chatAddressModel = new XC_MqttChatAddressModel();
    /**
     * Defaults to true, so the first status after a connect is 0 (front) unless a
     * ForeAndBackgroundReceiver broadcast arrived earlier.
     */
    public boolean appOnlineStatus = true;
    /**
     * Retry target for a failed publishOnlineStatus. publishOnlineStatus removes it first, so at
     * most one retry is pending.
     */
    public Runnable onlineStatusRunnable = new Runnable() {
        @Override
        public void run() {
            publishOnlineStatus();
        }
    };

    /**
     * Registered in onCreate. The service sends SINGLE_INFO_ACTION to itself after each successful
     * connect and on connection loss with reason 32109, so the device check runs at those moments.
     */
    public class PF_SingleLogin extends BroadcastReceiver {
        public static final String SINGLE_INFO_ACTION = "com.ymz.single.login";

        public PF_SingleLogin() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread, but checkDevices only sends an asynchronous HTTP request.
            checkDevices();
        }
    }

    /**
     * A new instance is created and set on each new client in connect. Paho calls these methods on
     * its own threads, not on threadPool.
     */
    private class XCMqttCallBack implements MqttCallback {

        @Override
        public void connectionLost(Throwable arg0) {
            MqttException exception = (MqttException) arg0;
            // Reason code 32109 skips the reconnect and starts the device check instead.
            // checkDevices then either broadcasts the other-device logout or calls updateMqtt
            // itself.
            if (exception.getReasonCode() == 32109) {
                log(TAG, getServiceName() + "---connectionLost（），发广播pf检测是否是多设备登录了");
                sentSingleLogin();
                return;
            }
            // For any other cause, startMqtt is queued again. mqttClient no longer reports
            // connected, so reconnectIfNecessary resets the flags and runs a full connect.
            updateMqtt("connectionLost（），丢失链接");
        }

        @Override // org.eclipse.paho.client.mqttv3.MqttCallback
        public void deliveryComplete(IMqttDeliveryToken arg0) {
        }

        @Override // org.eclipse.paho.client.mqttv3.MqttCallback
        public void messageArrived(final String topicName, MqttMessage message) throws Exception {
            if (message != null) {
                XCApplication.base_log.writeLog2File("IMMessage.txt", "---->" + message.toString() + "\n", true, 1048576L);
                log(TAG, getServiceName() + "---messageArrived()---" + topicName + SPACEING + message.toString());
                // Parsing is handed to threadPool so this callback returns quickly. It waits
                // behind any queued startMqtt run.
                threadPool.execute(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        try {
                            String json = message.toString();
                            XCJsonBean result_bean = XCJsonParse.getJsonParseData(json);
                            // A message that does not parse into a bean is dropped without a
                            // broadcast.
                            if (result_bean != null) {
                                // Keeps the raw text in the bean, so receivers get both the parsed
                                // fields and the original JSON.
                                result_bean.setString(XC_MqttService.ORIGIN_MQTT_MSG_JSON, json);
                                // Routing depends only on the presence of the "aps" key. For
                                // example, {"aps":{...}} goes out as com.ymz.push.action, and any
                                // other JSON goes out as com.ymz.chat.action.
                                if (result_bean.containsKey("aps")) {
                                    XC_MqttService.this.sendPushBroadcast(result_bean);
                                } else {
                                    XC_MqttService.this.sendChatBroadcast(result_bean);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            XC_MqttService.this.log(XC_MqttService.TAG, XC_MqttService.this.getServiceName() + "---messageArrived()---" + topicName + "---解析出现异常了---" + String.valueOf(message));
                        }
                    }
                });
                return;
            }
            log(TAG, getServiceName() + "---messageArrived()---" + topicName + "---message为null");
        }
    }

    /** 只启动服务，不带聊天地址（已连接时照旧，未连接时等地址） */
    public static void actionStart(Context context) {
        // The null model makes onStart skip the connect. This call still runs onCreate if the
        // service was not alive, which registers the receivers and starts the foreground
        // notification.
        actionStart(context, null);
    }

    public static void actionStart(Context context, XC_MqttChatAddressModel model) {
        Intent intent = new Intent(context, XC_MqttService.class);
        intent.setAction(ACTION_START);
        // onStart reads this back with getSerializableExtra under the same key.
        intent.putExtra("KEY_MQTT_ADDRESS_MODEL", model);
        context.startService(intent);
    }

    /**
     * Does not stop the service. onStart only runs stopMqtt(true), which publishes status 1 and
     * disconnects.
     */
    public static void actionStop(Context context) {
        Intent intent = new Intent(context, XC_MqttService.class);
        intent.setAction(ACTION_STOP);
        context.startService(intent);
    }

    /**
     * In the service process, this ends in XCConfig.initDebug(true).
     */
    public static void actionOpenLog(Context context) {
        Intent intent = new Intent(context, XC_MqttService.class);
        intent.setAction(ACTION_OPEN_LOG);
        context.startService(intent);
    }

    /**
     * Returns an empty string here, so every log line starts directly with the "---" marker.
     */
    public String getServiceName() {
        return "";
    }

    public void log(String tag, String msg) {
        if (XCConfig.IS_OUTPUT) {
            Log.i(tag, msg);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return 1;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.initIsDev();
        log(TAG, getServiceName() + "---onCreate()---mqtt服务---进程id---" + UtilSystem.getPid() + "---线程id---" + UtilSystem.getThreadId());
        this.mConnMan = (ConnectivityManager) getSystemService("connectivity");
        // The three receivers registered here must match the three unregisterReceiver calls in
        // onDestroy.
        registerReceiver(this.mConnectivityChanged, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        this.pf_singleLogin = new PF_SingleLogin();
        registerReceiver(this.pf_singleLogin, new IntentFilter(PF_SingleLogin.SINGLE_INFO_ACTION));
        foreAndBackgroundReceiver = new ForeAndBackgroundReceiver();
        registerReceiver(foreAndBackgroundReceiver, new IntentFilter(ForeAndBackgroundReceiver.ACTION));
        startFront();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (intent != null) {
            if (ACTION_STOP.equals(intent.getAction())) {
                log(TAG, getServiceName() + "---stopMqtt()--正常注销");
                stopMqtt(true);
            } else if (ACTION_START.equals(intent.getAction())) {
                // A missing model or a blank doctor id makes ACTION_START a no-op, and the current
                // model and connection stay as they are.
                XC_MqttChatAddressModel serializableExtra = (XC_MqttChatAddressModel) intent.getSerializableExtra("KEY_MQTT_ADDRESS_MODEL");
                if (serializableExtra != null && !UtilString.isBlank(serializableExtra.getDoctorId())) {
                    // The model is replaced before startMqtt is queued. If the connection is
                    // already healthy, startMqtt only logs, so a new model does not cause a
                    // reconnect.
                    this.chatAddressModel = serializableExtra;
                    threadPool.execute(this.startMqttRunnable);
                }
            } else if (ACTION_OPEN_LOG.equals(intent.getAction())) {
                XCConfig.initDebug(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log(TAG, getServiceName() + "---onDestroy()");
        unregisterReceiver(this.mConnectivityChanged);
        unregisterReceiver(pf_singleLogin);
        unregisterReceiver(foreAndBackgroundReceiver);
        stopForeground(true);
        // Sends ACTION_START again with the current model, so destroying the service starts it
        // again. Whether it reconnects depends on onStart finding a non-blank doctor id in that
        // model.
        actionStart(getApplicationContext(), this.chatAddressModel);
    }

    /**
     * Synchronized on the service, the same monitor as startMqtt and reconnectIfNecessary. It
     * publishes status 1 while the link may still be up, then disconnects. Each step's exception
     * is caught, so the later steps always run.
     */
    public synchronized void stopMqtt(boolean isLogOutNormal) {
        if (isLogOutNormal) {
            try {
                publishLineStatus(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            unsubscriptAndDisconnect();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Clearing the references makes isLostConnection true, so the next startMqtt builds a
        // fresh client.
        this.callBack = null;
        this.mqttClient = null;
        resetStatus();
        this.chatAddressModel.clear();
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs only on threadPool. A healthy link leaves it at a log line. Otherwise it cancels any
     * pending retry and tries reconnectIfNecessary if the network is up. A failure posts one retry
     * 3 s later, and each failed retry posts the next one. With no network it waits for
     * mConnectivityChanged.
     */
    private synchronized void startMqtt() {
        if (this.chatAddressModel != null) {
            if (isMqttNormalWorking()) {
                log(TAG, getServiceName() + "---startMqtt()---isMqttNormalWorking()为true，即连接与订阅成功,ID为---" + this.chatAddressModel.getDoctorId());
            } else {
                log(TAG, getServiceName() + "---startMqtt(),ID为---" + this.chatAddressModel.getDoctorId());
                addTempLog();
                // Cancelling first keeps at most one delayed retry queued.
                removeMqttReconnectRunnable();
                if (isNetworkAvailable()) {
                    try {
                        reconnectIfNecessary();
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.postDelayed(this.reconnectMqttRunnable, 3000);
                        log(TAG, getServiceName() + "---startMqtt()，有网，reconnectIfNecessary()异常了-3000毫秒后重连");
                    }
                } else {
                    log(TAG, getServiceName() + "---startMqtt()，无网络，等待广播重连");
                }
            }
        }
    }

    /**
     * Example: connected, with both chat subscriptions done but the push subscription failed,
     * returns false. startMqtt then calls reconnectIfNecessary, which retries only the push
     * subscription and, if it was never set, the status publish.
     */
    private boolean isMqttNormalWorking() {
        if (this.callBack == null || this.mqttClient == null || !this.mqttClient.isConnected() || !this.isPrivateSubSuccess || !this.isPublicSubSuccess || !this.isPushPublicSubSuccess || !this.isPublishLineStatusSuccess) {
            return false;
        }
        return true;
    }

    /**
     * Broadcast with no package set, unlike the chat and push broadcasts. connect and
     * reconnectIfNecessary send it only after all four steps succeed.
     */
    public  void sendSuccessBroadcast() {
        Intent success = new Intent();
        success.setAction(MQTT_CHAT_SUCCESS_ACTION);
        sendBroadcast(success);
    }

    public  void sendLossBroadcast() {
        Intent success = new Intent();
        success.setAction(MQTT_CHAT_LOSS_ACTION);
        sendBroadcast(success);
    }

    /**
     * Only writes diagnostics; it changes no state.
     */
    private void addTempLog() {
        if (this.callBack == null) {
            log(TAG, getServiceName() + "---startMqtt()---callBack为null");
        } else {
            log(TAG, getServiceName() + "---startMqtt()---callBack不为null");
        }
        if (this.mqttClient == null) {
            log(TAG, getServiceName() + "---startMqtt()---mqttClient为null");
        } else if (this.mqttClient.isConnected()) {
            log(TAG, getServiceName() + "---startMqtt()---mqttClient不为null,是链接状态（但不保证订阅和publishTopic成功）");
            if (this.isPrivateSubSuccess) {
                log(TAG, getServiceName() + "---startMqtt()---chat私有订阅是成功的");
            } else {
                log(TAG, getServiceName() + "---startMqtt()---chat私有订阅是失败的");
            }
            if (this.isPublicSubSuccess) {
                log(TAG, getServiceName() + "---startMqtt()---chat公共订阅是成功的");
            } else {
                log(TAG, getServiceName() + "---startMqtt()---chat公共订阅是失败的");
            }
            if (this.isPushPublicSubSuccess) {
                log(TAG, getServiceName() + "---startMqtt()---push公有订阅是成功的");
            } else {
                log(TAG, getServiceName() + "---startMqtt()---push公有订阅是失败的");
            }
            if (this.isPublishLineStatusSuccess) {
                log(TAG, getServiceName() + "---startMqtt()---publishLineStatus是成功的");
            } else {
                log(TAG, getServiceName() + "---startMqtt()---publishLineStatus是失败的");
            }
        } else {
            log(TAG, getServiceName() + "---startMqtt()---mqttClient不为null,但链接状态丢失了");
        }
    }

    /**
     * Example: "123" becomes "dr_123". A blank id gives "", which then appears as field i in the
     * status JSON.
     */
    public String getFinalDoctorId(String doctorId) {
        if (UtilString.isBlank(doctorId)) {
            return "";
        }
        return "dr_" + doctorId;
    }

    /**
     * When checkParamsBlank blocks the connect, this returns without throwing, so startMqtt
     * schedules no retry. The next attempt then waits for a broadcast, a lost connection or a new
     * ACTION_START.
     */
    private void connect() throws Exception {
        try {
            print2ConnectParams();
            if (!checkParamsBlank()) {
                if (this.mqttClient != null) {
                    try {
                        // The old client is closed before it is replaced, and close errors are
                        // ignored so they cannot stop a new client from being built.
                        this.mqttClient.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                this.mqttClient = new MqttClient(this.chatAddressModel.getAddress(), this.chatAddressModel.getUniqueId(), null);
                this.options = new MqttConnectOptions();
                this.options.setCleanSession(this.chatAddressModel.getCleanSession());
                this.options.setUserName(userName);
                this.options.setPassword(passWord.toCharArray());
                this.options.setConnectionTimeout(UtilString.toInt(this.chatAddressModel.getConnectionTimeout(), 301));
                this.options.setKeepAliveInterval(UtilString.toInt(this.chatAddressModel.getKeepAliveInterval(), 299));
                this.callBack = new XCMqttCallBack();
                this.mqttClient.setCallback(this.callBack);
                // The will must be set before connect. Its payload is status 3 with the doctor id,
                // using the same qos and retained flag as the normal status messages.
                this.options.setWill(this.chatAddressModel.getWillTopicName(), createJsonObject(3).getBytes(), this.chatAddressModel.getQos(), this.chatAddressModel.getRetained());
                log(TAG, getServiceName() + "---调用connect(options)");
                // In Paho, connect, subscribe and publish on this client block for at most this
                // many milliseconds and then throw. That exception goes to the retry in startMqtt.
                this.mqttClient.setTimeToWait(1000);
                this.mqttClient.connect(this.options);
                log(TAG, getServiceName() + "---调用connect(options)链接成功");
                // The steps run in a fixed order. The first one that throws ends the chain and
                // leaves the later flags false. If the client stays connected,
                // reconnectIfNecessary retries only the unfinished steps.
                privateSubscribeTopic();
                publicSubscribeTopic();
                pushPublicSubcribeTopic();
                tellServerAppBackOrForeground();
                sendSuccessBroadcast();
                // Each successful connect also starts a device check through PF_SingleLogin.
                sentSingleLogin();
                return;
            }
            return;
        } catch (Exception e) {
            log(TAG, getServiceName() + SPACEING + "调用connect()失败" + SPACEING + e.toString() + SPACEING + (e.getMessage() != null ? e.getMessage() : "NULL"));
            // The rethrow lets startMqtt schedule the delayed retry.
            throw e;
        }
    }

    /**
     * Received by pf_singleLogin, which this service registered in onCreate.
     */
    private void sentSingleLogin() {
        Intent intent = new Intent();
        intent.setAction(PF_SingleLogin.SINGLE_INFO_ACTION);
        sendBroadcast(intent);
    }

    public void removeMqttReconnectRunnable() {
        try {
            handler.removeCallbacks(this.reconnectMqttRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets its flag only after subscribe returns. On failure the flag stays as it was and the
     * exception goes to the caller. publicSubscribeTopic and pushPublicSubcribeTopic follow the
     * same pattern.
     */
    private void privateSubscribeTopic() throws Exception {
        try {
            log(TAG, getServiceName() + SPACEING + this.chatAddressModel.getFinalMsgPrivateTopicName() + "---privateSubscribeTopic()");
            this.mqttClient.subscribe(this.chatAddressModel.getFinalMsgPrivateTopicName(), this.chatAddressModel.getQos());
            this.isPrivateSubSuccess = true;
            log(TAG, getServiceName() + "---privateSubscribeTopic()订阅成功" + this.chatAddressModel.getFinalMsgPrivateTopicName() + " ,Connection established to " + this.chatAddressModel.getAddress());
        } catch (Exception e) {
            e.printStackTrace();
            log(TAG, getServiceName() + "---privateSubscribeTopic()订阅失败" + this.chatAddressModel.getFinalMsgPrivateTopicName() + " ,Connection established to " + this.chatAddressModel.getAddress());
            throw e;
        }
    }

    private void publicSubscribeTopic() throws Exception {
        try {
            log(TAG, getServiceName() + SPACEING + this.chatAddressModel.getMsgPublicTopicName() + "---publicSubscribeTopic()");
            this.mqttClient.subscribe(this.chatAddressModel.getMsgPublicTopicName(), this.chatAddressModel.getQos());
            this.isPublicSubSuccess = true;
            log(TAG, getServiceName() + "---publicSubscribeTopic()订阅成功" + this.chatAddressModel.getMsgPublicTopicName() + " ,Connection established to " + this.chatAddressModel.getAddress());
        } catch (Exception e) {
            e.printStackTrace();
            log(TAG, getServiceName() + "---publicSubscribeTopic()订阅失败" + this.chatAddressModel.getMsgPublicTopicName() + " ,Connection established to " + this.chatAddressModel.getAddress());
            throw e;
        }
    }

    private void pushPublicSubcribeTopic() throws Exception {
        try {
            log(TAG, getServiceName() + SPACEING + this.chatAddressModel.getPushPublicTopicName() + "---pushPublicSubcribeTopic()");
            this.mqttClient.subscribe(this.chatAddressModel.getPushPublicTopicName(), this.chatAddressModel.getQos());
            this.isPushPublicSubSuccess = true;
            log(TAG, getServiceName() + "---pushPublicSubcribeTopic()订阅成功" + this.chatAddressModel.getPushPublicTopicName() + " ,Connection established to " + this.chatAddressModel.getAddress());
        } catch (Exception e) {
            e.printStackTrace();
            log(TAG, getServiceName() + "---pushPublicSubcribeTopic()订阅失败" + this.chatAddressModel.getPushPublicTopicName() + " ,Connection established to " + this.chatAddressModel.getAddress());
            throw e;
        }
    }

    /**
     * Returns true when the connect must be blocked, that is when the model is null or any listed
     * field is blank.
     */
    private boolean checkParamsBlank() {
        if (this.chatAddressModel == null || UtilString.isBlank(this.chatAddressModel.getDoctorId()) || UtilString.isBlank(this.chatAddressModel.getUniqueId()) || UtilString.isBlank(this.chatAddressModel.getAddress()) || UtilString.isBlank(this.chatAddressModel.getStatusTopicName()) || UtilString.isBlank(this.chatAddressModel.getWillTopicName()) || UtilString.isBlank(this.chatAddressModel.getFinalMsgPrivateTopicName()) || UtilString.isBlank(this.chatAddressModel.getMsgPublicTopicName())) {
            log(TAG, getServiceName() + "---connect()被拦截，用户id或者设备id等值有为空的");
            return true;
        }
        return false;
    }

    private void print2ConnectParams() {
        log(TAG, getServiceName() + "---connect()方法内链接的参数是" + UtilFiles.LINE_SEPARATOR + this.chatAddressModel);
    }

    /**
     * If the link is down, it resets all flags and runs a full connect. If the link is up, it
     * retries each unfinished step in connect's order, and the first step that throws skips the
     * rest.
     */
    private synchronized void reconnectIfNecessary() throws Exception {
        if (isLostConnection()) {
            resetStatus();
            connect();
        } else {
            if (this.isPrivateSubSuccess) {
                log(TAG, getServiceName() + "---reconnectIfNecessary()，已在链接状态，且chat私有订阅成功，返回");
            } else {
                log(TAG, getServiceName() + "---reconnectIfNecessary()，已在链接状态，但chat私有订阅是失败状态，重试订阅");
                privateSubscribeTopic();
            }
            if (this.isPublicSubSuccess) {
                log(TAG, getServiceName() + "---reconnectIfNecessary()，已在链接状态，且chat公共订阅成功，返回");
            } else {
                log(TAG, getServiceName() + "---reconnectIfNecessary()，已在链接状态，但chat公共订阅是失败状态，重试公共订阅");
                publicSubscribeTopic();
            }
            if (this.isPushPublicSubSuccess) {
                log(TAG, getServiceName() + "---reconnectIfNecessary()，已在链接状态，且PUSH公共订阅成功，返回");
            } else {
                log(TAG, getServiceName() + "---reconnectIfNecessary()，已在链接状态，但PUSH公共订阅是失败状态，重试PUSH公共订阅");
                pushPublicSubcribeTopic();
            }
            if (this.isPublishLineStatusSuccess) {
                log(TAG, getServiceName() + "---reconnectIfNecessary()，已在链接状态，且publishTopic成功，返回");
            } else {
                log(TAG, getServiceName() + "---reconnectIfNecessary()，已在链接状态，但publishTopic是失败状态，重试publishTopic");
                tellServerAppBackOrForeground();
            }
            // The success broadcast goes out only when all four steps are done, whether they
            // finished now or earlier.
            if (this.isPublicSubSuccess && this.isPrivateSubSuccess && this.isPushPublicSubSuccess && this.isPublishLineStatusSuccess) {
                sendSuccessBroadcast();
            }
        }
    }

    private boolean isLostConnection() {
        return this.mqttClient == null || !this.mqttClient.isConnected();
    }

    /**
     * Only disconnects. Errors are logged and swallowed, so stopMqtt can still clear its state
     * afterwards.
     */
    public void unsubscriptAndDisconnect() {
        if (this.mqttClient != null) {
            try {
                this.mqttClient.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
                log(TAG, getServiceName() + SPACEING + "unsubscriptAndDisconnect()断开连接异常" + SPACEING + (e.getMessage() != null ? e.getMessage() : " NULL"));
            }
        }
    }

    /**
     * A failure never sets the flag back to false; only resetStatus clears it. Example: status 0
     * with doctor id "123" publishes {"i":"dr_123","c":0,"t":0} to the status topic.
     */
    private void publishLineStatus(int lineStatus) throws Exception {
        XCApplication.base_log.writeLog2File("notifyMqtt.txt", "--->publishLineStatus()本次状态------>" + lineStatus + "\n", true);
        String json = createJsonObject(lineStatus);
        try {
            this.mqttClient.publish(this.chatAddressModel.getStatusTopicName(), json.getBytes(), this.chatAddressModel.getQos(), this.chatAddressModel.getRetained());
            this.isPublishLineStatusSuccess = true;
            log(TAG, getServiceName() + "---publishLineStatus()成功---" + this.chatAddressModel.getStatusTopicName() + SPACEING + json);
            XCApplication.base_log.writeLog2File("notifyMqtt.txt", "--->publishLineStatus()发送成功------>" + SPACEING + this.chatAddressModel.getStatusTopicName() + SPACEING + json + "\n", true);
        } catch (Exception e) {
            e.printStackTrace();
            XCApplication.base_log.writeLog2File("notifyMqtt.txt", "--->publishLineStatus()发送失败------>" + lineStatus + "--->错误信息内容:" + e.getMessage() + "\n", true);
            log(TAG, getServiceName() + "---publishLineStatus()失败---" + this.chatAddressModel.getStatusTopicName() + SPACEING + json);
            throw e;
        }
    }

    /**
     * Also cancels both delayed runnables, so no stale retry fires after a reset.
     */
    public void resetStatus() {
        this.isPrivateSubSuccess = false;
        this.isPublicSubSuccess = false;
        this.isPublishLineStatusSuccess = false;
        this.isPushPublicSubSuccess = false;
        removeOnlineResend();
        removeMqttReconnectRunnable();
    }

    private void removeOnlineResend() {
        try {
            handler.removeCallbacks(this.onlineStatusRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Limited to this app's package. The bean travels as an extra under chat_info_receiver;
     * sendPushBroadcast uses push_info_receiver.
     */
    private void sendChatBroadcast(XCJsonBean resultBean) {
        Intent intent = new Intent();
        intent.setPackage(getPackageName());
        intent.setAction("com.ymz.chat.action");
        intent.putExtra("chat_info_receiver", resultBean);
        sendBroadcast(intent);
    }

    private void sendPushBroadcast(XCJsonBean resultBean) {
        Intent intent = new Intent();
        intent.setPackage(getPackageName());
        intent.setAction("com.ymz.push.action");
        intent.putExtra("push_info_receiver", resultBean);
        sendBroadcast(intent);
    }

    /**
     * Field c is always 0. If building the JSON throws, the literal "{}" is published or used as
     * the will payload.
     */
    public String createJsonObject(int onLineLineStatus) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("i", getFinalDoctorId(this.chatAddressModel.getDoctorId()));
            jsonObject.put("c", 0);
            jsonObject.put("t", onLineLineStatus);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "{}";
        }
    }

    private boolean isNetworkAvailable() {
        NetworkInfo info = this.mConnMan.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The blocking publish runs on the calling thread, which is the main thread when called from
     * the receiver or the handler. While the link is not healthy, the status change is skipped.
     * The next connect still sends the current appOnlineStatus through
     * tellServerAppBackOrForeground.
     */
    public void publishOnlineStatus() {
        removeOnlineResend();
        if (!isMqttNormalWorking()) {
            XCApplication.base_log.writeLog2File("notifyMqtt.txt", "--->publishOnlineStatus()------>mqtt未正常链接，不发送on/off line消息\n", true);
            log(TAG, "---mqtt未正常链接，不发送on/off line消息");
            return;
        }
        try {
            if (!checkParamsBlank()) {
                tellServerAppBackOrForeground();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // One retry 3 s later, then again after each further failure.
            handler.postDelayed(this.onlineStatusRunnable, 3000);
        }
    }

    /**
     * Maps appOnlineStatus true to 0 and false to 2.
     */
    public void tellServerAppBackOrForeground() throws Exception {
        if (this.appOnlineStatus) {
            publishLineStatus(0);
        } else {
            publishLineStatus(2);
        }
    }

    /**
     * Posts the model's token, doctor id and device serial. The device id in the log line comes
     * from UtilSystem, not from the model.
     */
    public void checkDevices() {
        log(TAG, getServiceName() + "---请求检测接口; 设备编号: " + UtilSystem.getDeviceId(this));
        RequestParams params = new RequestParams();
        params.put("token", this.chatAddressModel.getToken());
        params.put("doctorId", this.chatAddressModel.getDoctorId());
        params.put("deviceSN", this.chatAddressModel.getDevicesId());
        XCHttpAsyn.postAsyn(false, this, AppConfig.getHostUrl(AppConfig.check_device), params, new XCHttpResponseHandler() {
            @Override // com.sytetix.android.fw.general.http.XCHttpResponseHandler
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // result_boolean and result_bean are handler fields read after super.onSuccess.
                // Only a first data entry with logout true is treated as an other-device login.
                // Example: data [{"logout":false}] or an empty list falls through to updateMqtt.
                if (this.result_boolean) {
                    List<XCJsonBean> checkDevices = this.result_bean.getList("data");
                    if (checkDevices != null && checkDevices.size() > 0 && checkDevices.get(0).getBoolean("logout")) {
                        XC_MqttService.this.log(XC_MqttService.TAG, XC_MqttService.this.getServiceName() + "---在另一设备登录了");
                        CheckLoginDevice loginDevice = new CheckLoginDevice();
                        loginDevice.setLogout(checkDevices.get(0).getBoolean("logout"));
                        loginDevice.setLoginTime(checkDevices.get(0).getString("loginTime"));
                        loginDevice.setModel(checkDevices.get(0).getString("model"));
                        loginDevice.setLoginAddr(checkDevices.get(0).getString("loginAddr"));
                        Intent mIntent = new Intent();
                        mIntent.setPackage(XC_MqttService.this.getPackageName());
                        mIntent.setAction("com.ymz.single.action");
                        mIntent.putExtra("single_login", loginDevice);
                        String str = "";
                        try {
                            // If decoding fails, str stays "", and the single_login_msg extra is
                            // empty.
                            str = new String(responseBody, XCConfig.ENCODING_UTF8);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        mIntent.putExtra("single_login_msg", str.toString().trim());
                        XC_MqttService.this.sendBroadcast(mIntent);
                        // Returns without calling updateMqtt, so no reconnect is queued after an
                        // other-device logout.
                        return;
                    }
                }
                XC_MqttService.this.updateMqtt("单设备登录接口-1");
            }

            @Override // com.sytetix.android.fw.general.http.XCHttpResponseHandler
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                // A failed device check also queues a reconnect.
                XC_MqttService.this.updateMqtt("单设备登录接口-2");
            }
        });
    }

    /**
     * Safe to call from any thread because it only queues work on threadPool. printInfo is used
     * only for the log.
     */
    public void updateMqtt(String printInfo) {
        log(TAG, "---updateMqtt()---" + printInfo);
        threadPool.execute(this.startMqttRunnable);
    }

    public class ForeAndBackgroundReceiver extends BroadcastReceiver {
        public static final String ACTION = "com.talralin.ymz.FORE_AND_BACKGROUND_ACTION";
        public static final String KEY_STATUS = "key_status";

        public ForeAndBackgroundReceiver() {
        }

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A missing KEY_STATUS extra counts as foreground (true).
                XC_MqttService.this.appOnlineStatus = intent.getBooleanExtra(KEY_STATUS, true);
                XCApplication.base_log.writeLog2File("notifyMqtt.txt", "--->onReceive()------>" + XC_MqttService.this.appOnlineStatus + "\n", true);
                XCApplication.base_log.debugShortToast(XC_MqttService.this.appOnlineStatus + "");
                XC_MqttService.this.publishOnlineStatus();
            }
        }
    }

    /**
     * Both branches start the service in the foreground with the same empty Notification and ID
     * 7777. From SDK 18 on, this also starts InnerService.
     */
    private void startFront() {
        if (Build.VERSION.SDK_INT < 18) {
            startForeground(7777, new Notification());
            return;
        }
        startForeground(7777, new Notification());
        Intent innerIntent = new Intent(this, InnerService.class);
        startService(innerIntent);
    }

    /**
     * Posts a foreground notification with the same ID 7777, then removes it at once with
     * stopForeground(true) and stops itself.
     */
    public static class InnerService extends Service {
        @Override // android.app.Service
        public void onCreate() {
            super.onCreate();
            startForeground(7777, new Notification());
            stopForeground(true);
            stopSelf();
        }

        @Override // android.app.Service
        @Nullable
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
