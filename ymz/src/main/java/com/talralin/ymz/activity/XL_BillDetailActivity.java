/*
 * Loads one bill by the integer id passed in the intent and shows its status, amount, id, creation
 * time, reason and remark. initWidgets binds the views, reads the id and, when it is non-zero,
 * calls requestData. A successful GET stores the first returned entry in dataEntity and passes it
 * to showBillDetail. When the source is 0, the patient's name and avatar come from the local
 * chat-list database, and tapping that row opens the patient info screen using the stored
 * dataEntity. onNetRefresh repeats the same request.
 */
package com.talralin.ymz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.db.im.JS_ChatListDB;
import com.talralin.ymz.db.im.chatmodel.JS_ChatListModel;
import com.talralin.ymz.model.XL_BillDetailBean;
import com.talralin.ymz.model.XL_BillDetailBean.DataEntity;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.GeneralReqExceptionProcess;
import com.talralin.ymz.util.UtilSP;
import com.talralin.ymz.util.Utils;
import com.talralin.ymz.util.bi.BiUtil;
import com.talralin.ymz.view.XCTitleCommonLayout;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.imageloader.XCImageLoaderHelper;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.view.XCRoundedImageView;

import java.util.List;

import org.apache.http.Header;

/**
 * 账单详情界面的功能实现
 */
public class XL_BillDetailActivity extends DBActivity {

    /**
     * Key of the bill id extra. It is read with getInt, so the caller must put an int, not a
     * string.
     */
    public static final String ID = "id";
    private XCTitleCommonLayout titlebar;
    private TextView xl_activity_bill_tv_status;      //账单状态
    private TextView xl_activity_bill_tv_count;      //账单金额
    private RelativeLayout xl_activity_bill_ll_patient;    //病人的详细信息
    private XCRoundedImageView xl_activity_bill_patient_iv;       //图片
    private TextView xl_activity_bill_patient_name;     //病人姓名
    private TextView xl_activity_tv_bill_id;       //账单的id
    private TextView xl_activity_bill_create_time;        //账单的创建时间
    private TextView xl_activity_bill_reason;         //账单的账单事由
    private TextView xl_activity_bill_note;            //账单的备注
    /**
     * Avatar options built with the default patient image resource and reused for every
     * displayImage call on this screen.
     */
    private DisplayImageOptions options_default = XCImageLoaderHelper
            .getDisplayImageOptions2(R.mipmap.xc_d_chat_patient_default);
    /**
     * 0 means no valid bill. It is also what getInt returns when the extra is missing.
     */
    private int id;
    private LinearLayout xl_activity_bill_note_ll;


