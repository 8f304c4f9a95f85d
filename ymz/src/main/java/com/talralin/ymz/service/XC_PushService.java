/*
 * Keeps an MQTT connection to a push server alive in a background service and rebroadcasts each
 * received message inside the app. Connection settings arrive as extras of a login broadcast
 * handled by PushUserIdReceiver. They are copied into instance fields and mirrored into
 * SharedPreferences, and then start() and connect() build an MqttClient, set a will message and
 * subscribe to a private and a public topic. Connecting runs on a dedicated HandlerThread, and
 * both receivers are registered on its handler. The connection methods are synchronized because
 * Paho's connectionLost callback and onStart(ACTION_STOP) call in from other threads. Failed
 * connects schedule an AlarmManager reconnect whose delay grows fourfold up to thirty minutes, and
 * a persisted started flag lets onCreate restore the saved settings and reconnect after the
 * process is recreated.
 */
package com.talralin.ymz.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.talralin.ymz.XC_MainActivity;
import com.talralin.ymz.model.XC_MqttPushAddrBean;
import com.talralin.ymz.receiver.XC_PushReceiver;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.io.XCIO;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonParse;
import com.sytetix.android.fw.general.util.UtilString;
import com.sytetix.android.fw.general.util.UtilSystem;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;

public class XC_PushService extends Service {

	/**
	 * Serves as the log tag, the SharedPreferences file name and the HandlerThread name.
	 */
	public static String PUSH_TAG = "PushService";

	/**
	 * Intent actions read by onStart; ACTION_RECONNECT is the one the reconnect alarm delivers.
	 */
	public static String ACTION_START = "PUSH_MQTT_START";

	public static String ACTION_STOP = "PUSH_MQTT_STOP";

	public static String ACTION_RECONNECT = "PUSH_MQTT_RECONNECT";

	/**
	 * Starting delay of the reconnect backoff, 15,000 ms; scheduleReconnect multiplies it by 4
	 * after each quick failure, up to the 1,800,000 ms (30 minute) cap below.
	 */
	private static long INITIAL_RETRY_INTERVAL = 1000 * 15;
	private static long MAXIMUM_RETRY_INTERVAL = 1000 * 60 * 30;

	/**
	 * Preference keys for the started flag read by wasStarted and written by setStarted, and for
	 * the last reconnect delay kept between scheduleReconnect calls.
	 */
	public static String PUSH_PREF_STARTED = "pushIsStarted";
	public static String PUSH_PREF_RETRY = "pushRetryInterval";

	/**
	 * Its fields act as key suffixes: appended to XC_MainActivity.KEY_MQTT_PUSH they name both the
	 * login broadcast extras and the matching SharedPreferences entries, so the receiver,
	 * saveIdWhenLogin, restoreId and clearIdWhenQuit must use the same suffix for each setting.
	 */
	public static XC_MqttPushAddrBean addrFlag = new XC_MqttPushAddrBean();

	/**
	 * Passed as the persistence argument to each new MqttClient built in connect.
	 */
	public static MemoryPersistence MQTT_PERSISTENCE = null;

	/**
	 * QoS 2 (exactly once) is used for subscriptions, publishes and the will message.
	 */
	public static int DEFAULT_QOS = 2;

	private static boolean DEFAULT_RETAINED_PUBLISH = false;// 保留消息

	private static boolean DEFAULT_CLEAN_SESSION = false;

	private MqttConnectOptions options;

	private ConnectivityManager mConnMan;
	/**
	 * In-memory copy of the started flag; it is set only through setStarted, so it matches the
	 * persisted value.
	 */
	private boolean mStarted;
	/**
	 * Base time for the reconnect backoff: service creation, then the last successful connect.
	 */
	private long mStartTime;

	private MqttClient mqttClient;
	private String userName = "bmapreceiver";
	private String passWord = "PASSWORD_PLACEHOLDER";

	// 表示压后台，压退出，被踢（多设备异常登陆）
	public static final int STATUS_NORMAL_LOGINED = 0x00;
	/**
	 * These values go into the t field built by createJsonObject; the will payload in connect uses
	 * 3.
	 */
	public static final int STATUS_NORMAL_QUIT = 0x01;
	public static final int STATUS_BACK = 0x02;
	public static final int STATUS_INTERRUPT_INNORMAL = 0x03;

	private SharedPreferences mPrefs;

	/**
	 * Non-null only after a connect got past its connect call and no loss has been seen since.
	 * connect, connectionLost, stop and the connectivity receiver set it to null, and
	 * reconnectIfNecessary treats null as its signal to reconnect.
	 */
	private XCMqttCallBack callBack;

	// 连接服务器时会等待服务器应答，连接与重连都在此线程中进行，不阻塞主线程
	private Handler pushHandler;

