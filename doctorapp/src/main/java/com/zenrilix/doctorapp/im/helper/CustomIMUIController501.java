/*
 * Renders a prescription card in a chat message, for either a medication consultation or an online
 * consultation with its drug list. onDraw inflates the layout, attaches it and turns allBean or
 * data into an AllBean through a Gson round trip. It then fills the patient line and texts
 * according to inquiryType. Finally it shows either a short herb summary (drugType 2) or a
 * ListView of drugs whose height setListViewHeightBasedOnChildren sets. That helper reads the
 * static mActivity, so it works only after onDraw has stored an Activity, and binding failures are
 * printed, leaving the card partly filled.
 */
package com.zenrilix.doctorapp.im.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.google.gson.Gson;
import com.zenrilix.common.utils.InquiryCopyUtil;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.im.helper.bean.AllBean;
import com.zenrilix.doctorapp.im.helper.bean.PrescriptionBean;
import com.zenrilix.doctorapp.ui.webview.WebViewActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

import java.util.List;

/**
 * 自定义消息界面控制器，处理自定义消息UI的绘制及点击事件响应逻辑。
 */
public class CustomIMUIController501 {
    /**
     * Both statics are overwritten by each onDraw call. The button listener and the height helper
     * use the latest values, not those of the call that drew the card.
     */
    private static Context mContext;
    private static Activity mActivity;

    /**
     * 绘制自定义消息的内容区域，根据消息内容构建视图并添加到父视图中。
     *
     * @param imContext 上下文，用于跳转页面。
     * @param viewGroup 父视图对象。
     * @param message   消息的Java对象。
     * @param activity  当前页面，用于设置跳转动画及测量列表宽度。
     */
    public static void onDraw(Context imContext, final ICustomMessageViewGroup viewGroup, final CustomMessage message, Activity activity) {
        mContext = imContext;
        mActivity = activity;
        LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());
        String type = message.type;

        final View v;
        TextView tvTitle, tvFirstDesc, tvFirstValue, tvSecondDesc, tvSecondValue, tvGhf_desc, tv_ghf_value, tv_text, tvHerbName;
        LinearLayout ll_custom, ll_ghf, llFromStore;
        RelativeLayout rlSecond;
        ListView listview;
        v = inflater.inflate(R.layout.custom_msg_501, null, false);

        viewGroup.addMessageContentView(v);

        tvTitle = v.findViewById(R.id.tv_title);
        tvFirstDesc = v.findViewById(R.id.tv_first_desc);
        tvFirstValue = v.findViewById(R.id.tv_first_value);
        tvSecondDesc = v.findViewById(R.id.tv_second_desc);
        tvSecondValue = v.findViewById(R.id.tv_second_value);
        tvGhf_desc = v.findViewById(R.id.tv_ghf_desc);
        tv_ghf_value = v.findViewById(R.id.tv_ghf_value);
        llFromStore = v.findViewById(R.id.ll_from_store);//是否显示药房来源信息
        rlSecond = v.findViewById(R.id.rl_second);//是否显示说明信息
        ll_ghf = v.findViewById(R.id.ll_ghf);
        ll_custom = v.findViewById(R.id.ll_custom);
        TextView btnViewPres = v.findViewById(R.id.btn_view_pres);
        tv_text = v.findViewById(R.id.tvText);
        listview = v.findViewById(R.id.listview);
        tvHerbName = v.findViewById(R.id.tvHerbName);

        tvGhf_desc.setText(InquiryCopyUtil.registrationFeeLabel() + "：");

