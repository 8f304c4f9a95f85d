/*
 * Renders a consultation-request card inside a chat message and connects its taps to web detail
 * pages. onDraw inflates the card layout and attaches it to the message view group. It then
 * converts the message payload into an AllBean by a Gson round trip and fills the patient line,
 * title, content and fee from it, choosing visibility and text by the type string ("1", "2" or
 * "502"). When the message has neither allBean nor data, only a type "500" message is filled,
 * straight from the message's own fields; other types keep a placeholder title. Click listeners
 * read the static mContext when tapped, so each one opens its page through the Context passed to
 * the most recent onDraw call.
 */
package com.zenrilix.doctorapp.im.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.zenrilix.common.utils.InquiryCopyUtil;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.im.helper.bean.AllBean;
import com.zenrilix.doctorapp.ui.webview.WebViewActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

/**
 * 自定义消息界面控制器，处理自定义消息UI的绘制及点击事件响应逻辑。
 */
public class CustomIMUIController1 {
    /**
     * Static and overwritten by every onDraw call. The listeners below read it at click time and
     * cast it to Activity, so the Context passed in must be an Activity.
     */
    private static Context mContext;

    /**
     * 绘制自定义消息的内容区域，根据消息内容的type构建视图并添加到父视图中。
     *
     * @param imContext 上下文，用于跳转页面。
     * @param viewGroup 父视图对象。
     * @param message   消息的Java对象。
     */
    public static void onDraw(Context imContext, final ICustomMessageViewGroup viewGroup, final CustomMessage message) {

        mContext = imContext;
        // Inflates with the application context and a null root, so layout attributes declared on
        // the layout's root element are not applied.
        LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());
        String type = message.type;
        final View v;
        TextView tvTitle, tvFirstDesc, tvFirstValue, tvSecondDesc, tvSecondValue, tvGhf_desc, tv_ghf_value, tvInfo;
        View viewVis;
        LinearLayout ll_custom, ll_ghf;
        RelativeLayout rlSecond;
        v = inflater.inflate(R.layout.custom_message_layout1, null, false);

        // The card is attached before any field is bound, so if binding throws below, the added
        // card stays in the message with the layout's default texts.
        viewGroup.addMessageContentView(v);

