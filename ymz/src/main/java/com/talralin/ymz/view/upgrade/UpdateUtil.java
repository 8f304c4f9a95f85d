/*
 * Downloads an APK update in the background and reports failures through a Handler, a system
 * notification, a broadcast and an optional DownloadListener. Callers get the singleton via
 * getInstance, call setDownLoadModel and setHandler, then call start. start fills in a default
 * save directory, checks the URL and hands off to handleDownload. A URL ending in .apk is saved to
 * saveDirectory/lastPathSegment; any other URL is opened in a browser. A worker thread reads the
 * content length, compares it with the file on disk and starts a SubDownloadThread from the right
 * offset. The static isUpgrading and isError flags are shared across threads and instances.
 */
package com.talralin.ymz.view.upgrade;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.talralin.ymz.R;
import com.talralin.ymz.util.UtilSP;
import com.sytetix.android.fw.general.application.XCApplication;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import com.sytetix.android.fw.general.util.UtilNet;

public class UpdateUtil implements SubDownloadThread.ErrorListener {
    public static final String TAG_UPDATE = "update";

    /**
     * These are the codes sent to the Handler from setHandler. MSG_RENEW is sent once the download
     * step is decided, and MSG_ERROR is sent on failure.
     */
    public final static int MSG_RENEW = 0;
    public final static int MSG_ERROR = 1;

    private Context context;

    private DownLoadModel downLoadModel;
    private static UpdateUtil instance;

    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    /**
     * The starting notification and the failure update share this id, so the failure text replaces
     * the progress notification.
     */
    private static final int NOTIFICATION_ID = 102;

    public boolean isDownload = false;
    private Handler handler;

    // 错误code
    public final static int S_ERROR_CODE = 1;//出异常了

    /**
     * getDefaultSaveFileDirectory uses this folder name under the external storage root, giving
     * root/app_ymz/apk.
     */
    public final static String S_CACHE_DIRECTORY = "app_ymz";

    /**
     * This is static, so it outlives release and a new getInstance. start refuses to begin another
     * download while it is true.
     */
    public static boolean isUpgrading = false;//默认是没有在更新
    
    public static boolean isError = false;
    
    private UpdateUtil(Context context) {
        this.context = context;
    }

