/*
 * Renders one prescription-related chat message card into the chat view group and wires its
 * button. onDraw inflates the layout, converts the message payload into an AllBean, and fills a
 * drug ListView through PrescriptionAdapterLV. It then branches on the message type: type 5 shows
 * a patient's renewal request with a button that opens a web edit page, and type 4 shows a herbal
 * or western prescription summary with a button that opens the matching detail screen. onDraw
 * stores the context and activity in static fields before it calls
 * setListViewHeightBasedOnChildren, which reads the activity to size the list, so that call must
 * come after those assignments.
 */
package com.zenrilix.doctorapp.im.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.im.helper.bean.AllBean;
import com.zenrilix.doctorapp.im.helper.bean.PatientBean;
import com.zenrilix.doctorapp.im.helper.bean.PrescriptionBean;
import com.zenrilix.doctorapp.prescribe.activity.HerbsPrescriptionDetailActivity;
import com.zenrilix.doctorapp.ui.main.medicineprescription.drugdetail.WesternPrescriptionDetailActivity;
import com.zenrilix.doctorapp.ui.webview.WebViewActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义view, 处方 消息 加号 中 选择处方
 */
public class CustomIMUIController2 {

    /**
     * Static, so it holds the context of the most recent onDraw, and click listeners of earlier
     * cards also start their activities through it.
     */
    private static Context mContext;
    /**
     * Read by setListViewHeightBasedOnChildren for the screen width and set at the start of each
     * onDraw.
     */
    private static Activity mactivity;

    public static void onDraw(Context context, ICustomMessageViewGroup parent, CustomMessage data, String patientId, Activity mactivity) {
        mContext = context;
        CustomIMUIController2.mactivity = mactivity;
        View view = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.custom_message_layout2, null, false);
        parent.addMessageContentView(view);

        TextView tv_title;
        LinearLayout ll_first;
        LinearLayout ll_second;
        TextView tv_first_value1;
        TextView tv_first_value2;
        TextView tv_first_desc1;
        TextView tv_first_desc2;
        TextView tv_second_value1;
        TextView tv_second_desc1;
        TextView tv_second_desc2;
        TextView tv_desc;
        tv_title = view.findViewById(R.id.tv_title);
        ll_first = view.findViewById(R.id.ll_first);
        ll_second = view.findViewById(R.id.ll_second);