	/**
	 * Posted to pushHandler so the blocking connect inside start() runs on the push thread, not on
	 * the caller's.
	 */
	private Runnable startRunnable = new Runnable() {
		@Override
		public void run() {
			start();
		}
	};

	/**
	 * Posted by onStart for ACTION_RECONNECT alarms; runs reconnectIfNecessary on the push thread.
	 */
	private Runnable reconnectRunnable = new Runnable() {
		@Override
		public void run() {
			reconnectIfNecessary();
		}
	};

	// 账号id，设备id，私有主题（唯一，订阅来自服务器端的推送），公共主题,主机名，端口，保持连接时间，连接超时时间，是否开启ssl，遗嘱主题名，是否保留回话，mqtt/tcp连接地址
	public static String PUSH_KEY_CLIENT_ID = "push_key_client_id"; // 个人保存的用户id，在存储目录下
	public static String PUSH_KEY_UNIQUE_ID = "push_key_unique_id"; // 连接到qlkMqtt服务器需要的id
																	// ，设备id值
	public static String PUSH_KEY_ADDRESS = "push_key_address";
	/**
	 * Current connection settings, filled by PushUserIdReceiver from a login broadcast or by
	 * restoreId from preferences, and blanked by clearStatus. connect requires PUSH_CLIENT_ID,
	 * PUSH_UNIQUE_ID, privateTopicName and address to be non-blank.
	 */
	public String PUSH_CLIENT_ID; // 个人保存的userid
	public String PUSH_UNIQUE_ID;
	public String privateTopicName;
	public String publicTopicName;
	public String host;
	public String port;
	public String keepAliveInterval;
	public String connectionTimeout;
	public String sslProperties;
	public String willTopicName;
	public String cleanSession;
	public String address;

	/**
	 * Registered on pushHandler in onCreate, so onReceive and the start() it calls run on the push
	 * thread. The extras carry one value per addrFlag suffix, plus doctorId, which becomes the
	 * client id.
	 */
	public class PushUserIdReceiver extends BroadcastReceiver {
		// 广播action
		public static final String PUSH_RECEIVE_USER_ID = "com.talralin.ymz.PUSH_RECIEVE_USER_ID";

		@Override
		public void onReceive(Context context, Intent intent) {

			XCApplication.base_log.i(PUSH_TAG, "pushservice--接收到广播了");

			PUSH_CLIENT_ID = intent.getStringExtra("doctorId");
			// 获取设备标识
			String deviId = UtilSystem.getDeviceId(context);
			String IMEI14 = UtilString.get14IMEI(deviId);
			// Without a device identifier the receiver only shows a toast; the other settings and
			// the connection stay as they were, though PUSH_CLIENT_ID has already been
			// overwritten.
			if (IMEI14 == null) {
				XCApplication.base_log.shortToast("连接IM服务器有误,无法获取到您设备的imei值");

			} else {
				// At 14 or more characters the first character is dropped: client id 42 with the
				// value 12345678901234 gives a42@2345678901234. A shorter value is used whole.
				if (IMEI14.length() >= 14) {
					PUSH_UNIQUE_ID = "a" + PUSH_CLIENT_ID + "@"
							+ IMEI14.substring(1, IMEI14.length());
				} else {
					PUSH_UNIQUE_ID = "a" + PUSH_CLIENT_ID + "@" + IMEI14;
				}

				privateTopicName = intent
						.getStringExtra(XC_MainActivity.KEY_MQTT_PUSH
								+ addrFlag.privateTopicName);
				publicTopicName = intent
						.getStringExtra(XC_MainActivity.KEY_MQTT_PUSH
								+ addrFlag.publicTopicName);
				host = intent.getStringExtra(XC_MainActivity.KEY_MQTT_PUSH
						+ addrFlag.host);
				port = intent.getStringExtra(XC_MainActivity.KEY_MQTT_PUSH
						+ addrFlag.port);
				connectionTimeout = intent
						.getStringExtra(XC_MainActivity.KEY_MQTT_PUSH
								+ addrFlag.connectionTimeout);
				sslProperties = intent
						.getStringExtra(XC_MainActivity.KEY_MQTT_PUSH
								+ addrFlag.sslProperties);
				willTopicName = intent
						.getStringExtra(XC_MainActivity.KEY_MQTT_PUSH
								+ addrFlag.willTopicName);
				cleanSession = intent
						.getStringExtra(XC_MainActivity.KEY_MQTT_PUSH
								+ addrFlag.cleanSession);
				keepAliveInterval = intent
						.getStringExtra(XC_MainActivity.KEY_MQTT_PUSH
								+ addrFlag.keepAliveInterval);

				address = "tcp://" + host + ":" + port;

				// 登录时再保存id
				saveIdWhenLogin();

				XCApplication.base_log
						.i(PUSH_TAG,
								"(PUSH)----->pushservice--UserIdReceiver接收到的" + PUSH_CLIENT_ID + "--PUSH_CLIENT_ID--"
										+ XCIO.LINE_SEPARATOR + PUSH_UNIQUE_ID + "--PUSH_UNIQUE_ID--" + XCIO.LINE_SEPARATOR
										+ privateTopicName + "--privateTopicName--" + XCIO.LINE_SEPARATOR
										+ publicTopicName + "--publicTopicName--" + XCIO.LINE_SEPARATOR + host + "--host--"
										+ XCIO.LINE_SEPARATOR + port + "--port--" + XCIO.LINE_SEPARATOR + keepAliveInterval
										+ "--keepAliveInterval--" + XCIO.LINE_SEPARATOR + connectionTimeout
										+ "--connectionTimeout--" + XCIO.LINE_SEPARATOR + sslProperties
										+ "--sslProperties--" + XCIO.LINE_SEPARATOR + willTopicName + "--willTopicName--"
										+ XCIO.LINE_SEPARATOR + cleanSession + "--cleanSession--" + XCIO.LINE_SEPARATOR
										+ address + "--address--");

				// Called directly rather than posted, because this receiver already runs on the
				// push thread.
				start();// 登录成功，start()
			}
		}
	}

