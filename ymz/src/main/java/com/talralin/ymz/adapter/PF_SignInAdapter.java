/*
 * Binds a list of sign-in day entries into RecyclerView rows. Each row shows a score text, a date
 * label, an arrow marker and a select view, all styled from the entry's isToday and type strings.
 * The constructor takes the context and list, and onCreateViewHolder inflates each row while
 * MyViewHolder looks up its four views once. onBindViewHolder reads the bean at the position and
 * sets the arrow, date and styling. When setOnItemClickLitener has been called before binding, a
 * click passes the row view and its current layout position to that callback.
 */
package com.talralin.ymz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.model.PF_SignInBean;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.List;

public class PF_SignInAdapter extends RecyclerView.Adapter<PF_SignInAdapter.MyViewHolder> {

  private Context mContext;
  /**
   * Held by reference, not copied, so the caller's later edits to this list are what gets bound
   * once the adapter is notified.
   */
  private List<PF_SignInBean> mList;
  /**
   * Null until setOnItemClickLitener is called, and while null, onBindViewHolder attaches no click
   * listener.
   */
  private OnItemClickLitener mOnItemClickLitener;

  /**
   * Caches the row's views so findViewById runs once per inflated row rather than on every bind.
   */
  class MyViewHolder extends RecyclerView.ViewHolder {
    TextView pf_id_item_sign_in_score;
    TextView pf_id_item_sign_in_select;
    TextView pf_id_item_sign_in_date;
    ImageView pf_id_item_sign_in_arrow;

    public MyViewHolder(View itemView) {
      super(itemView);
      pf_id_item_sign_in_score = (TextView) itemView.findViewById(R.id.pf_id_item_sign_in_score);
      pf_id_item_sign_in_select = (TextView) itemView.findViewById(R.id.pf_id_item_sign_in_select);
      pf_id_item_sign_in_date = (TextView) itemView.findViewById(R.id.pf_id_item_sign_in_date);
      pf_id_item_sign_in_arrow = (ImageView) itemView.findViewById(R.id.pf_id_item_sign_in_arrow);
    }
  }

  public PF_SignInAdapter(Context mContext, List<PF_SignInBean> mList) {
    this.mContext = mContext;
    this.mList = mList;
  }

  /**
   *  实现recyclerView的点击响应事件
   *  1.添加接口
   * @param mOnItemClickLitener
   */
  public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
    this.mOnItemClickLitener = mOnItemClickLitener;
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    MyViewHolder holder = new MyViewHolder(
        LayoutInflater.from(mContext).inflate(R.layout.pf_item_sign_in, parent, false));
    return holder;
  }

  @Override
  public void onBindViewHolder(MyViewHolder holder, int position) {
    // Content binding is skipped for a null or empty list, and getItemCount reports 0 rows in both
    // cases.
    if (mList != null && mList.size() > 0) {
      PF_SignInBean signInBean = mList.get(position);
      // Only the isToday value "1" shows the arrow. INVISIBLE rather than GONE keeps the arrow's
      // space, so the row layout does not shift between rows.
      if ("1".equals(signInBean.getIsToday())) {
        holder.pf_id_item_sign_in_arrow.setVisibility(View.VISIBLE);
      } else {
        holder.pf_id_item_sign_in_arrow.setVisibility(View.INVISIBLE);
      }
      holder.pf_id_item_sign_in_score.setText(signInBean.getShowText());

      // 设置日期
      switch (UtilString.nullToEmpty(signInBean.getIsToday())) {
        case "0":
          // For "0" only the day part after the last hyphen is shown, followed by the suffix. For
          // example, a date ending in "-07" shows "07" with that suffix.
          holder.pf_id_item_sign_in_date.setText(getFormatDay(signInBean.getDate()) + "日");
          break;
        case "1":
          holder.pf_id_item_sign_in_date.setText("今天");
          break;
        case "2":
          holder.pf_id_item_sign_in_date.setText("明天");
          break;
      }

      // Type codes "1", "2" and "3" each set a background, a text colour and the select view's
      // visibility. Any other code, including null, changes none of them.
      switch (UtilString.nullToEmpty(signInBean.getType())) {
        case "1":
          holder.pf_id_item_sign_in_score.setBackgroundResource(R.drawable.pf_bg_eee_round_22);
          holder.pf_id_item_sign_in_select.setVisibility(View.VISIBLE);
          holder.pf_id_item_sign_in_score.setTextColor(mContext.getResources().getColor(R.color.c_7b7b7b));
          break;
        case "2":
          holder.pf_id_item_sign_in_score.setBackgroundResource(R.drawable.pf_bg_e2231a_round_22);
          holder.pf_id_item_sign_in_select.setVisibility(View.GONE);
          holder.pf_id_item_sign_in_score.setTextColor(mContext.getResources().getColor(R.color.c_white_ffffff));
          break;
        case "3":
          holder.pf_id_item_sign_in_score.setBackgroundResource(R.drawable.pf_bg_fff_round_22);
          holder.pf_id_item_sign_in_select.setVisibility(View.GONE);
          holder.pf_id_item_sign_in_score.setTextColor(mContext.getResources().getColor(R.color.c_gray_bbbbbb));
          break;
      }

    }

    //如果设置了回调，则设置点击事件
    if (mOnItemClickLitener != null) {
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The position is read at click time instead of capturing the bind position, so the
          // callback gets the row's current position even if items moved after binding.
          int pos = holder.getLayoutPosition();

          mOnItemClickLitener.onItemClick(holder.itemView,pos);

        }
      });
    }
  }

  @Override
  public int getItemCount() {
    return mList != null ? mList.size() : 0;
  }

  public interface OnItemClickLitener
  {
    void onItemClick(View view, int position);
  }

  /**
   * Returns the text after the last hyphen, or an empty string when the date is null or has no
   * hyphen. For example, "12-05" gives "05", and a trailing hyphen gives "".
   */
  private String getFormatDay(String day) {
    String result = "";
    if (UtilString.nullToEmpty(day).contains("-")) {
      result = day.substring(day.lastIndexOf("-") + 1);
    }
    return result;
  }
}
