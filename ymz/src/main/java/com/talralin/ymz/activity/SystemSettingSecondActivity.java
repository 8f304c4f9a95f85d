/*
 * Settings sub-screen that shows one of four tools, chosen by the integer extra under SHOW_TYPE.
 * Mode 0 shows a text passed in the intent, 1 empties local chat media folders, 2 writes an
 * environment code to a file on external storage, and 3 sends a hand-built GET or POST request and
 * prints the reply. onCreate reads the mode and picks the layout, initWidgets wires only that
 * mode's views, and onClick sends each button to its handler. Modes 3 and 2 have their own
 * layouts; 0, 1 and any other value share the default layout.
 */
package com.talralin.ymz.activity;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.UtilScreen;
import com.talralin.ymz.view.XCTitleCommonLayout;
import com.sytetix.android.fw.general.application.XCConfig;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.util.UtilFiles;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
 * 系统设置二级页面
 */
public class SystemSettingSecondActivity extends DBActivity {

    /**
     * Mode read from the intent in onCreate: 0 text display, 1 cache clearing, 2 environment
     * switch, 3 request tool. Any other value gets the default layout but no widgets in
     * initWidgets.
     */
    int type = 0;
    /**
     * Intent extra key that callers use to pass the mode.
     */
    public static String SHOW_TYPE = "show_type";
    private XCTitleCommonLayout xcTitleCommonLayout;
    /**
     * Set only in modes 0 and 2; in mode 2 it receives the result text from the environment
     * buttons.
     */
    TextView tv_content;


    private RadioGroup rg_request_type;
    private EditText et_request_url;
    private LinearLayout ll_request_params;
    private Button btn_request_add_params, btn_request;
    private TextView tv_response_data;