        tv_first_desc1 = view.findViewById(R.id.tv_first_desc1);
        tv_first_value1 = view.findViewById(R.id.tv_first_value1);
        tv_first_desc2 = view.findViewById(R.id.tv_first_desc2);
        tv_first_value2 = view.findViewById(R.id.tv_first_value2);
        tv_second_value1 = view.findViewById(R.id.tv_second_value1);
        tv_second_desc1 = view.findViewById(R.id.tv_second_desc1);
        tv_second_desc2 = view.findViewById(R.id.tv_second_desc2);
        tv_desc = view.findViewById(R.id.tvContent);
        ListView lv_prescription = view.findViewById(R.id.listview);
        TextView tvLookPrescription = view.findViewById(R.id.btn_view_prescription);
        lv_prescription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Setting on Touch Listener for handling the touch inside ScrollView
                lv_prescription.getParent().requestDisallowInterceptTouchEvent(true);
                // Return false to allow list item to respond to the click events
                return false;
            }
        });

        // The message type chooses the branch in the switch below; values other than 4 and 5 keep
        // the layout's default texts and visibility.
        String type = data.type; //消息号

        // Neither payload is present, so only a fallback title is shown, and no list, listener or
        // height is set.
        if (data.allBean == null && data.data == null) {
            tv_title.setText("有消息提醒" + ", " + "升级版本后可查看");
            return;
        }
        try {
            Gson mGson = new Gson();
            // Serialising whichever payload exists (allBean first) and parsing it back as AllBean
            // gives both sources the same typed shape.
            String string = data.allBean != null ? mGson.toJson(data.allBean) : mGson.toJson(data.data);
            AllBean allBean = mGson.fromJson(string, AllBean.class);
            PrescriptionBean prescriptionBean = allBean.prescription;
            PatientBean patientBean = allBean.patient;
            String cases = allBean.cases;

            List<PrescriptionBean.DrugsBean> drugsList = new ArrayList<>();
            // Empty defaults let a message without a prescription still reach the switch, with the
            // drug list starting empty.
            String orderNo =
                    "";

            String prescriptionType = "";
            String prescriptionDosageType = "";
            String createTime = "";
            if (prescriptionBean != null) {
                orderNo = prescriptionBean.getOrderNo();
                createTime = prescriptionBean.getCreateTime();
                drugsList = prescriptionBean.getDrugs();
                prescriptionType = prescriptionBean.getType();
                prescriptionDosageType = prescriptionBean.getDosageType();
            }
            // Replaces the shared static adapter with one for this card; the height pass below
            // reads the adapter back from the ListView.
            prescriptionAdapterLV = new PrescriptionAdapterLV(mContext, drugsList, lv_prescription, type);
            lv_prescription.setAdapter(prescriptionAdapterLV);
            lv_prescription.setDivider(null);

            // Runs after setAdapter, because the height pass returns early when the list has no
            // adapter.
            setListViewHeightBasedOnChildren(lv_prescription);
            prescriptionAdapterLV.notifyDataSetChanged();


            // Copied into an effectively final local so the click listeners can capture it.
            String finalOrderNo = orderNo;

            switch (type) {
                case "5":
                    // Type 5 reads the patient from the payload; any exception while binding is
                    // caught below and printed, leaving the card filled only up to that point.
                    String patientName = patientBean.getName();
                    String patientSex = patientBean.getSex();
                    tv_title.setText(patientName + "向您发起了复方申请");
                    ll_first.setVisibility(View.VISIBLE);
                    ll_second.setVisibility(View.VISIBLE);
                    tv_first_desc1.setText("姓名：");
                    tv_first_value1.setText(patientName);
                    tv_first_desc2.setText("性别：");
                    tv_first_value2.setText(patientSex);
                    tv_second_value1.setText(cases);
                    tv_second_desc1.setText("临床诊断：");
                    tv_second_desc2.setText(createTime);
                    tvLookPrescription.setText("确认添加到处方");
                    tvLookPrescription.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Example: with patientId "88" and orderNo "A1", the page is
                            // homeUrlNew +
                            // "/drug/prescription_edit/chat?enquiryId=88&prescriptionOrderNo=A1".
                            String url = MyApplication.homeUrlNew + "/drug/prescription_edit/chat" +
                                    "?enquiryId=" + patientId +//url带入的参数，可根据url需要自定义（就诊ID）
                                    "&prescriptionOrderNo=" + finalOrderNo;
                            mContext.startActivity(WebViewActivity.newIntent(mContext, url, ""));

                        }
                    });
                    break;
                case "4":
                    ll_first.setVisibility(View.GONE);
                    ll_second.setVisibility(View.GONE);
                    tvLookPrescription.setText("查看详情");
                    // Prescription type "2" is shown as a herbal card with a text line in place of
                    // the drug list, and type "1" shows the list; any other dosage type keeps the
                    // layout's default title.
                    if (prescriptionType.equals("2")) {
                        switch (prescriptionDosageType) {
                            case "1":
                                tv_title.setText("处方单(中药饮片)");
                                break;
                            case "2":
                                tv_title.setText("处方单(中药颗粒)");
                                break;
                        }

                        lv_prescription.setVisibility(View.GONE);
                        tv_desc.setVisibility(View.VISIBLE);
                        String name = patientBean.getName();
                        // An empty patient name leaves the line blank rather than showing only the
                        // suffix.
                        tv_desc.setText(TextUtils.isEmpty(name) ? "" : name + "的定制调理方案");
                        tvLookPrescription.setOnClickListener(v -> {
                            Intent intent = new Intent(mContext, HerbsPrescriptionDetailActivity.class);
                            // Long.valueOf needs a numeric order number, and it runs at tap time,
                            // outside the try block, so a non-numeric value is not caught by it.
                            intent.putExtra("orderNo", Long.valueOf(finalOrderNo));
                            intent.putExtra("patientId", patientId);
                            mContext.startActivity(intent);
                        });
                    } else if (prescriptionType.equals("1")) {
                        tv_title.setText("处方单");
                        // A non-empty title from the payload replaces the default "处方单", and the
                        // click handler below reads this title back.
                        String title = allBean.getTitle();
                        if (!TextUtils.isEmpty(title))
                            tv_title.setText(title);
                        lv_prescription.setVisibility(View.VISIBLE);
                        tv_desc.setVisibility(View.GONE);
                        tvLookPrescription.setOnClickListener(v -> {
                            // The mode passed on is chosen from the shown title: a title
                            // containing "用药建议" opens the detail in mode 2, and any other title
                            // opens it in mode 0.
                            if (tv_title.getText().toString().contains("用药建议")) {
                                //是处方建议
                                WesternPrescriptionDetailActivity.newIntent(mContext, finalOrderNo, patientId, 2);
                            } else {
                                WesternPrescriptionDetailActivity.newIntent(mContext, finalOrderNo, patientId, 0);
                            }

                        });
                    }
                    break;
            }
        } catch (Exception e) {
            // Exceptions are printed rather than thrown, so a payload that fails to bind leaves a
            // partly filled card instead of failing the chat list.
            e.printStackTrace();
        }


    }


    /**
     * Shared by every card; each onDraw overwrites it with the adapter for the card just drawn.
     */
    private static PrescriptionAdapterLV prescriptionAdapterLV;

    //基于内容动态设置ListView高度
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        PrescriptionAdapterLV listAdapter = (PrescriptionAdapterLV) listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // Sets an explicit height on the ListView for display inside the message bubble: up to
        // three rows are all laid out, and more rows get a fixed height and scroll.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Depends on mactivity having been set by onDraw; the screen width is the AT_MOST bound
        // for each row's width.
        int width = mactivity.getWindowManager().getDefaultDisplay().getWidth();
        int h = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // A height spec of 0 is UNSPECIFIED, so each row reports its full natural height.
            listItem.measure(desiredWidth, 0);
            // Example: two rows of 100 px each give h = 2 × (100 + 10) = 220; with four rows the
            // sum goes unused and the fixed height applies.
            if (listAdapter.getCount() <= 3) {
                h += listItem.getMeasuredHeight() + 10;
            } else {
                h += listItem.getMeasuredHeight();
            }
        }
        if (listAdapter.getCount() > 3) {
            //出现滑动条时的高度
            params.height = 613;
        } else {
            //全部显示时的高度
            params.height = h + (listView.getDividerHeight() * (listAdapter.getCount() + 1));
        }
        listView.setLayoutParams(params);
    }

}
