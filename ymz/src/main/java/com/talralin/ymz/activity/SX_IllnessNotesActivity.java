/*
 * Shows a patient's illness remarks grouped by month and lets the doctor pick another year and
 * month to reload them. initPicker runs first: it sets mYear and mMonth to the current month,
 * fills the header label and builds the bottom date dialog. initData then posts doctorId, token,
 * patientId and that year and month, and shows the returned groups in the list. The picker
 * listeners rewrite mYear and mMonth as the wheels turn, and Confirm reads those shared fields to
 * relabel the header and repeat the request.
 */
package com.talralin.ymz.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.adapter.SX_IllnessNotesAdapter;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.GeneralReqExceptionProcess;
import com.talralin.ymz.util.UtilSP;
import com.talralin.ymz.util.bi.BiUtil;
import com.talralin.ymz.view.ConfirmDialog;
import com.talralin.ymz.view.PickerView;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.Header;

/**
 * 病情备注界面
 */
public class SX_IllnessNotesActivity extends DBActivity {
    /**
     * Read from the "patientId" intent extra in onCreate and sent unchanged with every request,
     * including when the extra is absent.
     */
    private String mPatientId = "";
    /**
     * mYear and mMonth hold bare digits such as "3", not "3月". Cancel does not reset them, so a
     * value scrolled to before Cancel is still used by the next Confirm.
     */
    private String mYear = "";
    private String mMonth = "";
    private ImageView sx_id_title_left;
    private TextView sx_id_title_center;
    private TextView sx_id_date_show;
    private ListView sx_id_illness_notes_list;
    private RelativeLayout sx_id_choose_date_rl;
    private ConfirmDialog mPickerDialog;
    private TextView sx_id_cencel;
    private TextView sx_id_confirm;
    private PickerView sx_id_year_pv;
    private PickerView sx_id_month_pv;
    private LinearLayout xc_id_model_no_data;
    private SX_IllnessNotesAdapter sx_illnessNotesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the title is set just after it, so the
        // widget fields must already be bound when super.onCreate returns.
        setContentView(R.layout.sx_l_activity_illness_notes);
        super.onCreate(savedInstanceState);
        sx_id_title_center.setText("病情备注");
        mPatientId = getIntent().getStringExtra("patientId");
        // Must run before initData because it fills mYear and mMonth, so even the first request
        // carries the current year and month.
        initPicker();
        initData(mPatientId, mYear, mMonth);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BiUtil.savePid(SX_IllnessNotesActivity.class);
    }

    @Override
    public void onNetRefresh() {

    }

    @Override
    public void initWidgets() {
        sx_id_title_left= (ImageView) getViewById(R.id.sx_id_title_left);
        sx_id_title_center= (TextView) getViewById(R.id.sx_id_title_center);
        sx_id_date_show = (TextView) getViewById(R.id.sx_id_date_show);
        sx_id_illness_notes_list = (ListView) getViewById(R.id.sx_id_illness_notes_list);
        sx_id_choose_date_rl = (RelativeLayout) getViewById(R.id.sx_id_choose_date_rl);
        xc_id_model_no_data = (LinearLayout) getViewById(R.id.xc_id_model_no_data);
    }

    @Override
    public void listeners() {
        sx_id_choose_date_rl.setOnClickListener(this);
        sx_id_title_left.setOnClickListener(this);
    }

    /**
     * 初始化病情备注数据
     */
    private void initData(String patientId, String year, String month) {
        RequestParams params = new RequestParams();
        params.put("doctorId", UtilSP.getUserId());
        params.put("token", UtilSP.getUserToken());
        params.put("patientId", patientId);
        // The date filter is sent only when both parts are non-blank. A request with only a year
        // sends neither.
        if (!UtilString.isBlank(year) && !UtilString.isBlank(month)) {
            params.put("year", year);
            params.put("month", month);
        }
        XCHttpAsyn.postAsyn(true,
                true, this,
                AppConfig.getUrl(AppConfig.patientRecord_monthRemarkList), params,
                new XCHttpResponseHandler(null) {
                    @Override
                    public void onSuccess(int code, Header[] headers, byte[] arg2) {
                        super.onSuccess(code, headers, arg2);
                        // result_boolean and result_bean are filled by super.onSuccess, so the
                        // call above must come first.
                        if (result_boolean) {

                            List<XCJsonBean> result_data = result_bean.getList("data");
                            // The adapter is built on the first successful response and reused
                            // afterwards, so later months replace its list instead of attaching a
                            // new adapter.
                            if(sx_illnessNotesAdapter==null){
                                sx_illnessNotesAdapter = new SX_IllnessNotesAdapter(SX_IllnessNotesActivity.this,result_data);
                                sx_id_illness_notes_list.setAdapter(sx_illnessNotesAdapter);
                            }else{
                                sx_illnessNotesAdapter.setList(result_data);
                            }
                            // Only the first group's "monthRecods" list decides the empty view.
                            // For example, with two groups holding 0 and 3 records, the no-data
                            // layout is still shown.
                            if (result_data != null && result_data.size() > 0
                                    && result_data.get(0).getList("monthRecods").size() != 0) {
                                xc_id_model_no_data.setVisibility(View.GONE);
                            } else {
                                xc_id_model_no_data.setVisibility(View.VISIBLE);
                            }

                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // checkCode receives the response code and message on every finish where a
                        // body was parsed. The branch itself does nothing.
                        if (result_bean != null
                                && GeneralReqExceptionProcess.checkCode(SX_IllnessNotesActivity.this,
                                result_bean.getString(XCJsonBean.CODE),
                                result_bean.getString(XCJsonBean.MSG))) {
                        }
                    }
                });

    }

    /**
     * 初始化日期控件的选择
     */
    private void initPicker() {
        Calendar c = Calendar.getInstance();
        // The date is read in GMT+8, not the device zone. At 20:00 UTC on the last day of a month,
        // this already gives the next month.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int year = c.get(Calendar.YEAR);
        mYear = String.valueOf(year);
        // Calendar.MONTH counts from 0, so March arrives as 2 and is stored as 3.
        int month = c.get(Calendar.MONTH) + 1;
        mMonth = String.valueOf(month);
        sx_id_date_show.setText(year + "年" + month + "月");

        List<String> years = new ArrayList<String>();
        List<String> months = new ArrayList<String>();
        // Lists ten years, newest first: from the current year Y down to Y-9. Index 0 is therefore
        // the current year, which setSelected(0) relies on.
        for (int i = year; i > year - 10; i--) {
            years.add(i + "年");
        }
        for (int i = 1; i <= 12; i++) {
            months.add(i + "月");
        }

        // The dialog spans the full display width at a height of 250.
        int srceenW = getWindowManager().getDefaultDisplay().getWidth();
        mPickerDialog = new ConfirmDialog(this, srceenW, 250,
                R.layout.sx_l_dialog_illness_notes_date_picker, R.style.xc_s_dialog);
        // Only the Cancel and Confirm buttons close the dialog.
        mPickerDialog.setCanceledOnTouchOutside(false);
        mPickerDialog.getWindow().setGravity(Gravity.BOTTOM);

        sx_id_cencel = (TextView) mPickerDialog.findViewById(R.id.sx_id_cencel);
        sx_id_confirm = (TextView) mPickerDialog.findViewById(R.id.sx_id_confirm);
        sx_id_year_pv = (PickerView) mPickerDialog.findViewById(R.id.sx_id_year_pv);
        sx_id_month_pv = (PickerView) mPickerDialog.findViewById(R.id.sx_id_month_pv);


        sx_id_year_pv.setData(years);
        sx_id_year_pv.setSelected(0);

        sx_id_month_pv.setData(months);
        // The month list starts at "1月", so month m sits at index m-1.
        sx_id_month_pv.setSelected(month - 1);

        sx_id_year_pv.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                // The "年" suffix is stripped so the value can be sent as a plain number.
                mYear = text.replace("年", "");

            }
        });

        sx_id_month_pv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                mMonth = text.replace("月", "");
            }
        });

        sx_id_cencel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPickerDialog.dismiss();
            }
        });

        sx_id_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPickerDialog.dismiss();
                // The label is updated from the same fields that the request uses, so they always
                // match.
                sx_id_date_show.setText(mYear + "年" + mMonth + "月");
                initData(mPatientId, mYear, mMonth);
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sx_id_choose_date_rl:
                // The same dialog instance, built once in initPicker, is shown again and keeps its
                // last wheel positions.
                mPickerDialog.show();
                break;
            case R.id.sx_id_title_left:
                finish();
                break;
            default:
                break;
        }

    }

}
