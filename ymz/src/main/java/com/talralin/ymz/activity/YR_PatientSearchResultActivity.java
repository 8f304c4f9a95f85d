/*
 * Shows the patients that match a search keyword passed in the launching intent under
 * YR_PatientSearchActivity.SEARCH_KEY. The keyword is used as the title, is posted with the user's
 * token and id to the patient_search endpoint on every resume, and is highlighted in each matching
 * row by NewPatientAdapter. Tapping a row with no name shows a reusable info dialog. Otherwise the
 * row's patient data, plus the doctor's own details from UtilSP, are packed into an XC_ChatModel
 * and sent to the patient info screen. Two model instances supply JSON key names: one for the
 * list, the rows and the name check, and the other for the chat model fields.
 */
package com.talralin.ymz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.model.XC_PatientAbcBean;
import com.talralin.ymz.model.XC_PatientNewBean;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.GeneralReqExceptionProcess;
import com.talralin.ymz.util.UtilSP;
import com.talralin.ymz.util.bi.BiUtil;
import com.talralin.ymz.view.XL_CommonInfoDialog;
import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.base.XCBaseAbsListFragment;
import com.sytetix.android.fw.general.fragment.XCListViewFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.imageloader.XCImageLoaderHelper;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilString;
import com.sytetix.android.fw.general.view.XCRoundedImageView;

import java.util.List;

import org.apache.http.Header;

public class YR_PatientSearchResultActivity extends DBActivity {
    private NewPatientAdapter adapter;
    private XCListViewFragment list_fragment;
    /**
     * Both beans are used only for their fields, which name the JSON keys read from responses and
     * rows.
     */
    private XC_PatientAbcBean bean_flag = new XC_PatientAbcBean();
    private XC_PatientNewBean beanFlag = new XC_PatientNewBean();
    /**
     * Created on the first tap of a nameless row and reused after that; it is dismissed and
     * dropped in onDestroy.
     */
    private XL_CommonInfoDialog commonInfoDialog;

    private String keyword;

