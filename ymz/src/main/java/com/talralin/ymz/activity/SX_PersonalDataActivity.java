/*
 * Shows a doctor's profile as eight tappable rows and keeps their text current. initData fills
 * every row once from a user-detail request. Tapping a row opens an editor screen, and
 * onActivityResult writes the returned value back into the same row. A receiver registered in
 * onCreate and released in onDestroy can also replace the hospital text. An authentication status
 * read in onCreate can lock five rows against editing after the click listeners are attached.
 */
package com.talralin.ymz.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.model.YY_DoctorlInfoBean;
import com.talralin.ymz.util.AppConfig;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

import org.apache.http.Header;

/**
 * @Description 设置 -- 个人资料
 */
public class SX_PersonalDataActivity extends XCBaseActivity {
    LinearLayout sx_id_personal_data_ll;
    /**
     * Tappable rows. Each opens an editor through onClick, and five of them may be made
     * unclickable by the status check in onCreate.
     */
    RelativeLayout sx_id_true_name_rl, sx_id_sex_rl, sx_id_phone_number_rl;
    RelativeLayout sx_id_hospital_rl, sx_id_department_rl, sx_id_professional_ranks_and_titles_rl;
    RelativeLayout sx_id_be_good_at_rl, sx_id_personal_profile_rl, xc_id_model_titlebar;
    /**
     * The value views have three writers: the initData response, onActivityResult and the Listener
     * broadcast. The last write wins.
     */
    TextView sx_id_true_name_show, sx_id_sex_show, sx_id_phone_number_show;
    TextView sx_id_hospital_show, sx_id_department_show, sx_id_professional_ranks_and_show;
    TextView sx_id_be_good_at_show, sx_id_personal_profile_show;

    /**
     * Arrows for the five rows that can be locked. Hiding one goes with clearing its row's
     * clickability.
     */
    ImageView sx_id_arrow1, sx_id_arrow2, sx_id_arrow4, sx_id_arrow5, sx_id_arrow6;
    XCTitleCommonFragment xcTitleCommonFragment;
    /**
     * Read once in onCreate. An empty string skips the lock check entirely, and values other than
     * "0" or "1" leave every row editable.
     */
    String mAuthStatus;

    // 更改医院的广播参数
    public static final String REFRESH_HOSPITAL_NAME = "com.talralin.ymz.REFRESH_HOSPITAL_NAME";
    /**
     * Non-null from registration in onCreate until onDestroy unregisters it.
     */
    Listener mListener;
    String mCurrentHospital;
    int mIntentFlag;

    @Override
    protected void onCreate(Bundle bundle) {
        // The layout is set before super.onCreate. The rows below are used right after
        // super.onCreate returns, so they must already be bound by then.
        setContentView(R.layout.sx_l_activity_personal_data);
        super.onCreate(bundle);

        // 注册刷新医院名称的广播
        mListener = new Listener();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(REFRESH_HOSPITAL_NAME);
        // Registered here and unregistered in onDestroy. Moving either call breaks the pairing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // RECEIVER_NOT_EXPORTED is passed only where the platform accepts the flag. Older
            // versions fall back to the two-argument call.
            registerReceiver(mListener, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mListener, intentFilter);
        }
        mCurrentHospital = "";
        mIntentFlag = 0;

        // 取出认证状态
        mAuthStatus = spGet("authStatus", "");

        // The left title button gets empty text and the center shows the page title. The fragment
        // is placed into the title bar container bound in initWidgets.
        xcTitleCommonFragment = new XCTitleCommonFragment();
        xcTitleCommonFragment.setTitleLeft(true, "");
        xcTitleCommonFragment.setTitleCenter(true, "个人资料");
        addFragment(R.id.xc_id_model_titlebar, xcTitleCommonFragment);
        // Uses the doctorId and token that SX_LoginActivity saves after a successful login.
        initData(spGet("doctorId", ""), spGet("token", ""));