        tvTitle = v.findViewById(R.id.tv_title);
        tvFirstDesc = v.findViewById(R.id.tv_first_desc);//就诊人：
        tvFirstValue = v.findViewById(R.id.tv_first_value);
        tvSecondDesc = v.findViewById(R.id.tv_second_desc);//说明：
        tvSecondValue = v.findViewById(R.id.tv_second_value);//内容
        ll_ghf = v.findViewById(R.id.ll_ghf);//是否显示诊费信息
        rlSecond = v.findViewById(R.id.rl_second);//是否显示说明信息
        tvGhf_desc = v.findViewById(R.id.tv_ghf_desc);//诊费：
        tv_ghf_value = v.findViewById(R.id.tv_ghf_value);
        tvInfo = v.findViewById(R.id.tv_info);//查看详情
        viewVis = v.findViewById(R.id.view_visibi);//下划线
        ll_custom = v.findViewById(R.id.ll_custom);//卡片
        TextView btnViewPres = v.findViewById(R.id.btn_view_pres);//查看处方
        // The fee label is set for every message, including the placeholder case.
        tvGhf_desc.setText(InquiryCopyUtil.consultationFeeLabel() + "：");
        try {
            //获取当前消息Data数据
            if (message.allBean != null || message.data != null) {

                Gson gson = new Gson();
                // Converts whichever payload is present (allBean first) to JSON and back, turning
                // it into a typed AllBean. Fields missing from the JSON stay null or default.
                String jsonCont = message.allBean != null ? gson.toJson(message.allBean) : gson.toJson(message.data);
                AllBean allBean = gson.fromJson(jsonCont, AllBean.class);
                String cases = allBean.cases;
                // A payload without a patient object throws here, and the catch below rethrows it
                // wrapped.
                String patientName = allBean.patient.getName();
                // Replaces the patient label only when the layout's text does not already contain
                // it.
                if (!tvFirstDesc.getText().toString().contains(InquiryCopyUtil.personLabelColon())) {
                    tvFirstDesc.setText(InquiryCopyUtil.personLabelColon());
                }
                String age = allBean.getPatient().getAge();
                // Age "45" with month "3" gives "45岁3个月", and an empty or "0" month gives "45岁".
                // Age "0" with month "0" ends as "0岁" and is cleared, while age "0" with month "6"
                // keeps "0岁6个月".
                if (!TextUtils.isEmpty(age)) {
                    age += "岁";
                    if (!TextUtils.isEmpty(allBean.getPatient().getMonth()) && !"0".equals(allBean.getPatient().getMonth())) {
                        age = age + allBean.getPatient().getMonth() + "个月";
                    }
                    if ("0岁".equals(age)) age = "";
                }
                String sex = allBean.getPatient().getSex();
                String price = "";
                // Sex codes "1" and "2" become 男 and 女; any other value is shown unchanged.
                if ("1".equals(sex)) {
                    sex = "男";
                } else if ("2".equals(sex)) {
                    sex = "女";
                }

                price = allBean.registrationFee;
                // Only the exact string "0" is expanded to "0.00"; other amounts, null included,
                // pass through as given.
                if ("0".equals(price)) price = "0.00";

                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(patientName))
                    sb.append(patientName);
                // The bracket part is added only when both age and sex are non-empty, giving for
                // example name(45岁 男). With either one missing, only the name shows.
                if (!TextUtils.isEmpty(age) && !TextUtils.isEmpty(sex))
                    sb.append("(" + age + " " + sex + ")");

                tvFirstValue.setText(sb);
                // Types other than "1", "2" and "502" match no case, so those cards keep the
                // layout's default visibility and texts apart from the patient line.
                switch (type) {
                    case "1":
                        // Type "1" shows the card and the detail link but hides the divider and
                        // the prescription button.
                        viewVis.setVisibility(View.GONE);
                        ll_custom.setVisibility(View.VISIBLE);
                        btnViewPres.setVisibility(View.GONE);
                        tvInfo.setVisibility(View.VISIBLE);
                        tvTitle.setText(patientName + "向您发起了开药申请");
                        break;
                    case "2":
                        ll_ghf.setVisibility(View.VISIBLE);
                        tvSecondDesc.setText(InquiryCopyUtil.contentLabelColon());

                        tvSecondValue.setText(cases);
                        ll_custom.setVisibility(View.VISIBLE);
                        tvInfo.setVisibility(View.VISIBLE);
                        int inquiryType = allBean.getInquiryType();
                        // Sets the service-type-2 title first so that inquiry types outside 1 to 4
                        // keep it; cases 1 to 4 replace it with the matching service text.
                        tvTitle.setText("患者向您发起了" + InquiryCopyUtil.serviceTypeText(2));
                        switch (inquiryType) {
                            case 1:
                                tvTitle.setText("患者向您发起了" + InquiryCopyUtil.serviceTypeText(1));
                                break;
                            case 2:
                                tvTitle.setText("患者向您发起了" + InquiryCopyUtil.serviceTypeText(2));
                                break;
                            case 3:
                                tvTitle.setText("患者向您发起了" + InquiryCopyUtil.serviceTypeText(3));
                                break;
                            case 4:
                                tvTitle.setText("患者向您发起了" + InquiryCopyUtil.serviceTypeText(4));
                                break;
                            default:
                                break;
                        }
                        String originalPrice = allBean.getOriginalPrice();
                        if (!StringUtils.isEmpty(originalPrice)) {
                            // With an original price, the fee reads like "¥30.00（原价50元）", and the
                            // font size 12 and grey colour style the original-price segment
                            // appended just before them. Without an original price, only "¥" plus
                            // the price is shown.
                            SpanUtils.with(tv_ghf_value)
                                    .append("¥" + price)
                                    .append("（原价" + originalPrice + "元）")
                                    .setFontSize(12, true)
                                    .setForegroundColor(Color.parseColor("#999999"))
                                    .create();
                        } else {
                            tv_ghf_value.setText("¥" + price);
                        }

                        viewVis.setVisibility(View.VISIBLE);
                        btnViewPres.setVisibility(View.GONE);
                        tvInfo.setClickable(true);
                        //查看详情
                        tvInfo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String url = MyApplication.homeUrlNew + "/order/serviceDetail?orderNo=" + allBean.orderNo + "&status=" + type;
                                mContext.startActivity(WebViewActivity.newIntent(mContext, url, ""));
                                ((Activity) mContext).overridePendingTransition(R.anim.activity_open, R.anim.anim_no);
                            }
                        });
                        break;
                    case "502":
                        rlSecond.setVisibility(View.VISIBLE);
                        // Type "502" falls back to illnessDesc when cases is null or empty.
                        if (cases == null || cases.equals("")) {
                            tvSecondValue.setText(allBean.illnessDesc);
                        } else {
                            tvSecondValue.setText(cases);
                        }
                        ll_custom.setVisibility(View.VISIBLE);
                        tvInfo.setVisibility(View.GONE);
                        tvSecondDesc.setText(InquiryCopyUtil.contentLabelColon());
                        tvTitle.setText("患者向您发起了" + InquiryCopyUtil.doctorText("续方问诊", "用药咨询"));
                        tv_ghf_value.setText("¥" + price);
                        viewVis.setVisibility(View.VISIBLE);
                        // Type "502" is the only case that shows the prescription button. Its fee
                        // value is set, but ll_ghf visibility is left as the layout defines it.
                        btnViewPres.setVisibility(View.VISIBLE);
                        break;
                }


                //点击查看处方
                btnViewPres.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = MyApplication.homeUrlNew + "/order/serviceDetail?orderNo=" + allBean.orderNo + "&isNewApp=true";
                        mContext.startActivity(WebViewActivity.newIntent(mContext, url, ""));
                        ((Activity) mContext).overridePendingTransition(R.anim.activity_open, R.anim.anim_no);
                    }
                });
                //查看详情
                tvInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = MyApplication.homeUrlNew + "/order/serviceDetail?orderNo=" + allBean.orderNo + "&isNewApp=true";
                        mContext.startActivity(WebViewActivity.newIntent(mContext, url, ""));
                        ((Activity) mContext).overridePendingTransition(R.anim.activity_open, R.anim.anim_no);
                    }
                });

                // Tapping the card outside its inner views opens order details for type "1"
                // (without a transition) and service details with the status for type "2"; other
                // types do nothing.
                v.setClickable(true);
                v.setOnClickListener(v1 -> {
                    switch (type) {
                        case "1":
                            String urlTw = MyApplication.homeUrlNew + "/contacts/orderDetails?orderNo=" + allBean.orderNo;
                            mContext.startActivity(WebViewActivity.newIntent(mContext, urlTw, ""));
                            break;
                        case "2":
                            String urlXf = MyApplication.homeUrlNew + "/order/serviceDetail?orderNo=" + allBean.orderNo + "&status=" + type;
                            mContext.startActivity(WebViewActivity.newIntent(mContext, urlXf, ""));
                            ((Activity) mContext).overridePendingTransition(R.anim.activity_open, R.anim.anim_no);
                            break;
                    }
                });
            } else { //版本旧时显示
                // This placeholder title is kept for every payload-less message except type "500".
                tvTitle.setText("有消息提醒, 升级版本后可查看");
                if (type.equals("500")) {
                    String title = message.getTitle();
                    // A non-empty message title wins; otherwise a cancellation-reminder text from
                    // InquiryCopyUtil is shown.
                    tvTitle.setText(StringUtils.isEmpty(title) ? InquiryCopyUtil.doctorText("问诊取消提醒", "咨询取消提醒") : title);
                    ll_ghf.setVisibility(View.VISIBLE);
                    viewVis.setVisibility(View.VISIBLE);
                    ll_custom.setVisibility(View.VISIBLE);
                    tvInfo.setVisibility(View.VISIBLE);
                    btnViewPres.setVisibility(View.GONE);
                    tvFirstDesc.setText(InquiryCopyUtil.personLabelColon());
                    String age = message.getPatientAge();//45岁
                    if (!TextUtils.isEmpty(age)) {
                        age += "岁";
                        if (!TextUtils.isEmpty(message.getMonth()) && !"0".equals(message.getMonth())) {
                            age = age + message.getMonth() + "个月";
                        }
                        if ("0岁".equals(age)) age = "";
                    }
                    String sex = message.getPatientSex();//女
                    // Accepts either the numeric codes or values already in Chinese. The nested
                    // branch maps 男 and 女 to themselves, so any other value passes through.
                    if ("1".equals(sex)) {
                        sex = "男";
                    } else if ("2".equals(sex)) {
                        sex = "女";
                    } else {
                        if ("男".equals(sex)) {
                            sex = "男";
                        } else if ("女".equals(sex)) {
                            sex = "女";
                        }
                    }

                    // Here the fee comes from the message's actualPrice rather than from
                    // registrationFee.
                    String price = message.actualPrice;
                    if ("0".equals(price)) price = "0.00";

                    StringBuilder sb4 = new StringBuilder();
                    if (!TextUtils.isEmpty(message.patientName))
                        sb4.append(message.patientName);
                    if (!TextUtils.isEmpty(age) && !TextUtils.isEmpty(sex))
                        sb4.append("(" + age + " " + sex + ")");

                    tvFirstValue.setText(sb4);
                    tvSecondDesc.setText("说明：");

                    tvSecondValue.setText(message.text);
                    tv_ghf_value.setText("¥" + price);

                    tvInfo.setClickable(true);
                    //查看详情
                    tvInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the message's own orderNo, and its type, which in this branch
                            // is always "500".
                            String url = MyApplication.homeUrlNew + "/order/serviceDetail?orderNo=" + message.orderNo + "&status=" + type;
                            mContext.startActivity(WebViewActivity.newIntent(mContext, url, ""));
                            ((Activity) mContext).overridePendingTransition(R.anim.activity_open, R.anim.anim_no);
                        }
                    });
                }
            }
        } catch (
                Exception e) {
            // Any failure while binding, including a missing patient or a null type, is rethrown
            // unchecked to the caller of onDraw.
            throw new RuntimeException(e);
        }


    }

}
