/*
 * Shows a follow-up template read-only in an ExpandableListView, with each question as a group and
 * each of its options as a child. getGroupView numbers the question by its position, and
 * getChildView shows each option with an unselected icon. Both reuse holders stored as view tags.
 * update swaps in new questions and expands every group in the given list view, but it does not
 * call notifyDataSetChanged itself.
 */
package com.talralin.ymz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.sytetix.android.fw.general.util.UtilViewShow;
import com.talralin.ymz.R;
import com.talralin.ymz.adapter.ViewHolder.XC_VisitAnswerHolder;
import com.talralin.ymz.adapter.ViewHolder.XC_VisitQuestionHolder;
import com.talralin.ymz.model.YY_TemplateDetailBean;

import java.util.List;

/**
 * 随访模板详情：每题一组（"序号.题目"），其下是它的选项；update 后全部展开
 */
public class YY_TemplateDetailAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<YY_TemplateDetailBean.TempletBean> list;

    public YY_TemplateDetailAdapter(Context context, List<YY_TemplateDetailBean.TempletBean> list) {
        this.context = context;
        this.list = list;
    }

    /** 换成这些题，并在 listView 里全部展开 */
    public void update(List<YY_TemplateDetailBean.TempletBean> list, ExpandableListView listView) {
        this.list = list;
        // Loops over the new list's count, so an empty or null list expands nothing.
        for (int i = 0; i < getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<String> options = getGroup(groupPosition).getOptions();
        // A question with null options has no children, so getChild is never asked for one.
        return options == null ? 0 : options.size();
    }

    @Override
    public YY_TemplateDetailBean.TempletBean getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getOptions().get(childPosition);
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
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.xc_l_item_visit_parent, parent, false);
            // The holder is created once per inflated view and reached through its tag on later
            // binds.
            convertView.setTag(new XC_VisitQuestionHolder(convertView));
        }
        XC_VisitQuestionHolder holder = (XC_VisitQuestionHolder) convertView.getTag();
        // Numbering starts at 1: the group at position 0 shows as "1." followed by its question.
        holder.question.setText((groupPosition + 1) + "." + getGroup(groupPosition).getQuestion());
        UtilViewShow.setGone(false, holder.id_suifang_answer_text);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.xc_l_item_visit_child, parent, false);
            convertView.setTag(new XC_VisitAnswerHolder(convertView));
        }
        XC_VisitAnswerHolder holder = (XC_VisitAnswerHolder) convertView.getTag();
        holder.answer.setText(getChild(groupPosition, childPosition));
        // The icon is always reset to unselected, because this screen shows options without
        // answers and a recycled row must not keep another icon.
        holder.select.setImageResource(R.drawable.visit_unselect);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Options cannot be picked here.
        return false;
    }
}
