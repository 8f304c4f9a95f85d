/*
 * Shows diagnosis strings as tags in a FlowLayout, where a "添加诊断" entry renders as an add button
 * instead of a diagnosis. The adapter keeps and edits the caller's list in place. The
 * constructors, updateData and deleteData strip that entry and re-append it when bus is 0 and
 * fewer than ten diagnoses remain, so it always sits last and disappears once ten are present.
 * Taps go to the OnLineInterface: add("") from the add tag, and delete(text) after a diagnosis is
 * removed.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.zenrilix.common.api.OnLineInterface;
import com.zenrilix.common.ui.flowlayout.FlowLayout;
import com.zenrilix.common.ui.flowlayout.FlowLayoutAdapter;
import com.zenrilix.doctorapp.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayoutPrescriptionAdapter extends FlowLayoutAdapter {

  private List<String> dataList;
  /**
   * Only 0 enables the add tag and the main-diagnosis marker; any other value gives a plain list
   * with delete icons.
   */
  private int bus;

  private OnLineInterface onLineInterface;
  //报销业务id
  private int reimburseBusId = 0;

  /**
   * Removing first keeps a list that already carries the add tag from getting a second one.
   * Example: 9 diagnoses plus the tag become 9 after the remove, then 10 items once the tag is
   * re-added.
   */
  public FlowLayoutPrescriptionAdapter(List<String> dataList, OnLineInterface onLineInterface, int bus) {
    this.dataList = dataList;
    this.onLineInterface = onLineInterface;
    this.bus = bus;
    this.dataList.remove("添加诊断");
    if (bus == 0 && this.dataList.size()<10){
      this.dataList.add("添加诊断");
    }

  }

  public FlowLayoutPrescriptionAdapter(List<String> dataList, OnLineInterface onLineInterface, int bus, int reimburseBusId) {
    this.dataList = dataList;
    this.onLineInterface = onLineInterface;
    this.bus = bus;
    this.reimburseBusId = reimburseBusId;
    this.dataList.remove("添加诊断");
    if (bus == 0 && this.dataList.size()<10){
      this.dataList.add("添加诊断");
    }

  }

  public void updateData() {
    if (dataList != null) {
      dataList.remove("添加诊断");
      if (bus == 0 && this.dataList.size()<10){
        this.dataList.add("添加诊断");
      }
      notifyChange();
    }
  }

  /**
   * Replaces the contents in place and does not append the add tag, so call updateData afterwards
   * if the tag should show.
   */
  public void setNewData(List<String> dataList) {
    if (dataList != null) {
      if (this.dataList == null) {
        this.dataList = new ArrayList<>();
      } else {
        this.dataList.clear();
      }
      this.dataList.addAll(dataList);
      notifyChange();
    }
  }

  /**
   * 删除某条数据
   */
  public void deleteData(String id, int position) {
    if (dataList != null) {
      dataList.remove(position);
      if (bus == 0 && !this.dataList.contains("添加诊断") && this.dataList.size()<10){
        this.dataList.add("添加诊断");
      }
      // With bus 0, deleting the last diagnosis leaves only the add tag, and this check then
      // removes it too. Example: [A, 添加诊断] with position 0 removed gives size 1, and the list ends
      // empty.
      if (bus == 0 && this.dataList.size()==1){
        this.dataList.remove("添加诊断");
      }
      notifyChange();

      onLineInterface.delete(id);
    }

  }

  @Override
  protected View createView(Context context, FlowLayout parent, final int position) {
    View itemView;
    if (dataList.get(position).equals("添加诊断")){
      itemView = LayoutInflater.from(context).inflate(R.layout.item_add_diagnosis, parent, false);
      TextView tvAdd = itemView.findViewById(R.id.tvAdd);
      tvAdd.setOnClickListener(view -> {
        onLineInterface.add("");
      });
    } else {
      itemView = LayoutInflater.from(context).inflate(R.layout.item_diagnosis, parent, false);
      TextView text = itemView.findViewById(R.id.tvText);
      LinearLayout llMainDiagnosis = itemView.findViewById(R.id.llMainDiagnosis);
      text.setText(dataList.get(position));
      llMainDiagnosis.setVisibility(View.GONE);
      if (bus == 0) {
        // Position 0 is treated as the main diagnosis and is marked only for reimbursement ids 2,
        // 3 and 4.
        if (reimburseBusId == 2 || reimburseBusId == 3 || reimburseBusId == 4) {
          llMainDiagnosis.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }
      }
      ImageView ivDelete = itemView.findViewById(R.id.ivDelete);
      ivDelete.setOnClickListener(v -> deleteData(dataList.get(position), position));
    }

    return itemView;
  }

  @Override
  public int getItemCount() {
    return dataList == null ? 0 : dataList.size();
  }

  @Override
  public Object getItem(int position) {
    return CollectionUtils.isEmpty(dataList) ? null : dataList.get(position);
  }
}
