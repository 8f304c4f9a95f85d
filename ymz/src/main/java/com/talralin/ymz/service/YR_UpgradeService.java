/*
 * Downloads an APK described by a DownLoadModel from the start intent, reports its progress, and
 * launches the system installer when the file is complete. handleDownload checks the URL and the
 * network and creates the target file. startDownload then reads the server's content length on a
 * worker thread and hands the missing byte range to a SubDownloadThread that writes into that same
 * file. Progress is polled: sendHandle compares the on-disk length with the expected length every
 * DOWNLOAD_DELAY ms and either broadcasts the percent or updates a notification. mHandle forwards
 * outcomes to a main-looper Handler. Static flags on YR_UpgradeDialogActivity_v2 are shared state,
 * and a connectivity receiver reruns handleDownload when the network returns and no download is
 * running or finished.
 */
package com.talralin.ymz.service;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.talralin.ymz.R;
import com.talralin.ymz.application.DBApplication;
import com.talralin.ymz.util.PhoneInfoUtil;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.util.UtilAppToSystemApp;
import com.talralin.ymz.view.upgrade.DownLoadModel;
import com.talralin.ymz.view.upgrade.SubDownloadThread;
import com.talralin.ymz.view.upgrade.YR_UpgradeDialogActivity_v2;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.application.XCConfig;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class YR_UpgradeService extends Service {

	public static final String S_CACHE_DIRECTORY = "app_ymz";
	/**
	 * One id is used to post, update and cancel the progress notification, so all three act on the
	 * same entry.
	 */
	private static final int NOTIFICATION_ID = 102;
	public static final int DOWNLOAD_DELAY = 1000;// 下载进度轮询的时间间隔
	public static final int MSG_RENEW = 0;// 每隔DOWNLOAD_DELAY的时间发送一次通知
	public static final int MSG_ERROR = 1; // 程序下载失败通知
	public static final int MSG_ERROR_DOWNLOAD = 2;// 程序下载失败通知
	public static final int MSG_TOAST = 3;
	/**
	 * Null makes every download method a no-op; it is replaced only when a start intent carries
	 * "download_model", otherwise the previous model is reused.
	 */
	private DownLoadModel downLoadModel;

	/**
	 * Only initNotification creates this, and only for a cancelled model; while it is null,
	 * progress goes out as broadcasts instead.
	 */
	private NotificationCompat.Builder builder;
	private NotificationManager notificationManager;
	/**
	 * Captured once at creation and read by the connectivity receiver to choose the delayed
	 * restart path.
	 */
	private int subType = 0;// 网络设备类型

	private ConnectivityManager connectivityManager;// 网络管理类

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);


		/**注册动态接收网络广播*/
		connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// This is null when there is no active network, leaving subType at 0.
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if(info != null){
			subType = info.getSubtype();//int对应 TelephonyManager中的 networkType
		}

		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the service.
		registerReceiver(mReceiver,mFilter);

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A start without the extra re-runs handleDownload on the model kept from the previous
		// start.
		if (intent != null && intent.hasExtra("download_model")) {
			downLoadModel = (DownLoadModel) intent.getExtras().get("download_model");
		}
		handleDownload();

		return startId;
	}

	/**下载控制逻辑入口*/
	public void handleDownload(){

		if (downLoadModel != null) {
			// 若保存目录为空
			if(TextUtils.isEmpty(downLoadModel.getSaveFileDirectory())){
				downLoadModel.setSaveFileDirectory(getDefaultSaveFileDirectory());
			}

			String downloadUrl = downLoadModel.getDownloadUrl();
			boolean isValidUrl = URLUtil.isValidUrl(downloadUrl);
			if(isValidUrl){
				// Only links ending in ".apk" are downloaded; any other valid URL is passed to
				// UtilAppToSystemApp.toWeb and the service stops.
				if(downloadUrl.endsWith(".apk")){
					boolean isNetworkAvailable = PhoneInfoUtil.isNetworkAvailable(this);
					if(isNetworkAvailable){
						// createFile also returns true when the file already exists, so a partial
						// file from an earlier run is kept and resumed.
						boolean success = createFile(downloadUrl);// 验证文件是否创建成功
						if(success){
							startDownload();
						}else{
							ToastHandle("下载文件创建失败");
						}
					}else{
						ToastHandle("当前网络不可用,请检查网络");
					}
				}else{
					UtilAppToSystemApp.toWeb(YR_UpgradeService.this, downloadUrl);
					stopSelf();
				}

			}else{
				ToastHandle("程序下载链接错误!");
			}
		}

	}


	/**
	 * Routes the text through the main-looper handler so worker and timer threads can call this;
	 * nothing is shown if handler is null.
	 */
	public void ToastHandle(String ToastStr){
		if (handler != null) {
			Message msg = handler.obtainMessage();
			msg.what = MSG_TOAST;
			msg.obj = ToastStr;
			handler.sendMessage(msg);
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			int what = msg.what;
			int percent = msg.arg1;
			String ToastStr = (String) msg.obj;
			switch (what) {
				case MSG_RENEW:
					// 若下载完成
					if (percent == 100){
						installApk();
					}
					break;
				case MSG_ERROR:
					YR_UpgradeDialogActivity_v2.isError = true;
					// The error broadcast goes out only for a non-cancelled model, the case where
					// progress is also reported by broadcast.
					if(!downLoadModel.isCancel()){
						sendBroadcast(new Intent("com.talralin.dbyz.upgradeIntentService.ACTION_ERROR"));
					}
					stopSelf();
					break;
				case MSG_ERROR_DOWNLOAD:
					// Unlike MSG_ERROR, this leaves the service running, so the connectivity
					// receiver can start the download again.
					YR_UpgradeDialogActivity_v2.isUpgrading = false;
					break;
				case MSG_TOAST:
					Toast.makeText(YR_UpgradeService.this, ToastStr, Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};

	private void startDownload() {
		if (downLoadModel != null) {
			// Set before the thread starts so the connectivity receiver does not begin a second
			// download meanwhile.
			YR_UpgradeDialogActivity_v2.isUpgrading = true;
			ToastHandle("开始下载");

			// A cancelled model shows its progress in a notification instead of in broadcasts.
			if (downLoadModel.isCancel()) {
				initNotification();
			}
			new Thread() {

				@Override
				public void run() {
					HttpURLConnection conn = null;
					String downLoadUrl = downLoadModel.getDownloadUrl();
					File file = new File(getSaveFileName(downLoadUrl));
					try {
						URL url = new URL(downLoadUrl);
						conn = (HttpURLConnection) url.openConnection();
						conn.setConnectTimeout(3000);
						// The response code is used only in the debug toast when no length
						// arrives.
						int resCode = conn.getResponseCode();
						// getContentLength gives -1 when the length is unknown, which takes the
						// error branch below.
						final long fileLength = conn.getContentLength();

						UtilSP.setKeyValue(downLoadUrl, String.valueOf(fileLength));
						downLoadModel.setFileLength(fileLength);
						if (fileLength > 0) {
							YR_UpgradeDialogActivity_v2.isError = false;

							// 如果文件不存在，创建文件
							if (!file.exists()) {
								createFile(downLoadUrl);
							}
							// The bytes already on disk are the resume offset; with 400 of 1000
							// bytes present, the range starts at 400.
							long startIndex = file.length();
							// 如果文件长度错误,清空文件
							if (startIndex < 0 || startIndex > fileLength) {
								file.delete();
								file.createNewFile();
								startIndex = 0;
							}
							// 如果未下载完成,则开始下载
							if (startIndex != fileLength) {
								String filePath = getSaveFileName(downLoadUrl);
								// 分配一条下载线程
								startSubThread(startIndex, fileLength, downLoadUrl, filePath);
							}

							// The first poll runs synchronously on this worker thread and
							// schedules the next one after DOWNLOAD_DELAY ms.
							sendHandle(MSG_RENEW, DOWNLOAD_DELAY);
						} else {
							XCApplication.base_log.debugShortToast("code: " + resCode);
							sendHandle(MSG_ERROR, 0);
						}
					} catch (Exception e) {
						sendHandle(MSG_ERROR, 0);
					} finally {
						if (conn != null) {
							conn.disconnect();
						}
					}
				}
			}.start();
		}
	}


	private void startSubThread(long startIndex, long fileLength, String url, String filePath) {
		SubDownloadThread subDownloadThread = new SubDownloadThread(1, startIndex, fileLength, url, filePath) {
			@Override
			public void onError() {
				// Download failures from the sub-thread go through sendHandle, so the poll timer
				// is cancelled before the main thread is told.
				sendHandle(MSG_ERROR_DOWNLOAD, 0);
			}
		};

		subDownloadThread.start();
	}

	Timer timer;

	/**
	 * Recomputes the percent from the file on every call; a missing file gives -1, which ends in
	 * MSG_ERROR.
	 */
	public void sendHandle(int msgType, int time) {
		if (downLoadModel != null) {
			int percent = getFileLength(getSaveFileName(downLoadModel.getDownloadUrl()));

			switch (msgType) {
				case MSG_RENEW:

					// 0 to 99 reports and reschedules, 100 installs, and anything else reports an
					// error; for example, 512 of 1024 bytes gives 50 and another poll.
					if (percent >= 0 && percent < 100){
						if (!downLoadModel.isCancel()) {
							Intent intent = new Intent("com.talralin.dbyz.upgradeIntentService.ACTION_UPGRADE");
							intent.putExtra("isCancel", downLoadModel.isCancel());
							intent.putExtra("percent", percent);
							sendBroadcast(intent);
						} else if (builder != null) {
							builder.setContentText("下载进度 " + percent + "%");
							builder.setProgress(100, percent, false);
							notificationManager.notify(NOTIFICATION_ID, builder.build());
						}


						// One Timer is shared and each tick schedules exactly one follow-up, so
						// only a single poll chain runs.
						if (timer == null) {
							timer = new Timer();
						}

						timer.schedule(new TimerTask() {

							@Override
							public void run() {
								sendHandle(MSG_RENEW, DOWNLOAD_DELAY);
							}
						}, time);

					}else if(percent == 100) {
						mHandle(MSG_RENEW,100);
					}else{
						sendHandle(MSG_ERROR, 0);
					}
					break;
				case MSG_ERROR:
					mHandle(MSG_ERROR, 0);
					break;
				case MSG_ERROR_DOWNLOAD:
					mHandle(MSG_ERROR_DOWNLOAD, 0);
					break;
			}
		}
	}

	/** 取消定时器消息线程并发送通知到接受端 */
	public void mHandle(int msgType, int percent){
		// Cancelling the timer first ends the poll chain before the final message reaches the
		// handler.
		if(timer != null){
			timer.cancel();
			timer = null;
		}
		if (handler != null) {
			Message msg = handler.obtainMessage();
			msg.what = msgType;
			msg.arg1 = percent;
			handler.sendMessage(msg);
		}
	}


	private void installApk() {
		if(downLoadModel != null && downLoadModel.getDownloadUrl() != null) {
			String newFilename = getSaveFileName(downLoadModel.getDownloadUrl());
			File file = new File(newFilename);
			// 若安装包文件存在
			if (file.exists()){
				intoInstall(newFilename);
			}else {
				ToastHandle("文件不存在，请退出应用重新下载");
			}
		}

	}

	public void intoInstall(String newFilename){
		// isDownloaded is set even for an empty name, so the connectivity receiver will not
		// restart the download afterwards.
		YR_UpgradeDialogActivity_v2.isDownloaded = true;
		if (!TextUtils.isEmpty(newFilename)){
			YR_UpgradeDialogActivity_v2.isInstall = true;
			File file = new File(newFilename);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
				// "com.talralin.ymz.provider"即是在清单文件中配置的authorities
				Uri apkUri = FileProvider.getUriForFile(DBApplication.getInstance(), "com.talralin.ymz.provider", file);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// 参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
				intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
			} else {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			}

			VdsAgent.startActivity(this,intent);


		}

		// After handing off to the installer, the whole app exits and the service stops.
		DBApplication.AppExit();

		stopSelf();
	}

	private void initNotification() {
		String id = "upgrade_01";
		String name="升级渠道";
		notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		// API 26 and later need the channel to exist before the notification is posted; older
		// versions skip it.
		if (android.os.Build.VERSION.SDK_INT >= 26) {//8.0新特性
			NotificationChannel mChannel = new NotificationChannel(id, name,
					NotificationManager.IMPORTANCE_LOW);

			notificationManager.createNotificationChannel(mChannel);

			builder = new NotificationCompat.Builder(this)
					.setChannelId(id)
					.setContentTitle("示例应用")
					.setContentText("下载进度: " + 0 + "%")
					.setTicker("开始下载")
					.setSmallIcon(R.mipmap.qlk_launcher);
		} else {
			builder = new NotificationCompat.Builder(this, id)
					.setContentTitle("示例应用")
					.setContentText("下载进度: " + 0 + "%")
					.setTicker("开始下载")
					.setSmallIcon(R.mipmap.qlk_launcher)
					.setOngoing(true);
		}
		// Posted immediately at 0%, and later refreshed by sendHandle under the same
		// NOTIFICATION_ID.
		notificationManager.notify(NOTIFICATION_ID, builder.build());
	}

	/** 默认保存路径 = 外部存储/app_ymz/apk */
	private String getDefaultSaveFileDirectory() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + System.getProperty("file.separator") + S_CACHE_DIRECTORY + "/apk";
	}

	private String getSaveFileName(String downloadUrl) {
		if (downLoadModel == null) {
			return "";
		} else {
			String saveFilePath = downLoadModel.getSaveFileDirectory();
			String newFilename = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
			return saveFilePath + File.separator + newFilename;
		}
	}

	private int getFileLength(String saveFilePath) {
		int progress = -1;
		if (downLoadModel != null) {
			File saveFile = new File(saveFilePath);
			if (saveFile.exists()) {

				long itemp = saveFile.length();
				long ptemp = downLoadModel.getFileLength();
				// Integer division truncates, so 999 of 1000 bytes is 99 and only a complete file
				// reaches 100; an expected length of 0 yields 0.
				progress = (int) (ptemp != 0 ? itemp * 100 / ptemp : 0);

			}
		}
		return progress;
	}

	private boolean createFile(String downloadUrl) {
		boolean createFileFlag = false;

		if (!TextUtils.isEmpty(downloadUrl) && downLoadModel != null) {
			File appFileDir = new File(downLoadModel.getSaveFileDirectory());
			// The mkdirs result is not checked; if the directory is missing, createNewFile throws
			// and the method returns false.
			if (!appFileDir.exists()) {
				appFileDir.mkdirs();
			}
			File file = new File(getSaveFileName(downloadUrl));

			if (file.exists()) {
				createFileFlag = true;
			} else {
				try {
					createFileFlag = file.createNewFile();
				} catch (Exception e) {
					createFileFlag = false;
					e.printStackTrace();
				}

			}
		}
		return createFileFlag;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service only supports being started, not bound.
		return null;
	}

	@Override
	public void onDestroy() {
		// Clearing the flag lets a later start begin a new download, and the progress notification
		// is removed with the service.
		YR_UpgradeDialogActivity_v2.isUpgrading = false;
		if (notificationManager != null) {
			notificationManager.cancel(NOTIFICATION_ID);
			notificationManager = null;
		}

		unregisterReceiver(mReceiver);

		super.onDestroy();
	}

	public void log(String tag, String content) {
		// Output is written only when XCConfig.IS_OUTPUT is on.
		if (XCConfig.IS_OUTPUT) {
			Log.i(tag, content);
		}
	}

	/**网络监听*/
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(action.equals("android.net.conn.CONNECTIVITY_CHANGE")){
				NetworkInfo info = connectivityManager.getActiveNetworkInfo();
				if(info!=null && info.isAvailable()){
					//切换到wifi网络后延时8秒再重新下载
					if(info.getType()==ConnectivityManager.TYPE_WIFI && subType==13){
						new Timer().schedule(new TimerTask() {
							@Override
							public void run() {
								//防止重复下载
								if(!YR_UpgradeDialogActivity_v2.isUpgrading && !YR_UpgradeDialogActivity_v2.isDownloaded) {
									handleDownload();
								}
							}
						},8000);

						//如果没有下载便启动下载模块
					}else if(!YR_UpgradeDialogActivity_v2.isUpgrading && !YR_UpgradeDialogActivity_v2.isDownloaded) {
						handleDownload();
					}
				}
			}
		}
	};

}
