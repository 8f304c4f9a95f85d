/*
 * Shows the user's medicine box as an expandable list grouped by letter, with a pinned group
 * header and a side letter bar. initWidgets wires the views and the adapter to the shared
 * parentList and childList, then requests the box from the server. On success, update rebuilds
 * both lists from each entry's "key" and "voList", and updateExpandList switches between the list
 * and the zero-data view. Touching a letter scrolls to its group. A remove click posts the drug's
 * id, and on success the drug is deleted locally, dropping its group and letter once the group is
 * empty.
 */
package com.talralin.ymz.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.activity.SK_MedicineSearchActivity;
import com.talralin.ymz.adapter.SK_MedicinePinnedHeaderAdapter;
import com.talralin.ymz.base.DBFragment;
import com.talralin.ymz.model.DrugBean;
import com.talralin.ymz.parse.Parse2DrugBean;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.GeneralReqExceptionProcess;
import com.talralin.ymz.view.PinnedHeaderExpandableListView;
import com.talralin.ymz.view.XCSlideBar_V2;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class SK_MedicineFragment extends DBFragment {
    private LinearLayout sk_id_zero_data, sk_id_medicine_search;
    private PinnedHeaderExpandableListView sk_id_fragment_medicine_slide_listview;
    private List<XCJsonBean> dataList;
    private XCSlideBar_V2 sk_id_fragment_medicine_slide_slidebar;
    private TextView xc_id_fragment_medicine_slide_dialog;
    /**
     * parentList holds one letter per group, and childList holds that letter's drugs at the same
     * index. Both are passed to the adapter constructor and afterwards only cleared, refilled or
     * shrunk, never reassigned.
     */
    private ArrayList<String> parentList = new ArrayList<>();
    private List<List<DrugBean>> childList = new ArrayList<>();
    private SK_MedicinePinnedHeaderAdapter medicinePinnedHeaderAdapter;
    private Parse2DrugBean parse2DrugBean = new Parse2DrugBean();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return init(inflater, R.layout.sk_l_fragment_medicine);
    }

    @Override
    public void initWidgets() {
        this.sk_id_zero_data = (LinearLayout) getViewById(R.id.sk_id_zero_data);
        TextView id_zero_data_tv = (TextView) getViewById(R.id.id_zero_data_tv);
        id_zero_data_tv.setText("无常用药记录");
        this.sk_id_fragment_medicine_slide_listview = (PinnedHeaderExpandableListView) getViewById(R.id.sk_id_fragment_medicine_slide_listview);
        this.sk_id_medicine_search = (LinearLayout) getViewById(R.id.sk_id_medicine_search);
        this.sk_id_fragment_medicine_slide_slidebar = (XCSlideBar_V2) getViewById(R.id.sk_id_fragment_medicine_slide_slidebar);
        this.xc_id_fragment_medicine_slide_dialog = (TextView) getViewById(R.id.xc_id_fragment_medicine_slide_dialog);
        sk_id_fragment_medicine_slide_slidebar.setTextView(xc_id_fragment_medicine_slide_dialog);
        // One header view is inflated for the whole list; setHeaderData rewrites its letter text
        // whenever the pinned group changes.
        final View mHeaderView = View.inflate(getBaseActivity(), R.layout.xc_l_adapter_patient_letter_out_item, null);
        sk_id_fragment_medicine_slide_listview.setHeaderView(mHeaderView);
        this.medicinePinnedHeaderAdapter = new SK_MedicinePinnedHeaderAdapter(childList, parentList, getBaseActivity());
        sk_id_fragment_medicine_slide_listview.setAdapter(medicinePinnedHeaderAdapter);
        this.sk_id_fragment_medicine_slide_listview.setPinnedableView(new PinnedHeaderExpandableListView.Pinnedable() {
            @Override
            public void setHeaderData(int groupPosition) {
                // Negative positions are skipped because they cannot index the adapter's group
                // data.
                if (groupPosition >= 0) {
                    String groupData = (String) medicinePinnedHeaderAdapter.getGroupDate().get(groupPosition);
                    TextView textview = (TextView) mHeaderView.findViewById(R.id.xc_id_fragment_search_letter_view);
                    textview.setText(groupData);
                }
            }
        });
        // The request is sent only after the adapter exists, because the response handler calls
        // update, which refreshes that adapter.
        this.requestMedicineBox();
    }

    @Override
    public void listeners() {
        sk_id_fragment_medicine_slide_slidebar.setOnTouchingLetterChangedListener(new XCSlideBar_V2.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A null position means the letter has no group, so the list is not scrolled.
                Integer position = medicinePinnedHeaderAdapter.getPositionFromLetter(s);
                dShortToast(String.valueOf(position));
                if (position != null) {
                    sk_id_fragment_medicine_slide_listview.setSelection(position);
                }
            }
        });

        this.sk_id_fragment_medicine_slide_listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {
                dShortToast(String.valueOf(groupPosition));
                // Returning true consumes the click, so ExpandableListView does not collapse the
                // group and groups stay as allExpand left them.
                return true;
            }
        });
        this.medicinePinnedHeaderAdapter.setOnRemoveClick(new SK_MedicinePinnedHeaderAdapter.OnRemoveClick() {
            @Override
            public void removeClick(int groupPosition, int chidlPosition) {
                // The group and child indexes from the adapter are used directly to look up the
                // drug in childList.
                requestMedicineRemove(groupPosition, chidlPosition);
            }
        });
        sk_id_medicine_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myStartActivity(SK_MedicineSearchActivity.class);
            }
        });
    }

    // 设置零数据
    private void updateExpandList(List<XCJsonBean> data_bean) {
        // An empty list shows the zero-data view. Otherwise the list is shown and every group is
        // expanded.
        if (data_bean.size() == 0) {
            sk_id_zero_data.setVisibility(View.VISIBLE);
            sk_id_fragment_medicine_slide_listview.setVisibility(View.GONE);
        } else {
            sk_id_zero_data.setVisibility(View.GONE);
            sk_id_fragment_medicine_slide_listview.setVisibility(View.VISIBLE);
            allExpand(sk_id_fragment_medicine_slide_listview);
        }
    }

    /**
     * 扩展ExpandableListView中的所有GroupView
     */
    public void allExpand(ExpandableListView view) {
        // The group count comes from the adapter, so this must run after update has notified it;
        // requestMedicineBox keeps that order.
        int count = view.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < count; i++) {
            if (!view.isGroupExpanded(i)) {
                view.expandGroup(i);
            }
        }
    }

    public void update(List<XCJsonBean> data_bean) {
        // 清数据
        parentList.clear();
        childList.clear();
        // 更新数据
        if (data_bean != null) {
            for (XCJsonBean item : data_bean) {
                // Each response entry becomes one group: "key" is its letter and "voList" is its
                // drugs, so entries A and C give parentList [A, C] and two child lists.
                String letter = item.getString("key");
                parentList.add(letter);
                List<XCJsonBean> medicines = item.getList("voList");
                List<DrugBean> drugBeanList = new ArrayList<DrugBean>();
                for (XCJsonBean bean : medicines) {
                    // The group letter is written into each raw bean under "key", and also into
                    // the new DrugBean, before the parser fills the DrugBean from the bean.
                    bean.set("key", letter);
                    DrugBean drugBean = new DrugBean();
                    drugBean.setLetter(letter);
                    drugBeanList.add(parse2DrugBean.parse(drugBean, bean));
                }
                childList.add(drugBeanList);
            }
        }
        // 设置字母右侧边栏的显示与否
        if (data_bean == null || data_bean.size() == 0) {
            childList.clear();
            sk_id_fragment_medicine_slide_slidebar.setVisibility(View.GONE);
        } else {
            sk_id_fragment_medicine_slide_slidebar.setVisibility(View.VISIBLE);
        }
        sk_id_fragment_medicine_slide_slidebar.setABC(parentList);
        sk_id_fragment_medicine_slide_slidebar.invalidate();
        // 通知数据，更新adapter
        medicinePinnedHeaderAdapter.update();
        medicinePinnedHeaderAdapter.notifyDataSetChanged();
    }

    /**
     * 请求药盒
     */
    public void requestMedicineBox() {
        RequestParams params = new RequestParams();
        XCHttpAsyn.postAsyn(getActivity(), AppConfig.getUrl(AppConfig.medicine_box), params, new XCHttpResponseHandler(getBaseActivity()) {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                super.onSuccess(i, headers, bytes);
                // result_boolean and result_bean are set by the superclass's onSuccess, so they
                // are read only after the super call.
                if (result_boolean) {
                    dataList = result_bean.getList("data");
                    update(dataList);
                    updateExpandList(dataList);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The result of checkCode is not acted on here; the call matters only for whatever
                // it does itself with the code and message.
                if (result_bean != null && GeneralReqExceptionProcess.checkCode(
                        getBaseActivity(), getCode(), getMsg())) {
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                super.onFailure(i, headers, bytes, throwable);
            }
        });
    }

    /**
     * 获取删除药盒
     */
    public void requestMedicineRemove(final int groupPosition, final int childPosition) {
        RequestParams params = new RequestParams();
        // The drug is looked up before the request is sent, so invalid indexes throw here and
        // nothing is posted.
        params.put("pid", childList.get(groupPosition).get(childPosition).getId());
        XCHttpAsyn.postAsyn(getBaseActivity(), AppConfig.getUrl(AppConfig.medication_removeBox), params, new XCHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                super.onSuccess(i, headers, bytes);
                if (result_boolean) {
                    try {
                        ((XCBaseActivity) context).dShortToast("删除成功");
                        // The captured indexes assume childList has not changed between the click
                        // and this response.
                        childList.get(groupPosition).remove(childPosition);
                        // Removing a group's last drug also removes its letter, keeping the two
                        // lists aligned. For example, removing the only drug under "B" at group 1
                        // removes index 1 from both lists, so "C" moves to index 1.
                        if (childList.get(groupPosition).size() <= 0) {
                            childList.remove(groupPosition);
                            parentList.remove(groupPosition);
                            // Once no groups remain, the zero-data view replaces the list,
                            // matching what updateExpandList does for an empty response.
                            if (parentList.size() <= 0) {
                                sk_id_zero_data.setVisibility(View.VISIBLE);
                                sk_id_fragment_medicine_slide_listview.setVisibility(View.GONE);
                            }
                        }
                        medicinePinnedHeaderAdapter.notifyDataSetChanged();
                        // The side bar is rebuilt from the shortened parentList, so a letter
                        // disappears as soon as its group does.
                        sk_id_fragment_medicine_slide_slidebar.setABC(parentList);
                        sk_id_fragment_medicine_slide_slidebar.invalidate();
                    } catch (Exception e) {
                        // Any exception in the local update is only printed. The success toast has
                        // already been shown by then, and any steps after the failing one are
                        // skipped.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
