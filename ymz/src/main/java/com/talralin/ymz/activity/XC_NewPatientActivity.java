/*
 * Shows the doctor the list of newly added patients and opens a patient's detail screen on tap.
 * initWidgets builds the title bar and a list fragment backed by NewPatientAdapter, then calls
 * request(). request() posts the doctor id, the stored new-patient ids and the token to the
 * new-list URL. On a successful response the "data" array fills the list, and reset() then clears
 * the stored new-patient count and ids. onNetRefresh repeats the same request.
 */
package com.talralin.ymz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.maintab.XC_PatientFragment;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.UtilUser;
import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.base.XCBaseAbsListFragment;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.dialog.XCdialog;
import com.sytetix.android.fw.general.fragment.XCListViewFragment;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilDate;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.List;

import org.apache.http.Header;

public class XC_NewPatientActivity extends XCBaseActivity {
    XCTitleCommonFragment title_fragment;
    XCListViewFragment list_fragment;
    NewPatientAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title bar and list containers that initWidgets fills with addFragment come from this
        // layout, so it is set before super.onCreate runs.
        setContentView(R.layout.xc_l_activity_new_patient);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNetRefresh() {
        // The refresh sends whatever ids are stored at that moment, and after an earlier
        // successful load reset() has already emptied them.
        request(); // 初始化数据
    }

    @Override
    public void initWidgets() {
        title_fragment = new XCTitleCommonFragment();
        title_fragment.setTitleLeft(true, "");
        // A caller may pass its own title under XC_PatientFragment.POP_KEY. When that extra is
        // missing or blank, the fixed default title is used instead.
        String title = getIntent().getStringExtra(XC_PatientFragment.POP_KEY);
        if (UtilString.isBlank(title)) {
            title_fragment.setTitleCenter(true, "新的患者");
        } else {
            title_fragment.setTitleCenter(true, title);
        }

        addFragment(R.id.xc_id_model_titlebar, title_fragment);

        list_fragment = new XCListViewFragment();
        // The adapter starts with no list. Rows arrive later only through list_fragment.updateList
        // in the success handler.
        adapter = new NewPatientAdapter(this, null);
        list_fragment.setAdapter(adapter);
        list_fragment.setMode(0);
        list_fragment.setBgZeroHintInfo("暂时没有新患者!", "重新加载",
                R.mipmap.xl_d_no_praise);
        list_fragment.setListViewStyleParam(null, 1, false);
        addFragment(R.id.xc_id_new_patient_list, list_fragment);

        // The first load is started here, after list_fragment exists, because the response handler
        // is built around that fragment.
        request();

    }

    @Override
    public void listeners() {
        list_fragment
                .setOnListItemClickListener(new XCBaseAbsListFragment.OnAbsListItemClickListener() {
                    @Override
                    public void onAbsListItemClickListener(
                            AdapterView<?> parent, View view, int position,
                            long id) {
                        dShortToast(position + "");
                        // Each row item is the XCJsonBean the adapter was filled with, so the cast
                        // matches what updateList received.
                        XCJsonBean bb = (XCJsonBean) parent
                                .getItemAtPosition(position);

                        String name = bb.getString("name");
                        // A row without a name does not open the detail screen. Both dialog
                        // callbacks only close the dialog, so the user stays on the list.
                        if (TextUtils.isEmpty(name)) {
                            showQueryDialogOneButton("温馨提示", "患者资料不全!",
                                    new String[]{"确定"},
                                    new XCdialog.DialogCallBack() {

                                        @Override
                                        public void confirm() {
                                            closeDialog();
                                        }

                                        @Override
                                        public void cancle() {
                                            closeDialog();
                                        }
                                    });
                        } else {
                            // The detail screen gets the row's "id" as "patientId", plus the name
                            // and the icon URL, all as strings from the bean.
                            Intent intent = new Intent();
                            intent.putExtra("patientId",
                                    bb.getString("id"));
                            intent.putExtra("name",
                                    bb.getString("name"));
                            intent.putExtra("patientIcon",
                                    bb.getString("patientIcon"));
                            intent.setClass(XC_NewPatientActivity.this,
                                    XL_PatientInfoActivity.class);
                            startActivity(intent);
                        }

                    }
                });

    }

