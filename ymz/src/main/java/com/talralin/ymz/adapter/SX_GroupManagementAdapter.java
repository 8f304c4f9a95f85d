/*
 * Drives a grid for one patient group in which the first two cells are fixed controls and the rest
 * are patients, all stored as XCJsonBean items in a list shared with the screen. getView draws
 * each cell by its position and sends every tap to onItemClick. onItemClick either opens the add
 * screen, switches the grid into delete mode, or drops a marked patient. Delete mode exists only
 * as flags on the beans, and removed ids collect in deleteIds, which comes from the caller so both
 * sides see the same list.
 */
package com.talralin.ymz.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.imageloader.XCImageLoaderHelper;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.talralin.ymz.R;
import com.talralin.ymz.activity.XC_AddPatientActivity;

import java.util.List;

/**
 * 分组管理的患者宫格（SX_GroupManagementActivity）：第 0 格"添加"（isClickable 时打开 XC_AddPatientActivity
 * 往 groupId 分组加人），第 1 格"删除"（进入删除模式：患者格都标 isDelete，标题右边显示"完成"，添加格不可点），
 * 其后是患者。删除模式下点患者：从宫格去掉，patientId 记入 deleteIds，由界面的"完成"一起提交。
 */
public class SX_GroupManagementAdapter extends XCBaseAdapter<XCJsonBean> {

    private XCTitleCommonFragment titleFragment;
    /**
     * Owned by the caller; this adapter only appends to it.
     */
    private List<String> deleteIds;
    private String groupId;

    public SX_GroupManagementAdapter(Context context, List<XCJsonBean> list, XCTitleCommonFragment titleFragment,
                                     List<String> deleteIds, String groupId) {
        super(context, list);
        this.titleFragment = titleFragment;
        this.deleteIds = deleteIds;
        this.groupId = groupId;
        // Patient avatars shown through displayImage use this default image; options is an
        // inherited field.
        options = XCImageLoaderHelper.getDisplayImageOptions(R.mipmap.xc_d_chat_patient_default);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Stores the bean in the inherited bean field. The list must hold the two control beans at
        // indexes 0 and 1, before any patient.
        bean = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sx_l_adapter_group_management_item, null);
            holder = new ViewHolder();
            holder.head = (ImageView) convertView.findViewById(R.id.sx_id_group_patient_head);
            holder.name = (TextView) convertView.findViewById(R.id.sx_id_group_patient_name);
            holder.delete = (ImageView) convertView.findViewById(R.id.sx_id_group_patient_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Cells are chosen purely by index, so the beans at 0 and 1 need no name or icon fields.
        // Every branch resets the delete badge of a recycled view.
        if (position == 0) {
            holder.head.setImageResource(R.mipmap.sx_d_group_add);
            holder.name.setText("添加");
            holder.delete.setVisibility(View.GONE);
        } else if (position == 1) {
            holder.head.setImageResource(R.mipmap.sx_d_group_delete);
            holder.name.setText("删除");
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.name.setText(bean.getString("name"));
            displayImage(bean.getString("patientIcon"), holder.head, options);
            holder.delete.setVisibility(bean.getBoolean("isDelete") ? View.VISIBLE : View.GONE);
        }
        // The listener is set on every bind, so it carries this bind's position. After a removal,
        // notifyDataSetChanged rebinds the cells and gives them fresh positions.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position);
            }
        });
        return convertView;
    }

    private void onItemClick(int position) {
        XCJsonBean item = list.get(position);
        if (position == 0) {
            // This flag is cleared when delete mode starts, so the add cell does nothing until the
            // screen sets it again.
            if (item.getBoolean("isClickable")) {
                Intent intent = new Intent(context, XC_AddPatientActivity.class);
                intent.putExtra("groupId", groupId);
                context.startActivity(intent);
            }
        } else if (position == 1) {
            // Starts at 2 to skip the two control cells.
            for (int i = 2; i < list.size(); i++) {
                list.get(i).setBoolean("isDelete", true);
            }
            list.get(0).setBoolean("isClickable", false);
            titleFragment.setTitleRight2(true, 0, "完成");
            notifyDataSetChanged();
        } else if (item.getBoolean("isDelete")) {
            deleteIds.add(item.getString("patientId"));
            list.remove(position);
            notifyDataSetChanged();
        }
    }

    static class ViewHolder {
        ImageView head;
        TextView name;
        ImageView delete;
    }
}