    /**
     * The object is created with double-checked locking, and the context from the first call is
     * kept for the instance's life; later arguments are ignored. After stop or release clears
     * instance, the next call builds a fresh object, so the model and handler must be set again.
     */
    public static UpdateUtil getInstance(Context context) {

        if (instance == null) {
            synchronized (UpdateUtil.class) {
                if (instance == null) {
                    instance = new UpdateUtil(context);

                }
            }
        }
        return instance;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setSaveFileDirectory(String saveFileDirectory) {
        // Nothing happens when the directory is empty or no model has been set yet, so call
        // setDownLoadModel first.
        if (!TextUtils.isEmpty(saveFileDirectory))
            if (downLoadModel != null)
                downLoadModel.setSaveFileDirectory(saveFileDirectory);
    }

    /**
     * 开始更新
     */
    public synchronized void start() {
        if(!isUpgrading){
        	handlerDownloadModel();
        }else {
			Toast.makeText(context, "您当前正在升级中!", Toast.LENGTH_SHORT).show();
		}
    }

    /**
     * 停止更新
     */
    public void stop() {
    	// Only the singleton reference is dropped. A running download thread and the static flags
    	// are left unchanged.
    	instance = null;
    }

    public void setDownLoadModel(DownLoadModel downLoadModel) {
        // A null argument is replaced by a new DownLoadModel, so this setter never leaves the
        // model null.
        if(downLoadModel == null){
        	this.downLoadModel = new DownLoadModel();
        }else{
            this.downLoadModel = downLoadModel;
        }
        
    }

    private void handlerDownloadModel() {
        String downloadUrl = downLoadModel.getDownloadUrl();
        String saveFilePath = downLoadModel.getSaveFileDirectory();
        downLoadModel.isCancel();

        downLoadModel.getContent();

        downLoadModel.getVersion();

        downLoadModel.getSize();

        // When no save directory is set, the default external-storage folder is stored on the
        // model before any file path is built from it.
        if (TextUtils.isEmpty(saveFilePath)) {
            downLoadModel.setSaveFileDirectory(getDefaultSaveFileDirectory());//使用默认的
            printTag("handlerDownloadModel-- saveFileDirectory:" + downLoadModel.getSaveFileDirectory());
        }

        if (URLUtil.isValidUrl(downloadUrl)) {
            handleDownload();
        } else {
            shortToast("程序下载链接错误!");
        }

    }

    /**
     * 处理下载
     */
    public void handleDownload() {
        if (downLoadModel != null) {
            String downloadUrl = downLoadModel.getDownloadUrl();
            if (URLUtil.isValidUrl(downloadUrl)) {
            	
            	if (downloadUrl.endsWith(".apk")) {// 下载安装包
                	
            		boolean isNetworkAvailable = UtilNet.isNetworkAvailable(context);

					if (isNetworkAvailable) {//网络可以用
						Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show();
						// The target file is created before any thread starts, so a directory or
						// file failure is reported right away. isUpgrading is set only when
						// creation succeeds.
						boolean success = createFile(downloadUrl);

						if (success) {
							isUpgrading = true;
							startDownload1();
						} else {
							shortToast("文件创建失败");
						}

					} else {
						Toast.makeText(context, "当前网络不可用,请检查网络", Toast.LENGTH_SHORT).show();
					}
                }else {//跳转到浏览器下载
                	// Non-APK links are handed to a browser and no download state is changed.
                	go2Url();
				}
            	
            }

        }
    }

    /**
     * 开启附件下载
     */
    private void startDownload1() {
        if (downLoadModel != null) {
            // The notification is shown before the thread starts, with an indeterminate bar and 0%
            // text.
            initNofitycation();

            new Thread() {
                public void run() {

                    String downloadUrl = downLoadModel.getDownloadUrl();
                    String saveFilePath = downLoadModel.getSaveFileDirectory();

                    HttpURLConnection urlConnection = null;
                    File file;

                    String fileName = getSaveFileName(downloadUrl);
                    file = new File(fileName);
                    printTag("downloadUrl: " + downloadUrl);
                    if (URLUtil.isValidUrl(downloadUrl)) {
                        try {
                            URL url = new URL(downloadUrl);

                            urlConnection = (HttpURLConnection) url
                                    .openConnection();
                            urlConnection.setConnectTimeout(3000);

                            // getContentLength sends the request and returns -1 when the server
                            // reports no length.
                            long fileLength = urlConnection.getContentLength();//可能是0
                            // The length is stored via UtilSP under the URL, so getIsdownloaded
                            // can still compare sizes when the model's length is 0.
                            UtilSP.setKeyValue(downloadUrl, fileLength + "");
                            downLoadModel.setFileLength(fileLength);

                            // A zero or negative length takes the else branch: the flags are
                            // cleared, MSG_ERROR is sent and the error broadcast goes out.
                            if (fileLength > 0) {
                                isError = false;
                                if (file.exists()) {
                                    printTag("fileName: " + file + "  exists");
                                } else {
                                    printTag("fileName: " + file + "  do not exists");

                                    boolean success = createFile(downloadUrl);

                                    if (success) {
                                        printTag("fileName: " + file
                                                + " create file success");
                                    } else {
                                        printTag("fileName: " + file
                                                + " create file faile");
                                    }
                                }

                                fileName = getSaveFileName(downLoadModel
                                        .getDownloadUrl());

                                // File.length is 0 for a missing file, so the size on disk decides
                                // where to resume. For a 5 MB file, 2 MB on disk starts the
                                // sub-thread at offset 2 MB, and exactly 5 MB starts nothing. 6 MB
                                // deletes the file and restarts from 0.
                                long downLoadedLength = file.length();

                                printTag("download file length : "
                                        + downLoadedLength);

                                if (downLoadedLength < 0) {
                                    file.delete();
                                    file.createNewFile();
                                    startSubThread(downLoadedLength, fileLength,
                                            downloadUrl, fileName);
                                } else if (downLoadedLength == 0) {
                                    startSubThread(downLoadedLength, fileLength,
                                            downloadUrl, fileName);
                                } else if (downLoadedLength < fileLength) {
                                    startSubThread(downLoadedLength, fileLength,
                                            downloadUrl, fileName);
                                } else if (downLoadedLength == fileLength) {
                                } else if (downLoadedLength > fileLength) {
                                    file.delete();
                                    file.createNewFile();
                                    startSubThread(0, fileLength,
                                            downloadUrl, fileName);
                                }
                                // MSG_RENEW is sent once the download step is decided, even when
                                // nothing was started because the file was complete. setHandler
                                // must have been called before start.
                                Message msg = handler.obtainMessage();
                                msg.what = MSG_RENEW;
                                handler.sendMessage(msg);
                                printi("send MSG_RENEW");
                            } else {
                                context.getMainLooper();
                                Looper.prepare();
                                Message msg_error = handler.obtainMessage();
                                msg_error.what = MSG_ERROR;
                                
                                isError = true;
                                // Clearing isUpgrading lets start be called again after this
                                // failure.
                                isUpgrading = false;
                                
                        		handler.sendMessage(msg_error);

                        		if (context != null) {
    							 // 发送一个出错的Intent
    								Intent intent = new Intent("com.talralin.dbyz.upgradeIntentService.ACTION_ERROR");
    								// 发送 一个无序广播
    								context.sendBroadcast(intent);
    							}
                        		
                                printi("send msg_error");
                            }

                        } catch (Exception e) {
                    		// Any exception while connecting or handling the file takes the same
                    		// path as an unknown length. Unlike onError, this path neither updates
                    		// the notification nor drops the singleton.
                    		String msg = e.getMessage();
                    		System.out.println(msg);
                    		
                    		isError = true;
                    		isUpgrading = false;
                    		
                            context.getMainLooper();
                            Looper.prepare();
                            Message msg_error = handler.obtainMessage();
                            msg_error.what = MSG_ERROR;
                    		handler.sendMessage(msg_error);

                    		if (context != null) {
							 // 发送一个出错的Intent
								Intent intent = new Intent("com.talralin.dbyz.upgradeIntentService.ACTION_ERROR");
								// 发送 一个无序广播
								context.sendBroadcast(intent);
							}
                        
                        }
                    }


                }
            }.start();
        }
    }

    /**
     * 开始一个子线程下载
     *
     * @param downLoadedLength
     * @param fileLength
     * @param downloadUrl
     * @param fileName         保存到本地的名字
     */
    private void startSubThread(long downLoadedLength, long fileLength,
                                String downloadUrl, String fileName) {

        // This object is registered as the ErrorListener, so sub-thread failures run onError.
        SubDownloadThread subDownloadThread = new SubDownloadThread(1,
                downLoadedLength, fileLength, downloadUrl, fileName);
        subDownloadThread.setErrorListener(this);
        subDownloadThread.start();

    }

    private void initNofitycation() {
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        builder = new NotificationCompat.Builder(context);

        // setProgress(100, 0, true) shows an indeterminate bar until something updates this
        // notification id.
        builder.setSmallIcon(R.mipmap.ic_launcher).setContentTitle("七乐康医生")
                .setContentText("下载进度: " + "0%")
                .setProgress(100, 0, true).setTicker("开始下载");
        int id = NOTIFICATION_ID;
        notificationManager.notify(id, builder.build());
    }

    /**
     * Reports a sub-thread failure on every channel: the listener gets S_ERROR_CODE, the
     * notification text changes, MSG_ERROR is sent if a handler is set, and the error broadcast
     * goes out. release then clears isUpgrading and drops the singleton.
     */
    @Override
    public void onError() {
        printi("download onError");
        
        isError = true;
        isUpgrading = false;
        
        if (downLoadModel.getDownloadListener() != null) {
            downLoadModel.getDownloadListener().onError(S_ERROR_CODE);
        }

        if (builder != null && notificationManager != null) {
            builder.setContentText("下载失败");
            Notification notification = builder.build();
            // The percent text view is updated only when the built notification carries a content
            // view.
            if (notification.contentView != null) {
                notification.contentView.setTextViewText(
                        R.id.xl_remoteview_percent, "下载失败");
            }
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
        printi(TAG_UPDATE, "下载失败");

        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = MSG_ERROR;
            handler.sendMessage(msg);
        }

        if (context != null) {
		    // 发送一个出错的Intent
			Intent intent = new Intent("com.talralin.dbyz.upgradeIntentService.ACTION_ERROR");
			// 发送 一个无序广播
			context.sendBroadcast(intent);
		}
        
        release();
    }


    /**
     * 重置更新状态并释放单例
     */
    public void release() {
		isUpgrading = false;
    	// The next getInstance call will build a new instance with fresh fields.
    	instance = null;
    }

    /**
     * 用浏览器
     */
    private void go2Url() {
        Uri uri = Uri.parse(downLoadModel.getDownloadUrl());
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(uri);
        // FLAG_ACTIVITY_NEW_TASK is required because the stored context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 判断文件是否已经下载完毕
     *
     * @return
     */
    public boolean getIsdownloaded() {
        // Returns true only if the file at saveDirectory/lastPathSegment exists and its size
        // equals the expected length. That length comes from the model, or from the value UtilSP
        // stored under the URL when the model's length is 0. An unreadable stored value counts as
        // 0. For example, a stored "5242880" with a 5242880-byte file gives true.
        boolean result = false;

        if (!TextUtils.isEmpty(downLoadModel.getDownloadUrl())) {
            String path = getSaveFileName(downLoadModel.getDownloadUrl());
            if (!TextUtils.isEmpty(path)) {
                long fileLength = downLoadModel.getFileLength();

				if (fileLength == 0) {// 获取不到,从SP取
					String value = UtilSP.getKeyValue(downLoadModel
							.getDownloadUrl());

					try {
						fileLength = Integer.valueOf(value);
					} catch (Exception e) {
						e.printStackTrace();
						fileLength = 0;
					}
				}

                File file = new File(path);
                long downLoadedLength = file.length();

                printTag("getIsdownloaded-- path:" + path + "  fileLength:" + fileLength + "  downLoadedLength:" + downLoadedLength);

                if (file.exists() && downLoadedLength == fileLength) {
                    result = true;
                }
            }
        }
        return result;
    }
    
    /**
     * 是否正在下载中
     * @return
     */
    public boolean getIsUpgrading(){
    	return isUpgrading;
    }

    /**
     * 根据文件的全路径,获取下载进度
     *
     * @param saveFilePath
     * @return
     */
    private int getFileLength(String saveFilePath) {
        File saveFile = new File(saveFilePath);
        // Returns -1 when the file is missing, otherwise saved size times 100 divided by the model
        // length. For example, 1 MB of 4 MB gives 25.
        int percent = -1;

        if (saveFile.exists()) {
            long saveFileLength = saveFile.length();
            long fileLength = downLoadModel.getFileLength();
            percent = (int) (saveFileLength * 100 / fileLength);

            printi("fileLength:" + fileLength + "  saveFileLength:"
                    + saveFileLength + " percent:" + percent);

        }

        return percent;
    }

    /**
     * 安装文件
     *
     * @param downLoadModel
     */
    public void installlApk(DownLoadModel downLoadModel) {
        // Builds the same saveDirectory/lastPathSegment path as getSaveFileName, but from the
        // given model rather than the stored one. A missing file sends the error broadcast instead
        // of launching the package installer.
        if (downLoadModel != null) {
            String downloadUrl = downLoadModel.getDownloadUrl();
            String saveFilePath = downLoadModel.getSaveFileDirectory();

            if (downloadUrl != null) {
                String newFilename = downloadUrl.substring(downloadUrl
                        .lastIndexOf("/") + 1);
                newFilename = saveFilePath + File.separator + newFilename;

                File file = new File(newFilename);

                if (file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(
                            Uri.fromFile(new File(newFilename)),
                            "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (context != null) {
                        context.startActivity(intent);
                    }
                } else {
                    shortToast("文件不存在，请退出应用重新下载");
                    if (context != null) {
                        context.sendBroadcast(new Intent("com.talralin.dbyz.upgradeIntentService.ACTION_ERROR"));
                    }
                }

            }
        }
    }

    /**
     * 创建文件
     *
     * @param urlStr
     * @return
     */
    private boolean createFile(String urlStr) {//在文件里生成一个文件,所以整个的路径就是  保存文件的路径
        // Creates the save directory if needed, then an empty file at
        // saveDirectory/lastPathSegment. An existing file counts as success, so a partial download
        // is kept for resuming. The mkdirs result is only logged, so a directory failure shows up
        // when createNewFile fails or throws, leaving success false.
        boolean success = false;

        String saveFilePath = downLoadModel.getSaveFileDirectory();
        String newFilename = urlStr.substring(urlStr.lastIndexOf("/") + 1);
        newFilename = saveFilePath + File.separator + newFilename;

        File appFileDetory = new File(saveFilePath);
        boolean mkDirsResult = true;

        if (!appFileDetory.exists()) {
            mkDirsResult = appFileDetory.mkdirs();
        } else {
            mkDirsResult = true;
        }

        printTag("mkDirsResult:" + mkDirsResult);

        File file = new File(newFilename);

        if (file.exists()) {
            success = true;
        } else {
            try {
                success = file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }


        printTag("success:" + success);
        return success;

    }

    /**
     * 根据urlStr获取文件名字(全路径)
     *
     * @param urlStr
     * @return
     */
    private String getSaveFileName(String urlStr) {
        // For example, a URL ending in /a.apk with directory D gives D/a.apk. A URL with no slash
        // uses the whole string, because lastIndexOf returns -1 and the substring starts at 0.
        String newFilename = urlStr.substring(urlStr.lastIndexOf("/") + 1);
        String saveFilePath = downLoadModel.getSaveFileDirectory();
        //   saveFilePath/newFilename
        return saveFilePath + File.separator + newFilename;
    }

    private String getDefaultSaveFileDirectory() {
        // The path is built from the external storage root plus app_ymz/apk and does not create
        // the folder.
        String appFileDirectory = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + System.getProperty("file.separator") + S_CACHE_DIRECTORY + "/apk";
        return appFileDirectory;
    }

    private String getDefaultSaveFileName(String urlStr) {
        String newFilename = urlStr.substring(urlStr.lastIndexOf("/") + 1);
        String appFile = getDefaultSaveFileDirectory();

        return appFile + File.separator + newFilename;
    }


    private void printi(String msg) {
        Log.e(UpdateUtil.TAG_UPDATE, msg);
    }

    private void printi(String tag, String msg) {
        Log.e(tag, msg);
    }

    private void shortToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    private void printTag(String msg) {
        XCApplication.base_log.e(TAG_UPDATE, msg, TAG_UPDATE, true);
    }

    /**
     * This class only ever calls onError, with S_ERROR_CODE.
     */
    public interface DownloadListener {
        /**
         * 下载进度
         *
         * @param percent 进度的百分比
         */
        void onProgress(int percent);

        void onError(int code);
    }

    public interface DialogCallBack {
        void confirm();

        void cancle();
    }

}