	/**
	 * Kept so onDestroy can unregister it.
	 */
	PushUserIdReceiver userIdReceiver;

	public XC_PushService() {
	}

	/**
	 * Both helpers go through startService; the action is read back in onStart, which the
	 * inherited onStartCommand invokes.
	 */
	public static void actionStart(Context ctx) {
		Intent i = new Intent(ctx, XC_PushService.class);
		i.setAction(ACTION_START);
		ctx.startService(i);
	}

	public static void actionStop(Context ctx) {
		Intent i = new Intent(ctx, XC_PushService.class);
		i.setAction(ACTION_STOP);
		ctx.startService(i);
	}

	/*
	 * 以START_STICKY作为flags交给父类处理；进程被kill后系统会尝试重建服务，
	 * 重建时传入的intent可能为null。
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, START_STICKY, startId);

	}

	@Override
	public void onCreate() {
		super.onCreate();
		XCApplication.base_log.i(UtilSystem.getPid() + "(PUSH)------mqtt服务进程id");
		XCApplication.base_log.i(UtilSystem.getThreadId()
				+ "(PUSH)------mqtt服务线程id");
		XCApplication.base_log.i(PUSH_TAG,
				"(PUSH)------XC_PushService的onCreate()方法被调用---Creating service");

		// Sets the first base for the backoff, so a failure soon after creation counts as a quick
		// one.
		mStartTime = System.currentTimeMillis();
		// Get instances of preferences and connectivity manager
		mPrefs = getSharedPreferences(PUSH_TAG, MODE_PRIVATE);

		mConnMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// The thread is ended in onDestroy through quitSafely.
		HandlerThread pushThread = new HandlerThread(PUSH_TAG);
		pushThread.start();
		pushHandler = new Handler(pushThread.getLooper());
		// Register a connectivity listener
		// 动态注册广播
		userIdReceiver = new PushUserIdReceiver();
		IntentFilter userIdFilter = new IntentFilter(
				PushUserIdReceiver.PUSH_RECEIVE_USER_ID);
		// 只接收本应用发出的广播
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// Delivering both receivers on pushHandler keeps broadcast-driven starts off the main
			// thread and orders them with the posted runnables.
			registerReceiver(userIdReceiver, userIdFilter, null, pushHandler, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(userIdReceiver, userIdFilter, null, pushHandler);
		}
		registerReceiver(mConnectivityChanged, new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION), null, pushHandler);

		XCApplication.base_log.i(
				PUSH_TAG,
				"(PUSH)------服务是否开启----调用(PushService)的 oncreate() -- (started="
						+ wasStarted() + ")");

		// 服务被系统kill后重建时，从sp中恢复状态并重新连接
		handleCrashedService();
	}

	/**
	 * Checks the persisted flag rather than mStarted, which is false in a fresh instance, to learn
	 * that the previous process was started. A pending alarm is cancelled first, so it does not
	 * fire alongside the posted start.
	 */
	private void handleCrashedService() {
		if (wasStarted() == true) {
			XCApplication.base_log
					.i(PUSH_TAG,
							"(PUSH)------调用handleCrashedService（）---说明该服务可能是被系统kill了");

			cancelReconnect();

			restoreId();

			pushHandler.post(startRunnable);
		}
	}

