/*
 * Loads one patient's basic data from /patient/basicInfo when the view is built and fills a
 * vertical list of label and value rows. initWidgets calls requestData, so setPatientId must run
 * before the fragment's view is created, or the request goes out with an empty patientId. The
 * reply is used only when it succeeded and the fragment is still attached, and only the first
 * element of its data list is shown. label turns coded fields into text and unit adds units to
 * sizes.
 */
package com.talralin.ymz.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.sytetix.android.fw.general.base.XCBaseFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.talralin.ymz.R;
import com.talralin.ymz.model.XL_PatientBasicBean;
import com.talralin.ymz.util.AppConfig;

import org.apache.http.Header;

import java.util.List;

/**
 * 患者信息页的"基本信息"：按 patientId 取患者资料（键见 XL_PatientBasicBean），每项一行
 */
public class XL_PersonBasicInfoFragment extends XCBaseFragment {

    private String mPatientId = "";
    /**
     * Supplies the JSON key names that the response and its fields are read by.
     */
    private XL_PatientBasicBean bean_flag = new XL_PatientBasicBean();
    private LinearLayout xl_id_basic_info_content;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return init(inflater, R.layout.xl_fragment_personbasicinfo);
    }

    @Override
    public void initWidgets() {
        xl_id_basic_info_content = getViewById(R.id.xl_id_basic_info_content);
        requestData();
    }

    @Override
    public void listeners() {
    }

    public void setPatientId(String patientId) {
        this.mPatientId = patientId;
    }

    public void requestData() {
        RequestParams params = new RequestParams();
        params.put("patientId", mPatientId);
        params.put("doctorId", getUserId_2());
        params.put("token", getUserToken());
        XCHttpAsyn.getAsyn(false, getActivity(), AppConfig.getUrl("/patient/basicInfo"), params, new XCHttpResponseHandler(null) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // A reply that arrives after the fragment has left its activity is dropped, since
                // rows could no longer be inflated.
                if (result_boolean && isAdded()) {
                    List<XCJsonBean> data = result_bean.getList(bean_flag.data);
                    // An empty data list leaves the current content as it was.
                    if (data.size() > 0) {
                        showData(data.get(0));
                    }
                }
            }
        });
    }

    private void showData(XCJsonBean bean) {
        // Cleared first so a repeated requestData replaces the rows rather than adding a second
        // set.
        xl_id_basic_info_content.removeAllViews();
        addRow("姓名", bean.getString(bean_flag.name));
        addRow("备注名", bean.getString(bean_flag.remarkName));
        addRow("性别", label(bean.getString(bean_flag.gender), "未指定", "男", "女"));
        addRow("年龄", bean.getString(bean_flag.age));
        addRow("手机", bean.getString(bean_flag.phone));
        addRow("城市", bean.getString(bean_flag.city));
        addRow("婚姻状况", label(bean.getString(bean_flag.maritalStatus), "未婚", "已婚", "离异", "丧偶", "隐私"));
        addRow("身高", unit(bean.getString(bean_flag.height), "厘米"));
        addRow("体重", unit(bean.getString(bean_flag.weight), "千克"));
        addRow("既往病史", bean.getString(bean_flag.pastDisease));
        addRow("家族病史", bean.getString(bean_flag.familyHistory));
        addRow("遗传病史", bean.getString(bean_flag.hereditaryDisease));
        addRow("吸烟史", bean.getString(bean_flag.smokeHistory));
        addRow("饮酒史", bean.getString(bean_flag.drinkHstory));
        addRow("药物过敏", bean.getString(bean_flag.medicationAllergy));
    }

    /** code 从 1 起对应 labels；其它值原样 */
    private String label(String code, String... labels) {
        try {
            // Codes start at 1, so gender "2" gives labels[1], "女". A "0" or a code past the end
            // throws ArrayIndexOutOfBoundsException, and a non-number throws
            // NumberFormatException; both are caught and the raw code is shown instead.
            return labels[Integer.parseInt(code.trim()) - 1];
        } catch (Exception e) {
            return code;
        }
    }

    private String unit(String value, String unit) {
        // An empty value stays empty instead of showing a bare unit, while "170" with "厘米" gives
        // "170厘米".
        return value.length() == 0 ? "" : value + unit;
    }

    private void addRow(String label, String value) {
        // Inflated against the container with attachToRoot false so the row takes the container's
        // layout params, then added by hand.
        View row = LayoutInflater.from(getActivity()).inflate(R.layout.xl_item_basic_info, xl_id_basic_info_content, false);
        ((TextView) row.findViewById(R.id.xl_id_basic_info_label)).setText(label);
        ((TextView) row.findViewById(R.id.xl_id_basic_info_value)).setText(value);
        xl_id_basic_info_content.addView(row);
    }
}
