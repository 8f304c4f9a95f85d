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
 * The older framework's screen base in its smallest form (the rest comes with the framework's
 * issue): it receives EventBus events while it lives, sends the framework's requests (a loading
 * dialog shows unless isShowDialog is off) and hands their outcome to onSuccess or onFail, and is
 * the click listener of the views handed to ListenerHelper.
 */
public abstract class BaseUiActivity extends AppCompatActivity implements OkHttpClientManager.RequestCallback, View.OnClickListener {
    protected boolean isShowDialog = true;
    /** The tool bar's left text and right button (see initToolBar). */
    protected TextView mNavLeftText;
    protected TextView mNavRightTextBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LoadingDialog.dismissLoading();
    }

    /**
     * Shows title in the tool bar of the screen's layout (the views toolbar, nav_left_text,
     * center_title and nav_right_text_button); its back arrow runs leftListener.
     */
    public void initToolBar(String title, View.OnClickListener leftListener) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.common_ic_back);
        toolbar.setNavigationOnClickListener(leftListener);
        ((TextView) findViewById(R.id.center_title)).setText(title);
        mNavLeftText = findViewById(R.id.nav_left_text);
        mNavRightTextBtn = findViewById(R.id.nav_right_text_button);
    }

    public AppCompatActivity getActivity() {
        return this;
    }

    public <T> void post(int requestCode, String url, Map<String, Object> params, Class<T> tClass) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
