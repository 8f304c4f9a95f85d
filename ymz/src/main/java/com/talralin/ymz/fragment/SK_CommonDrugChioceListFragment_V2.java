/*
 * Shows a letter-grouped list of common drugs that the user can tick, with a pinned group header
 * and a side letter bar for jumping between groups. update() clears and refills parentList (one
 * letter per group) and childList (the drugs under each letter) in place from server JSON. It then
 * refreshes the side bar and the adapter, and expands every group. The adapter is built in
 * initWidgets, so the recommend flag, check map and checkbox listener must be set before then.
 * After that, only setCheckMap and notifyChangeData reach the adapter.
 */
package com.talralin.ymz.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.adapter.SK_CommonDrugAdapter;
import com.talralin.ymz.base.DBFragment;
import com.talralin.ymz.model.DrugBean;
import com.talralin.ymz.parse.Parse2DrugBean;
import com.talralin.ymz.view.PinnedHeaderExpandableListView;
import com.talralin.ymz.view.XCSlideBar_V2;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择常用药页面
 */
public class SK_CommonDrugChioceListFragment_V2 extends DBFragment {

    private XCSlideBar_V2 sk_id_fragment_medicine_slide_slidebar;
    private PinnedHeaderExpandableListView sk_id_fragment_medicine_slide_listview;
    private TextView xc_id_fragment_medicine_slide_dialog;
    private LinearLayout sk_id_zero_data;//常用药为0的布局
    private TextView sk_id_medicine_num;//选择的药的个数
    private SK_CommonDrugAdapter commonDrugAdapter;
    private View.OnClickListener onClickListener;
    /**
     * Group letters, index-aligned with childList: parentList.get(i) is the header of the drugs in
     * childList.get(i).
     */
    private ArrayList<String> parentList = new ArrayList<String>();
    private List<List<DrugBean>> childList = new ArrayList<List<DrugBean>>();
    /**
     * Selected-drug map given to the adapter; the map constructor keeps the caller's own map
     * object here, and the no-arg constructor leaves an empty map.
     */
    private Map<String, Boolean> mCheckDrugMap = new HashMap<String, Boolean>();
    Parse2DrugBean parse2DrugBean = new Parse2DrugBean();
    /**
     * Read only when the adapter is constructed in initWidgets, so setIsRecomend after that point
     * does not change the adapter.
     */
    boolean isRecomend;


    public SK_CommonDrugChioceListFragment_V2() {

    }

    @SuppressLint("ValidFragment")
    public SK_CommonDrugChioceListFragment_V2(Map<String, Boolean> mCheckDrugMap) {
        this.mCheckDrugMap = mCheckDrugMap;
    }

    @SuppressLint("ValidFragment")
    public SK_CommonDrugChioceListFragment_V2(boolean isRecomend) {
        this.isRecomend = isRecomend;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return init(inflater, R.layout.sk_l_fragment_common_medicine_2);
    }

    public void setIsRecomend(boolean isRecomend) {
        this.isRecomend = isRecomend;
    }

    @Override
    public void initWidgets() {
        sk_id_fragment_medicine_slide_listview = (PinnedHeaderExpandableListView) getViewById(R.id.sk_id_fragment_medicine_slide_listview);
        sk_id_fragment_medicine_slide_slidebar = (XCSlideBar_V2) getViewById(R.id.sk_id_fragment_medicine_slide_slidebar);
        xc_id_fragment_medicine_slide_dialog = (TextView) getViewById(R.id.xc_id_fragment_medicine_slide_dialog);
        //连接SlideBar和字母dialog
        sk_id_fragment_medicine_slide_slidebar.setTextView(xc_id_fragment_medicine_slide_dialog);
        sk_id_zero_data = (LinearLayout) getViewById(R.id.sk_id_zero_data);
        TextView sk_id_zero_data_tv = (TextView) getViewById(R.id.id_zero_data_tv);
        sk_id_zero_data_tv.setText("无常用药数据");
        // Inflated once and reused as the pinned header; setHeaderData below only rewrites its
        // letter text for the group currently at the top.
        final View mHeaderView = View.inflate(getBaseActivity(), R.layout.xc_l_adapter_patient_letter_out_item, null);
        sk_id_fragment_medicine_slide_listview.setHeaderView(mHeaderView);
        // The adapter is created here from the current field values, so a listener given to
        // setCheckBoxOnClick later stays in the field and never reaches the adapter.
        commonDrugAdapter = new SK_CommonDrugAdapter(childList, parentList, getBaseActivity(), isRecomend);
        commonDrugAdapter.setmCheckDrugMap(mCheckDrugMap);
        commonDrugAdapter.setCheckBoxOnClick(onClickListener);
        sk_id_fragment_medicine_slide_listview.setAdapter(commonDrugAdapter);
        // 设置悬浮头部VIEW
        sk_id_fragment_medicine_slide_listview.setPinnedableView(new PinnedHeaderExpandableListView.Pinnedable() {
            @Override
            public void setHeaderData(int groupPosition) {
                // A negative group position is skipped, so getGroupDate() is never indexed with
                // it.
                if (groupPosition >= 0) {
                    String groupData = (String) commonDrugAdapter.getGroupDate().get(groupPosition);
                    TextView textView = (TextView) mHeaderView.findViewById(R.id.xc_id_fragment_search_letter_view);
                    textView.setText(groupData);
                }
            }
        });
    }

