/*
 * Ties each screen's lifetime to shared services. EventBus registration runs from onCreate to
 * onDestroy. The global LoadingDialog is opened by post and closed by onSuccess, onFail or
 * onDestroy. The singleton OkHttpClientManager calls back into the activity on the main thread.
 * Subclasses override onSuccess and onFail, tell requests apart by requestCode, and call super so
 * the dialog closes.
 */
package hbframe;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenrilix.common.dialog.LoadingDialog;
import com.zenrilix.doctorapp.R;

import java.util.Map;

import hbframe.http.OkHttpClientManager;
import hbframe.http.Result;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The older framework's screen base: it receives EventBus events while it lives, sends the
 * framework's requests (a loading dialog shows unless isShowDialog is off) and hands their outcome
 * to onSuccess or onFail, and is the click listener of the views handed to ListenerHelper. The
 * framework's tool bar (R.layout.hbframe_toolbar: toolbar, nav_left_text, center_title,
 * nav_right_text_button) is found when the content is set; initToolBar names the screen and sets
 * what the bar's back arrow does.
 */
public abstract class BaseUiActivity extends AppCompatActivity implements OkHttpClientManager.RequestCallback, View.OnClickListener {
    /**
     * Set this to false before post to send without the loading dialog. onSuccess and onFail call
     * dismissLoading either way.
     */
    protected boolean isShowDialog = true;
    protected TextView mNavLeftText;
    protected TextView mNavRightTextBtn;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // These are looked up only after the layout is set. Both are null when the layout lacks
        // the tool bar's views.
        mNavLeftText = findViewById(R.id.nav_left_text);
        mNavRightTextBtn = findViewById(R.id.nav_right_text_button);
    }

    public void initToolBar(String title, View.OnClickListener backListener) {
        // Call initToolBar after setContentView with a layout holding toolbar and center_title.
        // Otherwise these lookups return null and the calls below throw.
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.center_title)).setText(title);
        toolbar.setNavigationIcon(R.drawable.hbframe_ic_back);
        toolbar.setNavigationContentDescription("返回");
        toolbar.setNavigationOnClickListener(backListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus refuses to register a class with no @Subscribe method. onMessageEvent provides
        // one, so every subclass can register here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Without this, a request still under way would leave its dialog open after the screen is
        // gone.
        LoadingDialog.dismissLoading();
    }

    public AppCompatActivity getActivity() {
        return this;
    }

    public <T> void post(int requestCode, String url, Map<String, Object> params, Class<T> tClass) {
        // type defaults to true, so dataFormat is filled with the whole answer as tClass.
        post(requestCode, url, params, tClass, true, null);
    }

    public <T> void post(int requestCode, String url, Map<String, Object> params, Class<T> tClass, boolean type) {
        post(requestCode, url, params, tClass, type, null);
    }

    /** type: parse the answer into tClass (with logTag, the list under data.logTag). */
    public <T> void post(int requestCode, String url, Map<String, Object> params, Class<T> tClass, boolean type, String logTag) {
        if (isShowDialog) {
            LoadingDialog.showLoading(this, "正在加载...");
        }
        OkHttpClientManager.getInstance().doPostRequest(requestCode, url, params, tClass, type, logTag, this);
    }

    @Override
    public void onSuccess(int requestCode, Result result) throws java.io.UnsupportedEncodingException {
        LoadingDialog.dismissLoading();
    }

    @Override
    public void onFail(int requestCode, Result result) {
        LoadingDialog.dismissLoading();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Because the parameter is Object, this receives every event posted while the screen lives, on
     * the main thread. Overrides check the event's type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
