/*
 * Binds second-level category names into a RecyclerView, where each row shows the model's name and
 * stores the model as its view tag. Data arrives only through updateAndNotify, which swaps the
 * list reference and refreshes every row. The click listener is attached once per holder when it
 * is created, and it checks the callback at click time. So setOnClickAction may be called before
 * or after rows exist, and clicks made while it is unset are ignored.
 */
package com.talralin.ymz.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.model.SK_MedicineClassificationBModel;

import java.util.List;

public class SK_MedicineClassificationAdapterB
    extends RecyclerView.Adapter<SK_MedicineClassificationAdapterB.ClassificationBviewHolder> {

  private List<SK_MedicineClassificationBModel> list;

  @Override
  public ClassificationBviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ClassificationBviewHolder(
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.sk_item_classification_b, parent, false));
  }

  @Override
  public void onBindViewHolder(ClassificationBviewHolder holder, int position) {
    SK_MedicineClassificationBModel model = list.get(position);
    holder.sk_id_tv_classificationBtext.setText(model.getName());
    // The tag is refreshed on every bind, so the listener fixed at holder creation still reports
    // the model now shown in that recycled row.
    holder.itemView.setTag(model);
  }

  /**
   * Replaces the list reference and redraws all rows, and a null list yields zero rows.
   */
  public void updateAndNotify(List<SK_MedicineClassificationBModel> list) {
    this.list = list;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return list != null ? list.size() : 0;
  }

  class ClassificationBviewHolder extends RecyclerView.ViewHolder {
    private View itemView;
    private TextView sk_id_tv_classificationBtext;

    public ClassificationBviewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      sk_id_tv_classificationBtext = (TextView) itemView.findViewById(R.id.sk_id_tv_classificationBtext);
      // Reads the onClickAction field when a click happens, not when the holder is built, so a
      // later setOnClickAction call still reaches existing rows.
      this.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (onClickAction != null) {
            onClickAction.OnItemClickAction(v);
          }
        }
      });
    }
  }

  /**
   * 接口回调
   */
  private OnClickAction onClickAction;

  /**
   * 接口回调set方法
   *
   * @param onClickAction
   */
  public void setOnClickAction(OnClickAction onClickAction) {
    this.onClickAction = onClickAction;
  }

  /**
   * 点击事件接口回调
   */
  public interface OnClickAction {
    //item点击事件点击回调
    void OnItemClickAction(View view);
  }
}