    @Override
    public void listeners() {
        sk_id_fragment_medicine_slide_slidebar.setOnTouchingLetterChangedListener(new XCSlideBar_V2.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The position can be null for a letter with no group; only a non-null position
                // moves the list.
                Integer position = commonDrugAdapter.getPositionFromLetter(s);
                dShortToast(String.valueOf(position));
                if (position != null) {
                    sk_id_fragment_medicine_slide_listview.setSelection(position);
                }
            }
        });
        sk_id_fragment_medicine_slide_listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                dShortToast(String.valueOf(groupPosition));
                // Returning true marks the click as handled, so tapping a header does not collapse
                // its group; together with allExpand this keeps every group open.
                return true;
            }
        });
    }

    public void setCheckBoxOnClick(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;

    }

    /**
     * 更新数据之后展开list
     *
     * @param data_bean
     */
    private void updateExpandList(List<XCJsonBean> data_bean) {
        update(data_bean);
        allExpand(sk_id_fragment_medicine_slide_listview);
    }

    /**
     * 展开Expandlist
     */
    public void allExpand(ExpandableListView view) {
        // Counts groups from the adapter attached to the view and expands only those still closed;
        // with three groups where group 1 is open, only groups 0 and 2 are expanded.
        int count = view.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < count; i++) {
            if (!view.isGroupExpanded(i)) {
                view.expandGroup(i);
            }
        }
    }

    /**
     * Each item is read as a key letter plus a voList array. For example, {key:"A",
     * voList:[d1,d2]} adds "A" to parentList and a two-drug list, each drug lettered "A", to
     * childList. A null argument leaves both lists empty and hides the side bar.
     */
    public void update(List<XCJsonBean> data_bean) {
        parentList.clear();
        childList.clear();
        if (data_bean != null) {
            for (final XCJsonBean item : data_bean) {
                String letter = item.getString("key");
                parentList.add(letter);
                List<XCJsonBean> medicines = item.getList("voList");
                List<DrugBean> drugBeanList = new ArrayList<DrugBean>();
                for (XCJsonBean bean : medicines) {
                    // The group letter is written into each drug's JSON before parsing and also
                    // set on the parsed DrugBean, so both carry the same letter.
                    bean.set("key", letter);
                    DrugBean drugBean = parse2DrugBean.parse(new DrugBean(), bean);
                    drugBean.setLetter(letter);
                    drugBeanList.add(drugBean);
                }
                childList.add(drugBeanList);
            }
        }
        //为slideBar设置首字母集合
        sk_id_fragment_medicine_slide_slidebar.setABC(parentList);
        sk_id_fragment_medicine_slide_slidebar.invalidate();
        // With no groups there are no letters to jump to, so the side bar is hidden.
        if (parentList.size() != 0) {
            sk_id_fragment_medicine_slide_slidebar.setVisibility(View.VISIBLE);
        } else {
            sk_id_fragment_medicine_slide_slidebar.setVisibility(View.GONE);
        }
        // The adapter's own update step runs before the redraw notification and before the groups
        // are expanded.
        commonDrugAdapter.update();
        commonDrugAdapter.notifyDataSetChanged();
        allExpand(sk_id_fragment_medicine_slide_listview);
    }

    public void notifyChangeData() {
        commonDrugAdapter.notifyDataSetChanged();


    }

    /**
     * Requires initWidgets to have run, since commonDrugAdapter is created there; the fragment's
     * own mCheckDrugMap field is not replaced.
     */
    public void setCheckMap(Map<String, Boolean> mCheckDrugMap) {
        commonDrugAdapter.setmCheckDrugMap(mCheckDrugMap);

    }
}
