/*
 * Looks up each view of PatientEducationActivity's layout by its id, stores it in the matching
 * field of the activity, and on unbind sets every one of those fields back to null. The
 * one-argument constructor searches the activity's whole window and the two-argument one any given
 * view; either must run after the layout is set. unbind may run only once, because it clears
 * target and throws when called again.
 */
package com.zenrilix.doctorapp.ui.patienteducation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.zenrilix.common.ui.titlebar.TitleBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrilix.doctorapp.R;

/** Binds the views of PatientEducationActivity into its fields, and clears them again. */
public class PatientEducationActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; a null value marks the bindings as cleared.
   */
  private PatientEducationActivity target;

  public PatientEducationActivity_ViewBinding(PatientEducationActivity target) {
    // The decor view spans the whole window, so the content view must already be set or the
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public PatientEducationActivity_ViewBinding(PatientEducationActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws when an id is absent or its view has another type; the quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ivCursor = Utils.findRequiredViewAsType(source, R.id.iv_cursor, "field 'ivCursor'", ImageView.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    target.tvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    target.tvArticle = Utils.findRequiredViewAsType(source, R.id.tv_article, "field 'tvArticle'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.left_drawer_recycle = Utils.findRequiredViewAsType(source, R.id.left_drawer_recycle, "field 'left_drawer_recycle'", RecyclerView.class);
    target.tvAllClassification = Utils.findRequiredViewAsType(source, R.id.tv_all_classification, "field 'tvAllClassification'", TextView.class);
    target.etSearh = Utils.findRequiredViewAsType(source, R.id.et_searh, "field 'etSearh'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.ll_top_catory = Utils.findRequiredViewAsType(source, R.id.ll_top_catory, "field 'll_top_catory'", LinearLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.llClear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'llClear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PatientEducationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws instead of running again.
    this.target = null;

    // From here on the activity's view fields read null, so code that runs after unbind must not
    // use them.
    target.titleBar = null;
    target.viewpager = null;
    target.ivCursor = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvTab3 = null;
    target.tvArticle = null;
    target.tvVideo = null;
    target.left_drawer_recycle = null;
    target.tvAllClassification = null;
    target.etSearh = null;
    target.llSearch = null;
    target.ll_top_catory = null;
    target.mDrawerLayout = null;
    target.llClear = null;
  }
}