	/**
	 * 从sp中获取id，并赋值给属性
	 */
	public void restoreId() {
		// Each value defaults to an empty string, which connect treats as blank, so it does not
		// connect. Every key must match the one saveIdWhenLogin writes.
		PUSH_CLIENT_ID = mPrefs.getString(PUSH_KEY_CLIENT_ID, "");
		PUSH_UNIQUE_ID = mPrefs.getString(PUSH_KEY_UNIQUE_ID, "");

		privateTopicName = mPrefs.getString(XC_MainActivity.KEY_MQTT_PUSH
				+ addrFlag.privateTopicName, "");
		publicTopicName = mPrefs.getString(XC_MainActivity.KEY_MQTT_PUSH
				+ addrFlag.publicTopicName, "");

		host = mPrefs.getString(XC_MainActivity.KEY_MQTT_PUSH + addrFlag.host,
				"");
		port = mPrefs.getString(XC_MainActivity.KEY_MQTT_PUSH + addrFlag.port,
				"");

		sslProperties = mPrefs.getString(XC_MainActivity.KEY_MQTT_PUSH
				+ addrFlag.sslProperties, "");
		willTopicName = mPrefs.getString(XC_MainActivity.KEY_MQTT_PUSH
				+ addrFlag.willTopicName, "");
		cleanSession = mPrefs.getString(XC_MainActivity.KEY_MQTT_PUSH
				+ addrFlag.cleanSession, "");

		keepAliveInterval = mPrefs.getString(XC_MainActivity.KEY_MQTT_PUSH
				+ addrFlag.keepAliveInterval, "");
		connectionTimeout = mPrefs.getString(XC_MainActivity.KEY_MQTT_PUSH
				+ addrFlag.connectionTimeout, "");

		address = mPrefs.getString(PUSH_KEY_ADDRESS, "");
	}

	/**
	 * 在退出登录时清除。配合saveIdWhenLogin() 和 restoreId()
	 * 保存在sp中的属性的状态和PushService当前的状态一致，这样在进程回收重启时，可以从sp中取到属性值，从而重启service
	 */
	public void clearIdWhenQuit() {
		// Each key is written with its own commit. The started flag is not among them and changes
		// only through setStarted.
		mPrefs.edit().putString(PUSH_KEY_CLIENT_ID, "").commit();
		mPrefs.edit().putString(PUSH_KEY_UNIQUE_ID, "").commit();
		mPrefs.edit().putString(XC_MainActivity.KEY_MQTT_PUSH + addrFlag.privateTopicName, "").commit();
		mPrefs.edit().putString(XC_MainActivity.KEY_MQTT_PUSH + addrFlag.publicTopicName, "").commit();
		mPrefs.edit().putString(XC_MainActivity.KEY_MQTT_PUSH + addrFlag.host, "").commit();
		mPrefs.edit().putString(XC_MainActivity.KEY_MQTT_PUSH + addrFlag.port, "").commit();
		mPrefs.edit().putString(XC_MainActivity.KEY_MQTT_PUSH + addrFlag.sslProperties, "").commit();
		mPrefs.edit().putString(XC_MainActivity.KEY_MQTT_PUSH + addrFlag.willTopicName, "").commit();
		mPrefs.edit().putString(XC_MainActivity.KEY_MQTT_PUSH + addrFlag.cleanSession, "").commit();
		mPrefs.edit().putString(XC_MainActivity.KEY_MQTT_PUSH
				+ addrFlag.keepAliveInterval, "").commit();
		mPrefs.edit().putString(XC_MainActivity.KEY_MQTT_PUSH
				+ addrFlag.connectionTimeout, "").commit();
		mPrefs.edit().putString(PUSH_KEY_ADDRESS, "").commit();
	}

	/**
	 * 在登录时保存属性值，配合clearIdWhenQuit()
	 */
	public void saveIdWhenLogin() {
		// Writes the same keys that restoreId reads back, so a process restart can rebuild the
		// connection settings.
		mPrefs.edit()
				.putString(
						XC_MainActivity.KEY_MQTT_PUSH
								+ addrFlag.privateTopicName, privateTopicName)
				.commit();
		mPrefs.edit()
				.putString(
						XC_MainActivity.KEY_MQTT_PUSH
								+ addrFlag.publicTopicName, publicTopicName)
				.commit();
		mPrefs.edit().putString(XC_MainActivity.KEY_MQTT_PUSH + addrFlag.host,
				host).commit();
		mPrefs.edit().putString(XC_MainActivity.KEY_MQTT_PUSH + addrFlag.port,
				port).commit();
		mPrefs.edit()
				.putString(
						XC_MainActivity.KEY_MQTT_PUSH
								+ addrFlag.sslProperties, sslProperties)
				.commit();
		mPrefs.edit()
				.putString(
						XC_MainActivity.KEY_MQTT_PUSH
								+ addrFlag.willTopicName, willTopicName)
				.commit();
		mPrefs.edit()
				.putString(
						XC_MainActivity.KEY_MQTT_PUSH + addrFlag.cleanSession,
						cleanSession).commit();

		mPrefs.edit()
				.putString(
						XC_MainActivity.KEY_MQTT_PUSH
								+ addrFlag.keepAliveInterval, keepAliveInterval)
				.commit();
		mPrefs.edit()
				.putString(
						XC_MainActivity.KEY_MQTT_PUSH
								+ addrFlag.connectionTimeout, connectionTimeout)
				.commit();

		mPrefs.edit().putString(PUSH_KEY_ADDRESS, address).commit();
		mPrefs.edit().putString(PUSH_KEY_CLIENT_ID, PUSH_CLIENT_ID).commit();
		mPrefs.edit().putString(PUSH_KEY_UNIQUE_ID, PUSH_UNIQUE_ID).commit();
	}