    @Override protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.xc_l_activity_new_patient);
        // Read before super.onCreate, so keyword is already set while the base activity is
        // created; initTitle then shows it as the title.
        keyword = getIntent().getStringExtra(YR_PatientSearchActivity.SEARCH_KEY);
        super.onCreate(savedInstanceState);
        initTitle();
    }

    @Override protected void onStart() {
        super.onStart();
        BiUtil.savePid(YR_PatientSearchResultActivity.class);
    }

    public void initTitle() {
        // The back button is routed to this activity's onClick, which finishes the screen.
        findViewById(R.id.sx_id_title_left).setOnClickListener(this);
        ((TextView) findViewById(R.id.sx_id_title_center)).setText(keyword);
    }

    @Override public void onNetRefresh() {
        requestPatientSearchResult();
    }

    @Override public void initWidgets() {
        // The adapter is created with a null list; rows come from updateList once a search
        // response arrives.
        adapter = new NewPatientAdapter(this, null);
        list_fragment = new XCListViewFragment();
        list_fragment.setAdapter(adapter);
        list_fragment.setMode(0);
        // Hint, button label and image shown when no patient matches.
        list_fragment.setBgZeroHintInfo("抱歉，没有匹配的患者", "重新加载", R.mipmap.js_d_icon_no_data);
        list_fragment.setListViewStyleParam(null, 1, false);
        addFragment(R.id.xc_id_new_patient_list, list_fragment);

    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // A dialog that is still showing is dismissed so it is not left attached to a destroyed
        // activity, and then the reference is cleared.
        if (commonInfoDialog != null && commonInfoDialog.isShowing()) {
            commonInfoDialog.dismiss();
        }
        commonInfoDialog = null;
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sx_id_title_left:
                myFinish();
                break;
        }
    }

    @Override public void listeners() {
        list_fragment.setOnListItemClickListener(new XCBaseAbsListFragment.OnAbsListItemClickListener() {

            @Override public void onAbsListItemClickListener(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Shows the tapped position as a toast through dShortToast before handling the
                // tap.
                YR_PatientSearchResultActivity.this.dShortToast(String.valueOf(arg2));
                final XCJsonBean bean = (XCJsonBean) arg0.getItemAtPosition(arg2);
                // A row whose name is empty or missing only shows the incomplete-data dialog, and
                // no screen is opened.
                if (TextUtils.isEmpty(bean.getString(bean_flag.name))) {
                    if (commonInfoDialog == null) {
                        commonInfoDialog = new XL_CommonInfoDialog(YR_PatientSearchResultActivity.this, "温馨提示", "患者资料不全!", false);
                    }
                    commonInfoDialog.show();
                } else {
                    Intent intent = new Intent();
                    // The model carries the patient's id, avatar, memo name, name, age and gender
                    // together with the doctor's own id, name and avatar, and is sent as the
                    // CHAT_PARAMS_MODEL extra.
                    XC_ChatModel params = new XC_ChatModel();
                    //聊天窗口相关信息
                    params.setPatientId(bean.getString(beanFlag.id));
                    params.setPatientImgHead(bean.getString(beanFlag.patientIcon));
                    params.setPatientMemoName(bean.getString(beanFlag.memoName));
                    params.setPatientName(bean.getString(beanFlag.name));
                    params.setPatientAge(bean.getString(beanFlag.age));
                    params.setPatientGender(bean.getString(beanFlag.gender));
                    //传递用户的信息
                    params.setDoctorSelfId(UtilSP.getUserId());
                    params.setDoctorSelfName(UtilSP.getUserName());
                    params.setDoctorSelfImgHead(UtilSP.getUserHeaderImage());
                    intent.putExtra(UtilSP.CHAT_PARAMS_MODEL, params);
                    intent.setClass(YR_PatientSearchResultActivity.this, XL_PatientInfoAActivity.class);
                    myStartActivity(intent);
                }
            }
        });
    }

    @Override protected void onResume() {
        super.onResume();
        // Zero divider height and no overscroll effect are applied on every resume, before the
        // search is sent again.
        list_fragment.base_abs_listview.setDividerHeight(0);
        list_fragment.base_abs_listview.setOverScrollMode(View.OVER_SCROLL_NEVER);//取消拉升的显示下显示
        requestPatientSearchResult();
    }

    //按关键字搜索患者
    public void requestPatientSearchResult() {
        RequestParams params = new RequestParams();
        params.put("key", keyword);
        params.put("token", UtilSP.getUserToken());
        params.put("doctorId", UtilSP.getUserId());
        // POST request; the data list goes to updateList only when the response is marked
        // successful, the fragment agrees to continue and a body was parsed.
        XCHttpAsyn.postAsyn(true, false, this, AppConfig.getUrl(AppConfig.patient_search), params, new XCHttpResponseHandler(this, list_fragment) {
            @Override public void onSuccess(int code, Header[] headers, byte[] arg2) {
                super.onSuccess(code, headers, arg2);
                if (result_boolean && list_fragment.checkGoOn() && result_bean != null) {
                    list_fragment.updateList(result_bean.getList(bean_flag.data));
                }
            }

            @Override public void onFinish() {
                super.onFinish();
                // Runs after both success and failure; the code and message of any parsed response
                // go to checkCode.
                if (result_bean != null) {
                    if (GeneralReqExceptionProcess.checkCode(YR_PatientSearchResultActivity.this, result_bean.getString(XCJsonBean.CODE), result_bean.getString(XCJsonBean.MSG))) {

                    }
                }
            }
        });
    }

    public class NewPatientAdapter extends XCBaseAdapter<XCJsonBean> {
        /**
         * Hex color used for keyword highlights.
         */
        public String KEYWORD_COLOR = "#e2231a";

        public NewPatientAdapter(Context context, List<XCJsonBean> list) {
            super(context, list);
            options = XCImageLoaderHelper.getDisplayImageOptions(R.mipmap.xc_d_chat_patient_default);
        }

        @Override public View getView(final int position, View convertView, ViewGroup parent) {
            bean = list.get(position);
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.xy_l_adapter_patient_search_result, null);
                holder.xc_id_patient_imagehead = (XCRoundedImageView) convertView.findViewById(R.id.xc_id_patient_imagehead);
                holder.xy_id_patient_display_name = (TextView) convertView.findViewById(R.id.xy_id_patient_display_name);
                holder.xy_id_patient_name = (TextView) convertView.findViewById(R.id.xy_id_patient_name);
                holder.v_bottom_line = convertView.findViewById(R.id.v_bottom_line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The bottom divider is made visible first because views are recycled, and it is
            // hidden only on the last row; with 3 rows, position 2 hides it.
            holder.v_bottom_line.setVisibility(View.VISIBLE);
            if (list.size() - 1 == position) {
                holder.v_bottom_line.setVisibility(View.INVISIBLE);
            }
            // Loads the patient avatar with the adapter's options, which are built around the
            // default patient image.
            displayImage(((XCJsonBean) bean).getString(bean_flag.patientIcon), holder.xc_id_patient_imagehead, options);

            String memoName = ((XCJsonBean) bean).getString(bean_flag.remarkName);
            String name = ((XCJsonBean) bean).getString(bean_flag.name);
            String displayName = name;

            //处理昵称
            if (!TextUtils.isEmpty(memoName)) {
                // When a memo name exists, it becomes the main line and the real name moves to a
                // second line prefixed "昵称："; without one, that line is hidden and the name is
                // shown alone.
                displayName = memoName;
                String nameText = "昵称：" + name;
                holder.xy_id_patient_display_name.setText(memoName);
                holder.xy_id_patient_name.setText(nameText);
                holder.xy_id_patient_name.setVisibility(View.VISIBLE);
                if (name.contains(keyword)) {
                    // The offset skips the 3-character prefix: for name "ABC" and keyword "B",
                    // indexOf gives 1, so start is 4 and end is 5 within "昵称：ABC".
                    int start = "昵称：".length() + name.indexOf(keyword);
                    int end = start + keyword.length();
                    UtilString.setLightString(nameText, holder.xy_id_patient_name, start, end, KEYWORD_COLOR);
                }
            } else {
                holder.xy_id_patient_name.setVisibility(View.GONE);
            }
            // Plain text is set on every row before any highlight, so earlier highlighting on a
            // recycled view is replaced.
            holder.xy_id_patient_display_name.setText(displayName);
            //处理姓名
            if (displayName.contains(keyword)) {
                // Example: display name "xBy" with keyword "B" gives start 1 and end 2, which are
                // passed to UtilString.setLightString with KEYWORD_COLOR.
                int start = displayName.indexOf(keyword);
                int end = start + keyword.length();
                UtilString.setLightString(displayName, holder.xy_id_patient_display_name, start, end, KEYWORD_COLOR);
            }

            return convertView;
        }

        /**
         * Caches the row's child views so the lookups happen only once per inflated view.
         */
        class ViewHolder {
            XCRoundedImageView xc_id_patient_imagehead;
            TextView xy_id_patient_display_name;
            TextView xy_id_patient_name;
            View v_bottom_line;
        }
    }
}
