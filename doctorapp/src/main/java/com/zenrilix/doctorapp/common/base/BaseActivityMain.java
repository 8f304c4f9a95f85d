/*
 * Base activity that locks portrait orientation and hides the title, sets the subclass layout,
 * binds clicks and EventBus, then runs the subclass's initView, initListener and initData in that
 * order. Its request helpers forward to OkHttpClientManager with this activity as the callback.
 * Before each request they post message 1 to baseHandler so a loading dialog appears, and
 * onSuccess and onFail post message 2 to close it. baseHandler, keyed on msg.what, is the shared
 * path for loading-dialog and toast updates. onStop stores when the app left the foreground, and
 * isLongerThanOneMinute compares that time with now.
 */
package com.zenrilix.doctorapp.common.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.util.ActivityCollector;
import com.zenrilix.doctorapp.common.util.Utils;
import com.zenrilix.doctorapp.util.dialog.LoadingDialog;

import hbframe.appTools.NetworkUtils;
import hbframe.http.OkHttpClientManager;
import hbframe.http.OkHttpClientManager.RequestCallback;
import hbframe.http.Result;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivityMain extends AppCompatActivity
        implements RequestCallback,
        IUIOperation{

    /**
     * Both point at this activity once onCreate has run and are null before that.
     */
    public BaseActivityMain mActivity;
    public Context mContext;
    protected LoadingDialog progressDialog = null;
    /**
     * When false, message 1 shows no loading dialog, so requests run without one.
     */
    protected Boolean isShowDialog = true;
    /**
     * Read by message 5 to pick the toast icon: 1 success, 2 warning, any other value leaves the
     * icon background unset.
     */
    protected int type = 0;
    private Unbinder unbinder;
    /**
     * Dialog owned by showProgressDialog and dismissProgressDialog. It is separate from
     * progressDialog, which baseHandler and hideLoading manage.
     */
    private LoadingDialog mPDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this has to come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutRes());
        mActivity = this;mContext = this;
        if(!inspectNet()){
            // Only a notice: onCreate carries on and the subclass hooks still run without a
            // connection.
            Toast.makeText(this, "网络连接异常", Toast.LENGTH_SHORT).show();
        }
