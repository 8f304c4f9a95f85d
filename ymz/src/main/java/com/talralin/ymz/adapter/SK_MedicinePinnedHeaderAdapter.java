/*
 * Shows medicines grouped under letter headers in an expandable list, and maps each letter to the
 * flat row where its header sits so a letter index can scroll there. The constructor and update()
 * walk groupData and childrenData to build letterPositions, and getPositionFromLetter reads that
 * map. The two lists are shared with the caller, so the map stays stale until update() runs again
 * after they change. Each child row gets new click handlers on every getChildView call, so the
 * handlers always carry that bind's group and child positions and bean.
 */
package com.talralin.ymz.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytetix.android.fw.general.application.XCApplication;
import com.talralin.ymz.R;
import com.talralin.ymz.activity.SK_MedicineDetailsActivity;
import com.talralin.ymz.model.DrugBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 按首字母分组的药盒列表（用于 PinnedHeaderExpandableListView，组全部展开）：groupData[i] 是
 * childrenData[i] 这组药的字母。两个列表由调用方就地改动，改后调 update() 与 notifyDataSetChanged()。
 * 一行药品：点行打开说明书，点"删除"回调 OnRemoveClick。
 */
public class SK_MedicinePinnedHeaderAdapter extends BaseExpandableListAdapter {

    public interface OnRemoveClick {
        void removeClick(int groupPosition, int childPosition);
    }

    protected List<List<DrugBean>> childrenData;
    protected List<String> groupData;
    protected Context context;
    private OnRemoveClick onRemoveClick;
    /** 字母 → 该组在展开后的列表里的位置 */
    private final Map<String, Integer> letterPositions = new LinkedHashMap<String, Integer>();

    public SK_MedicinePinnedHeaderAdapter(List<List<DrugBean>> childrenData, List<String> groupData, Context context) {
        this.childrenData = childrenData;
        this.groupData = groupData;
        this.context = context;
        // Builds the letter map at once, so getPositionFromLetter works before the caller ever
        // calls update().
        update();
    }

    /** 按当前数据重算各字母的位置 */
    public void update() {
        letterPositions.clear();
        // Counts flat rows as if every group is expanded: one header row plus all of its children.
        // For group A with 2 drugs and group B with 3, A maps to 0 and B maps to 0 + 1 + 2 = 3.
        int position = 0;
        for (int i = 0; i < groupData.size(); i++) {
            // When a letter repeats, only its first group is kept, so a jump lands on the earliest
            // one. Later duplicates still add their rows to the running position.
            if (!letterPositions.containsKey(groupData.get(i))) {
                letterPositions.put(groupData.get(i), position);
            }
            position += 1 + getChildrenCount(i);
        }
    }

    public List<String> getGroupDate() {
        return groupData;
    }

    /** 该字母的组在列表里的位置；没有这组时为 null */
    public Integer getPositionFromLetter(String letter) {
        return letterPositions.get(letter);
    }

    public void setOnRemoveClick(OnRemoveClick onRemoveClick) {
        this.onRemoveClick = onRemoveClick;
    }

    @Override
    public int getGroupCount() {
        return groupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when groupData is longer than childrenData, so a header with no matching child
        // list still counts as one row in update().
        return groupPosition < childrenData.size() ? childrenData.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.xc_l_adapter_patient_letter_out_item, null);
        }
        ((TextView) convertView.findViewById(R.id.xc_id_fragment_search_letter_view)).setText(groupData.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sk_l_adapter_medicine_box_item, null);
        }
        // The bean is captured as final, so the row click opens the drug bound in this call rather
        // than one from an earlier bind of the recycled view.
        final DrugBean bean = childrenData.get(groupPosition).get(childPosition);
        XCApplication.displayImage(bean.getImage(), (ImageView) convertView.findViewById(R.id.sk_id_medichine_item_img));
        ((TextView) convertView.findViewById(R.id.sk_id_medichine_item_common_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.sk_id_medichine_item_name)).setText(bean.getManufacturer());
        ((TextView) convertView.findViewById(R.id.sk_id_medichine_item_pprice)).setText(bean.getSalePrice());
        // Nothing is removed here. The listener gets the positions and makes the change, and with
        // no listener set the tap does nothing.
        convertView.findViewById(R.id.sk_id_medichine_item_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRemoveClick != null) {
                    onRemoveClick.removeClick(groupPosition, childPosition);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SK_MedicineDetailsActivity.class);
                // The detail screen gets the drug id under the key "pid", with IS_COMMON_MEDICINE
                // set to true.
                intent.putExtra("pid", bean.getId());
                intent.putExtra(SK_MedicineDetailsActivity.IS_COMMON_MEDICINE, true);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
