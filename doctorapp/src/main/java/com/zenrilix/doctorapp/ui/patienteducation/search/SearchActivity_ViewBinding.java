/*
 * Binds fourteen views of SearchActivity into its fields by id and clears them again. A
 * constructor looks each id up under a root view, checks it is of the field's type, and stores it
 * in the activity; unbind later sets every field back to null. The binding has to be built after
 * the activity's content view is set, and unbind may run only once.
 */
package com.zenrilix.doctorapp.ui.patienteducation.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.zenrilix.doctorapp.view.ClearEditText;
import com.zenrilix.doctorapp.view.FlowLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrilix.doctorapp.R;

/** Binds the views of SearchActivity into its fields, and clears them again. */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * With no root given, the window's decor view is the root, so each id is found anywhere in the
   * activity's window.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException, naming the field in its message, when the id is
   * absent under source or the view is not of the given class. A layout change that drops or
   * retypes one of these views therefore fails here rather than later.
   */
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;
    target.bar_left_text = Utils.findRequiredViewAsType(source, R.id.nav_left_text, "field 'bar_left_text'", TextView.class);
    target.search_flow_layout = Utils.findRequiredViewAsType(source, R.id.search_flow_layout, "field 'search_flow_layout'", FlowLayout.class);
    target.iv_icon_delete = Utils.findRequiredViewAsType(source, R.id.iv_icon_delete, "field 'iv_icon_delete'", TextView.class);
    target.et_search_text = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'et_search_text'", ClearEditText.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.flow_scrollview = Utils.findRequiredViewAsType(source, R.id.flow_scrollview, "field 'flow_scrollview'", ScrollView.class);
    target.rl_search_no_data = Utils.findRequiredViewAsType(source, R.id.rl_search_no_data, "field 'rl_search_no_data'", RelativeLayout.class);
    // tv_search_cancel is filled from the view whose id is tv_market_cart.
    target.tv_search_cancel = Utils.findRequiredViewAsType(source, R.id.tv_market_cart, "field 'tv_search_cancel'", TextView.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    target.iv_carmera = Utils.findRequiredViewAsType(source, R.id.iv_carmera, "field 'iv_carmera'", ImageView.class);
    target.ivCursor = Utils.findRequiredViewAsType(source, R.id.iv_cursor, "field 'ivCursor'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_no_search = Utils.findRequiredViewAsType(source, R.id.tv_no_search, "field 'tv_no_search'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    // Nulling each field lets the activity drop its hold on the views once unbound.
    target.bar_left_text = null;
    target.search_flow_layout = null;
    target.iv_icon_delete = null;
    target.et_search_text = null;
    target.ll_bottom = null;
    target.flow_scrollview = null;
    target.rl_search_no_data = null;
    target.tv_search_cancel = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.iv_carmera = null;
    target.ivCursor = null;
    target.viewpager = null;
    target.tv_no_search = null;
  }
}