	// Service销毁时调用
	@Override
	public void onDestroy() {
		XCApplication.base_log
				.i(PUSH_TAG,
						"(PUSH)------调用Service的 destroy()-- 服务是否开启----(started="
								+ mStarted + ")");

		// The stored settings are cleared only on an orderly destroy. When the process is killed
		// onDestroy does not run, so they survive for handleCrashedService.
		clearIdWhenQuit();
		unregisterReceiver(mConnectivityChanged);
		unregisterReceiver(userIdReceiver);

		// 在连接线程中停止，排在正在进行的连接之后，然后结束该线程
		pushHandler.post(new Runnable() {
			@Override
			public void run() {
				// Runs after any connect already queued on the push thread; stop disconnects and
				// clears the started flag.
				if (mStarted == true) {
					// 停止Service
					stop();
				}
			}
		});
		// quitSafely still delivers messages already due, including the stop posted above, then
		// ends the thread.
		pushHandler.getLooper().quitSafely();
	}

	/**
	 * Returning null from onBind()
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;

	}

	/**
	 * 根据intent的action执行停止、开始或重连
	 */
	@Override
	public void onStart(Intent intent, int startId) {

		super.onStart(intent, startId);
		XCApplication.base_log.i(PUSH_TAG,
				"(PUSH)---Service started() with intent=" + intent);
		// A null intent comes from a sticky restart; the reconnect for that case is started by
		// handleCrashedService in onCreate.
		if (intent == null) {
			return;
		}
		// Do an appropriate action based on the intent.
		if (ACTION_STOP.equals(intent.getAction()) == true) {
			// 停止Service
			stop();
			// 停止PushService自己
			stopSelf();

		} else if (ACTION_START.equals(intent.getAction()) == true) {
			// Start
			pushHandler.post(startRunnable);

		} else if (ACTION_RECONNECT.equals(intent.getAction()) == true) {
			// Reconnect
			if (isNetworkAvailable() == true) {
				// Without a network the alarm is ignored; the connectivity receiver reconnects
				// when the network returns.
				pushHandler.post(reconnectRunnable);
			}
		}
	}

	/**
	 * 判断Service是否开启。Service开启设置为true，关闭设置为false
	 * 
	 * @return
	 */
	private boolean wasStarted() {
		// Reads the persisted flag, which outlives the process, unlike mStarted.
		return mPrefs.getBoolean(PUSH_PREF_STARTED, false);
	}

	private void setStarted(boolean started) {
		// commit writes synchronously, so the flag is stored before the caller continues.
		mPrefs.edit().putBoolean(PUSH_PREF_STARTED, started).commit();
		mStarted = started;
	}

	/**
	 * 服务已开启且已在连接状态时直接返回，否则调用connect()去开始连接
	 */
	private synchronized void start() {

		XCApplication.base_log.i(PUSH_TAG, "(PUSH)----Starting service...");

		// Do nothing, if the service is already running.
		try {

			// Returns early only when the service is started, a callback exists and the client
			// reports it is connected. A client that dropped, or a started flag left by a failed
			// connect, falls through to connect().
			if (mStarted == true && callBack != null && mqttClient != null) {
				if (callBack != null && mqttClient.isConnected()) {
					XCApplication.base_log.i(PUSH_TAG,
							"(PUSH)------服务已开启,ID为--" + privateTopicName
									+ "--已在连接状态中，start()被返回");
					return;
				}
			}

			XCApplication.base_log.i(PUSH_TAG, "(PUSH)------start() ID为--"
					 + privateTopicName + "----" + publicTopicName
					+ "--正在去连接");

		} catch (Exception e) {
			// Exceptions here come only from the check and the logging; connect() still runs.
			e.printStackTrace();
		}

		// Establish an connection
		connect();
	}

