/*
 * Draws a chat card for a herbal medicine message and lets the doctor reopen it as a prescription.
 * onDraw inflates the card, builds a short herb summary and a HerbsItem list from the message's
 * drug list, and shows the dose count. A click on confirm packs that list, the patient id, the
 * inquiry number and the agreement number into BusinessData. It then opens
 * HerbsPrescriptionActivity with the context kept in the static mContext field.
 */
package com.zenrilix.doctorapp.im.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.zenrilix.common.network.entiry.prescription.PrescribingBus;
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsItem;
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.im.helper.bean.DrugPurchaseRequestData;
import com.zenrilix.doctorapp.prescribe.activity.HerbsPrescriptionActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CustomHerbs5003 {
    private static Context mContext;
    public static void onDraw(Context context, ICustomMessageViewGroup parent, CustomMessage data, String patientId){
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());
        View contentView = inflater.inflate(R.layout.custom_msg_herbs5003, null, false);
        parent.addMessageContentView(contentView);

        TextView tvConfirm = contentView.findViewById(R.id.tvConfirm);
        TextView tvHerbDosesCount = contentView.findViewById(R.id.tvHerbDosesCount);
        TextView tvHerbName = contentView.findViewById(R.id.tvHerbName);
        ArrayList<HerbsItem> herbsItemList = new ArrayList<>();

        List<DrugPurchaseRequestData> drugs = data.getData().getListDrug();
        if (CollectionUtils.isNotEmpty(drugs)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i=0; i<drugs.size(); i++){
                // Only the first three names go into the summary, each followed by a full-width
                // comma, but every drug becomes a HerbsItem with its name, its spec code and a
                // weight taken from its count.
                if (i<3)stringBuilder.append(drugs.get(i).getName()+"，");
                HerbsItem item = new HerbsItem();
                item.setHerbName(drugs.get(i).getName());
                item.setSpecCode(drugs.get(i).getSpecCode());
                item.setWeight(drugs.get(i).getCnt());
                herbsItemList.add(item);
            }
            if (stringBuilder.length()>0){
                // Drops the trailing comma: with drugs A, B, C, D, E the text becomes A，B，C, and
                // because there are more than three it then becomes A，B，C 等5味药 followed by a
                // newline.
                stringBuilder.deleteCharAt(stringBuilder.length()-1);
            }
            tvHerbName.setText(stringBuilder);
            if (drugs.size()>3){
                stringBuilder.append(" 等"+drugs.size()+"味药\n");
                tvHerbName.setText(stringBuilder);
            }

        }
        tvHerbDosesCount.setText("共"+data.getDosesCount()+"剂");

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    HerbsPrescription.BusinessData businessData = new HerbsPrescription.BusinessData();
                    businessData.setBusiness(PrescribingBus.BUY_MEDICINE.ordinal());
                    // patientId and a non-empty inquiry number are parsed as longs; a non-numeric
                    // value makes the click throw a RuntimeException wrapping the
                    // NumberFormatException.
                    businessData.setPatientId(Long.parseLong(patientId));
                    if (!TextUtils.isEmpty(data.getInquiryNo())){
                        businessData.setInquiryNo(Long.parseLong(data.getInquiryNo()));
                    }
                    businessData.setHerbsItem(herbsItemList);
                    businessData.setAgreementRxNo(data.getAgreementRxNo());
                    Intent intent = HerbsPrescriptionActivity.Companion.newInstance(mContext, businessData);
                    mContext.startActivity(intent);

                } catch (NumberFormatException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
