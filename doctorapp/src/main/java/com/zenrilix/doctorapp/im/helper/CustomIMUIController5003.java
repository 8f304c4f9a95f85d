/*
 * Renders a supplementary-medication request as a list of drugs and lets the doctor open the
 * western prescribing screen prefilled with them. onDraw reads the drug list from the message
 * payload and binds it to a RecyclerView through an EasyAdapter. At draw time it copies each drug
 * into a RecordsBean inside a WesternBusinessData, which the join button passes to the prescribing
 * activity.
 */
package com.zenrilix.doctorapp.im.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.zenrilix.common.network.entiry.BasicRequest;
import com.zenrilix.common.network.entiry.prescription.PrescribingBus;
import com.zenrilix.common.network.entiry.prescription.RecordsBean;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.im.helper.bean.AllBean;
import com.zenrilix.doctorapp.im.helper.bean.DrugPurchaseRequestData;
import com.zenrilix.doctorapp.ui.main.medicineprescription.WesternMedicinePrescriptionActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义view, 补充用药 展示
 */
public class CustomIMUIController5003 {

    /**
     * Static, so it holds the context of the latest onDraw, which every card's button uses.
     */
    private static Context mContext;

    public static void onDraw(Context context, ICustomMessageViewGroup parent, CustomMessage data, String
            prescriptionId) {
        mContext = context;
        LayoutInflater layoutInflater = LayoutInflater.from(MyApplication.getInstance());
        View view = layoutInflater.inflate(R.layout.custom_message_layout5003, null, false);
        parent.addMessageContentView(view);

        TextView tvJoinPrescription; //加入处方
        RecyclerView rvList; // 药品列表

        tvJoinPrescription = view.findViewById(R.id.tv_join_prescription);
        rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(context));

        // 获取药品list
        List<DrugPurchaseRequestData> mList = new ArrayList<>();
        // A null message or payload leaves the list empty, so the card shows no drugs and the
        // request carries an empty drug list.
        if (data != null) {
            AllBean bean = data.getData();
            if (bean != null)
                mList = bean.getListDrug();
        }

        EasyAdapter<DrugPurchaseRequestData> mAdapter = new EasyAdapter<DrugPurchaseRequestData>(mList,
                R
                        .layout.item_drug_layout) {
            @Override
            protected void bind(ViewHolder viewHolder, DrugPurchaseRequestData
                    item, int position) {

                TextView tvName = viewHolder.getView(R.id.tv_name);
                TextView tvNum = viewHolder.getView(R.id.tv_num);
                ImageView ivHead = viewHolder.getView(R.id.iv_header);

                tvName.setText(item.getName());
                // Example: a count of 2 shows as "x2".
                tvNum.setText("x" + item.getCnt());

                // Glide is bound to the context passed in for this draw, not to the static one.
                Glide.with(context).load(item.getImgUrl()).into(ivHead);
            }
        };

        //申请的处方
        List<RecordsBean> prescriptionMedicineList = new ArrayList<>();
        // Only count, name and spec code are carried into the request; the image URL is used for
        // display only.
        for (int i = 0; i < mList.size(); i++) {
            RecordsBean bean = new RecordsBean();
            bean.setNumber(mList.get(i).getCnt());
            bean.setSpuName(mList.get(i).getName());
            bean.setSpecCode(mList.get(i).getSpecCode());
            prescriptionMedicineList.add(bean);
        }

        //数据封装
        BasicRequest.WesternBusinessData businessData = new BasicRequest.WesternBusinessData();
        // The business code sent is the enum's ordinal, so reordering PrescribingBus changes the
        // value.
        businessData.setBusiness(PrescribingBus.BUY_MEDICINE.ordinal());
        businessData.setPatientId(prescriptionId);
        businessData.setDrugList(prescriptionMedicineList);

        rvList.setAdapter(mAdapter);

        // The request was assembled at draw time, and the tap only starts the prescribing screen
        // with it.
        tvJoinPrescription.setOnClickListener(view1 -> {
            mContext.startActivity(WesternMedicinePrescriptionActivity.newIntent(mContext, businessData));
        });
    }
}
