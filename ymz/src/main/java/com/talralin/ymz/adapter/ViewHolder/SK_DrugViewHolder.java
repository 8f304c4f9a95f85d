/*
 * Caches the views of one medicine row in the medicine-choice list, so an adapter can fill them
 * without repeated lookups. The constructor looks up each view by id once from the given row view
 * and stores it in a public field. Adapters then read and set those fields directly.
 */
package com.talralin.ymz.adapter.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talralin.ymz.R;

/**
 * 选药列表里一个药品行（sk_l_adapter_choice_medicine_item）的控件
 */
public class SK_DrugViewHolder {

    /** 加入（移出）处方笺、选择（取消选择）按钮 */
    public TextView sk_id_medichine_cb;
    /**
     * Kept as a plain View, like the other View-typed fields, so only base View methods are
     * reachable without a cast.
     */
    public View sk_id_medichine_item_rl;
    public ImageView sk_id_medichine_item_img;
    public TextView sk_id_medichine_item_name;
    public TextView sk_id_medichine_item_common_name;
    public TextView sk_id_medichine_item_pprice;
    public TextView sk_id_medichine_item_oprice;
    public View sk_id_medichine_item_recommend;
    public TextView sk_id_medichine_item_stock_num;
    public ImageView sk_id_medichine_item_short_iv;
    public ImageView sk_id_medichine_item_presell;
    public LinearLayout sk_id_medichine_item_sale_ll;
    /**
     * The ids of this field and the next use the prefix sk_id_medicine, not sk_id_medichine; every
     * field name follows its id exactly.
     */
    public LinearLayout sk_id_medicine_drcommission_ll;
    public TextView sk_id_medicine_drcommission;
    public View sk_id_medichine_item_line;
    public View sk_id_medichine_item_footerView;

    /**
     * Pass the inflated row root. An id missing from that layout leaves its field null, and a view
     * whose type does not match its cast throws a ClassCastException here.
     */
    public SK_DrugViewHolder(View view) {
        sk_id_medichine_cb = (TextView) view.findViewById(R.id.sk_id_medichine_cb);
        sk_id_medichine_item_rl = view.findViewById(R.id.sk_id_medichine_item_rl);
        sk_id_medichine_item_img = (ImageView) view.findViewById(R.id.sk_id_medichine_item_img);
        sk_id_medichine_item_name = (TextView) view.findViewById(R.id.sk_id_medichine_item_name);
        sk_id_medichine_item_common_name = (TextView) view.findViewById(R.id.sk_id_medichine_item_common_name);
        sk_id_medichine_item_pprice = (TextView) view.findViewById(R.id.sk_id_medichine_item_pprice);
        sk_id_medichine_item_oprice = (TextView) view.findViewById(R.id.sk_id_medichine_item_oprice);
        sk_id_medichine_item_recommend = view.findViewById(R.id.sk_id_medichine_item_recommend);
        sk_id_medichine_item_stock_num = (TextView) view.findViewById(R.id.sk_id_medichine_item_stock_num);
        sk_id_medichine_item_short_iv = (ImageView) view.findViewById(R.id.sk_id_medichine_item_short_iv);
        sk_id_medichine_item_presell = (ImageView) view.findViewById(R.id.sk_id_medichine_item_presell);
        sk_id_medichine_item_sale_ll = (LinearLayout) view.findViewById(R.id.sk_id_medichine_item_sale_ll);
        sk_id_medicine_drcommission_ll = (LinearLayout) view.findViewById(R.id.sk_id_medicine_drcommission_ll);
        sk_id_medicine_drcommission = (TextView) view.findViewById(R.id.sk_id_medicine_drcommission);
        sk_id_medichine_item_line = view.findViewById(R.id.sk_id_medichine_item_line);
        sk_id_medichine_item_footerView = view.findViewById(R.id.sk_id_medichine_item_footerView);
    }
}
