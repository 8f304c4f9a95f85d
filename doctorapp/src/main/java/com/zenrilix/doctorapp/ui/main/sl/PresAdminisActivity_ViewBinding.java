/*
 * Attaches the activity's six bound views by id, either from the window's decor view or from a
 * given root, and detaches them in unbind. Each lookup throws if the view is missing or of another
 * type, so the layout must contain all six ids. unbind can run once; a second call throws
 * IllegalStateException since target is already null.
 */
package com.zenrilix.doctorapp.ui.main.sl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrilix.doctorapp.R;

public class PresAdminisActivity_ViewBinding implements Unbinder {
  private PresAdminisActivity target;

  public PresAdminisActivity_ViewBinding(PresAdminisActivity target) {
    // The one-argument form searches the whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PresAdminisActivity_ViewBinding(PresAdminisActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    target.bar_left_text = Utils.findRequiredViewAsType(source, R.id.nav_left_text, "field 'bar_left_text'", TextView.class);
    target.ivCursor = Utils.findRequiredViewAsType(source, R.id.iv_cursor, "field 'ivCursor'", ImageView.class);
  }

  @Override
  public void unbind() {
    PresAdminisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.viewpager = null;
    target.toolbar = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.bar_left_text = null;
    target.ivCursor = null;
  }
}