    /**
     * 向服务器请求新患者
     */
    public void request() {
        RequestParams params = new RequestParams();

        params.put("doctorId", getUserId_2());
        // When no ids are stored, the empty-string default is sent, so the parameter is always
        // present.
        String patientIds = spGet(UtilUser.getNewPatientIdsKey(), "");
        params.put("patientIds", patientIds);
        params.put("token", getUserToken());

        XCHttpAsyn.getAsyn(true, true, this,
                AppConfig.getUrl(AppConfig.newList), params, new XCHttpResponseHandler(
                        this, list_fragment) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        // super.onSuccess runs before result_boolean and result_bean are read
                        // below, and those two fields decide whether the list is updated.
                        super.onSuccess(statusCode, headers, responseBody);
                        if (result_boolean) {
                            if (list_fragment.checkGoOn()) {
                                List<XCJsonBean> result_list = result_bean
                                        .getList("data");

                                // A response without a "data" list leaves the current rows as they
                                // are, but reset() below still runs.
                                if (null != result_list) {
                                    list_fragment.updateList(result_list);
                                }
                                // The stored count and ids are cleared only after a successful
                                // response that passes checkGoOn. After a failure they stay in
                                // place, so the next request sends the same ids again.
                                reset();
                            }
                        }
                    }

                });

    }

    /**
     * 重置newNum为0 ,newids为空字符串;
     */
    public void reset() {
        // The count is stored as the int 0 and the ids as the empty string, which request() then
        // sends as patientIds.
        spPut(UtilUser.getNewPatientNumKey(), 0);
        spPut(UtilUser.getNewPatientIdsKey(), "");
    }

    /**
     * 患者的适配器
     *
     */

    public class NewPatientAdapter extends XCBaseAdapter<XCJsonBean> {

        public NewPatientAdapter(Context context, List<XCJsonBean> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The list field belongs to XCBaseAdapter and holds the beans passed to updateList.
            XCJsonBean bean = list.get(position);
            ViewHolder holder = null;
            // A recycled row reuses the ViewHolder kept in its tag, so findViewById runs only when
            // a row view is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.xc_l_adapter_patient_new_item, null);
                holder.xc_id_patient_imagehead = (ImageView) convertView
                        .findViewById(R.id.xc_id_patient_imagehead);
                holder.xc_id_patient_name = (TextView) convertView
                        .findViewById(R.id.xc_id_patient_name);
                holder.xc_id_patient_gender = (TextView) convertView
                        .findViewById(R.id.xc_id_patient_gender);
                holder.xc_id_patient_age = (TextView) convertView
                        .findViewById(R.id.xc_id_patient_age);
                holder.xc_id_patient_time = (TextView) convertView
                        .findViewById(R.id.xc_id_patient_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.xc_id_patient_age.setText(bean.getString("age"));
            holder.xc_id_patient_name.setText(bean.getString("name"));
            // Gender codes map as "0" to female and "1" to male. Empty, null or any other value,
            // such as "2", shows the unknown label.
            String gender = bean.getString("gender");
            if (TextUtils.isEmpty(gender)) {
                gender = "未知";
            } else if ("0".equals(gender)) {
                gender = "女";
            } else if ("1".equals(gender)) {
                gender = "男";
            } else {
                gender = "未知";
            }
            holder.xc_id_patient_gender.setText(gender);

            // createTime is read as a string and turned into a long before it is formatted for
            // display.
            holder.xc_id_patient_time.setText(UtilDate.convertTimeToFormat(
                    UtilString.toLong(bean.getString("createTime"))));

            String patientIcon = bean.getString("patientIcon");
            // The avatar loads only for a non-empty, valid URL. Otherwise the image view is
            // set back to the default head.
            if (!TextUtils.isEmpty(patientIcon) && URLUtil.isValidUrl(patientIcon)) {
                displayImage(patientIcon, holder.xc_id_patient_imagehead);
            } else {
                holder.xc_id_patient_imagehead.setImageResource(R.mipmap.xc_d_chat_patient_default);
            }

            return convertView;
        }

        /**
         * These fields cache the row's child views, so a recycled row can be rebound without
         * looking them up again.
         */
        class ViewHolder {
            ImageView xc_id_patient_imagehead;
            TextView xc_id_patient_name;
            TextView xc_id_patient_gender;
            TextView xc_id_patient_age;
            TextView xc_id_patient_time;
        }

    }

}
