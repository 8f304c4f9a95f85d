/*
 * Shows the signed-in doctor's patients grouped by letter. On start and whenever the fragment is
 * shown again, it posts the doctor id to the patient letter-list endpoint. A parsed success
 * redraws the list and caches the raw response body in shared preferences under CONTACTS_LIST. A
 * failure redraws from that cache. Each outer row is a letter group holding a non-scrolling grid
 * of patients fed by the inner adapter, and the side letter bar jumps to a group through the
 * letter-to-row map that the outer adapter rebuilds on every update.
 */
package com.talralin.ymz.maintab;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.activity.SK_PatientGroupActivity;
import com.talralin.ymz.activity.XC_AddPatientActivity;
import com.talralin.ymz.activity.XC_ChatDetailActivity;
import com.talralin.ymz.activity.XC_NewPatientActivity;
import com.talralin.ymz.activity.XC_PatientSearchActivity;
import com.talralin.ymz.activity.XL_PatientInfoActivity;
import com.talralin.ymz.model.XC_PatientAbcBean;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.UtilUser;
import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.base.XCBodyFragment;
import com.sytetix.android.fw.general.dialog.XCdialog;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.fragment.XCTitleSearchFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.imageloader.XCImageLoaderHelper;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonParse;
import com.sytetix.android.fw.general.pop.XC_HintPopupWindow;
import com.sytetix.android.fw.general.util.UtilImage;
import com.sytetix.android.fw.general.util.UtilString;
import com.sytetix.android.fw.general.view.XCNoScrollGridView;
import com.sytetix.android.fw.general.view.XCSlideBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.http.Header;

public class XC_PatientFragment extends XCBodyFragment {

    /**
     * Preference key under which the last successful list response is stored as a string, read
     * back by localRefresh.
     */
    public static final String CONTACTS_LIST = "contacts_list";
    TextView xc_id_pation_group_patients;
    TextView xc_id_fragment_search_slide_dialog;
    ListView xc_id_fragment_search_slide_listview;

    XCSlideBar xc_id_fragment_search_slide_slidebar;
    XCTitleSearchFragment search_fragment;
    OutSearchLetterAdapter out_adapter;
    /**
     * Supplies the JSON key names (data, key, voList, id, name, gender, age, patientIcon) that
     * every getString and getList call in this file reads.
     */
    XC_PatientAbcBean bean_flag;
    /**
     * Letter groups from the latest refresh, set by both netRefresh and localRefresh and handed to
     * the outer adapter.
     */
    List<XCJsonBean> out_jsons;
    View headView;
    TextView xc_id_patient_new_num;
    TextView xc_id_pation_new_patients;
    RelativeLayout xc_id_pation_search;
    RelativeLayout xc_id_new_patient_layout;
    View footView;
    TextView xc_id_patient_total_num_textview;
    /**
     * Extra key that carries the tapped popup item's trimmed text to the new-patient screen.
     */
    public static String POP_KEY = "pop_key";
    XC_HintPopupWindow pop;
    XCTitleCommonFragment title_fragment;

    /**
     * Pairs the gender code found in patient JSON with the label shown in the list; only the code
     * "1" is matched explicitly when rendering.
     */
    public enum Gender {
        MALE("1", "男"), FEMALE("0", "女");
        public String gender;
        public String tag;

        Gender(String gender, String tag) {
            this.gender = gender;
            this.tag = tag;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return init(inflater, R.layout.xc_l_fragment_patient);
    }

