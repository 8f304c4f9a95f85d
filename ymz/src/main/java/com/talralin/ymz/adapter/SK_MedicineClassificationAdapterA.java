/*
 * Binds first-level medicine categories into a RecyclerView, where each row shows an icon and a
 * name styled by the model's check flag. The list is set only through updateAndNotify, which
 * replaces the reference and rebinds every row; until then the count is zero. Each row view
 * carries its model as a tag and forwards clicks to the OnClickAction given to setOnClickAction.
 * The receiver therefore reads the tapped category from the clicked view's tag.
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
import com.talralin.ymz.model.SK_MedicineClassificationAModel;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.imageloader.XCImageLoaderHelper;

import java.util.List;

public class SK_MedicineClassificationAdapterA
    extends RecyclerView.Adapter<SK_MedicineClassificationAdapterA.ClassificationAviewHolder> {

  private List<SK_MedicineClassificationAModel> list;
  private Context context;
  /**
   * 接口回调
   */
  private OnClickAction onClickAction;

  public SK_MedicineClassificationAdapterA(Context context) {
    this.context = context;
  }

  @Override
  public ClassificationAviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ClassificationAviewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.sk_item_classification_a, parent, false));
  }

  @Override
  public void onBindViewHolder(final ClassificationAviewHolder holder, final int position) {
    final SK_MedicineClassificationAModel model = list.get(position);
    // The model tag is how the click receiver identifies which category was tapped.
    holder.itemView.setTag(model);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onClickAction.OnItemClickAction(v);
      }
    });

    // Checked rows use the chosen image, a grey background and red text. The entry whose name
    // equals the first literal uses bundled mipmaps in both states instead of loading images by
    // URL.
    if (model.isCheck()) {
      if ("我的收藏".equals(model.getName())) {
        holder.sk_id_iv_classificationAimg.setImageResource(R.mipmap.sk_d_classification_1);
      } else {
        // Remote icons load through the shared image loader with the common display options. The
        // chosen and normal states use different image fields of the model.
        XCApplication.base_imageloader.displayImage(model.getImageChoosed(), holder.sk_id_iv_classificationAimg,
            XCImageLoaderHelper.getDisplayImageOptions());
      }
      holder.itemView.setBackgroundResource(R.color.c_gray_eeeeee);
      holder.sk_id_tv_classificationAtext.setTextColor(context.getResources().getColor(R.color.c_red_ff3b30));
    } else {
      if ("我的收藏".equals(model.getName())) {
        holder.sk_id_iv_classificationAimg.setImageResource(R.mipmap.sk_d_classification_0);
      } else {
        XCApplication.base_imageloader.displayImage(model.getImage(), holder.sk_id_iv_classificationAimg,
            XCImageLoaderHelper.getDisplayImageOptions());
      }
      // Only unchecked rows give the entry matching this literal its own text colour. When
      // checked, it gets the same red as every other row.
      if ("明星药品".equals(model.getName())) {
        holder.sk_id_tv_classificationAtext.setTextColor(context.getResources().getColor(R.color.c_ffaa05));
      } else {
        holder.sk_id_tv_classificationAtext.setTextColor(context.getResources().getColor(R.color.c_grey_444444));
      }
      holder.itemView.setBackgroundResource(R.color.c_white_ffffff);
    }
    holder.sk_id_tv_classificationAtext.setText(model.getName());
  }

  /**
   * Swaps in the new list by reference and calls notifyDataSetChanged, so all visible rows rebind.
   * Passing null makes the list show no rows.
   */
  public void updateAndNotify(List<SK_MedicineClassificationAModel> list) {
    this.list = list;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return list != null ? list.size() : 0;
  }


  /**
   * Keeps its own itemView reference and the two views looked up once when the holder is created.
   */
  class ClassificationAviewHolder extends RecyclerView.ViewHolder {
    private View itemView;
    private ImageView sk_id_iv_classificationAimg;
    private TextView sk_id_tv_classificationAtext;

    public ClassificationAviewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      sk_id_iv_classificationAimg = (ImageView) itemView.findViewById(R.id.sk_id_iv_classificationAimg);
      sk_id_tv_classificationAtext = (TextView) itemView.findViewById(R.id.sk_id_tv_classificationAtext);
    }
  }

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
