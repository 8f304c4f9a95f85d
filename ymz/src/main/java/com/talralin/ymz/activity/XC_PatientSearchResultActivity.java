/*
 * Shows the patients that match a search keyword passed in the intent, lets the doctor mark rows
 * to add to a patient group, and posts the marked ids when the title's right button is tapped.
 * initWidgets reads the keyword and group id, builds the title and list fragments, and calls
 * request(), which posts the keyword and fills the list from the response. Tapping a row's status
 * view appends that row's bean to addPatient, a list shared by the adapter, which uses it to draw
 * marked rows, and by the done handler. After a successful add, the marked patients are copied
 * into SXJsonBean objects and broadcast, and the activity finishes. Tapping the rest of a row
 * opens the chat screen for that patient instead.
 */
package com.talralin.ymz.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.model.SXJsonBean;
import com.talralin.ymz.model.XC_PatientAbcBean;
import com.talralin.ymz.util.AppConfig;
import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.base.XCBaseAbsListFragment;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.fragment.XCListViewFragment;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.imageloader.XCImageLoaderHelper;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class XC_PatientSearchResultActivity extends XCBaseActivity {

    /**
     * Search term from the intent extra XC_PatientSearchActivity.SEARCH_KEY, used as the title
     * text and sent as the "key" request parameter.
     */
    String keyword;

    XCTitleCommonFragment title_fragment;
    XCListViewFragment list_fragment;
    /**
     * Its fields supply the JSON key names for the list (data) and for each row (age, name,
     * gender); request() replaces it on each successful search.
     */
    XC_PatientAbcBean bean_flag;
    NewPatientAdapter adapter;
    /**
     * Patients marked by tapping a row's status view, in tap order; tapping the same row again
     * appends it again, so entries can repeat.
     */
    List<XCJsonBean> addPatient;

    // 患者分组id
    String mGroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.xc_l_activity_new_patient);
        super.onCreate(savedInstanceState);
        // The done listener and the adapter read this field only when a click or a draw happens,
        // so they use whatever list it holds at that moment.
        addPatient = new ArrayList<XCJsonBean>();
    }

    @Override
    public void onNetRefresh() {
        request();
    }

    @Override
    public void initWidgets() {
        keyword = getIntent().getStringExtra(XC_PatientSearchActivity.SEARCH_KEY);

        // 新增患者界面的患者分组id
        mGroupId = getIntent().getStringExtra("groupId");
        printi("http", "mGroupId=====XC_PatientSearchResultActivity=======>" + mGroupId);
        bean_flag = new XC_PatientAbcBean();

        title_fragment = new XCTitleCommonFragment();
        title_fragment.setTitleLeft(true, "");
        title_fragment.setTitleCenter(true, keyword);
        title_fragment.setTitleRight2(true, 0, "完成");
        addFragment(R.id.xc_id_model_titlebar, title_fragment);

        list_fragment = new XCListViewFragment();
        // The adapter starts with no list; its rows come from list_fragment.updateList in
        // request().
        adapter = new NewPatientAdapter(this, null);
        list_fragment.setAdapter(adapter);
        list_fragment.setMode(0);
        // Hint shown when the search returns no rows; its button runs the handler set in
        // listeners(), which calls request() again.
        list_fragment.setBgZeroHintInfo("抱歉，没有此患者", "重新加载", R.mipmap.xc_d_patient_search_zero);
        list_fragment.setListViewStyleParam(null, 1, false);
        addFragment(R.id.xc_id_new_patient_list, list_fragment);

        title_fragment.setOnRight2TextViewClickListener(new XCTitleCommonFragment.Right2TextViewClickListener() {
            @Override
            public void onRight2TextViewClick() {
                // With no marked patients, the screen just closes and no add request is sent.
                if (addPatient.size() > 0) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < addPatient.size(); i++) {
                        // The last id gets no trailing comma, so marked ids 12, 34 and 56 give
                        // "12,34,56".
                        if (i == addPatient.size() - 1) {
                            sb.append(addPatient.get(i).getString("id"));
                        } else {
                            sb.append(addPatient.get(i).getString("id") + ",");
                        }
                    }
                    // The doctor id here comes from the "doctorId" preference, while request()
                    // uses getUserId_2().
                    addPatient(spGet("doctorId", ""), mGroupId, sb.toString());
                } else
                    myFinish();
            }
        });
        request();
    }

    @Override
    public void listeners() {

        list_fragment.setOnListItemClickListener(new XCBaseAbsListFragment.OnAbsListItemClickListener() {
            @Override
            public void onAbsListItemClickListener(AdapterView<?> parent, View view, int position, long id) {
                // 搜索结果还有点击事件，跳转至聊天界面
                dShortToast(position + "");
                // The clicked row's bean is read back through the AdapterView at the tapped
                // position.
                XCJsonBean bean = (XCJsonBean) parent.getItemAtPosition(position);
                String patientId = bean.getString("id");
                String name = bean.getString("name");
                String patientIcon = bean.getString("patientIcon");
                // Keys and values are matched by position, so this array and objects below must
                // keep the same order and length.
                String[] keys = {XC_ChatDetailActivity.PATIENT_ID, XC_ChatDetailActivity.PATIENT_NAME,
                        XC_ChatDetailActivity.PATIENT_IMG_HEAD, XC_ChatDetailActivity.DOCTOR_SELF_ID,
                        XC_ChatDetailActivity.DOCTOR_SELF_NAME, XC_ChatDetailActivity.DOCTOR_SELF_IMGHEAD,
                        XC_ChatDetailActivity.PATIENT_AGE, XC_ChatDetailActivity.PATIENT_GENDER,
                        XC_ChatDetailActivity.PATIENT_LETTER};
                printi("mPatientId:" + patientId + "  name:" + name + "headUrl:" + patientIcon);
                // The doctor fields come from the current user; age, gender and letter are sent as
                // empty strings.
                Object[] objects = {patientId, name, patientIcon, getUserId_2(), getUserName(), "", "", "", ""};
                myStartActivity(XC_ChatDetailActivity.class, keys, objects);
            }
        });

        list_fragment.setOnBgZeroButtonClickToDoListener(new XCBaseAbsListFragment.OnBgZeroButtonClickToDoListener() {
            @Override
            public void onBgZeroButtonClickToDo() {
                request();
            }
        });
    }

    public void request() {
        RequestParams params = new RequestParams();
        params.put("key", keyword);
        params.put("token", spGet("token", ""));
        params.put("doctorId", getUserId_2());

        // Posts the keyword, token and doctor id to the patient_search URL; the handler is given
        // list_fragment along with this activity.
        XCHttpAsyn.postAsyn(true, true, this, AppConfig.getUrl(AppConfig.patient_search), params,
                new XCHttpResponseHandler(this, list_fragment) {
                    @Override
                    public void onSuccess(int code, Header[] headers, byte[] responseBody) {
                        super.onSuccess(code, headers, responseBody);
                        // The list changes only when result_boolean is true and
                        // list_fragment.checkGoOn() allows it.
                        if (result_boolean && list_fragment.checkGoOn()) {

                            bean_flag = new XC_PatientAbcBean();
                            // The total page count is fixed at 1, so the whole result is treated
                            // as a single page.
                            list_fragment.setTotalPage(1 + "");
                            // Rows are the list found under the key bean_flag.data in the
                            // response.
                            list_fragment.updateList(result_bean.getList(bean_flag.data));
                        }
                    }
                });

    }

    private void addPatient(String doctorId, String groupId, String patientIds) {
        RequestParams params = new RequestParams();
        params.put("doctorId", doctorId);
        params.put("groupId", groupId);
        params.put("patientIds", patientIds);
        params.put("token", spGet("token", ""));
        // Posts the doctor id, group id, comma-joined patient ids and token to the
        // patientGroup_addUser URL.
        XCHttpAsyn.postAsyn(true, true, this, AppConfig.getUrl(AppConfig.patientGroup_addUser), params,
                new XCHttpResponseHandler(null) {
                    @Override
                    public void onSuccess(int code, Header[] headers, byte[] responseBody) {
                        super.onSuccess(code, headers, responseBody);
                        if (result_boolean) {
                            // The broadcast action "com.talralin.ymz.REFRESH_PATIENT_COUNT"
                            // carries the newly added patients under the extra "Patient".
                            Intent intent = new Intent();
                            intent.setAction("com.talralin.ymz.REFRESH_PATIENT_COUNT");
                            List<SXJsonBean> sxJsonBeans = new ArrayList<SXJsonBean>();
                            // Each marked bean is copied field by field (id, age, name, gender,
                            // patientIcon, createTime) into an SXJsonBean, repeats included.
                            for (XCJsonBean x : addPatient) {
                                SXJsonBean sxJsonBean = new SXJsonBean();
                                sxJsonBean.setId(x.getString("id"));
                                sxJsonBean.setAge(x.getString("age"));
                                sxJsonBean.setName(x.getString("name"));
                                sxJsonBean.setGender(x.getString("gender"));
                                sxJsonBean.setPatientIcon(x.getString("patientIcon"));
                                sxJsonBean.setCreateTime(x.getString("createTime"));
                                sxJsonBeans.add(sxJsonBean);
                            }
                            printi("http", "sxjsons======searchResult=========>" + sxJsonBeans.size());
                            // The cast holds because sxJsonBeans was created as an ArrayList.
                            intent.putParcelableArrayListExtra("Patient", (ArrayList<? extends Parcelable>) sxJsonBeans);
                            sendBroadcast(intent);
                            shortToast("添加成功");
                            XC_PatientSearchResultActivity.this.finish();
                        }
                    }
                });
    }

    /**
     * Draws each search result row and keeps its status view in step with addPatient, both when
     * the row is drawn and when it is tapped.
     */
    public class NewPatientAdapter extends XCBaseAdapter<XCJsonBean> {

        class ViewHolder {
            ImageView xc_id_patient_imagehead;
            TextView xc_id_patient_name, xc_id_patient_gender, xc_id_patient_age, xc_id_patient_time;
            /**
             * The status view's text, colors and background as first inflated, kept so that a
             * recycled row can be put back to its unmarked look.
             */
            CharSequence defaultTimeText;
            ColorStateList defaultTimeColors;
            Drawable defaultTimeBg;
        }

        public NewPatientAdapter(Context context, List<XCJsonBean> list) {
            super(context, list);
            options = XCImageLoaderHelper.getDisplayImageOptions(R.mipmap.xc_d_chat_patient_default);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Stores the row's bean in the base adapter's bean field before the row is filled.
            bean = list.get(position);
            ViewHolder holder;

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.xc_l_adapter_patient_new_item, null);
                holder = new ViewHolder();
                holder.xc_id_patient_imagehead = (ImageView) convertView.findViewById(R.id.xc_id_patient_imagehead);
                holder.xc_id_patient_name = (TextView) convertView.findViewById(R.id.xc_id_patient_name);
                holder.xc_id_patient_gender = (TextView) convertView.findViewById(R.id.xc_id_patient_gender);
                holder.xc_id_patient_age = (TextView) convertView.findViewById(R.id.xc_id_patient_age);
                holder.xc_id_patient_time = (TextView) convertView.findViewById(R.id.xc_id_patient_time);
                // The defaults are captured only once per inflated view, before anything in this
                // method changes them.
                holder.defaultTimeText = holder.xc_id_patient_time.getText();
                holder.defaultTimeColors = holder.xc_id_patient_time.getTextColors();
                holder.defaultTimeBg = holder.xc_id_patient_time.getBackground();
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.xc_id_patient_age.setText(bean.getString(bean_flag.age));
            holder.xc_id_patient_name.setText(bean.getString(bean_flag.name));
            String patientIcon = bean.getString("patientIcon");

            displayImage(patientIcon, holder.xc_id_patient_imagehead, options);
            // Only the code "1" shows the male label; any other value, including a missing one,
            // shows the female label.
            if (Gender.MALE.gender.equals(bean.getString(bean_flag.gender)))
                holder.xc_id_patient_gender.setText(Gender.MALE.tag);
            else
                holder.xc_id_patient_gender.setText(Gender.FEMALE.tag);
            // A row is drawn as added when its bean is found in addPatient by contains.
            if (addPatient.contains(bean)) {
                holder.xc_id_patient_time.setText("已添加");
                holder.xc_id_patient_time.setTextColor(getResources().getColor(R.color.c_gray_ebebeb));
                holder.xc_id_patient_time.setBackgroundResource(R.mipmap.xc_d_patient_add_s);
            } else {
                // Restoring the defaults stops a recycled view that showed a marked row from
                // showing this unmarked row as added.
                holder.xc_id_patient_time.setText(holder.defaultTimeText);
                holder.xc_id_patient_time.setTextColor(holder.defaultTimeColors);
                holder.xc_id_patient_time.setBackgroundDrawable(holder.defaultTimeBg);
            }
            // A new listener is set on each bind, so the click acts on the position of the row now
            // shown.
            holder.xc_id_patient_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TextView) v).setText("已添加");
                    ((TextView) v).setTextColor(getResources().getColor(R.color.c_gray_ebebeb));
                    v.setBackgroundResource(R.mipmap.xc_d_patient_add_s);
                    addPatient.add(list.get(position));
                }
            });
            return convertView;
        }

    }

    /**
     * Each constant pairs the gender code compared against the JSON value with the label shown in
     * the row.
     */
    public enum Gender {
        MALE("1", "男"), FEMALE("0", "女");
        public String gender;
        public String tag;

        private Gender(String gender, String tag) {
            this.gender = gender;
            this.tag = tag;

        }

    }

}