    @Override
    public void initWidgets() {

        // Popup width is the screen width divided by 2.3 and truncated, e.g. 1080 px gives 469 px;
        // height wraps its content.
        pop = new XC_HintPopupWindow(getActivity(), (int) (getScreenWidthPx() / 2.3), RelativeLayout.LayoutParams.WRAP_CONTENT);
        xc_id_fragment_search_slide_slidebar = (XCSlideBar) getViewById(R.id.xc_id_fragment_search_slide_slidebar);
        xc_id_fragment_search_slide_dialog = (TextView) getViewById(R.id.xc_id_fragment_search_slide_dialog);
        xc_id_fragment_search_slide_listview = (ListView) getViewById(R.id.xc_id_fragment_search_slide_listview);
        // Lets the slide bar show the letter under the finger in the overlay text view.
        xc_id_fragment_search_slide_slidebar.setTextView(xc_id_fragment_search_slide_dialog);

        //----------adapter
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.xc_l_view_patient_headview, null);
        xc_id_patient_new_num = (TextView) headView.findViewById(R.id.xc_id_patient_new_num);
        xc_id_pation_new_patients = (TextView) headView.findViewById(R.id.xc_id_pation_new_patients);
        xc_id_new_patient_layout = (RelativeLayout) headView.findViewById(R.id.xc_id_new_patient_layout);
        xc_id_pation_group_patients = (TextView) headView.findViewById(R.id.xc_id_pation_group_patients);
        xc_id_pation_search = (RelativeLayout) getViewById(R.id.xc_id_pation_search);
        getBaseActivity().setListViewStyle(xc_id_fragment_search_slide_listview, null,
                0, false);

        title_fragment = new XCTitleCommonFragment();
        title_fragment.setTitleCenter(true, "患者");
        addChildFragment(R.id.xc_id_pation_title, title_fragment);

        search_fragment = new XCTitleSearchFragment();
        search_fragment.setIsClickble(false);
        search_fragment.setHint("搜索患者");
        addChildFragment(R.id.xc_id_pation_search, search_fragment);

        // The header is added before setAdapter because older ListView versions reject headers
        // added after an adapter is set; it also shifts list positions by one relative to adapter
        // indexes.
        xc_id_fragment_search_slide_listview.addHeaderView(headView);
        // Starts with a null list; rows appear only after a refresh calls update.
        out_adapter = new OutSearchLetterAdapter(getActivity(), null);
        xc_id_fragment_search_slide_listview.setAdapter(out_adapter);

        // Inflated here but attached only by updateShowPatientsNum once at least one patient is
        // counted.
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.xc_l_view_patient_footview, null);
        xc_id_patient_total_num_textview = (TextView) footView.findViewById(R.id.xc_id_patient_total_num_textview);

        bean_flag = new XC_PatientAbcBean();

