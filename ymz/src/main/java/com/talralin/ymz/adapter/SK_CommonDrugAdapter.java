/*
 * Fills the child rows of a grouped, pinned-header drug list. Each DrugBean from childrenData,
 * which the constructor passes to the parent adapter, is bound into a recycled row. The row shows
 * image, names, prices, stock, commission, and recommend, short, presell and discontinued markers.
 * The isRecomend flag selects between two modes. In recommend mode, the check state comes from the
 * map given to setmCheckDrugMap and a footer can appear under the last drug. Otherwise, the bean's
 * own check state is kept. The button's click goes to the listener from setCheckBoxOnClick, while
 * a row click passes the drug id to UtilNativeHtml5.toJumpDrugDetail.
 */
package com.talralin.ymz.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talralin.ymz.R;
import com.talralin.ymz.adapter.ViewHolder.SK_DrugViewHolder;
import com.talralin.ymz.model.DrugBean;
import com.talralin.ymz.parse.Parse2DrugBean;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.util.UtilNativeHtml5;
import com.sytetix.android.fw.general.application.XCApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SK_CommonDrugAdapter extends SK_MedicinePinnedHeaderAdapter {

  private View.OnClickListener onClickListener;

  private Parse2DrugBean parse2DrugBean = new Parse2DrugBean();
  /**
   * Maps drug id to checked state and is read only in recommend mode, where a missing id means
   * unchecked. setmCheckDrugMap replaces the reference and may set it to null, which binds every
   * drug as unchecked.
   */
  private Map<String, Boolean> mCheckDrugMap = new HashMap<>();
  /**
   * Switches labels, check-state source, sale-driven button visibility and the footer. A change
   * through setIsRecomend affects only rows bound afterwards.
   */
  private boolean isRecomend;

  public SK_CommonDrugAdapter(List<List<DrugBean>> childrenData, List<String> groupData,
      Context context, boolean isRecomend) {
    super(childrenData, groupData, context);
    this.isRecomend = isRecomend;
  }

  public void setIsRecomend(boolean isRecomend) {
    this.isRecomend = isRecomend;
  }

  /**
   * 设置选择框的点击
   *
   * @param onClick
   */
  public void setCheckBoxOnClick(View.OnClickListener onClick) {
    this.onClickListener = onClick;
  }

  /**
   * 设置right內容
   *
   * @param parent
   */
  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
      View view, ViewGroup parent) {
    final DrugBean bean = childrenData.get(groupPosition).get(childPosition);
    SK_DrugViewHolder viewHolder;
    // A new row is inflated and its holder stored as the view tag only when no view is passed in.
    // A recycled view supplies its existing holder from the tag.
    if (view == null) {
      view = LayoutInflater.from(context)
          .inflate(R.layout.sk_l_adapter_choice_medicine_item, null);
      viewHolder = new SK_DrugViewHolder(view);
      view.setTag(viewHolder);
    } else {
      viewHolder = (SK_DrugViewHolder) view.getTag();
    }
    // The button carries the image view under a keyed tag and the bean as its plain tag. This lets
    // one shared click listener tell which drug and which image were tapped.
    viewHolder.sk_id_medichine_cb.setTag(R.id.sk_id_medichine_img,
        viewHolder.sk_id_medichine_item_img);
    viewHolder.sk_id_medichine_cb.setTag(bean);
    if (onClickListener != null) {
      viewHolder.sk_id_medichine_cb.setOnClickListener(onClickListener);
    }
    // Keeps the button from taking focus away from the row, so the row's own click still works.
    viewHolder.sk_id_medichine_cb.setFocusable(false);

    // Hides the divider under the last child of each group only.
    if (childPosition == getChildrenCount(groupPosition) - 1) {
      viewHolder.sk_id_medichine_item_line.setVisibility(View.GONE);
    } else {
      viewHolder.sk_id_medichine_item_line.setVisibility(View.VISIBLE);
    }

    // In recommend mode, the bean's check flag is overwritten from the map on every bind, so the
    // map decides what is shown. Outside that mode, the bean keeps whatever check state it already
    // has.
    if (mCheckDrugMap == null || mCheckDrugMap.get(bean.getId()) == null) {
      if (isRecomend) {
        bean.setCheck(false);
      }
    } else {
      if (isRecomend) {
        bean.setCheck(mCheckDrugMap.get(bean.getId()));
      }
    }
    if (bean.isCheck()) {
      viewHolder.sk_id_medichine_cb.setTextColor(
          context.getResources().getColor(R.color.c_gray_7b7b7b));
      viewHolder.sk_id_medichine_cb.setBackgroundResource(R.mipmap.sk_dd_added);
      if (isRecomend) {
        viewHolder.sk_id_medichine_cb.setText("移出处方笺");
      } else {
        viewHolder.sk_id_medichine_cb.setText("取消选择");
      }
    } else {
      viewHolder.sk_id_medichine_cb.setTextColor(
          context.getResources().getColor(R.color.c_white_ffffff));
      viewHolder.sk_id_medichine_cb.setBackgroundResource(R.mipmap.sk_dd_add);
      if (isRecomend) {
        viewHolder.sk_id_medichine_cb.setText("加入处方笺");
      } else {
        viewHolder.sk_id_medichine_cb.setText("选择");
      }
    }

    if ("1".equals(bean.getIsRecommend())) {
      // 推荐
      viewHolder.sk_id_medichine_item_rl.setBackgroundResource(
          R.drawable.sk_dd_selector_img_red_fff4ee);
      viewHolder.sk_id_medichine_item_recommend.setVisibility(View.VISIBLE);
    } else {
      viewHolder.sk_id_medichine_item_rl.setBackgroundResource(
          R.drawable.sk_dd_selector_img_gray_eeeeee);
      viewHolder.sk_id_medichine_item_recommend.setVisibility(View.GONE);
    }

    viewHolder.sk_id_medichine_item_stock_num.setVisibility(View.VISIBLE);

    // Stock up to 99 is shown exactly and larger values are capped; for example, "150" shows the
    // 99+ text. A null or non-numeric value throws NumberFormatException, which is caught here and
    // leaves the previous stock text in place.
    try {
      if (Integer.parseInt(bean.getStockNum()) <= 99) {
        viewHolder.sk_id_medichine_item_stock_num.setText("剩余" + bean.getStockNum() + "件");
      } else {
        viewHolder.sk_id_medichine_item_stock_num.setText("剩余99+件");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    //判断是否为缺货
    if ("1".equals(bean.getIsShort())) {
      viewHolder.sk_id_medichine_item_short_iv.setVisibility(View.VISIBLE);
      viewHolder.sk_id_medichine_item_stock_num.setVisibility(View.GONE);
    } else {
      viewHolder.sk_id_medichine_item_short_iv.setVisibility(View.GONE);
    }

    //判断是否是预售
    if ("1".equals(bean.getIsPresell())) {
      viewHolder.sk_id_medichine_item_presell.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              XCApplication.base_log.shortToast(bean.getPresellInfo());
            }
          });
      viewHolder.sk_id_medichine_item_short_iv.setVisibility(View.GONE);
      viewHolder.sk_id_medichine_item_presell.setVisibility(View.VISIBLE);
      viewHolder.sk_id_medichine_item_stock_num.setVisibility(View.GONE);
    } else {
      viewHolder.sk_id_medichine_item_presell.setVisibility(View.GONE);
    }

    //判断是否为停产
    if (bean.isSale()) {
      viewHolder.sk_id_medichine_item_sale_ll.setVisibility(View.GONE);
      if (isRecomend) {
        viewHolder.sk_id_medichine_cb.setVisibility(View.VISIBLE);
      }
    } else {
      viewHolder.sk_id_medichine_item_stock_num.setVisibility(View.GONE);
      viewHolder.sk_id_medichine_item_sale_ll.setVisibility(View.VISIBLE);
      viewHolder.sk_id_medichine_item_short_iv.setVisibility(View.GONE);
      if (isRecomend) {
        viewHolder.sk_id_medichine_cb.setVisibility(View.INVISIBLE);
      }
    }

    XCApplication.displayImage(bean.getImage(), viewHolder.sk_id_medichine_item_img);

    // A stored value of exactly "0" hides the commission block. Any other value, including null,
    // shows it with the bean's commission text.
    if ("0".equals(UtilSP.getShowGoodsCommission())) {
      viewHolder.sk_id_medicine_drcommission_ll.setVisibility(View.GONE);
    } else {
      viewHolder.sk_id_medicine_drcommission_ll.setVisibility(View.VISIBLE);
      viewHolder.sk_id_medicine_drcommission.setText(bean.getDrCommission());
    }
    viewHolder.sk_id_medichine_item_name.setText(bean.getManufacturer());
    viewHolder.sk_id_medichine_item_common_name.setText(bean.getName());
    viewHolder.sk_id_medichine_item_oprice.setText("¥" + bean.getMarketPrice());
    viewHolder.sk_id_medichine_item_pprice.setText(bean.getSalePrice());

    // 添加删除线
    viewHolder.sk_id_medichine_item_oprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    viewHolder.sk_id_medichine_item_oprice.getPaint().setAntiAlias(true);

    showFooterView(viewHolder.sk_id_medichine_item_footerView, bean);
    // The listener captures this bind's bean, so a recycled row always opens the drug it currently
    // shows.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        UtilNativeHtml5.toJumpDrugDetail(context, bean.getId());
      }
    });
    return view;
  }

  /**
   * In recommend mode, the footer is visible only for the last drug of the last group, matched by
   * reference rather than equality. When not in recommend mode, or when there are no groups or the
   * last group is empty, visibility is left unchanged. For example, with groups of sizes 3 and 2,
   * only child 1 of group 1 shows the footer.
   */
  public void showFooterView(View view, DrugBean bean) {
    if (isRecomend) {
      // 仅最后一组的最后一个药品显示footer
      List<DrugBean> list = new ArrayList<>();
      if (childrenData.size() > 0) {
        list = childrenData.get(childrenData.size() - 1);
      }
      if (list.size() > 0) {
        DrugBean lastBean = list.get(list.size() - 1);
        if (bean == lastBean) {
          view.setVisibility(View.VISIBLE);
        } else {
          view.setVisibility(View.GONE);
        }
      }
    }
  }

  public void setmCheckDrugMap(Map<String, Boolean> mCheckDrugMap) {
    this.mCheckDrugMap = mCheckDrugMap;
  }
}