	/**
	 * 停止Service
	 */
	private synchronized void stop() {
		// Do nothing, if the service is not running.
		if (mStarted == false) {
			XCApplication.base_log.i(PUSH_TAG, "服务未开启,stop()返回");
			return;
		}
		// 先取消重连
		cancelReconnect();
		// Close the connection
		if (callBack != null) {
			// The reconnect alarm is cancelled before this, so it cannot reconnect during
			// teardown. callBack is nulled in finally, so reconnectIfNecessary sees it as gone
			// whether or not disconnecting throws.
			try {
				callBack.unsubscriptAndDisconnect();
				callBack = null;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				callBack = null;
			}
		}

		// Also clears the persisted flag, so onCreate after a later restart does not restore the
		// session.
		setStarted(false);

		clearStatus();
	}

	/**
	 * Blanks every setting, so a following connect is refused until new settings arrive; the
	 * stored preferences are left as they are.
	 */
	public void clearStatus() {
		host = "";
		port = "";
		publicTopicName = "";
		keepAliveInterval = "";
		connectionTimeout = "";
		sslProperties = "";
		willTopicName = "";
		cleanSession = "";
		address = "";
		PUSH_CLIENT_ID = "";
		PUSH_UNIQUE_ID = "";
		privateTopicName = "";
	}

