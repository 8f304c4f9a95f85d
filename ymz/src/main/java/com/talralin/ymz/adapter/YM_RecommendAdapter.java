/*
 * Binds a list of DrugBean items to prescription-medication rows, reusing each inflated row
 * through a ViewHolder kept as the view's tag. On every bind, getView first fills the bean from
 * the patient's last stored usage and dosage record, building a usage sentence when the bean has
 * none. It then sets the presell and stock-shortage icons, the row's text and the
 * add-to-common-drugs button from the bean. Clicks are passed to a listener given through
 * setRecommendAdapterOnClickListener, with the DrugBean set as the clicked view's tag.
 */
package com.talralin.ymz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.db.medicineUageDosage.XLMedicineUseageDosageDAO;
import com.talralin.ymz.model.DrugBean;
import com.talralin.ymz.parse.Parse2DrugBean;
import com.talralin.ymz.util.SP.UtilSP;
import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.List;

public class YM_RecommendAdapter extends XCBaseAdapter<DrugBean> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Created once in the constructor with the user id UtilSP returns at that moment, so every
     * lookup by this adapter uses that user's store.
     */
    private XLMedicineUseageDosageDAO xlMedicineUseageDosageDAO;

    public YM_RecommendAdapter(Context context, List<DrugBean> arr) {
        super(context, arr);
        this.context = context;
        xlMedicineUseageDosageDAO = new XLMedicineUseageDosageDAO(context, UtilSP.getUserId());
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Null until setRecommendAdapterOnClickListener is called; the row click handlers call it
     * directly, so it must be set before any row can be clicked.
     */
    YM_RecommendAdapterOnClickListener recommendAdapterOnClickListener;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final DrugBean drugBean = (DrugBean) getItem(position);
        // Runs a database lookup on each bind, including when scrolling recycles rows, and changes
        // the bean in place before any of its fields are read below.
        parserXCJson(drugBean);
        ViewHolder holder;
        if (null == view) {
            view = layoutInflater.inflate(R.layout.ym_item_ordonnance_medication, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Listeners and tags are set again on every bind because a recycled row still holds the
        // previous item's bean and position; receivers read the bean back with v.getTag().
        holder.ym_item_ordonnance_edt_drugusage.setTag(drugBean);
        holder.ym_item_ordonnance_edt_drugusage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recommendAdapterOnClickListener.OnEditUsageDataClickListener(v);
            }
        });
        holder.ym_item_ordonnance_commonly_used_drugs_add.setTag(drugBean);
        holder.ym_item_ordonnance_commonly_used_drugs_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recommendAdapterOnClickListener.OnAddClickListener(v);
            }
        });
        holder.ym_item_ordonnance_del.setTag(drugBean);
        holder.ym_item_ordonnance_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, so the listener gets the index this row
                // had when it was last drawn.
                recommendAdapterOnClickListener.OnRemoveClickListener(v, position);
            }
        });
        holder.ym_item_ordonnance_medicition_rl.setTag(drugBean);
        holder.ym_item_ordonnance_medicition_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recommendAdapterOnClickListener.OnShowOrHiddenEditLayout(v, position);
            }
        });
        // Tapping the presell icon shows the bean's presell info as a short toast through the
        // application's base_log.
        holder.sk_id_ordonnance_presell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XCApplication.base_log.shortToast(drugBean.getPresellInfo());
            }
        });

        // Parsing quantity and stock can throw on non-numeric text; the exception is only printed,
        // so the icons keep whatever state the view had before. For example, quantity "5" and
        // stock "3" show the shortage icon, while "3" and "3" hide it.
        try {
            if ("1".equals(drugBean.getInventoryInfo().getIsPresell())) {
                holder.sk_id_ordonnance_presell.setVisibility(View.VISIBLE);
                holder.sk_id_ordonnance_short_iv.setVisibility(View.GONE);
            } else {
                holder.sk_id_ordonnance_presell.setVisibility(View.GONE);
                if (Integer.parseInt(drugBean.getQuantity()) > Integer.parseInt(drugBean.getInventoryInfo().getStockNum())) {
                    holder.sk_id_ordonnance_short_iv.setVisibility(View.VISIBLE);
                } else {
                    holder.sk_id_ordonnance_short_iv.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if ("1".equals(drugBean.getInventoryInfo().getIsPresell())) {
            holder.sk_id_ordonnance_presell.setVisibility(View.VISIBLE);
            holder.sk_id_ordonnance_short_iv.setVisibility(View.GONE);
        } else {
            holder.sk_id_ordonnance_presell.setVisibility(View.GONE);
        }

        // The expanded state is stored in the bean, not the view, so a recycled row shows the edit
        // area only for the item whose flag is set.
        if (drugBean.isShowEdtLinearLayout()) {
            holder.ym_item_ordonnance_medicition_edt_ll.setVisibility(View.VISIBLE);
        } else {
            holder.ym_item_ordonnance_medicition_edt_ll.setVisibility(View.GONE);
        }
        // Row numbers are 1-based: position 0 is shown as "1".
        holder.ym_item_number.setText((position + 1) + "");
        holder.ym_item_ordonnance_medicition_name.setText(drugBean.getName());
        holder.ym_item_ordonnance_medicition_number.setText("x" + drugBean.getCount());
        // Either part is left out when it is an empty string. For example, usage "1天3次" with
        // backup "饭后" gives "用法：1天3次，饭后"; if both are empty, the first branch gives just "用法：".
        if ("".equals(drugBean.getBakup())) {
            holder.ym_item_ordonnance_medicition_direction.setText("用法：" + (drugBean.getImUsage()));
        } else if ("".equals(drugBean.getImUsage())) {
            holder.ym_item_ordonnance_medicition_direction.setText("用法：" + drugBean.getBakup());
        } else {
            holder.ym_item_ordonnance_medicition_direction.setText("用法：" + (drugBean.getImUsage()) + "，" + (drugBean.getBakup()));
        }

        // setCompoundDrawables draws nothing unless the drawable has bounds, which is why each
        // branch sets them from the drawable's minimum size. An added drug gets the greyed icon,
        // grey text and a disabled button, so it cannot be added twice from this row.
        if (drugBean.isAdded()) {
            Drawable drawable=context.getResources().getDrawable(R.mipmap.ym_ordonnance_commonly_used_drugs_not_add);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.ym_item_ordonnance_commonly_used_drugs_add.setCompoundDrawables(null,drawable,null,null);
            holder.ym_item_ordonnance_commonly_used_drugs_add.setTextColor(Color.parseColor("#cbcbcb"));
            holder.ym_item_ordonnance_commonly_used_drugs_add.setText("已添加常用药");
            holder.ym_item_ordonnance_commonly_used_drugs_add.setEnabled(false);
        } else {
            Drawable drawable=context.getResources().getDrawable(R.mipmap.ym_ordonnance_commonly_used_drugs_add);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.ym_item_ordonnance_commonly_used_drugs_add.setCompoundDrawables(null,drawable,null,null);
            holder.ym_item_ordonnance_commonly_used_drugs_add.setTextColor(context.getResources().getColor(R.color.c_gray_7b7b7b));
            holder.ym_item_ordonnance_commonly_used_drugs_add.setText("加为常用药");
            holder.ym_item_ordonnance_commonly_used_drugs_add.setEnabled(true);
        }
        return view;
    }

    /**
     * Looks up the last usage/dosage record by the bean's patient id and drug id; when there is
     * none, the bean is left as it is. Otherwise the record is parsed into the bean and a usage
     * text is built from the non-blank parts. For example, every day "3", every time "2", unit
     * "片", time "饭后" and method "口服" give "1天3次，1次2片，饭后，口服".
     */
    private void parserXCJson(DrugBean drugBean) {
        String usage = "";
        XCJsonBean xcJsonBean = xlMedicineUseageDosageDAO.getLastUsageDosage(drugBean.getPatientId(), drugBean.getId());

        if (xcJsonBean != null) {
            Parse2DrugBean parse2DrugBean = new Parse2DrugBean();
            parse2DrugBean.parseDBdata2DrugBean(drugBean, xcJsonBean);

            if (!UtilString.isBlank(drugBean.getEveryDay())) {
                usage = "1天" + drugBean.getEveryDay() + "次，";
            }
            if (!UtilString.isBlank(drugBean.getEveryTime()))
                usage += "1次" + drugBean.getEveryTime() + drugBean.getUnit() + "，";
            // The literal texts "服用时间" and "选择用法" are treated as if the field were blank and are
            // left out of the usage text.
            if (!UtilString.isBlank(drugBean.getUsageTime()) && !drugBean.getUsageTime().equals("服用时间"))
                usage += drugBean.getUsageTime() + "，";
            if (!UtilString.isBlank(drugBean.getMethod()) && !drugBean.getMethod().equals("选择用法"))
                usage += drugBean.getMethod();
            // Every part except the method ends with "，", so a blank method leaves a trailing
            // comma; for example "1天3次，" becomes "1天3次".
            usage = removeLastChar(usage, "，");
            if (UtilString.isBlank(drugBean.getImUsage())) {//原用法为空时采用拼接出的用法
                drugBean.setImUsage(usage);
            }
            // The backup text is replaced only by a non-blank note, so an existing backup stays
            // when the record has no note.
            if (!UtilString.isBlank(drugBean.getNote())) {
                drugBean.setBakup(drugBean.getNote());
            }
        }
    }

    /**
     * Removes exactly one character when the last occurrence of param starts at the final index;
     * for a one-character param such as "，" that means the string ends with it. Blank input is
     * returned unchanged.
     */
    private String removeLastChar(String str, String param) {
        //末尾是param时去掉最后一个字符
        if (!UtilString.isBlank(str) && !UtilString.isBlank(str)) {
            int limit = str.lastIndexOf(param);
            if (limit == str.length() - 1) {
                str = str.substring(0, str.length() - 1);
            }
        }
        return str;
    }

    public void setRecommendAdapterOnClickListener(YM_RecommendAdapterOnClickListener recommendAdapterOnClickListener) {
        this.recommendAdapterOnClickListener = recommendAdapterOnClickListener;
    }

    /**
     * Each callback gets the clicked view, whose tag holds that row's DrugBean; the remove and
     * show-or-hide callbacks also get the row position captured at bind time.
     */
    public interface YM_RecommendAdapterOnClickListener {
        void OnAddClickListener(View v);

        void OnRemoveClickListener(View v, int position);

        void OnShowOrHiddenEditLayout(View v, int position);

        void OnEditUsageDataClickListener(View v);

    }

    /**
     * Holds the row's child views, looked up once when a row is inflated so that later binds of a
     * recycled view skip findViewById.
     */
    class ViewHolder {
        public TextView ym_item_number, ym_item_ordonnance_medicition_name, ym_item_ordonnance_medicition_direction,
                ym_item_ordonnance_medicition_number, ym_item_ordonnance_edt_drugusage, ym_item_ordonnance_commonly_used_drugs_add,
                ym_item_ordonnance_del;
        public RelativeLayout ym_item_ordonnance_medicition_rl;
        public LinearLayout ym_item_ordonnance_medicition_edt_ll;
        public ImageView ym_item_ordonnance_medicition_up, sk_id_ordonnance_short_iv, sk_id_ordonnance_presell;

        public ViewHolder(View view) {
            ym_item_ordonnance_medicition_up = (ImageView) view.findViewById(R.id.ym_item_ordonnance_medicition_up);
            ym_item_number = (TextView) view.findViewById(R.id.ym_item_number);
            ym_item_ordonnance_medicition_name = (TextView) view.findViewById(R.id.ym_item_ordonnance_medicition_name);
            ym_item_ordonnance_medicition_direction = (TextView) view.findViewById(R.id.ym_item_ordonnance_medicition_direction);
            ym_item_ordonnance_medicition_number = (TextView) view.findViewById(R.id.ym_item_ordonnance_medicition_number);
            ym_item_ordonnance_medicition_edt_ll = (LinearLayout) view.findViewById(R.id.ym_item_ordonnance_medicition_edt_ll);
            ym_item_ordonnance_edt_drugusage = (TextView) view.findViewById(R.id.ym_item_ordonnance_edt_drugusage);
            ym_item_ordonnance_commonly_used_drugs_add = (TextView) view.findViewById(R.id.ym_item_ordonnance_commonly_used_drugs_add);
            ym_item_ordonnance_del = (TextView) view.findViewById(R.id.ym_item_ordonnance_del);
            ym_item_ordonnance_medicition_rl = (RelativeLayout) view.findViewById(R.id.ym_item_ordonnance_medicition_rl);
            sk_id_ordonnance_presell = (ImageView) view.findViewById(R.id.sk_id_ordonnance_presell);
            sk_id_ordonnance_short_iv = (ImageView) view.findViewById(R.id.sk_id_ordonnance_short_iv);
        }
    }
}
