/*
 * Binds the fragment's refresh layout, recycler view and no-data view by id into its fields, and
 * unbind sets them back to null.
 */
package com.zenrilix.doctorapp.ui.main.sl;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.view.MaxRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PresHistoryFragment_ViewBinding implements Unbinder {
  private PresHistoryFragment target;

  public PresHistoryFragment_ViewBinding(PresHistoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, using the
    // quoted field name in the message.
    target.mPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mPullToRefreshView'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MaxRecyclerView.class);
    target.ll_no_data_info = Utils.findRequiredViewAsType(source, R.id.ll_no_data_info, "field 'll_no_data_info'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PresHistoryFragment target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshView = null;
    target.recyclerView = null;
    target.ll_no_data_info = null;
  }
}