//        对于每一个activity都是唯一继承的BaseActivity所以加入收集器
        if (canAddCollector()){
            // Subclasses whose canAddCollector returns false stay out of ActivityCollector but are
            // still registered with MyApplication below.
            ActivityCollector.addActivity(this);
        }
        // Must follow setContentView because ButterKnife looks views up in the inflated layout;
        // the returned Unbinder is released in onDestroy.
        unbinder=ButterKnife.bind(this);
        Utils.findButtonAndSetOnClickListener(findViewById(android.R.id.content),this);
        MyApplication.getInstance().AddActivity(this);
        // The subclass hooks run only after views are bound, so they can use the bound fields.
        initView();
        initListener();
        initData();
        // Registered last and unregistered in onDestroy. onMessageEvent gives this class the
        // subscriber method that EventBus requires at registration.
        EventBus.getDefault().register(this);
    }

    //    ============================与网络有关=============================================
    /**
     * 检查网络连接
     *
     */
    public boolean inspectNet() {
        // Reports availability only at the moment of the call.
        return this.isNetConnect();
    }

    /**
     * 判断网络连接类型    是否有网络连接
     */
    public boolean isNetConnect() {
        if(NetworkUtils.isNetWorkAvailable(this)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 发送get请求
     *
     * @param requestCode
     * @param url
     * @param params
     * @param tClass
     * @param <T>
     */
    public <T> void get(int requestCode, String url, Map<String, Object> params, Class<T> tClass) {
        // Message 1 with a null obj shows the loading dialog with its default text.
        baseHandler.sendEmptyMessage(1);
        OkHttpClientManager.getInstance().doGetRequest(requestCode, url, params, tClass, this);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Any scale other than 1 is replaced by 1.25, so system scales of 1.15 and 1.3 both render
        // at 1.25 while exactly 1 is left alone. The change is written back into the Resources
        // configuration on every call.
        if (resources != null && resources.getConfiguration().fontScale != 1) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.25f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * 发送数据请求
     *
     * @param requestCode
     * @param url
     * @param params
     * @param tClass
     * @param <T>
     */
    public <T> void post(int requestCode, String url, Map<String, Object> params, Class<T> tClass) {
        // The Map form sends with type true and no log tag; the List form below uses type false
        // and goes out as JSON.
        this.post(requestCode, url, params, tClass, true, null);
    }

    public <T> void post(int requestCode, String url, List<Map<String, Object>> params, Class<T> tClass) {
        this.post(requestCode, url, params, tClass, false, null);
    }

    public <T> void postToList(int requestCode, String url, Map<String, List<Object>> params, Class<T> tClass) {
        // Serialized to JSON with Gson, the same way as the List form of post.
        this.postToList(requestCode, url, params, tClass, false, null);
    }

    public <T> void post(int requestCode, String url, Map<String, Object> params, Class<T> tClass, boolean type) {
        // Passes this activity as the RequestCallback, whose onSuccess and onFail post message 2.
        this.post(requestCode, url, params, tClass, type, null, this);
    }

    public <T> void post(int requestCode, String url, Map<String, Object> params, Class<T> tClass, boolean type,boolean monitoringDialog) {
        this.post(requestCode, url, params, tClass, type, null, this,monitoringDialog);
    }

    public <T> void post(int requestCode, String url, Map<String, Object> params, Class<T> tClass, boolean type, String logTag) {
        this.post(requestCode, url, params, tClass, type, logTag, this);
    }

    public <T> void post(int requestCode, String url, List<Map<String, Object>> params, Class<T> tClass, boolean type, String logTag) {
        // Turns the list into a JSON string with Gson and hands it to postJson.
        this.postJson(requestCode, url, new Gson().toJson(params), tClass, type, logTag, this);
    }

    public <T> void postToList(int requestCode, String url, Map<String, List<Object>> params, Class<T> tClass, boolean type, String logTag) {
        this.postJson(requestCode, url, new Gson().toJson(params), tClass, type, logTag, this);
    }

    public <T> void post(int requestCode, String url, Map<String, Object> params, Class<T> tClass, boolean type, String logTag, RequestCallback requestCallback) {
        // Shows the loading dialog, then hands the request and the given callback to
        // OkHttpClientManager.
        baseHandler.sendEmptyMessage(1);
        OkHttpClientManager.getInstance().doPostRequest(requestCode, url, params, tClass, type, logTag, requestCallback);
    }
    public <T> void post(int requestCode, String url, Map<String, Object> params, Class<T> tClass, boolean type, String logTag, RequestCallback requestCallback,boolean monitoringDialog) {
        baseHandler.sendEmptyMessage(1);
        OkHttpClientManager.getInstance().doPostRequest(requestCode, url, params, tClass, type, logTag, requestCallback,monitoringDialog);
    }
    /**
     * 发送JSON数据请求
     *
     * @param requestCode
     * @param url
     * @param json
     * @param tClass
     * @param <T>
     */
    public <T> void postJson(int requestCode, String url, String json, Class<T> tClass, boolean type, String logTag, RequestCallback requestCallback) {
        baseHandler.sendEmptyMessage(1);
        OkHttpClientManager.getInstance().doPostJsonRequest(requestCode, url, json, tClass, type, logTag, requestCallback);
    }

    /**
     * post上传文件
     *
     * @param requestCode
     * @param url
     * @param fileKey
     * @param uploadImage
     * @param tClass
     * @param params
     * @param <T>
     */
    public <T> void postFile(int requestCode, String url, String fileKey, File uploadImage, final Class<T> tClass, Map<String, Object> params, boolean upFlag) {
        baseHandler.sendEmptyMessage(1);
        // Also shows the loading dialog first; upFlag is passed through unchanged.
        OkHttpClientManager.getInstance().doPostUploadFileRequest(requestCode, url, fileKey, uploadImage, params, tClass, this, upFlag);
    }

    /**
     * post上传文件列表
     *
     * @param requestCode
     * @param url
     * @param fileKey
     * @param uploadImage
     * @param tClass
     * @param params
     * @param <T>
     */
    public <T> void postFileList(int requestCode, String url, String fileKey, File uploadImage, File uploadImage2, Class<T> tClass, Map<String, Object> params) {
        baseHandler.sendEmptyMessage(1);
        // Two-file form; the overload below takes any number of files in a list.
        OkHttpClientManager.getInstance().doPostUploadFileRequestList(requestCode, url, fileKey, uploadImage, uploadImage2, params, tClass, this);
    }

    public <T> void postFileList(int requestCode, String url, String fileKey, List<File> uploadImage, Class<T> tClass, Map<String, Object> params) {
        baseHandler.sendEmptyMessage(1);
        OkHttpClientManager.getInstance().doPostUploadFileRequestList(requestCode, url, fileKey, uploadImage, params, tClass, this);
    }

//==========================///////////////////////////Fin//////////////////////////================================
//    网络回调
    @Override
    public void onSuccess(int requestCode, Result result) throws UnsupportedEncodingException {
        // Message 2 closes the loading dialog that the request helper opened.
        baseHandler.sendEmptyMessage(2);
    }
    @Override
    public void onFail(int requestCode, Result result) {
        // Closes the loading dialog for failures as well as successes.
        baseHandler.sendEmptyMessage(2);
        if (result.getErrorMessage() != null && result.getResponseCode() != 3) {
            result.getResponseCode();
        }
    }
//    获取控件
    public <T> T findView(int id) {
        // Unchecked cast to whatever type the caller assigns to; a wrong type fails with
        // ClassCastException at that assignment.
        return (T) findViewById(id);
    }
    @Optional
    @OnClick({})
    @Override
    public void onClick(View v) {
        int id = v.getId();

    }
//    详见BaseActivityMain_ViewBinding类 起到分担作用简化
    @Optional
    @OnClick({R.id.back_img, R.id.dropdown})
    public void back(View view) {
        goFinish();
    }

    public void goFinish() {
        finish();
    }

    public void showToast(String msg) {
        Global.showToast(msg);
    }

    public void toast(String msg) {
        // Goes through baseHandler, so it can be called from any thread; the toast is long and
        // centered.
        baseHandler.obtainMessage(4, msg).sendToTarget();
    }

    public void showProgressDialog(final String message) {
        // Runs on the UI thread, and each call builds a new dialog into mPDialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPDialog = new LoadingDialog(BaseActivityMain.this, ""
                );
                mPDialog.initView("");
                mPDialog.setCanceledOnTouchOutside(false);
                // Skipped while finishing, because the window is going away; mPDialog is still
                // replaced.
                if (!isFinishing()) {
                    mPDialog.show();
                }
            }
        });
    }

    protected void setPageTitle(String title){
        TextView textView = findView(R.id.title_text);
        // A layout without title_text makes this do nothing.
        if (textView!=null){
            textView.setText(title);
        }
    }

    public void dismissProgressDialog() {
        if (mPDialog != null) {
            mPDialog.dismiss();
            // Cleared so that a repeated call does nothing.
            mPDialog = null;
        }
    }

    public interface OnDialogClickListener {
        void onConfirm(DialogInterface dialog);

        void onCancel(DialogInterface dialog);
    }

    /**
     * @param title
     * @param msg
     */
    public void showDialog(String title, String msg, final OnDialogClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With a null listener the confirm button only closes the dialog; the cancel
                // button only closes it in every case.
                if (listener != null) {
                    listener.onConfirm(dialog);
                }
            }

        });
        builder.setNegativeButton("取消", null);

        // Not shown for a finishing activity, whose window is being torn down.
        if (!isFinishing()) {
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    public void showDialog(String title, String msg) {
        showDialog(title, msg, null);
    }

    public void showDialog(String msg) {
        showDialog("", msg, null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife click bindings made in onCreate.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        // Pairs with AddActivity in onCreate.
        MyApplication.getInstance().removeActivity(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sets the transition for the back press: no enter animation for the screen underneath and
        // push_right_out for this one.
        overridePendingTransition(0, R.anim.push_right_out);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Records only when the app's process is no longer in the foreground. The file is emptied
        // first, then the current time is written as yyyy/MM/dd HH:mm:ss.
        if (!isAppOnForeground()) {
            clearEnterTime();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String str = formatter.format(curDate);
            setAppOnBackgroundTime(str);
        }
    }

    private boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list counts as not in the foreground.
        if (appProcesses == null)
            return false;

        // True only when a process whose name equals the package name has foreground importance;
        // any other importance, or no match, gives false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance ==
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when more than 60 whole seconds have passed since the stored background time. With
     * nothing stored, or a stored value that fails to parse, dateB stays null and the result is
     * false.
     */
    public boolean isLongerThanOneMinute() {//顺便检查是否超过一分钟
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date dateB = null;
        Date dateA = new Date(System.currentTimeMillis());//获取当前时间
        try {
            if (!getAppOnBackgroundTIme().isEmpty()) {
                // Formatting and reparsing the current time drops its milliseconds, so both dates
                // have second precision.
                dateA = formatter.parse(formatter.format(dateA));
                dateB = formatter.parse(getAppOnBackgroundTIme());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dateB != null) {
            // Example: stored 10:00:00 with now 10:01:00 gives 60, which is not more than 60, so
            // false; at 10:01:01 it gives 61 and true.
            long c = (dateA.getTime() / 1000) - (dateB.getTime() / 1000);
            if (c > 60) {
                return true;
            }
        }
        return false;
    }

    /**
     * Preferences file that holds the background time; clearEnterTime wipes the whole file.
     */
    private static final String FILE_NAME = "App_Enter_Background_Time";
    private static final String ENTER_BACKGROUND_KEY = "AppOnBackGround";

    private void setAppOnBackgroundTime(String str) {
        SharedPreferences data = getSharedPreferences(FILE_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = data.edit();
        editor.putString(ENTER_BACKGROUND_KEY, str);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    private String getAppOnBackgroundTIme() {
        SharedPreferences data = getSharedPreferences(FILE_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = data.edit();
        // An empty string means no background time is stored.
        return data.getString(ENTER_BACKGROUND_KEY, "");
    }

    public void clearEnterTime() {
        SharedPreferences data = getSharedPreferences(FILE_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = data.edit();
        // Removes every key in the file, not only the background time.
        editor.clear();
        editor.commit();
    }
//    ====================================handler消息=================================================================
    /**
     * 消息处理主类
     */
    protected Handler baseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (isShowDialog) {
                        if (progressDialog == null) {
                            progressDialog = new LoadingDialog(BaseActivityMain.this, "正在加载...");
                        }

                        if (!isFinishing()) {
                            // A null obj would become the text "null", so both null and empty fall
                            // back to the default loading text.
                            if (msg.obj == null || "".equals(msg.obj + "")) {
                                msg.obj = "正在加载...";
                            }
                            // Exceptions from initView or show are swallowed and the dialog is
                            // simply not shown.
                            try {
                                if (progressDialog != null) {
                                    progressDialog.initView(msg.obj + "");
                                    progressDialog.show();
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                    break;
                case 2:
                    // Dismissed only if it is showing; nulling it makes the next message 1 build a
                    // fresh dialog.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    break;
                case 3:
                    // Changes the text of an existing dialog without showing it; does nothing if
                    // there is no dialog.
                    if (progressDialog != null) {
                        progressDialog.initView(msg.obj + "");
                    }
                    break;
                case 4:
                    // Message 4, sent by toast(): a long, centered system toast.
                    Toast toast = Toast.makeText(BaseActivityMain.this, msg.obj + "", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    break;
                case 5:
                    // Message 5 builds a custom toast from toast_view with the text and an icon
                    // chosen by type.
                    Toast toast2 = new Toast(BaseActivityMain.this);
                    View view = LayoutInflater.from(BaseActivityMain.this).inflate(R.layout.toast_view, null);
                    TextView textView = (TextView) view.findViewById(R.id.toast_content);
                    ImageView imageView = (ImageView) view.findViewById(R.id.toast_image);
                    textView.setText(msg.obj+"");
                    // type is read when the message is handled, not when it was sent.
                    if (type == 1) {
                        imageView.setBackground(getDrawable(R.drawable.toast_icon_success));
                    } else if (type == 2) {
                        imageView.setBackground(getDrawable(R.drawable.toast_icon_warn));
                    }
                    toast2.setView(view);
                    toast2.setGravity(Gravity.CENTER, 0, 0);
                    toast2.setDuration(Toast.LENGTH_LONG);
                    toast2.show();
                    break;
                default:
                    break;
            }
        }
    };


    public void showLoading(String msg) {
        // Same as message 1 from the request helpers, but with caller-supplied text; null or empty
        // falls back to the default.
        baseHandler.obtainMessage(1, msg).sendToTarget();
    }

    /**
     * 关闭等待框
     */
    public void hideLoading() {
        // Closes the same dialog as message 2 but directly, without going through baseHandler.
        if (progressDialog != null&&progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
//    ====================================Fin==========================================================================
    /**
     *  设置允许加入ActivityCollector中可以在退出操作中被快速处理
     * @return
     * 默认为true
     */
    public boolean canAddCollector(){return true;};
//    ==================================== EventBus ==================================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object object){

    }
}