        // 判断状态值
        if (!"".equals(mAuthStatus)) {
            // Status "0" or "1" locks name, sex, hospital, department and title. Phone, expertise
            // and profile stay editable. setOnClickListener makes a view clickable again, so this
            // block must run after listeners().
            if ("1".equals(mAuthStatus) || "0".equals(mAuthStatus)) {
                sx_id_true_name_rl.setClickable(false);
                // With the arrow hidden and the row unclickable, the locked value stays visible
                // but cannot be opened for editing.
                sx_id_arrow1.setVisibility(View.GONE);

                sx_id_sex_rl.setClickable(false);
                sx_id_arrow2.setVisibility(View.GONE);

                sx_id_hospital_rl.setClickable(false);
                sx_id_arrow4.setVisibility(View.GONE);

                sx_id_department_rl.setClickable(false);
                sx_id_arrow5.setVisibility(View.GONE);

                sx_id_professional_ranks_and_titles_rl.setClickable(false);
                sx_id_arrow6.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Does nothing, so the profile is requested only from onCreate and not again on a network
     * refresh.
     */
    @Override
    public void onNetRefresh() {
    }

    /**
     * Binds every view field used elsewhere in this class. A layout whose view types differ from
     * these casts would throw ClassCastException here.
     */
    @Override
    public void initWidgets() {
        xc_id_model_titlebar = (RelativeLayout) getViewById(R.id.xc_id_model_titlebar);
        sx_id_personal_data_ll = (LinearLayout) getViewById(R.id.sx_id_personal_data_ll);
        sx_id_true_name_rl = (RelativeLayout) getViewById(R.id.sx_id_true_name_rl);
        sx_id_true_name_show = (TextView) getViewById(R.id.sx_id_true_name_show);
        sx_id_sex_rl = (RelativeLayout) getViewById(R.id.sx_id_sex_rl);
        sx_id_sex_show = (TextView) getViewById(R.id.sx_id_sex_show);
        sx_id_phone_number_rl = (RelativeLayout) getViewById(R.id.sx_id_phone_number_rl);
        sx_id_phone_number_show = (TextView) getViewById(R.id.sx_id_phone_number_show);
        sx_id_hospital_rl = (RelativeLayout) getViewById(R.id.sx_id_hospital_rl);
        sx_id_hospital_show = (TextView) getViewById(R.id.sx_id_hospital_show);
        sx_id_department_rl = (RelativeLayout) getViewById(R.id.sx_id_department_rl);
        sx_id_department_show = (TextView) getViewById(R.id.sx_id_department_show);
        sx_id_professional_ranks_and_titles_rl = (RelativeLayout) getViewById(R.id.sx_id_professional_ranks_and_titles_rl);
        sx_id_professional_ranks_and_show = (TextView) getViewById(R.id.sx_id_professional_ranks_and_show);
        sx_id_be_good_at_rl = (RelativeLayout) getViewById(R.id.sx_id_be_good_at_rl);
        sx_id_be_good_at_show = (TextView) getViewById(R.id.sx_id_be_good_at_show);
        sx_id_personal_profile_rl = (RelativeLayout) getViewById(R.id.sx_id_personal_profile_rl);
        sx_id_personal_profile_show = (TextView) getViewById(R.id.sx_id_personal_profile_show);

        sx_id_arrow1 = (ImageView) getViewById(R.id.sx_id_arrow1);
        sx_id_arrow2 = (ImageView) getViewById(R.id.sx_id_arrow2);
        sx_id_arrow4 = (ImageView) getViewById(R.id.sx_id_arrow4);
        sx_id_arrow5 = (ImageView) getViewById(R.id.sx_id_arrow5);
        sx_id_arrow6 = (ImageView) getViewById(R.id.sx_id_arrow6);
    }

    /**
     * All eight rows send clicks to this activity's onClick.
     */
    @Override
    public void listeners() {
        sx_id_true_name_rl.setOnClickListener(this);
        sx_id_sex_rl.setOnClickListener(this);
        sx_id_phone_number_rl.setOnClickListener(this);
        sx_id_hospital_rl.setOnClickListener(this);
        sx_id_department_rl.setOnClickListener(this);
        sx_id_professional_ranks_and_titles_rl.setOnClickListener(this);
        sx_id_be_good_at_rl.setOnClickListener(this);
        sx_id_personal_profile_rl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first. A view id that matches no case below gets only that base
        // handling.
        super.onClick(v);
        Intent intent = new Intent();
        // Each row passes its current text under a key and uses a request number from 0 to 7. The
        // numbers must match the cases in onActivityResult, and the same key is read back from the
        // result.
        switch (v.getId()) {
            // 真实姓名
            case R.id.sx_id_true_name_rl:
                // Example: a name row showing "abc " sends "abc" under TRUE_NAME with request 0,
                // and case 0 of onActivityResult reads TRUE_NAME back. Five rows share
                // SX_ChangePersonalDataActivity, each with its own key and request number.
                intent.putExtra("TRUE_NAME", sx_id_true_name_show.getText().toString().trim());
                myStartActivityForResult(intent, SX_ChangePersonalDataActivity.class, 0, 0);
                break;

            // 性别
            case R.id.sx_id_sex_rl:
                intent.putExtra("SEX", sx_id_sex_show.getText().toString().trim());
                myStartActivityForResult(intent, SX_ChangePersonalDataActivity.class, 1, 1);
                break;

            // 科室
            case R.id.sx_id_department_rl:
                // Department uses its own picker screen. The order of cases in this switch does
                // not matter, but the request numbers do.
                intent.putExtra("DEPARTMENT", sx_id_department_show.getText().toString().trim());
                myStartActivityForResult(intent, SX_DepartmentActivity.class, 4, 4);
                break;

            // 电话
            case R.id.sx_id_phone_number_rl:
                intent.putExtra("PHONE_NUMBER", sx_id_phone_number_show.getText().toString().trim());
                myStartActivityForResult(intent, SX_ChangePersonalDataActivity.class, 2, 2);
                break;


            // 医院
            case R.id.sx_id_hospital_rl:
                // Request 3 is answered in onActivityResult with a String under HOSPITAL. This
                // differs from the broadcast, which carries an object under the same key.
                intent.putExtra("HOSPITAL", sx_id_hospital_show.getText().toString().trim());
                myStartActivityForResult(intent, SX_HosptialActivity.class, 3, 3);
                break;

            // 职称
            case R.id.sx_id_professional_ranks_and_titles_rl:
                intent.putExtra("PROFESSIONAL_RANKS", sx_id_professional_ranks_and_show.getText().toString().trim());
                myStartActivityForResult(intent, SX_ProfessionalRanksActivity.class, 5, 5);
                break;

            // 擅长
            case R.id.sx_id_be_good_at_rl:
                intent.putExtra("BE_GOOD_AT", sx_id_be_good_at_show.getText().toString().trim());
                myStartActivityForResult(intent, SX_ChangePersonalDataActivity.class, 6, 6);
                break;

            // 个人简介
            case R.id.sx_id_personal_profile_rl:
                intent.putExtra("PERSONAL_PROFILE", sx_id_personal_profile_show.getText().toString().trim());
                myStartActivityForResult(intent, SX_ChangePersonalDataActivity.class, 7, 7);
                break;
        }
    }

    /**
     * @Description 接收刷新医院名称的广播
     */
    class Listener extends BroadcastReceiver {

        /**
         * A receiver registered without a handler runs on the main thread, so the view can be
         * updated directly here.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registers only this action; the check keeps other intents from changing
            // the hospital text.
            if (intent.getAction().equals(REFRESH_HOSPITAL_NAME)) {
                Object hospital = intent.getSerializableExtra("HOSPITAL");
                // The extra must be a YY_DoctorlInfoBean.DataEntity. A plain String under
                // HOSPITAL, or no extra at all, fails this check and leaves the text unchanged.
                if (hospital instanceof YY_DoctorlInfoBean.DataEntity) {
                    sx_id_hospital_show.setText(((YY_DoctorlInfoBean.DataEntity) hospital).getHospital());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The base teardown runs first, then the receiver registered in onCreate is released.
        super.onDestroy();
        // mListener is set to null after the first unregister so it is never unregistered twice.
        // The catch keeps an unregister failure from breaking destruction.
        try {
            if (mListener != null) {
                unregisterReceiver(mListener);
                mListener = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * StartActivityForResult回传监听
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. Any result that carries data overwrites the field, and a
        // result with null data leaves it unchanged.
        switch (requestCode) {
            // 真实姓名
            case 0:
                // getStringExtra returns null when the key is missing, and TextView shows null as
                // empty, so a result without TRUE_NAME clears the row. Every case below behaves
                // the same way.
                if (data != null) {
                    String resultDate = data.getStringExtra("TRUE_NAME");
                    sx_id_true_name_show.setText(resultDate);
                }
                break;

            // 性别
            case 1:
                if (data != null) {
                    String resultDate = data.getStringExtra("SEX");
                    sx_id_sex_show.setText(resultDate);
                }
                break;

            // 电话号码
            case 2:
                if (data != null) {
                    String resultDate = data.getStringExtra("PHONE_NUMBER");
                    sx_id_phone_number_show.setText(resultDate);
                }
                break;

            // 医院名称
            case 3:
                if (data != null) {
                    // Read as a String here, unlike the broadcast path, which expects a DataEntity
                    // object.
                    String resultDate = data.getStringExtra("HOSPITAL");
                    // The hospital name can also change through the REFRESH_HOSPITAL_NAME
                    // broadcast; whichever arrives last is shown.
                    sx_id_hospital_show.setText(resultDate);
                }
                break;

            // 科室
            case 4:
                // Department results come from SX_DepartmentActivity, so that screen must return
                // its choice under DEPARTMENT.
                if (data != null) {
                    String resultDate = data.getStringExtra("DEPARTMENT");
                    sx_id_department_show.setText(resultDate);
                }
                break;

            // 职称
            case 5:
                // Title results come from SX_ProfessionalRanksActivity under PROFESSIONAL_RANKS.
                if (data != null) {
                    String resultDate = data.getStringExtra("PROFESSIONAL_RANKS");
                    sx_id_professional_ranks_and_show.setText(resultDate);
                }
                break;

            // 擅长
            case 6:
                if (data != null) {
                    String resultDate = data.getStringExtra("BE_GOOD_AT");
                    sx_id_be_good_at_show.setText(resultDate);
                }
                break;

            // 个人简介
            case 7:
                if (data != null) {
                    String resultDate = data.getStringExtra("PERSONAL_PROFILE");
                    sx_id_personal_profile_show.setText(resultDate);
                }
                break;
        }

    }

    /**
     * 请求医生详情并填充个人资料
     */
    private void initData(final String doctorId,String token) {
        // The request is sent once per onCreate with the stored doctorId and token. Empty strings
        // are sent as they are when nothing is stored.
        RequestParams params = new RequestParams();
        // The same doctorId is sent as both "id" and "doctorId".
        params.put("id",doctorId);
        params.put("doctorId",doctorId);
        params.put("token",token);
        // The response arrives in the anonymous handler below, which writes straight into the row
        // views bound in initWidgets.
        XCHttpAsyn.postAsyn(true,false,this, AppConfig.getUrl(AppConfig.user_detail),params,new XCHttpResponseHandler(null){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // result_boolean and result_bean are handler fields that are read only after
                // super.onSuccess has handled the response body.
                super.onSuccess(statusCode, headers, responseBody);
                // Logs the whole response body as text under the dev_tag tag.
                printi("dev_tag","arg2===detail======>"+new String(responseBody));
              if(result_boolean){
                  // Only the first element of the data list is used. Any further elements are
                  // ignored.
                  List<XCJsonBean> jsonBeans =  result_bean.getList("data");
                  // If the data list is empty, the rows keep whatever text they already show.
                  if(jsonBeans.size()>0){
                      // The server keys map onto rows as follows: name to true name, gender to
                      // sex, phone, hospital, department, title to rank, expertise to good-at, and
                      // introduction to profile.
                      sx_id_true_name_show.setText(jsonBeans.get(0).getString("name"));
                      sx_id_sex_show.setText(jsonBeans.get(0).getString("gender"));
                      sx_id_phone_number_show.setText(jsonBeans.get(0).getString("phone"));
                      sx_id_hospital_show.setText(jsonBeans.get(0).getString("hospital"));
                      sx_id_department_show.setText(jsonBeans.get(0).getString("department"));
                      sx_id_professional_ranks_and_show.setText(jsonBeans.get(0).getString("title"));
                      sx_id_be_good_at_show.setText(jsonBeans.get(0).getString("expertise"));
                      sx_id_personal_profile_show.setText(jsonBeans.get(0).getString("introduction"));
                  }
              }
            }
        });

    }
}
