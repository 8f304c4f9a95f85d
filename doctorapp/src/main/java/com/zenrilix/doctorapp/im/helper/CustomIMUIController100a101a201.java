/*
 * Renders notice messages of types 100, 101 and 201 to 204 in one layout that has two alternative
 * panels. Type 100 shows the registration panel with a title and icon and opens the message URL
 * when tapped. The other types show the info panel with a title, content, icon and subtitle. An
 * info notice whose content contains 全科 becomes a prescription notice that opens a western or
 * herbal prescription detail; any other info notice opens its URL. Any exception while filling the
 * views is caught and printed, so a bad message leaves the inflated layout only partly filled.
 */
package com.zenrilix.doctorapp.im.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.prescribe.activity.HerbsPrescriptionDetailActivity;
import com.zenrilix.doctorapp.ui.main.medicineprescription.drugdetail.WesternPrescriptionDetailActivity;
import com.zenrilix.doctorapp.ui.webview.WebViewActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

public class CustomIMUIController100a101a201 {
    private static final String TAG = CustomIMUIController100a101a201.class.getSimpleName();
    private static Context mContext;

    public static void onDraw(Context context, ICustomMessageViewGroup parent, CustomNoticeMessage data, String patientId){
        mContext = context;
        View contentView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.custom_message_notice_layout, null, false);
        parent.addMessageContentView(contentView);

        ImageView icon = contentView.findViewById(R.id.icon);
        // Names and ids cross over: content is bound to tv_title and shows the title, while title
        // is bound to tv_content and shows the body text.
        TextView content = contentView.findViewById(R.id.tv_title);
        TextView bottom = contentView.findViewById(R.id.tv_time);
        TextView title = contentView.findViewById(R.id.tv_content);
        TextView registInfo = contentView.findViewById(R.id.tv_info);
        TextView bottombottom = contentView.findViewById(R.id.tv_bottom);
        TextView registTitle = contentView.findViewById(R.id.tv_info_regist);
        ImageView iv_regist = contentView.findViewById(R.id.iv_regist);
        LinearLayout ll_regist = contentView.findViewById(R.id.ll_regist);
        LinearLayout ll_info = contentView.findViewById(R.id.ll_info);
        // A null type makes the first equals throw a NullPointerException, which the outer catch
        // prints after the empty layout has already been added.
        String type = data.getType();

        try {
            if(type.equals("100")){
                ll_regist.setVisibility(View.VISIBLE);
                ll_info.setVisibility(View.GONE);
                registTitle.setText(data.getTitle());
                Glide.with(mContext).load(data.getIcon()).into(iv_regist);
                ll_regist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null or empty URL makes the tap do nothing.
                        if(data.getUrl() != null && !data.getUrl().equals("")){
                            mContext.startActivity(WebViewActivity.newIntent(mContext, data.getUrl(), ""));
                        }
                    }
                });
            }else if (type.equals("101")||type.equals("201")||type.equals("202")||type.equals("203")||type.equals("204")){
                ll_regist.setVisibility(View.GONE);
                ll_info.setVisibility(View.VISIBLE);
                content.setText(data.getTitle());
                title.setText(data.getContent());
                Glide.with(mContext).load(data.getIcon()).into(icon);
                bottombottom.setText(data.getSubTitle());

                // Prescription notices get size 16 text, start alignment and a fixed 请查看详情
                // subtitle in place of the one from the message.
                if(data.getContent().contains("全科")){
                    title.setTextSize(16);
                    title.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    bottombottom.setText("请查看详情");
                }

                ll_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(data.getContent().contains("全科")){
                            if(data.getExtData()!=null){
                                // drugType 1 selects the western detail by prescription number.
                                // Any other value is treated as herbal and needs the number parsed
                                // as a long, and a parse failure is only printed.
                                int drugType = data.getExtData().getDrugType();
                                String no = data.getExtData().getPrescriptionNO();
                                if(drugType==1){//西药处方
                                    WesternPrescriptionDetailActivity.newIntent(mContext, no, 0);
                                }else{//中药处方
                                    try {
                                        HerbsPrescriptionDetailActivity.Companion.startAct(mContext, Long.parseLong(no), "", true);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        }else if (data.getUrl() != null && !data.getUrl().equals("")){
                            mContext.startActivity(WebViewActivity.newIntent(mContext, data.getUrl(), ""));
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
