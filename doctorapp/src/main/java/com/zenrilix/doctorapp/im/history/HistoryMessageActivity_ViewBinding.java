/*
 * Connects the history screen to its views. After the base class binds its own, the constructor
 * finds the refresh layout, list, back area and title by id and stores them on the activity.
 * unbind clears them before calling the base's unbind.
 */
package com.zenrilix.doctorapp.im.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.base.BaseActivityForSystem_ViewBinding;

/** Binds the chat history's views of activity_history_message. */
public class HistoryMessageActivity_ViewBinding extends BaseActivityForSystem_ViewBinding {
  private HistoryMessageActivity target;

  @UiThread
  public HistoryMessageActivity_ViewBinding(HistoryMessageActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryMessageActivity_ViewBinding(HistoryMessageActivity target, View source) {
    super(target, source);
    this.target = target;
    // Each lookup throws if the id is absent from the layout or the view is of another class.
    target.mPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mPullToRefreshView'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryMessageActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mPullToRefreshView = null;
    target.recyclerview = null;
    target.ll_left = null;
    target.center_title = null;
    super.unbind();
  }
}
