/*
 * Binds common-medicine rows for a swipe list. setContentView fills a row's image, name,
 * manufacturer and price. It chooses between an "已选" and a "加入" button from checkDrugMap, and
 * wires the button and row clicks to the listener. setActionView wires the swiped-out delete
 * button. All callbacks carry only the row position, so the owner looks the drug up in its own
 * list. Selection state lives in the caller's map and is read only at bind time.
 */
package com.talralin.ymz.adapter;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.model.DrugBean;
import com.talralin.ymz.view.SwipeLayout.PullSwipeLayoutAdapter;
import com.talralin.ymz.view.SwipeLayout.SwipeOnTouchListener;
import com.talralin.ymz.view.SwipeLayout.SwipeViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常用药列表：一行药品，左滑出"删除"。已在 checkDrugMap（药品 id → 已选）里的药显示"已选"，点它
 * subRecipe；否则显示"加入"，点它 addRecipe；点行 onItemClick；点删除 delete。
 */
public class CommonMedicineAdapter extends PullSwipeLayoutAdapter<DrugBean> {

    /**
     * Each method receives the row position as bound. The caller must map it back to its own list.
     */
    public interface CommonMedicineActionListener {
        void delete(int position);

        void addRecipe(int position);

        void subRecipe(int position);

        void onItemClick(int position);
    }

    private CommonMedicineActionListener listener;
    private boolean isHome;
    private boolean isRecomend;
    /**
     * Starts empty, so until a map is supplied every row shows "加入".
     */
    private Map<String, Boolean> checkDrugMap = new HashMap<String, Boolean>();

    public CommonMedicineAdapter(Context context, int contentId, int actionId, int itemWidth, int contentWidth, List<DrugBean> list) {
        super(context, contentId, actionId, itemWidth, contentWidth, list);
    }

    public void setCommonMedicineActionListener(CommonMedicineActionListener listener) {
        this.listener = listener;
    }

    public void setIsHome(boolean isHome) {
        this.isHome = isHome;
    }

    public void setIsRecomend(boolean isRecomend) {
        this.isRecomend = isRecomend;
    }

    public void setCheckDrugMap(Map<String, Boolean> checkDrugMap) {
        // The caller's map is kept by reference, not copied. Later changes to it appear when rows
        // are next bound.
        this.checkDrugMap = checkDrugMap;
    }

    @Override
    public void setContentView(View contentView, final int position, HorizontalScrollView hsv, SwipeViewHolder vh, SwipeOnTouchListener swipeOnListener) {
        DrugBean bean = list.get(position);
        displayImage(bean.getImage(), (ImageView) contentView.findViewById(R.id.xd_id_common_medicine_img));
        ((TextView) contentView.findViewById(R.id.xd_id_common_medicine_name)).setText(bean.getName());
        ((TextView) contentView.findViewById(R.id.xd_id_common_medicine_manufacturer)).setText(bean.getManufacturer());
        ((TextView) contentView.findViewById(R.id.xd_id_common_medicine_price)).setText(bean.getSalePrice());
        // A row counts as chosen only when the map holds Boolean.TRUE for the drug's id. A missing
        // entry, Boolean.FALSE or a null map all count as not chosen.
        final boolean checked = checkDrugMap != null && Boolean.TRUE.equals(checkDrugMap.get(bean.getId()));
        TextView add = (TextView) contentView.findViewById(R.id.xd_id_common_medicine_add);
        add.setText(checked ? "已选" : "加入");
        add.setBackgroundResource(checked ? R.mipmap.sk_dd_added : R.mipmap.sk_dd_add);
        add.setTextColor(context.getResources().getColor(checked ? R.color.c_gray_7b7b7b : R.color.c_white_ffffff));
        // checked is captured at bind time. A click acts on the state shown, so after changing the
        // map the list must be rebound to flip the button.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, all button clicks are ignored.
                if (listener == null) {
                    return;
                }
                // For example, a drug whose id maps to true shows "已选", and a tap calls subRecipe.
                // An unmapped drug shows "加入", and a tap calls addRecipe.
                if (checked) {
                    listener.subRecipe(position);
                } else {
                    listener.addRecipe(position);
                }
            }
        });
        // A tap elsewhere on the row is reported separately from the add/remove button.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public void setActionView(View actionView, final int position, HorizontalScrollView hsv) {
        // The delete button lives in the swiped-out action view. It is wired per position on each
        // bind.
        actionView.findViewById(R.id.xd_id_medicine_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.delete(position);
                }
            }
        });
    }
}