    /**
     * Key fields of the added parameter rows. listV holds the matching value fields at the same
     * index, so both lists must always grow together.
     */
    private List<View> listK = new ArrayList<>();
    private List<View> listV = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The mode is read before setContentView and super.onCreate, because the layout depends on
        // it and every branch of initWidgets reads it.
        type = getIntent().getIntExtra(SHOW_TYPE, 0);
        if (3 == type) {
            setContentView(R.layout.activity_simulation_request);
        } else if (2 == type) {
            setContentView(R.layout.activity_environment_switch);
        } else {
            setContentView(R.layout.activity_set_optl);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        xcTitleCommonLayout = ((XCTitleCommonLayout) getViewById(R.id.xc_id_model_titlebar));
        xcTitleCommonLayout.setTitleLeft(true, "");

        // Each branch looks up only the views in its own layout; a view outside the current layout
        // is never touched, so clicks reach only buttons registered here.
        if (type == 0) {
            xcTitleCommonLayout.setTitleCenter(true, "数据库操作失败记录显示页");
            tv_content = (TextView) findViewById(R.id.tv_content);
            tv_content.setVisibility(View.VISIBLE);
            // With no "content" extra, getStringExtra gives null and the text view is left empty.
            tv_content.setText(getIntent().getStringExtra("content"));
        } else if (type == 1) {
            xcTitleCommonLayout.setTitleCenter(true, "清除本地缓存");
            findViewById(R.id.ll_del_loc_cache).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_del_photo).setOnClickListener(this);
            findViewById(R.id.btn_del_video).setOnClickListener(this);
            findViewById(R.id.btn_del_movie).setOnClickListener(this);
        } else if (type == 2) {
            xcTitleCommonLayout.setTitleCenter(true, "环境切换");
            tv_content = (TextView) findViewById(R.id.tv_content);
            findViewById(R.id.btn_dev).setOnClickListener(this);
            findViewById(R.id.btn_test).setOnClickListener(this);
            findViewById(R.id.btn_release).setOnClickListener(this);
            findViewById(R.id.btn_reset).setOnClickListener(this);
        } else if (type == 3) {
            xcTitleCommonLayout.setTitleCenter(true, "模拟请求");
            rg_request_type = (RadioGroup) getViewById(R.id.rg_request_type);
            et_request_url = (EditText) getViewById(R.id.et_request_url);
            ll_request_params = (LinearLayout) getViewById(R.id.ll_request_params);
            btn_request_add_params = (Button) getViewById(R.id.btn_request_add_params);
            btn_request = (Button) getViewById(R.id.btn_request);
            btn_request_add_params.setOnClickListener(this);
            btn_request.setOnClickListener(this);
            tv_response_data = (TextView) getViewById(R.id.tv_response_data);
        }

    }


    @Override
    public void listeners() {

        // The left part of the title bar closes the screen.
        xcTitleCommonLayout.getXc_id_titlebar_left_layout().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        finish();
                    }
                });
    }

    @Override
    public void onNetRefresh() {

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Ids that no case matches fall through to the default branch after the superclass has
        // handled the click.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_dev:
                // The return of savaEnvironment is void, so the success text and toast appear even
                // when the file write failed.
                savaEnvironment("0");
                tv_content.setText("切换成功：开发环境");
                shortToast("切换成功，请清除APP数据重新启动");
                break;
            case R.id.btn_test:
                savaEnvironment("3");
                tv_content.setText("切换成功：测试环境");
                shortToast("切换成功，请清除APP数据重新启动");
                break;
            case R.id.btn_release:
                savaEnvironment("1");
                tv_content.setText("切换成功：线上环境");
                shortToast("切换成功，请清除APP数据重新启动");
                break;
            case R.id.btn_reset:
                savaEnvironment("-1");
                tv_content.setText("恢复成功");
                shortToast("恢复成功");
                break;
            case R.id.btn_del_photo:
                deleteLocalCache(XCConfig.CHAT_PHOTO_DIR);
                break;
            case R.id.btn_del_video:
                deleteLocalCache(XCConfig.CHAT_VOICE_DIR);
                break;
            case R.id.btn_del_movie:
                deleteLocalCache(XCConfig.CHAT_MOIVE_DIR);
                break;
            case R.id.btn_request_add_params:
                addView();
                break;
            case R.id.btn_request:
                request();
                break;
            default:
                break;
        }

    }

    /**
     * 删除本地缓存
     */
    public void deleteLocalCache(String type) {
        // Starts as success and turns false on the first file that won't delete or on any
        // exception, so one failure gives the failure toast for the whole folder.
        boolean isDelSuccess = true;
        try {
            File file = UtilFiles.createDirInAndroid(type, this);
            // listFiles returns null when the path is not a readable directory; iterating over
            // that throws, the catch below turns it into a failure, and the finally block still
            // shows the toast.
            File[] files = file.listFiles();
            // Only direct children are deleted. A subfolder that still has files makes delete
            // return false and marks the run as failed. An empty folder skips the loop and reports
            // success.
            for (File f : files) {
                boolean flag = f.delete();
                if (!flag) {
                    isDelSuccess = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            isDelSuccess = false;
        } finally {
            shortToast(isDelSuccess ? "清除成功" : "清除失败");
        }
    }


    /*
     * 保存环境变量 参数 env: 0--开发环境 3--测试环境 1--线上环境 -1--恢复
     */
    public static void savaEnvironment(String env) {
        // A null or empty code does nothing: no file is written and the config is not re-read.
        if (!TextUtils.isEmpty(env)) {
            FileWriter writer = null;
            try {
                // Opened with append set to false, so each call replaces the whole file with the
                // new code, for example "3" for the test environment.
                writer = new FileWriter(Environment.getExternalStorageDirectory().getAbsolutePath() + UtilFiles.FILE_SEPARATOR + XCConfig.ENVIRONMENT, false);
                writer.write(env);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Runs after the writer is closed, so the config re-read sees the new contents; it
            // also runs when the write threw.
            AppConfig.initIsDev();
        }
    }


    private void request() {
        // Neither radio button checked means no request is sent.
        if (R.id.rb_request_get == rg_request_type.getCheckedRadioButtonId()) {
            requestGet();
        } else if (R.id.rb_request_post == rg_request_type.getCheckedRadioButtonId()) {
            requestPost();
        }

    }

    //add params to the layout
    private void addView() {
        // Each call adds one horizontal row with a key field and a value field, each 50dp high and
        // 150dp wide. Rows are never removed while the screen is open.
        LinearLayout ll = new LinearLayout(this);
        EditText et_k = new EditText(this);
        EditText et_v = new EditText(this);


        et_k.setHeight(UtilScreen.dip2px(this, 50));
        et_k.setWidth(UtilScreen.dip2px(this, 150));
        et_k.setHint("请输入K");

        et_v.setHeight(UtilScreen.dip2px(this, 50));
        et_v.setWidth(UtilScreen.dip2px(this, 150));
        et_v.setHint("请输入V");

        // Adding both fields here keeps the index pairing that requestPost and requestGet depend
        // on.
        listK.add(et_k);
        listV.add(et_v);

        ll.addView(et_k);
        ll.addView(et_v);


        ll.setOrientation(LinearLayout.HORIZONTAL);

        ll_request_params.addView(ll);


    }

    private void requestPost() {
        String url = et_request_url.getText().toString().trim();
        // An empty or all-space URL sends nothing and leaves the old response text on screen.
        if (!TextUtils.isEmpty(url)) {
            RequestParams params = new RequestParams();
            // Rows are read by index: rows "a"/"1" and "b"/"2" give the parameters a=1 and b=2.
            // Keys and values are trimmed.
            for (int i = 0; i < listK.size(); i++) {
                EditText et_k = (EditText) listK.get(i);
                EditText et_v = (EditText) listV.get(i);
                params.put(et_k.getText().toString().trim(), et_v.getText().toString().trim());
            }
            XCHttpAsyn.postAsyn(this, url, params, new XCHttpResponseHandler() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    // With no result bean the previous output stays. Otherwise the bean is
                    // re-serialized and indented by 4 spaces per level; a parse error is only
                    // logged.
                    if (result_bean != null) {
                        try {
                            tv_response_data.setText(new JSONObject(result_bean.toJson()).toString(4));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });


        }
    }


    /**
     * Builds the parameters the same way as requestPost and shows the result the same way; only
     * the call to XCHttpAsyn differs.
     */
    private void requestGet() {
        String url = et_request_url.getText().toString().trim();
        if (!TextUtils.isEmpty(url)) {
            RequestParams params = new RequestParams();
            for (int i = 0; i < listK.size(); i++) {
                EditText et_k = (EditText) listK.get(i);
                EditText et_v = (EditText) listV.get(i);
                params.put(et_k.getText().toString().trim(), et_v.getText().toString().trim());
            }
            // The callback updates tv_response_data once the request finishes, which can be well
            // after this method returns.
            XCHttpAsyn.getAsyn(this, url, params, new XCHttpResponseHandler() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    if (result_bean != null) {
                        try {
                            tv_response_data.setText(new JSONObject(result_bean.toJson()).toString(4));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });


        }
    }


}
