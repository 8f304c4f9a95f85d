/*
 * Binds drug rows for the medicine chooser. Each row's image, name, manufacturer and sale price
 * come from the drug's JSON fields. The market price is prefixed with "¥" and struck through. One
 * shared click listener serves every row's button, which carries its drug as the tag. The button's
 * label and style depend on the mode: recommend mode checks checkDrugMap by the drug's "id", the
 * other mode uses the drug's own "isCheck" flag.
 */
package com.talralin.ymz.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.talralin.ymz.R;
import com.talralin.ymz.adapter.ViewHolder.SK_DrugViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选药列表的药品行（每项是服务器的药品 XCJsonBean）。行上的按钮带着这个药（tag），点击交给
 * setCheckBoxOnClick 的监听；推荐用药时按 checkDrugMap（药品 id → 已加入处方笺）显示"加入/移出处方笺"，
 * 否则按药品的 isCheck 显示"选择/取消选择"。
 */
public class SK_MedicineAdapter extends XCBaseAdapter<XCJsonBean> {

    /**
     * This flag picks both the source of the checked state and the button wording.
     */
    private boolean isRecomend;
    private View.OnClickListener onClickListener;
    /**
     * Starts empty, so in recommend mode every drug shows "加入处方笺" until a map is supplied.
     */
    private Map<String, Boolean> checkDrugMap = new HashMap<String, Boolean>();

    public SK_MedicineAdapter(Context context, List<XCJsonBean> list) {
        // The two-argument form means the non-recommend mode, where the drug's isCheck flag
        // decides.
        this(context, list, false);
    }

    public SK_MedicineAdapter(Context context, List<XCJsonBean> list, boolean isRecomend) {
        super(context, list);
        this.isRecomend = isRecomend;
    }

    public void setIsRecomend(boolean isRecomend) {
        this.isRecomend = isRecomend;
    }

    public void setCheckBoxOnClick(View.OnClickListener onClickListener) {
        // Applied to buttons as rows are bound, so set it before the list is shown.
        this.onClickListener = onClickListener;
    }

    public void setCheckDrugMap(Map<String, Boolean> checkDrugMap) {
        // Kept by reference. The adapter must be notified after the caller changes it.
        this.checkDrugMap = checkDrugMap;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XCJsonBean drug = list.get(position);
        SK_DrugViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sk_l_adapter_choice_medicine_item, null);
            holder = new SK_DrugViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SK_DrugViewHolder) convertView.getTag();
        }
        displayImage(drug.getString("image"), holder.sk_id_medichine_item_img);
        holder.sk_id_medichine_item_common_name.setText(drug.getString("name"));
        holder.sk_id_medichine_item_name.setText(drug.getString("manufacturer"));
        holder.sk_id_medichine_item_pprice.setText(drug.getString("salePrice"));
        holder.sk_id_medichine_item_oprice.setText("¥" + drug.getString("marketPrice"));
        holder.sk_id_medichine_item_oprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // For example, in recommend mode a drug with id "7" and map entry "7" → true is checked.
        // In the other mode the same drug follows its isCheck field instead.
        boolean checked = isRecomend ? checkDrugMap != null && Boolean.TRUE.equals(checkDrugMap.get(drug.getString("id")))
                : drug.getBoolean("isCheck");
        // The whole drug object is the tag, so the shared listener can tell which drug was tapped.
        holder.sk_id_medichine_cb.setTag(drug);
        // A non-focusable button lets the list row still receive its own item clicks.
        holder.sk_id_medichine_cb.setFocusable(false);
        if (onClickListener != null) {
            holder.sk_id_medichine_cb.setOnClickListener(onClickListener);
        }
        // Both branches set text, colour and background, so a recycled row never keeps the
        // previous drug's look.
        if (checked) {
            holder.sk_id_medichine_cb.setText(isRecomend ? "移出处方笺" : "取消选择");
            holder.sk_id_medichine_cb.setTextColor(context.getResources().getColor(R.color.c_gray_7b7b7b));
            holder.sk_id_medichine_cb.setBackgroundResource(R.mipmap.sk_dd_added);
        } else {
            holder.sk_id_medichine_cb.setText(isRecomend ? "加入处方笺" : "选择");
            holder.sk_id_medichine_cb.setTextColor(context.getResources().getColor(R.color.c_white_ffffff));
            holder.sk_id_medichine_cb.setBackgroundResource(R.mipmap.sk_dd_add);
        }
        return convertView;
    }
}
