/*
 * Connects a coupon row's ViewHolder to its views. The constructor looks up each view by id in the
 * row and stores it in the holder's field, and unbind clears them all.
 */
package com.zenrilix.doctorapp.im.helper.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.view.CustomTextView;

/** Binds a coupon row's views of yhq_item. */
public class YhqItemListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YhqItemListAdapter.ViewHolder target;

  /**
   * findRequiredViewAsType throws when the id is missing from the layout or the view is of another
   * class. The layout must therefore hold all ten views with these types, and tv_time must be a
   * CustomTextView.
   */
  public YhqItemListAdapter$ViewHolder_ViewBinding(YhqItemListAdapter.ViewHolder target, View source) {
    this.target = target;
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.ll_money = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'll_money'", LinearLayout.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.iv_free = Utils.findRequiredViewAsType(source, R.id.iv_free, "field 'iv_free'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", CustomTextView.class);
    target.tv_time2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tv_time2'", TextView.class);
    target.tv_coupon_num = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tv_coupon_num'", TextView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
  }

  @Override
  public void unbind() {
    YhqItemListAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one sets target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling the fields means the holder no longer references the row's views once unbound.
    target.ll_bg = null;
    target.ll_money = null;
    target.tv_money = null;
    target.tv_type = null;
    target.iv_free = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_time2 = null;
    target.tv_coupon_num = null;
    target.tv_send = null;
  }
}