        //获取当前消息Data数据
        if (message.allBean != null || message.data != null) {
            try {
                Gson gson = new Gson();
                AllBean allBean;
                if (message.allBean != null) {
                    // Prefers allBean over data; the round trip turns the payload into a typed
                    // AllBean.
                    allBean = gson.fromJson(gson.toJson(message.allBean), AllBean.class);
                } else {
                    allBean = gson.fromJson(gson.toJson(message.data), AllBean.class);
                }
                String cases = allBean.cases;
                int drugTypes = allBean.getDrugType();
                int dosageCount = allBean.getDosageCount();
                // A payload without a patient throws here and lands in the catch, leaving the
                // attached card with the layout defaults.
                String name = allBean.patient.getName();
                String age = allBean.getPatient().getAge();
                if (!TextUtils.isEmpty(age)) {
                    age += "岁";
                    if (!TextUtils.isEmpty(allBean.getPatient().getMonth()) && !"0".equals(allBean.getPatient().getMonth())) {
                        age = age + allBean.getPatient().getMonth() + "个月";
                    }
                    if ("0岁".equals(age)) age = "";
                }

                String sex = allBean.getPatient().getSex();

                if ("1".equals(sex)) {
                    sex = "男";
                } else if ("2".equals(sex)) {
                    sex = "女";
                }

                String price = allBean.registrationFee;
                // An empty or "0" registration fee becomes "0.00", so the fee line never shows a
                // bare "¥".
                if (TextUtils.isEmpty(price) || "0".equals(price)) price = "0.00";

                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(name))
                    sb.append(name);
                if (!TextUtils.isEmpty(age) && !TextUtils.isEmpty(sex))
                    sb.append("(" + age + " " + sex + ")");

                tvFirstValue.setText(sb);
                // The second row and the card are shown for every parsed message. The list, herb
                // summary and extra text start hidden and are revealed below only when they apply.
                rlSecond.setVisibility(View.VISIBLE);
                ll_custom.setVisibility(View.VISIBLE);//卡片是否显示（查看详情+详情信息）
                listview.setVisibility(View.GONE);
                tvHerbName.setVisibility(View.GONE);
                tv_text.setVisibility(View.GONE);
                //用药咨询
                if (allBean.getInquiryType() == 1) {
                    llFromStore.setVisibility(View.VISIBLE);
                    tvTitle.setText("患者向您发起了用药咨询");
                    tvFirstDesc.setText("用药人：");
                    ll_ghf.setVisibility(View.GONE);
                    tvSecondDesc.setText("咨询内容：");
                    tvSecondValue.setText(allBean.drugsDesc);
                } else {
                    llFromStore.setVisibility(View.GONE);
                    tvTitle.setText("患者向您发起了" + InquiryCopyUtil.serviceTypeText(1));
                    // Replaces the patient label only if the layout text does not already contain
                    // it.
                    if (!tvFirstDesc.getText().toString().contains(InquiryCopyUtil.personLabelColon())) {
                        tvFirstDesc.setText(InquiryCopyUtil.personLabelColon());
                    }
                    tv_ghf_value.setText("¥" + price);//挂号费：¥50.00
                    ll_ghf.setVisibility(View.VISIBLE);
                    tvSecondDesc.setText(InquiryCopyUtil.contentLabelColon());
                    // The content falls back to illnessDesc when cases is null or empty.
                    if (cases == null || cases.equals("")) {
                        tvSecondValue.setText(allBean.illnessDesc);
                    } else {
                        tvSecondValue.setText(cases);
                    }
                    // drugsDesc is shown as extra text only when it is non-empty.
                    if (!TextUtils.isEmpty(allBean.getDrugsDesc())) {
                        tv_text.setVisibility(View.VISIBLE);
                        tv_text.setText(allBean.getDrugsDesc());
                    }
                }
                //如果是中药方显示中药名称
                if (drugTypes == 2) {
                    tvHerbName.setVisibility(View.VISIBLE);
                    List<PrescriptionBean.DrugBean> drugBeans = allBean.getDrugs();
                    if (CollectionUtils.isNotEmpty(drugBeans)) {
                        StringBuilder drugsStr = new StringBuilder();
                        for (int i = 0; i < drugBeans.size(); i++) {
                            if (i < 3) {
                                drugsStr.append(drugBeans.get(i).getName() + "，");
                            }
                        }
                        if (drugsStr.length() > 0) {
                            // Drops the "，" left after the last appended name.
                            drugsStr.deleteCharAt(drugsStr.length() - 1);
                        }
                        tvHerbName.setText(drugsStr + "\n共" + dosageCount + "剂");
                        if (drugBeans.size() > 3)
                            tvHerbName.setText(drugsStr + " 等" + drugBeans.size() + "味药" + "\n共" + dosageCount + "剂");
                    }
                } else {
                    // Any other drug type lists the drugs in a ListView. Its divider is removed
                    // before measuring, so dividers add no height.
                    listview.setVisibility(View.VISIBLE);
                    PrescriptionAdapterLV adapter = new PrescriptionAdapterLV(mContext, allBean.getDrugs(), listview, type);
                    listview.setAdapter(adapter);
                    listview.setDivider(null);
                    // The height is set from the measured items right after the adapter is
                    // attached.
                    setListViewHeightBasedOnChildren(listview);
                    adapter.notifyDataSetChanged();
                }

                //点击查看处方
                btnViewPres.setOnClickListener(v1 -> {
                    // The query flag is chosen by inquiryType: isMedicationConsultation=true for
                    // 1, and isNewApp=true otherwise.
                    String url = MyApplication.homeUrlNew + "/order/serviceDetail?orderNo=" + allBean.orderNo + "&";
                    if (allBean.getInquiryType() == 1) {//用药咨询
                        url += "isMedicationConsultation=true";
                    } else {
                        url += "isNewApp=true";
                    }
                    mContext.startActivity(WebViewActivity.newIntent(mContext, url, ""));
                    mActivity.overridePendingTransition(R.anim.activity_open, R.anim.anim_no);
                });
                v.setClickable(true);
            } catch (Exception e) {
                // Errors are only printed, so the card keeps whatever was bound before the
                // failure.
                e.printStackTrace();
            }


        } else {
            // Messages without any payload show only the upgrade-prompt title.
            tvTitle.setText("有消息提醒, 升级版本后可查看");//版本旧时显示
        }


    }

    /**
     * Gives the ListView an explicit height. The adapter must be a PrescriptionAdapterLV, since
     * other adapters fail the cast, and mActivity must already be set by onDraw. A null adapter
     * returns with no change.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        PrescriptionAdapterLV listAdapter = (PrescriptionAdapterLV) listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each item is measured with the screen width as an AT_MOST limit and an unspecified
        // height (spec value 0).
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(mActivity.getWindowManager().getDefaultDisplay().getWidth(), View.MeasureSpec.AT_MOST);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        for (int i = 0; i < listAdapter.getCount(); i++) {//循环计算所有ITEM的总高度
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(desiredWidth, 0);
            // With three items or fewer, each item adds its measured height plus 10 px. For
            // example, two 80 px items with no divider give 180 px.
            if (listAdapter.getCount() <= 3) totalHeight += listItem.getMeasuredHeight() + 10;
            else totalHeight += listItem.getMeasuredHeight();
        }
        // listView.getDividerHeight()获取子项间分隔符的高度
        if (listAdapter.getCount() > 3) {
            // More than three items get a fixed height of 613 px, whatever their measured heights.
            params.height = 613;
            listView.setLayoutParams(params);
        } else {
            // Adds one divider height per item plus one more; after setDivider(null) in onDraw,
            // this term is zero.
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() + 1));
            listView.setLayoutParams(params);
        }

    }
}