	/**
	 * 在start()调用。创建mqttclient，连接并订阅相关主题
	 */
	private synchronized void connect() {
		// Blank required fields skip the whole attempt without scheduling a reconnect or setting
		// the started flag.
		if (UtilString.isBlank(PUSH_CLIENT_ID)
				|| UtilString.isBlank(PUSH_UNIQUE_ID)
				|| UtilString.isBlank(privateTopicName)
				|| UtilString.isBlank(address)) {
			XCApplication.base_log.i(PUSH_TAG,
					"(PUSH)------用户id或者设备id等值有为空");
		} else {
			XCApplication.base_log.i(PUSH_TAG, "(PUSH)------connect()方法内--正在执行connecting...代码");

			try {

				if (mqttClient != null) {
					try {
						// 仍连着的旧连接先断开，否则同一id的新连接会让服务器踢掉它，引起反复重连
						if (mqttClient.isConnected()) {
							mqttClient.disconnect();
						}
						// close releases the old client before a new one with the same client id
						// replaces it.
						mqttClient.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// PUSH_UNIQUE_ID is the MQTT client id, so each account and device pair holds one
				// session on the broker.
				mqttClient = new MqttClient(address, PUSH_UNIQUE_ID,
						MQTT_PERSISTENCE);

				options = new MqttConnectOptions();
				// With the default false, the broker keeps subscriptions and queued QoS 2 messages
				// for this client id across reconnects.
				options.setCleanSession(UtilString.toBool(cleanSession, DEFAULT_CLEAN_SESSION)); // 设置保留回话
				options.setUserName(userName);
				options.setPassword(passWord.toCharArray());

				// 301 and 299 seconds are the fallback values handed to UtilString.toInt for the
				// two settings.
				options.setConnectionTimeout(UtilString.toInt(
						connectionTimeout, 301)); // 连接超时时间
				options.setKeepAliveInterval(UtilString.toInt(keepAliveInterval,
						299));// 保持连接时间

				// 设置一个回调
				callBack = new XCMqttCallBack();
				// The callback is attached before connecting, so a loss right after the connect is
				// reported.
				mqttClient.setCallback(callBack);

				if (!UtilString.isBlank(willTopicName)) {

					// The broker sends the will if this client drops without disconnecting; with
					// private topic 1001 the payload is {"c":0,"i":1001,"t":3}, where t=3 equals
					// STATUS_INTERRUPT_INNORMAL.
					String pushObj = "{\"c\":0,\"i\":" + privateTopicName
							+ ",\"t\":3}";// 3为掉线

					byte[] bb = pushObj.getBytes();

					/** 遗嘱消息 **/

					options.setWill(willTopicName, bb, DEFAULT_QOS,
							DEFAULT_RETAINED_PUBLISH); // 遗嘱信息（Payload）

				}

				XCApplication.base_log.i(PUSH_TAG,
						"(PUSH)------调用connect(options)");
				// Blocks the push thread until the broker accepts or the connection timeout ends.
				mqttClient.connect(options);

				XCApplication.base_log.i(PUSH_TAG, "(PUSH)------链接成功");

				// 订阅主题
				callBack.subscribeToTopic(privateTopicName);

				XCApplication.base_log
						.i(PUSH_TAG, "订阅私人主题成功---" + privateTopicName);

				// 订阅主题
				callBack.subscribeToTopic(publicTopicName);

				XCApplication.base_log.i(PUSH_TAG, "订阅公共主题成功---"
						+ publicTopicName);

				// Resetting the base time makes scheduleReconnect measure how long this connection
				// lasted, not the time since service creation.
				mStartTime = System.currentTimeMillis();

				XCApplication.base_log
						.i(PUSH_TAG, "(PUSH)------链接成功2---Connection established to "
								+ address + " on private topic--- "
								+ privateTopicName + "---on pub topic---" + publicTopicName);

			} catch (Exception e) {

				XCApplication.base_log.i(PUSH_TAG,
						"(PUSH)------MqttException: -----调用connect(options)----连接失败---- "
								+ (e.getMessage() != null ? e.getMessage()
										: "NULL"));

				// Clearing callBack lets reconnectIfNecessary and later alarms retry. Without a
				// network no alarm is set, and the connectivity receiver takes over.
				callBack = null;
				if (isNetworkAvailable() == true) {
					// Schedule reconnection

					scheduleReconnect(mStartTime);
				}
			}

			// Reached on success and on failure alike, so a failed attempt still leaves the
			// service started, which reconnectIfNecessary requires.
			setStarted(true);

		}

	}

	/**
	 * Schedules a reconnect based on the starting time of the Connection.
	 * 
	 */
	public void scheduleReconnect(long startTime) {
		// the last retry interval
		long interval = mPrefs
				.getLong(PUSH_PREF_RETRY, INITIAL_RETRY_INTERVAL);

		// Calculate the elapsed time since the start
		long now = System.currentTimeMillis();
		// startTime is mStartTime, the last successful connect or the service creation.
		long elapsed = now - startTime;

		// Set an appropriate interval based on the elapsed time since start
		if (elapsed < interval) {
			// Example: a stored interval of 15,000 ms with the last connect 5,000 ms ago gives
			// 60,000. Further quick failures give 240,000, 960,000 and then the 1,800,000 cap. A
			// connection that lasted at least the interval resets the delay to 15,000.
			interval = Math.min(interval * 4, MAXIMUM_RETRY_INTERVAL);
		} else {
			interval = INITIAL_RETRY_INTERVAL;
		}
		XCApplication.base_log.i(
				PUSH_TAG,
				"(PUSH)------scheduleReconnect()方法-----Rescheduling connection in "
				 + interval + "ms.");

		// Save the new interval
		mPrefs.edit().putLong(PUSH_PREF_RETRY, interval).commit();

		// Schedule a reconnect using the alarm manager.
		Intent i = new Intent();
		i.setClass(this, XC_PushService.class);
		i.setAction(ACTION_RECONNECT);
		// Request code 0 with the same class and action yields the PendingIntent that
		// cancelReconnect matches; set replaces an earlier alarm holding an equal PendingIntent.
		PendingIntent pi = PendingIntent.getService(this, 0, i, PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
		// RTC_WAKEUP wakes the device at wall-clock time now + interval and delivers
		// ACTION_RECONNECT to onStart.
		alarmMgr.set(AlarmManager.RTC_WAKEUP, now + interval, pi);

	}

	/**
	 * Cancels the pending reconnect, if there is one.
	 */
	public void cancelReconnect() {
		// Builds an Intent equal to the one in scheduleReconnect, so getService returns the
		// matching PendingIntent; if no alarm is pending, cancel does nothing.
		Intent i = new Intent();
		i.setClass(this, XC_PushService.class);
		i.setAction(ACTION_RECONNECT);
		PendingIntent pi = PendingIntent.getService(this, 0, i, PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmMgr.cancel(pi);
	}

	/**
	 * Reconnects if "necessary", announcing presence and subscribing to feeds.
	 */
	private synchronized void reconnectIfNecessary() {

		// Reconnects only while the service counts as started and no live callback exists; after
		// stop() mStarted is false, so alarms and callbacks do nothing.
		if (mStarted == true && callBack == null) {

			XCApplication.base_log.i(PUSH_TAG,
					"(PUSH)------reconnectIfNecessary()-->reconnecting-->去调用connect()");
			connect();
		}

	}

	/**
	 * Paho calls these methods on its own thread; they read and write the service's fields
	 * directly.
	 */
	private class XCMqttCallBack implements MqttCallback {

		@Override
		public void connectionLost(Throwable cause) {
			// Nulling callBack first is what lets reconnectIfNecessary go on to connect.
			callBack = null;
			if (isNetworkAvailable() == true) {
				// reconnect

				XCApplication.base_log.i(PUSH_TAG,
						"(PUSH)------丢失链接了---回调connectionLost（）方法里---重连");

				// Runs connect synchronously on Paho's callback thread, not on the push thread.
				reconnectIfNecessary();

			} else {
				XCApplication.base_log.i(PUSH_TAG,
						"(PUSH)------无网--丢失链接了，等待广播中重连");

			}
		}

		@Override
		public void deliveryComplete(IMqttDeliveryToken token) {

		}

		@Override
		public void messageArrived(String topicName, MqttMessage message)
				throws Exception {

			XCApplication.base_log.i(PUSH_TAG, "(PUSH)------Got messageArrived----------"
					+ topicName + "---" + message.toString());

			// message.toString() gives the payload as text, which is parsed before broadcasting.
			XCJsonBean xcJsonBean = XCJsonParse.getJsonParseData(
					message.toString());

			// 将推送内容广播出去
			Intent i = new Intent();
			i.setAction(XC_PushReceiver.PUSH_INFO_ACTION);
			i.putExtra(XC_PushReceiver.PUSH_INFO_DETAIL, xcJsonBean);
			// setPackage limits delivery to receivers in this app.
			i.setPackage(getPackageName());
			sendBroadcast(i);

		}

		/**
		 * Unsubscribing and disconnecting sit in separate try blocks, so a failed unsubscribe
		 * still lets the disconnect run.
		 */
		public void unsubscriptAndDisconnect() {
			if (mqttClient != null) {
				try {
					// 取消订阅主题
					mqttClient.unsubscribe(publicTopicName);

					mqttClient.unsubscribe(privateTopicName);

				} catch (Exception e) {
					e.printStackTrace();

					XCApplication.base_log.i(
							PUSH_TAG,
							"unsubscriptAndDisconnect()--取消订阅异常"
									+ (e.getMessage() != null ? e.getMessage()
											: " NULL"));
				}

				try {
					// 断开客户端链接
					mqttClient.disconnect();
				} catch (Exception e) {
					e.printStackTrace();

					XCApplication.base_log.i(
							PUSH_TAG,
							"unsubscriptAndDisconnect()--断开连接异常"
									+ (e.getMessage() != null ? e.getMessage()
											: " NULL"));
				}

			}
		}

		private void subscribeToTopic(String topicName) throws MqttException {
			// Without a connected client this only logs and returns without throwing.
			if ((mqttClient == null) || (mqttClient.isConnected() == false)) {
				// quick sanity check - don't try and subscribe if we don't have
				// a connection

				XCApplication.base_log.i(PUSH_TAG,
						"(PUSH)------No connection---订阅主题失败");

			} else {
				mqttClient.subscribe(topicName, DEFAULT_QOS);
			}
		}

		/**
		 * Publishes with the same QoS 2 and non-retained flag as the will; like subscribeToTopic,
		 * it only logs when disconnected.
		 */
		private void publishToTopic(String topicName, String message)
				throws MqttException {
			if ((mqttClient == null) || (mqttClient.isConnected() == false)) {
				// quick sanity check - don't try and publish if we don't have
				// a connection
				XCApplication.base_log.i(PUSH_TAG,
						"(PUSH)------No connection---推送主题失败");

			} else {
				mqttClient.publish(topicName, message.getBytes(), DEFAULT_QOS,
						DEFAULT_RETAINED_PUBLISH);
			}
		}

	}

	/**
	 * 保持连接时上传服务器的json
	 */
	public String createJsonObject(int type) {
		// "c":用户类型，"i":私有主题，"t":操作类型（取值见STATUS_*常量）

		String str = "{}";

		try {
			// type takes a STATUS_* value. For private topic 1001 and STATUS_BACK the object holds
			// i as the string "1001", c=0 and t=2; if building fails, the method returns {}.
			JSONObject pushObj = new JSONObject();
			pushObj.put("i", privateTopicName);
			pushObj.put("c", 0);
			pushObj.put("t", type);
			str = pushObj.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return str;
	}

	/** Receiver that listens for connectivity changes via ConnectivityManager */
	private BroadcastReceiver mConnectivityChanged = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reads the network info carried by the CONNECTIVITY_ACTION broadcast; a missing extra
			// counts as no connectivity.
			NetworkInfo info = (NetworkInfo) intent
					.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

			boolean hasConnectivity = (info != null && info.isConnected()) ? true
					: false;

			XCApplication.base_log.i(PUSH_TAG,
					"(PUSH)------is net normal: " + hasConnectivity);

			// On regaining a network it reconnects if the last connection was lost or failed. On
			// losing it, the alarm is cancelled and callBack is dropped, so the returning network
			// triggers a fresh connect.
			if (hasConnectivity) {
				reconnectIfNecessary();

			} else if (callBack != null) {
				// 网络断开：取消重连，等待网络恢复后再连接
				cancelReconnect();

				// 不主动断开连接，只置空回调
				callBack = null;
			}
		}
	};

	/**
	 * Query's the NetworkInfo via ConnectivityManager to return the current
	 * connected state
	 * 
	 * @return boolean true if we are connected false otherwise
	 */
	private boolean isNetworkAvailable() {
		// Asks for the current active network, whereas the receiver above relies on the
		// broadcast's extra.
		NetworkInfo info = mConnMan.getActiveNetworkInfo();
		if (info == null) {
			return false;
		}
		return info.isConnected();
	}

}
