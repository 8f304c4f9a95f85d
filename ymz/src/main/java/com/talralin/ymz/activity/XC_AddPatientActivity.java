/*
 * Shows the patients available to a doctor as letter sections, each a header above a grid of
 * patient cells, and lets the user pick patients to add to a group. The list is fetched by POST
 * with doctorId, groupId and token; a good response is shown and its raw JSON cached in
 * preferences, while a false result or a failed request shows the cached copy instead. Tapping a
 * cell's action view marks it and appends the patient to addPatient; the title's right button
 * posts the picked ids to the add-user endpoint, then broadcasts them and closes. listeners uses
 * title_fragment and out_adapter, so initWidgets must have run before it.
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
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.model.SXJsonBean;
import com.talralin.ymz.model.XC_PatientAbcBean;
import com.talralin.ymz.util.AppConfig;
import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.dialog.XCdialog;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonParse;
import com.sytetix.android.fw.general.util.UtilImage;
import com.sytetix.android.fw.general.view.XCNoScrollGridView;
import com.sytetix.android.fw.general.view.XCSlideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class XC_AddPatientActivity extends XCBaseActivity {

    TextView xc_id_fragment_search_slide_dialog;
    ListView xc_id_fragment_search_slide_listview;
    XCSlideBar xc_id_fragment_search_slide_slidebar;
    OutSearchLetterAdapter out_adapter;
    List<XCJsonBean> out_jsons;
    /**
     * Preference key holding the raw JSON of the last successful list response, written by
     * saveContacts2Local and read back by localRefresh.
     */
    public static final String CONTACTS_LIST = "contacts_list";
    /**
     * Used in this file as the source of JSON key names: data, key, voList, name, gender and age.
     */
    XC_PatientAbcBean bean_flag;
    /**
     * Patients picked in the grids, in click order; their "id" values form the add request and
     * their fields fill the broadcast sent after it succeeds.
     */
    List<XCJsonBean> addPatient;
    XCTitleCommonFragment title_fragment;
    /**
     * Group id from the intent extra "groupId", sent with both the list request and the add
     * request.
     */
    String mGroupId;
    /**
     * gender is the code compared with a patient's gender field and tag is the label shown; any
     * value other than "1" is shown with FEMALE's label.
     */
    public enum Gender {
        MALE("1", "男"),
        FEMALE("0", "女");
        public String gender;
        public String tag;


        Gender(String gender, String tag) {
            this.gender = gender;
            this.tag = tag;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views exist before any base-class code
        // in onCreate runs.
        setContentView(R.layout.xc_l_activity_add_patient);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNetRefresh() {
    }

    /**
     * Binds the views, builds the title bar, attaches an empty adapter and creates bean_flag and
     * addPatient before starting the request whose callbacks read them.
     */
    @Override
    public void initWidgets() {
        xc_id_fragment_search_slide_slidebar = (XCSlideBar) getViewById(R.id.xc_id_fragment_search_slide_slidebar);
        xc_id_fragment_search_slide_dialog = (TextView) getViewById(R.id.xc_id_fragment_search_slide_dialog);
        xc_id_fragment_search_slide_listview = (ListView) getViewById(R.id.xc_id_fragment_search_slide_listview);
        xc_id_fragment_search_slide_slidebar.setTextView(xc_id_fragment_search_slide_dialog);
        title_fragment = new XCTitleCommonFragment();

        title_fragment.setTitleCenter(true, "添加成员");
        title_fragment.setTitleLeft(true, "");
        title_fragment.setTitleRight2(true, 0, "完成");

        addFragment(R.id.xc_id_pation_title, title_fragment);
        // The adapter starts with a null list; update fills it once the response or the cached
        // copy is read.
        out_adapter = new OutSearchLetterAdapter(this, null);
        xc_id_fragment_search_slide_listview.setAdapter(out_adapter);
        xc_id_fragment_search_slide_listview.setVerticalScrollBarEnabled(true);
        bean_flag = new XC_PatientAbcBean();
        addPatient = new ArrayList<>();
        mGroupId = getIntent().getStringExtra("groupId");
        printi("http", "mGroupId============>" + mGroupId);
        // doctorId comes from stored preferences with "" as the default, and groupId from the
        // intent.
        request(spGet("doctorId", ""), mGroupId);
    }

    @Override
    public void listeners() {

        xc_id_fragment_search_slide_slidebar.setOnTouchingLetterChangedListener(new XCSlideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // The map holds the first row of each letter; a letter with no section gives null,
                // so the list does not move.
                Integer position = out_adapter.getPositionFromLetter(s);
                if (position != null)
                    xc_id_fragment_search_slide_listview.setSelection(position);

            }
        });

        title_fragment.setOnRight2TextViewClickListener(new XCTitleCommonFragment.Right2TextViewClickListener() {
            @Override
            public void onRight2TextViewClick() {
                // With picks, ids are joined with commas and no trailing comma, e.g. ids 7, 9 and
                // 12 give "7,9,12"; with no picks the screen simply closes.
                if (addPatient.size()>0) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < addPatient.size(); i++) {
                        if (i == addPatient.size() - 1)
                            sb.append(addPatient.get(i).getString("id"));
                        else
                            sb.append(addPatient.get(i).getString("id") + ",");
                    }
                    addPatient(spGet("doctorId", ""), mGroupId, sb.toString());
                }else{
                    myFinish();
                }
            }
        });

    }

    /**
     * After super.onSuccess the handler's result_boolean and result_bean are read; a true result
     * with a null bean changes nothing on screen.
     */
    public void request(String doctorId, String groupId) {
        RequestParams params = new RequestParams();
        params.put("doctorId", doctorId);
        params.put("groupId", groupId);
        params.put("token", spGet("token",""));
        XCHttpAsyn.postAsyn(true, true, this, AppConfig.getUrl(AppConfig.patient_abclist), params,
                new XCHttpResponseHandler(null) {
                    @Override
                    public void onSuccess(int code, Header[] headers, byte[] arg2) {
                        super.onSuccess(code, headers, arg2);
                        if (result_boolean) {
                            if (result_bean!=null) {
                                netRefresh(result_bean);
                                // Caching after display means a later failed load can still show
                                // this list through localRefresh.
                                saveContacts2Local(arg2);
                            }
                        } else {
                            localRefresh();
                        }
                    }

                    @Override
                    public void onFailure(int code, Header[] headers, byte[] arg2, Throwable e) {
                        super.onFailure(code, headers, arg2, e);
                        localRefresh();
                    }
                });
    }

    /**
     * On success each picked XCJsonBean is copied into an SXJsonBean (id, age, name, gender,
     * patientIcon, createTime), sent in a REFRESH_PATIENT_COUNT broadcast under "Patient", and the
     * activity finishes; with no onFailure override, a failure leaves the screen and picks in
     * place.
     */
    private void addPatient(String doctorId, String groupId, String patientIds) {
        RequestParams params = new RequestParams();
        params.put("doctorId", doctorId);
        params.put("groupId", groupId);
        params.put("patientIds", patientIds);
        params.put("token", spGet("token",""));
        XCHttpAsyn.postAsyn(true, true, this, AppConfig.getUrl(AppConfig.patientGroup_addUser), params,
                new XCHttpResponseHandler(null) {
                    @Override
                    public void onSuccess(int code, Header[] headers, byte[] arg2) {
                        super.onSuccess(code, headers, arg2);
                        if (result_boolean) {
                            Intent intent = new Intent();
                            intent.setAction("com.talralin.ymz.REFRESH_PATIENT_COUNT");
                            List<SXJsonBean> sxJsonBeans = new ArrayList<SXJsonBean>();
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
                            printi("http", "sxjsons===============>" + sxJsonBeans.size());
                            // The raw cast satisfies putParcelableArrayListExtra, which takes an
                            // ArrayList; sxJsonBeans is an ArrayList at runtime.
                            intent.putParcelableArrayListExtra("Patient", (ArrayList) sxJsonBeans);
                            sendBroadcast(intent);
                            shortToast("添加成功");
                            finish();
                        }
                    }
                });
    }

    public void saveContacts2Local(byte[] arg2) {
        try {
            // Decodes as UTF-8; if that throws, the catch stores the bytes decoded with the
            // platform default charset instead.
            spPut(CONTACTS_LIST, new String(arg2, "utf-8")); // 先存起来
        } catch (Exception e) {
            e.printStackTrace();
            spPut(CONTACTS_LIST, new String(arg2)); // 先存起来
        }
    }

    public void localRefresh() {
        // With nothing cached the default "" is parsed; if parsing yields null, the shown list is
        // left unchanged.
        String json = spGet(CONTACTS_LIST, "");
        XCJsonBean bean = XCJsonParse.getJsonParseData(json);
        if (bean != null) {
            out_jsons = bean.getList(bean_flag.data);
            out_adapter.update(out_jsons);
            out_adapter.notifyDataSetChanged();
        }
    }

    public void netRefresh(XCJsonBean result_bean) {
        // Unlike localRefresh there is no null check here; request only calls this with a non-null
        // bean.
        this.out_jsons = result_bean.getList(bean_flag.data);
        out_adapter.update(out_jsons);
        out_adapter.notifyDataSetChanged();
    }

    /**
     * Each row is one letter section: a header from bean_flag.key and a grid of the patients under
     * bean_flag.voList. sava_letter_position_map maps a letter to its first row, and
     * chooseItemsMap maps an outer row position to the inner positions, as strings, that were
     * marked, so marks outlive recycled views because the adapter holds them.
     */
    class OutSearchLetterAdapter extends XCBaseAdapter<XCJsonBean> {
        LinkedHashMap<String, Integer> sava_letter_position_map = new LinkedHashMap<String, Integer>();
        private Map<Integer, List<String>> chooseItemsMap = new HashMap<>();

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // bean is a field of the base adapter, overwritten on every call.
            bean = list.get(position);
            OutSearchLetterViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.xc_l_adapter_patient_letter_out_item, null);
                holder = new OutSearchLetterViewHolder();
                holder.xc_id_fragment_search_content_gridview = (XCNoScrollGridView) convertView
                        .findViewById(R.id.xc_id_fragment_search_content_gridview);
                holder.xc_id_fragment_search_letter_view = (TextView) convertView
                        .findViewById(R.id.xc_id_fragment_search_letter_view);

                holder.xc_id_fragment_search_letter_view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });

                convertView.setTag(holder);
            } else {
                holder = (OutSearchLetterViewHolder) convertView.getTag();
            }

            holder.xc_id_fragment_search_letter_view.setText(((XCJsonBean) bean).getString(bean_flag.key));
            holder.xc_id_fragment_search_letter_view.setTag(position);

            // The section's patients; the grid click listener and the inner adapter below both
            // index into this list.
            final List<XCJsonBean> inner_jsons = (ArrayList<XCJsonBean>) ((XCJsonBean) bean)
                    .getList(bean_flag.voList);


            setGridViewStyle(holder.xc_id_fragment_search_content_gridview, false, UtilImage.dip2px(context, 1), UtilImage.dip2px(context, 1), 1);

            // An empty name opens a one-button notice dialog; otherwise the patient's id, name and
            // icon are passed to XL_PatientInfoActivity.
            holder.xc_id_fragment_search_content_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    XCJsonBean bb = inner_jsons.get(position);
                    dShortToast(bb.toString());

                    printi(bb.toString());

                    String name = bb.getString("name");
                    if (TextUtils.isEmpty(name)) {
                        showQueryDialogOneButton("温馨提示", "患者资料不全!", new String[]{"确定"}, new XCdialog.DialogCallBack() {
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
                        Intent intent = new Intent();
                        intent.putExtra("patientId", bb.getString("id"));
                        intent.putExtra("name", bb.getString("name"));
                        intent.putExtra("patientIcon", bb.getString("patientIcon"));
                        intent.setClass(XC_AddPatientActivity.this, XL_PatientInfoActivity.class);
                        startActivity(intent);
                    }
                }
            });

            // A new inner adapter is built when the holder is fresh or the recycled grid's tag is
            // a different list (compared by reference); otherwise the existing one is refreshed.
            // The listener captures this row's position, so marks are stored under the section
            // they came from.
            if (holder.adapter == null || holder.xc_id_fragment_search_content_gridview.getTag() != inner_jsons) {
                holder.adapter = new InnerSearchLetterAdapter(XC_AddPatientActivity.this, inner_jsons, chooseItemsMap.get(position), new OnChildAddedListener() {
                    @Override
                    public void onChildAdded(String id) {
                        List<String> chooseList = chooseItemsMap.get(position);
                        // The list for a section is created on its first mark and kept in the map
                        // for later rebuilds.
                        if (chooseList == null) {
                            chooseList = new ArrayList<String>();
                            chooseItemsMap.put(position, chooseList);
                        }

                        chooseList.add(id);
                    }
                });
                holder.adapter.setChooseItems(chooseItemsMap.get(position));
                holder.xc_id_fragment_search_content_gridview.setAdapter(holder.adapter);
                holder.xc_id_fragment_search_content_gridview.setTag(inner_jsons);
            } else {
                holder.adapter.notifyDataSetChanged();
            }

            holder.xc_id_fragment_search_content_gridview.setVisibility(View.VISIBLE);
            return convertView;
        }

        public OutSearchLetterAdapter(Context context, List<XCJsonBean> list) {
            super(context, list);
        }

        @Override
        public void update(List<XCJsonBean> list) {
            this.list = list;
            sava_letter_position_map.clear();
            if (list != null)
                initLettersPosition(list);
        }

        public Integer getPositionFromLetter(String letter) {
            return sava_letter_position_map.get(letter);
        }

        // records the first position of each letter group
        public LinkedHashMap<String, Integer> initLettersPosition(List<XCJsonBean> beans) {
            // Walks the adapter's list field rather than the beans argument, recording a letter
            // when it differs from the previous row, e.g. keys A, A, B, C, C give A→0, B→2, C→3; a
            // letter that reappears after another is overwritten with its later row.
            String record_last_letter = null;
            for (int i = 0; i < list.size(); ++i) {
                XCJsonBean sort_bean = list.get(i);
                String temp = sort_bean.getString(bean_flag.key);
                if (!temp.equals(record_last_letter))
                    sava_letter_position_map.put(temp, i);

                record_last_letter = temp;
            }
            return sava_letter_position_map;
        }

        /**
         * Caches a row's views and its inner adapter so a recycled row can reuse the adapter when
         * it shows the same list.
         */
        class OutSearchLetterViewHolder {
            XCNoScrollGridView xc_id_fragment_search_content_gridview;
            TextView xc_id_fragment_search_letter_view;
            InnerSearchLetterAdapter adapter;

        }

    }

    /**
     * One cell per patient in a section; chooseItems holds the positions already marked, and a tap
     * on the action view marks the cell, reports the position to the outer adapter and appends the
     * patient to addPatient.
     */
    class InnerSearchLetterAdapter extends XCBaseAdapter<XCJsonBean> {
        private OnChildAddedListener listener;
        private List<String> chooseItems;

        public InnerSearchLetterAdapter(Context context, List<XCJsonBean> list, List<String> chooseItems, OnChildAddedListener listener) {
            super(context, list);
            this.chooseItems = chooseItems;
            this.listener = listener;
        }

        public void setChooseItems(List<String> chooseItems) {
            this.chooseItems = chooseItems;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            bean = list.get(position);
            InnerSearchLetterViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.xc_l_adapter_patientadd_item, null);
                holder = new InnerSearchLetterViewHolder();
                holder.xc_id_patient_imagehead = (ImageView) convertView.findViewById(R.id.xc_id_patient_imagehead);
                holder.xc_id_patient_name = (TextView) convertView.findViewById(R.id.xc_id_patient_name);
                holder.xc_id_patient_gender = (TextView) convertView.findViewById(R.id.xc_id_patient_gender);
                holder.xc_id_patient_age = (TextView) convertView.findViewById(R.id.xc_id_patient_age);
                holder.xc_id_patient_time = (TextView) convertView.findViewById(R.id.xc_id_patient_time);

                convertView.setTag(holder);
            } else {
                holder = (InnerSearchLetterViewHolder) convertView.getTag();
            }
            // The mark key is the cell's position as a string, e.g. the third patient gives "2",
            // so marks follow the index within the section, not the patient id.
            final String id = String.valueOf(position);
            // Marked cells are redrawn with the grey "已添加" text and the selected background.
            if (chooseItems != null && chooseItems.contains(id)) {

                holder.xc_id_patient_time.setText("已添加");
                holder.xc_id_patient_time.setTextColor(getResources().getColor(R.color.c_gray_ebebeb));
                holder.xc_id_patient_time.setBackgroundResource(R.mipmap.xc_d_patient_add_s);

            }
            holder.xc_id_patient_name.setText(((XCJsonBean) bean).getString(bean_flag.name));

            if (Gender.MALE.gender.equals(((XCJsonBean) bean).getString(bean_flag.gender))) {
                holder.xc_id_patient_gender.setText(Gender.MALE.tag);
            } else {
                holder.xc_id_patient_gender.setText(Gender.FEMALE.tag);
            }
            holder.xc_id_patient_age.setText(((XCJsonBean) bean).getString(bean_flag.age));
            // The action view is tagged with this row's patient bean.
            holder.xc_id_patient_time.setTag(bean);
            holder.xc_id_patient_time.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((TextView) v).setText("已添加");
                    ((TextView) v).setTextColor(getResources().getColor(R.color.c_gray_ebebeb));
                    v.setBackgroundResource(R.mipmap.xc_d_patient_add_s);
                    if (listener != null) {
                        // The outer adapter stores the position in chooseItemsMap under this
                        // section's row.
                        listener.onChildAdded(id);
                    }
                    // Each tap appends the bean at this position to the activity-wide pick list
                    // used by the Done button.
                    addPatient.add(list.get(position));

                }
            });

            String patientIcon = list.get(position).getString("patientIcon");
            // An image is requested only for a non-empty string that URLUtil accepts as a URL.
            if (!TextUtils.isEmpty(patientIcon) && URLUtil.isValidUrl(patientIcon))
                displayImage(patientIcon, holder.xc_id_patient_imagehead);
            return convertView;
        }


    }

    /**
     * Holds one patient cell's views so a recycled view skips the findViewById calls.
     */
    static class InnerSearchLetterViewHolder {
        ImageView xc_id_patient_imagehead;
        TextView xc_id_patient_name, xc_id_patient_gender, xc_id_patient_age, xc_id_patient_time;

    }

    /**
     * Lets an inner adapter report a marked position to the outer adapter, which files it by
     * section position in chooseItemsMap.
     */
    interface OnChildAddedListener {
        void onChildAdded(String id);
    }
}