    /**
     * Stays null until a request succeeds with a non-empty list, so onClick has to check it before
     * opening the patient screen.
     */
    private DataEntity dataEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.xl_activity_bill_detail);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BiUtil.savePid(XL_BillDetailActivity.class);
    }

    @Override
    public void initWidgets() {
        titlebar = (XCTitleCommonLayout) getViewById(R.id.xc_id_model_titlebar);
        titlebar.setTitleCenter(true, "账单详情");
        titlebar.setTitleLeft(true, "");
        titlebar.getXc_id_titlebar_right2_textview().setTextColor(getResources().getColor(R.color.c_7b7b7b));
        titlebar.getXc_id_titlebar_center_textview().setTextColor(getResources().getColor(R.color.c_444444));
        // Assigns the title bar to the inherited xc_id_model_titlebar field as well, so base-class
        // code sees the same view.
        xc_id_model_titlebar = (ViewGroup) getViewById(R.id.xc_id_model_titlebar);
        xl_activity_bill_tv_status = (TextView) getViewById(R.id.xl_activity_bill_tv_status);
        xl_activity_bill_tv_count = (TextView) getViewById(R.id.xl_activity_bill_tv_count);
        xl_activity_bill_ll_patient = (RelativeLayout) getViewById(R.id.xl_activity_bill_ll_patient);
        xl_activity_bill_patient_iv = (XCRoundedImageView) getViewById(R.id.xl_activity_bill_patient_iv);
        xl_activity_bill_patient_name = (TextView) getViewById(R.id.xl_activity_bill_patient_name);
        xl_activity_tv_bill_id = (TextView) getViewById(R.id.xl_activity_tv_bill_id);
        xl_activity_bill_create_time = (TextView) getViewById(R.id.xl_activity_bill_create_time);
        xl_activity_bill_reason = (TextView) getViewById(R.id.xl_activity_bill_reason);
        xl_activity_bill_note = (TextView) getViewById(R.id.xl_activity_bill_note);
        xl_activity_bill_note_ll = (LinearLayout) getViewById(R.id.xl_activity_bill_note_ll);

        // With no extras at all, id stays 0, the toast below appears and no request is made.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getInt(ID, 0);//获取账单id
        }

        if (id == 0) {
            shortToast("账单id异常!");
        } else {
            // The request starts from initWidgets, so the TextViews it fills are already bound
            // when the response arrives.
            requestData();
        }


    }

    @Override
    public void listeners() {
        xl_activity_bill_ll_patient.setOnClickListener(this);
        xl_activity_bill_patient_iv.setOnClickListener(this);
        titlebar.getXc_id_titlebar_left_imageview().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.xl_activity_bill_ll_patient:
                if (dataEntity != null) {
                    // Appending "" always gives a non-empty string (a null object becomes "null"),
                    // so the isEmpty check below passes for any entity.
                    String patientId = dataEntity.getPatientId()+"";
                    if (!TextUtils.isEmpty(patientId)) {
                        intent = new Intent();
                        intent.putExtra("patientId", patientId);
                        intent.setClass(this, XL_PatientInfoAActivity.class);
                        myStartActivity(intent);
                    } else {
                        shortToast("患者id异常!");
                    }
                } else {
                    shortToast("数据为空,请重新进入页面或者重新登陆!");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetRefresh() {
        requestData();
    }


    /**
     * 显示账单的详情
     */
    private void showBillDetail(DataEntity dataEntity) {
        if (dataEntity == null) {
            shortToast("获取账单详情出错,请重新打开页面,或者重新登录!");
        } else {
            dShortToast(dataEntity.toString());

            // Source 0 shows the patient row. Its note TextView is hidden here and nothing later
            // makes it visible again, so for source 0 the remark container may appear with its
            // text hidden. Source 1 and any other value only hide the patient row.
            int source = dataEntity.getSource();
            if (source == 0) {
                xl_activity_bill_ll_patient.setVisibility(View.VISIBLE);
                xl_activity_bill_note.setVisibility(View.GONE);
                // Looks the patient up by the id as a string in the current doctor's chat-list
                // database. The name and avatar come from there, not from the bill response.
                JS_ChatListModel chatListModel = JS_ChatListDB.getInstance(this, UtilSP.getUserId()).getPatientInfo("" + dataEntity.getPatientId());
                // Utils.getPatientDisplayName combines the memo name and the real name into one
                // label.
                String displayName = Utils.getPatientDisplayName(chatListModel.getPatientMemoName(), chatListModel.getPatientName());
                String imgUrl = chatListModel.getPatientImgHead();
                xl_activity_bill_patient_name.setText(displayName);
                displayImage(imgUrl, xl_activity_bill_patient_iv, options_default);
            } else if (source == 1) {
                xl_activity_bill_ll_patient.setVisibility(View.GONE);
            } else {
                xl_activity_bill_ll_patient.setVisibility(View.GONE);
            }
            String remark = dataEntity.getRemark();
            // A null or empty remark hides the whole note container.
            if (TextUtils.isEmpty(remark)) {
                xl_activity_bill_note_ll.setVisibility(View.GONE);
            } else {
                xl_activity_bill_note_ll.setVisibility(View.VISIBLE);
                xl_activity_bill_note.setText(dataEntity.getRemark());
            }
            // The status line shows the entity's source text, not a separate status field.
            xl_activity_bill_tv_status.setText(dataEntity.getSourceText());
            // The amount is shown exactly as its string form, with no currency or decimal
            // formatting.
            xl_activity_bill_tv_count.setText(dataEntity.getAmount() + "");
            xl_activity_tv_bill_id.setText(dataEntity.getId() + "");
            xl_activity_bill_create_time.setText(dataEntity.getCreatedAt());
            xl_activity_bill_reason.setText(dataEntity.getName());

        }
    }

    /**
     * 获取账单详情的数据
     */
    private void requestData() {

        RequestParams params = new RequestParams();
        params.put("doctorId", UtilSP.getUserId());
        // The bill id is sent as the int read from the intent.
        params.put("id", id);//账单id
        params.put("token", UtilSP.getUserToken());
        XCHttpAsyn.getAsyn(true,
                true, this
                , AppConfig.getUrl(AppConfig.bill_detail), params,
                new XCHttpResponseHandler<XL_BillDetailBean>(this, null,
                        XL_BillDetailBean.class) {
                    @Override
                    public void onSuccess(int code, Header[] headers, byte[] arg2) {
                        super.onSuccess(code, headers, arg2);
                        if (result_boolean) {
                            List<DataEntity> objLists = mResultModel.getData();
                            // Only the first entry is used. An empty or null list leaves the views
                            // blank and dataEntity unchanged.
                            if (objLists != null && objLists.size() > 0) {
                                DataEntity obj = objLists.get(0);
                                XL_BillDetailActivity.this.dataEntity = obj;
                                showBillDetail(obj);

                            }

                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // As in other screens, checkCode receives the response code and message
                        // once the request ends. The empty branch adds nothing after it.
                        if (result_bean != null
                                && GeneralReqExceptionProcess.checkCode(XL_BillDetailActivity.this,
                                result_bean.getString(XCJsonBean.CODE),
                                result_bean.getString(XCJsonBean.MSG))) {

                        }
                    }
                });
    }

}