        ((TextView) getViewById(R.id.xc_id_no_net_button)).setText("对不起，您暂无患者!");
        ((ImageView) getViewById(R.id.xc_id_no_net_iv)).setImageResource(R.mipmap.xl_d_no_patient);

    }

    /**
     * Reloads the list each time a show or hide transaction makes this fragment visible again,
     * since onStart does not run in that case.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            requestPatientABC();
        }
    }

    @Override
    public void onStart() {
        // Refreshes on every start and restores the new-patient badge from the stored count, which
        // defaults to 0.
        super.onStart();
        requestPatientABC();
        setNewPatientCount("" + spGet(UtilUser.getNewPatientNumKey(), 0));
    }

    /**
     * Sends doctorId to the letter-list endpoint; the handler picks network or cached data
     * depending on the outcome.
     */
    public void requestPatientABC() {

        RequestParams params = new RequestParams();
        params.put("doctorId", getUserId_2());

        XCHttpAsyn.postAsyn(true, false, getBaseActivity(), AppConfig.getUrl(AppConfig.patient_abclist), params,
                new XCHttpResponseHandler(null) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);

                        // result_boolean and result_bean are filled by super.onSuccess. If the
                        // call reports success but nothing was parsed, neither refresh runs and
                        // the screen keeps its previous state.
                        if (result_boolean) {
                            if (result_bean != null) {
                                netRefresh(result_bean);//网络数据刷新
                                // Caches only after the screen is drawn, so the cache always holds
                                // the last body that parsed successfully.
                                saveContacts2Local(responseBody);//将结果存在本地
                            }
                        } else {
                            localRefresh();//失败用本地数据刷新
                        }

                    }

                    // Transport-level failures also fall back to the cached list.
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        localRefresh();//失败用本地数据刷新
                    }

                    @Override
                    public void fail() {
                    }
                });
    }

    /**
     * Chooses the badge state from the parsed count: 0 hides the badge (INVISIBLE keeps its
     * space), 1 to 99 shows the number as passed, and anything else, e.g. 150 or -1, shows "...".
     */
    public void setNewPatientCount(String count) {
        int count_int = UtilString.toInt(count);
        printi("PatientFragment---收到的数量---" + count);
        if (count_int == 0) {
            if (xc_id_patient_new_num != null) {
                xc_id_patient_new_num.setVisibility(View.INVISIBLE);
            }
        } else if ((count_int > 0) && (count_int <= 99)) {
            if (xc_id_patient_new_num != null) {
                xc_id_patient_new_num.setVisibility(View.VISIBLE);
                xc_id_patient_new_num.setText(count);
            }

        } else {
            if (xc_id_patient_new_num != null) {
                xc_id_patient_new_num.setVisibility(View.VISIBLE);
                xc_id_patient_new_num.setText("...");
            }
        }
    }

    /**
     * Stores the body decoded as UTF-8; if that decoding throws, it retries with the platform
     * default charset so a value is still saved.
     */
    public void saveContacts2Local(byte[] bity) {
        try {
            spPut(CONTACTS_LIST, new String(bity, "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
            spPut(CONTACTS_LIST, new String(bity));
        }
    }

    /**
     * Rebuilds the list from the cached response, with "" as the default when nothing has been
     * cached. It changes nothing if parsing yields no bean, and unlike netRefresh it leaves the
     * footer count untouched.
     */
    public void localRefresh() {
        String json = spGet(CONTACTS_LIST, "");
        XCJsonBean bean = XCJsonParse.getJsonParseData(json);

        if (bean != null) {
            out_jsons = bean.getList(bean_flag.data);
            // Only an empty but present list shows the empty-state view and hides the search box;
            // a null list (missing data key) takes the else branch and shows the list area.
            if (out_jsons != null && out_jsons.size() <= 0) {
                getViewById(R.id.xc_id_fragment_patient_include).setVisibility(View.VISIBLE);
                getViewById(R.id.xc_id_fragment_patient_fl).setVisibility(View.GONE);
                setViewGone(false, xc_id_pation_search);
            } else {
                getViewById(R.id.xc_id_fragment_patient_include).setVisibility(View.GONE);
                getViewById(R.id.xc_id_fragment_patient_fl).setVisibility(View.VISIBLE);
                setViewGone(true, xc_id_pation_search);
            }

            out_adapter.update(out_jsons);
            out_adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same visibility switching as localRefresh, but fed by the fresh network result, followed by
     * recomputing the total shown in the footer.
     */
    public void netRefresh(XCJsonBean result_bean) {
        out_jsons = result_bean.getList(bean_flag.data);
        if (out_jsons != null && out_jsons.size() <= 0) {
            getViewById(R.id.xc_id_fragment_patient_include).setVisibility(View.VISIBLE);
            getViewById(R.id.xc_id_fragment_patient_fl).setVisibility(View.GONE);
            setViewGone(false, xc_id_pation_search);
        } else {
            getViewById(R.id.xc_id_fragment_patient_include).setVisibility(View.GONE);
            getViewById(R.id.xc_id_fragment_patient_fl).setVisibility(View.VISIBLE);
            setViewGone(true, xc_id_pation_search);
        }

        out_adapter.update(out_jsons);
        out_adapter.notifyDataSetChanged();

        updateShowPatientsNum(out_jsons);

    }

    /**
     * Sums the patient-list sizes of every group whose letter key is not blank. For example,
     * groups A with 3 patients, B with 2 and one blank-keyed group with 4 give 5, shown as "( 5位患者
     * )".
     */
    private void updateShowPatientsNum(List<XCJsonBean> out_jsons) {
        int num = 0;
        if (out_jsons != null) {
            for (XCJsonBean bean : out_jsons) {
                if (!UtilString.isBlank(bean.getString(bean_flag.key))) {
                    List<XCJsonBean> list = bean.getList(bean_flag.voList);
                    if (list != null) {
                        num = num + list.size();
                    }
                }
            }

            if (num > 0) {
                // The footer is attached at most once and never removed; a later count of 0 only
                // clears its text.
                if (xc_id_fragment_search_slide_listview.getFooterViewsCount() <= 0) {
                    xc_id_fragment_search_slide_listview.addFooterView(footView);
                }
                xc_id_patient_total_num_textview.setText("( " + num + "位患者 )");
            } else {
                xc_id_patient_total_num_textview.setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void listeners() {
        xc_id_new_patient_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Shows a toast when the stored new-patient count is 0, but the new-patient screen
                // opens either way.
                if (spGet(UtilUser.getNewPatientNumKey(), 0) == 0) {
                    shortToast("当前没有新患者");
                }
                myStartActivity(XC_NewPatientActivity.class);

            }
        });

        xc_id_pation_group_patients.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                myStartActivity(XC_AddPatientActivity.class);
            }
        });

        // The cancel button opens the chat detail screen without passing the typed keyword.
        search_fragment.setOnClickCancleButtonListener(new XCTitleSearchFragment.OnClickCancleButtonListener() {
            @Override
            public void clicked(String key_word) {
                myStartActivity(XC_ChatDetailActivity.class);
            }
        });

        // The search field is not editable here (setIsClickble(false)); tapping it opens the
        // dedicated search screen.
        search_fragment.setOnClicklistener(new XCTitleSearchFragment.OnEditTextClickedListener() {
            @Override
            public void clicked() {
                myStartActivity(XC_PatientSearchActivity.class);
            }
        });

        xc_id_fragment_search_slide_slidebar.setOnTouchingLetterChangedListener(new XCSlideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Returns null for a letter with no group in the current list, in which case the
                // selection stays where it is.
                Integer position = out_adapter.getPositionFromLetter(s);
                if (position != null) {
                    xc_id_fragment_search_slide_listview.setSelection(position);
                }
            }
        });

        // Each of the three popup items opens the new-patient screen with its own trimmed text
        // under POP_KEY and then closes the popup.
        pop.setOnHintPopupItemClickListener(new XC_HintPopupWindow.OnHintPopupItemClickListener() {

            @Override
            public void hint1(TextView textview) {
                dShortToast("1");
                myStartActivity(XC_NewPatientActivity.class, new String[]{POP_KEY}, new String[]{textview.getText().toString().trim()});
                pop.dismiss();
            }

            @Override
            public void hint2(TextView textview) {
                dShortToast("2");
                myStartActivity(XC_NewPatientActivity.class, new String[]{POP_KEY}, new String[]{textview.getText().toString().trim()});
                pop.dismiss();
            }

            @Override
            public void hint3(TextView textview) {
                dShortToast("3");
                myStartActivity(XC_NewPatientActivity.class, new String[]{POP_KEY}, new String[]{textview.getText().toString().trim()});
                pop.dismiss();
            }
        });

        // A view keeps one click listener, so this replaces the listener set earlier on the same
        // view, and taps open the patient group screen.
        xc_id_pation_group_patients.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                myStartActivity(SK_PatientGroupActivity.class);
            }
        });

    }

    // -----------------字母分组adapter
    class OutSearchLetterAdapter extends XCBaseAdapter<XCJsonBean> {

        /**
         * Outer adapter, with one row per letter group; it also owns the letter-to-row map used by
         * the slide bar.
         */
        public OutSearchLetterAdapter(Context context, List<XCJsonBean> list) {
            super(context, list);
        }

        // 保存的是key，和对应的位置
        LinkedHashMap<String, Integer> sava_letter_position_map = new LinkedHashMap<String, Integer>();

        /**
         * Clears the map before rebuilding it so letters from a previous list cannot point at
         * stale rows.
         */
        @Override
        public void update(List<XCJsonBean> list) {
            this.list = list;
            sava_letter_position_map.clear();
            if (list != null) {
                initLettersPosition(list);
            }
        }

        public Integer getPositionFromLetter(String letter) {
            return sava_letter_position_map.get(letter);
        }

        /**
         * Walks this.list, not the beans argument (they are the same object when called from
         * update), and records the index where each run of equal keys begins. Keys [A, A, B, C]
         * give A→0, B→2, C→3. If a key reappears after a different one, its later index overwrites
         * the earlier one.
         */
        public LinkedHashMap<String, Integer> initLettersPosition(List<XCJsonBean> beans) {
            String record_last_letter = null;
            for (int i = 0; i < list.size(); i++) {
                XCJsonBean sort_bean = list.get(i);
                String temp = sort_bean.getString(bean_flag.key);
                if (!temp.equals(record_last_letter)) {
                    sava_letter_position_map.put(temp, i);
                }
                record_last_letter = temp;
            }
            return sava_letter_position_map;
        }

        /**
         * Binds a letter header and a patient grid for one group. A new inner adapter and click
         * listener are created on every bind, so a recycled row always reflects its current group.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            bean = list.get(position);
            OutSearchLetterViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.xc_l_adapter_patient_letter_out_item, null);
                holder = new OutSearchLetterViewHolder();
                holder.xc_id_fragment_search_content_gridview = (XCNoScrollGridView) convertView.findViewById(R.id.xc_id_fragment_search_content_gridview);
                holder.xc_id_fragment_search_letter_view = (TextView) convertView.findViewById(R.id.xc_id_fragment_search_letter_view);
                convertView.setTag(holder);
            } else {
                holder = (OutSearchLetterViewHolder) convertView.getTag();
            }
            holder.xc_id_fragment_search_letter_view.setText(bean.getString(bean_flag.key));
            holder.xc_id_fragment_search_letter_view.setTag(position);
            final ArrayList<XCJsonBean> inner_jsons = (ArrayList<XCJsonBean>) bean.getList(bean_flag.voList);
            getBaseActivity().setGridViewStyle(holder.xc_id_fragment_search_content_gridview, false,
                    UtilImage.dip2px(context, 1), UtilImage.dip2px(context, 1), 1);

            holder.xc_id_fragment_search_content_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    XCJsonBean bb = inner_jsons.get(position);
                    dShortToast(bb.toString());
                    printi(bb.toString());
                    final String name = bb.getString("name");
                    // A patient with an empty name gets a one-button notice instead of the detail
                    // screen; both dialog callbacks just close it.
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
                        // Passes the patient's id, name and icon to the patient info screen.
                        Intent intent = new Intent();
                        intent.putExtra("patientId", bb.getString(bean_flag.id));
                        intent.putExtra("name", bb.getString(bean_flag.name));
                        intent.putExtra("patientIcon", bb.getString(bean_flag.patientIcon));
                        intent.setClass(getActivity(), XL_PatientInfoActivity.class);
                        startActivity(intent);

                    }
                }
            });
            InnerSearchLetterAdapter inner_adapter = new InnerSearchLetterAdapter(
                    getActivity(), inner_jsons);
            holder.xc_id_fragment_search_content_gridview.setAdapter(inner_adapter);
            holder.xc_id_fragment_search_content_gridview.setVisibility(View.VISIBLE);
            return convertView;
        }

        /**
         * Caches the row's child views in the view tag so recycled rows skip findViewById.
         */
        class OutSearchLetterViewHolder {
            XCNoScrollGridView xc_id_fragment_search_content_gridview;
            TextView xc_id_fragment_search_letter_view;
        }
    }

    /**
     * Inner adapter, with one grid cell per patient inside a letter group.
     */
    class InnerSearchLetterAdapter extends XCBaseAdapter<XCJsonBean> {

        public InnerSearchLetterAdapter(Context context, List<XCJsonBean> list) {
            super(context, list);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            bean = list.get(position);
            InnerSearchLetterViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.xc_l_adapter_patientlist_item, null);
                holder = new InnerSearchLetterViewHolder();
                holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
                holder.xc_id_patient_imagehead = (ImageView) convertView.findViewById(R.id.xc_id_patient_imagehead);
                holder.xc_id_patient_name = (TextView) convertView.findViewById(R.id.xc_id_patient_name);
                holder.xc_id_patient_gender = (TextView) convertView.findViewById(R.id.xc_id_patient_gender);
                holder.xc_id_patient_age = (TextView) convertView.findViewById(R.id.xc_id_patient_age);
                convertView.setTag(holder);
            } else {
                holder = (InnerSearchLetterViewHolder) convertView.getTag();
            }
            holder.xc_id_patient_name.setText(bean.getString(bean_flag.name));
            // Any gender value other than "1", including a missing one, is shown with the female
            // label.
            if (Gender.MALE.gender.equals(bean.getString(bean_flag.gender))) {
                holder.xc_id_patient_gender.setText(Gender.MALE.tag);
            } else {
                holder.xc_id_patient_gender.setText(Gender.FEMALE.tag);
            }

            holder.xc_id_patient_age.setText(bean.getString(bean_flag.age));

            // The row click opens chat. keys and objects are parallel arrays, so their order must
            // match. The doctor's own image, age, gender and letter are sent as empty strings.
            holder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads through the captured position rather than the bean field, because bean
                    // is reassigned on every getView call.
                    String patientId = list.get(position).getString(bean_flag.id);
                    String name = list.get(position).getString(bean_flag.name);
                    String patientIcon = list.get(position).getString(bean_flag.patientIcon);

                    String keys[] = new String[]{
                            XC_ChatDetailActivity.PATIENT_ID,
                            XC_ChatDetailActivity.PATIENT_NAME,
                            XC_ChatDetailActivity.PATIENT_IMG_HEAD,
                            XC_ChatDetailActivity.DOCTOR_SELF_ID,
                            XC_ChatDetailActivity.DOCTOR_SELF_NAME,
                            XC_ChatDetailActivity.DOCTOR_SELF_IMGHEAD,
                            XC_ChatDetailActivity.PATIENT_AGE,
                            XC_ChatDetailActivity.PATIENT_GENDER,
                            XC_ChatDetailActivity.PATIENT_LETTER
                    };

                    printi("mPatientId:" + patientId + "  name:" + name + "headUrl:" + patientIcon);
                    Object[] objects = new Object[]{patientId,
                            name,
                            (patientIcon),
                            getUserId_2(),
                            getUserName(),
                            "",
                            "",
                            "",
                            "",
                    };
                    myStartActivity(XC_ChatDetailActivity.class, keys, objects);
                }
            });

            // Loads the avatar only for a non-empty, well-formed URL, with a default placeholder
            // image passed in the display options; otherwise the image view is left unchanged.
            String headUrl = list.get(position).getString(bean_flag.patientIcon);
            if (!TextUtils.isEmpty(headUrl) && URLUtil.isValidUrl(headUrl)) {
                displayImage(headUrl, holder.xc_id_patient_imagehead, XCImageLoaderHelper.getDisplayImageOptions(R.mipmap.xc_d_chat_patient_default));
            }

            return convertView;
        }

        /**
         * Holds the patient cell's child views for reuse through the view tag.
         */
        class InnerSearchLetterViewHolder {
            RelativeLayout rl;
            ImageView xc_id_patient_imagehead;
            TextView xc_id_patient_name;
            TextView xc_id_patient_gender;
            TextView xc_id_patient_age;
        }
    }
}
