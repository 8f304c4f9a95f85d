/*
 * Shows the user's prescription groups as a list with an edit mode for deleting several at once,
 * building on SK_BaseChoiceAllActivityV2, which owns dataList, ids, isEdit, the list fragment and
 * the title bar. Each time the screen starts, and after a group is added, the list is posted for
 * again, and the response decides whether the empty view or the titled list is shown. Tapping a
 * row opens its items, and the add row opens the add screen with request code 1. Delete sends the
 * collected ids, then reloads the list and clears ids. The inner adapter draws each row, showing a
 * checkbox in edit mode and an arrow otherwise.
 */
package com.talralin.ymz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.GeneralReqExceptionProcess;
import com.talralin.ymz.util.bi.BiUtil;
import com.sytetix.android.fw.general.base.XCBaseAbsListFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.List;

import org.apache.http.Header;

//处方单 首页
public class SK_DrugGroupActivity extends SK_BaseChoiceAllActivityV2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the bean field name "id" to the base class along with the empty-list hint, before
        // any data is loaded.
        setBeanId("id");
        listViewFragment.setBgZeroHintInfo("还没添加处方单!", "", R.mipmap.js_d_icon_no_data);
    }

    @Override
    public void initAdapter() {
        adapter = new SK_DrugGroupAdapter(this, dataList);
    }

    @Override
    public void initChioseItemListenr() {
        listViewFragment.setOnListItemClickListener(new XCBaseAbsListFragment.OnAbsListItemClickListener() {
            @Override
            public void onAbsListItemClickListener(AdapterView<?> parent, View view, int position, long id) {
                // The row's bean supplies both the title shown on the next screen and the group id
                // that screen loads.
                XCJsonBean jsonBean = (XCJsonBean) parent.getItemAtPosition(position);
                Intent intent = new Intent(SK_DrugGroupActivity.this, SK_DrugItemListActivity.class);
                intent.putExtra("drugItemTitle", jsonBean.getString("name"));
                intent.putExtra("id", jsonBean.getString("id"));
                myStartActivity(intent);
            }
        });
    }

    @Override
    public void initChioseTitle() {
        titleCommonFragment.setTitleCenter(true, "处方单");
        // The edit button is offered only when there is at least one group, since there would be
        // nothing to select otherwise.
        if (dataList != null && dataList.size() >= 1) {
            titleCommonFragment.setTitleRight2(true, 0, "编辑");
        } else {
            titleCommonFragment.setTitleRight2(false, 0, "编辑");
        }

        sk_id_choise_add_tv.setText("新增处方单");
    }

    @Override
    public void requestCommit() {
        // A blank ids means no row was selected, so nothing is sent.
        if (UtilString.isBlank(ids)) {
            shortToast("请选择删除最少一个分组");
        } else {
            ids = ids + "";
            // Drops the last character of the collected ids before posting; for example, an ids of
            // "3,7," would be sent as "3,7".
            ids = ids.substring(0, ids.length() - 1);
            requestMedicationGroupDelete(ids + "");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading in onStart means the list is fresh whenever the screen comes back into view,
        // including after an item screen returns.
        requestMedicationGroupList();
        BiUtil.savePid(SK_DrugGroupActivity.class);
    }

    @Override
    public void initEditTitle() {
        titleCommonFragment.setTitleCenter(true, "编辑");
        titleCommonFragment.setTitleRight2(true, 0, "完成");
    }

    @Override
    public void listeners() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sx_id_be_search_hospital_edit:
                myStartActivity(SX_HospitalSearchActivity.class);
                break;
            case R.id.sk_id_add_rl:
                Intent intent = new Intent(this, SK_AddDrugGroupActivity.class);
                myStartActivityForResult(intent, 1);
                overridePendingTransition(R.anim.activity_open_up, R.anim.activity_no_move);
                break;
        }
    }

    //处方单列表
    public void requestMedicationGroupList() {
        XCHttpAsyn.postAsyn(this, AppConfig.getUrl(AppConfig.medicationGroup_list), new RequestParams(), new XCHttpResponseHandler(SK_DrugGroupActivity.this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // result_boolean is set by the handler's own onSuccess, so super.onSuccess must
                // run first.
                if (result_boolean) {
                    listViewFragment.setBgZeroHintInfo("还没有添加处方单", "", R.mipmap.js_d_icon_no_data);
                    initData(result_bean.getList("data"));
                    // An empty result switches to the base class's empty view, and a non-empty one
                    // restores the title with its edit button.
                    if (dataList != null && dataList.size() == 0) {
                        initChioseView();
                    } else if (dataList != null && dataList.size() > 0) {
                        initChioseTitle();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (listViewFragment != null) {
                    listViewFragment.doRefreshComplete();
                }
                // checkCode is called only when a response body was parsed. The if has no body, so
                // only what checkCode does with the code and message matters.
                if (result_bean != null && GeneralReqExceptionProcess.checkCode(SK_DrugGroupActivity.this, getCode(), getMsg())) {
                }
            }
        });
    }

    /*
     * 删除处方单
     */
    public void requestMedicationGroupDelete(String id) {
        RequestParams params = new RequestParams();
        params.put("ids", id);
        XCHttpAsyn.postAsyn(this, AppConfig.getUrl(AppConfig.medicationGroup_remove), params, new XCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                if (result_boolean) {
                    shortToast("删除成功");
                    // The reload is asynchronous, so initChioseTitle here still sees the old
                    // dataList. The list response calls it again once the new data arrives.
                    requestMedicationGroupList();
                    initChioseTitle();
                    // Clearing ids after success keeps the deleted ids from being sent with the
                    // next delete.
                    ids = "";
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (result_bean != null && GeneralReqExceptionProcess.checkCode(SK_DrugGroupActivity.this, getCode(), getMsg())) {
                }
            }

        });
    }

    @Override
    public void onNetRefresh() {
        requestMedicationGroupList();
    }

    /**
     * Binds group names to rows, with checkbox and arrow visibility driven by the base class's
     * isEdit flag.
     */
    class SK_DrugGroupAdapter extends SK_BaseChoiseAdapter {

        public SK_DrugGroupAdapter(Context context, List<XCJsonBean> lists) {
            super(context, lists);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            XCJsonBean jsonBean = list.get(position);
            ViewHolder viewHolder = null;

            // New rows are inflated once and their views cached in a ViewHolder tag, and recycled
            // rows reuse that tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.sk_l_adapter_drug_group_item, null);
                viewHolder = new ViewHolder();
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.sk_id_drug_cb);
                viewHolder.contentTv = (TextView) convertView.findViewById(R.id.sk_id_drug_content_tv);
                viewHolder.arrow = (ImageView) convertView.findViewById(R.id.sk_id_drug_item_arrow);
                viewHolder.line = convertView.findViewById(R.id.line);
                viewHolder.v_bottom = convertView.findViewById(R.id.v_bottom);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.contentTv.setText(jsonBean.getString("name"));
            // Only the final row shows the bottom spacer instead of the divider; with 3 groups,
            // position 2 gets v_bottom and positions 0 and 1 get the line.
            if (position == (list.size()-1)) {
                viewHolder.line.setVisibility(View.GONE);
                viewHolder.v_bottom.setVisibility(View.VISIBLE);
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
                viewHolder.v_bottom.setVisibility(View.GONE);
            }
            initCheckBox(jsonBean, viewHolder.checkBox, viewHolder.arrow);
            return convertView;
        }

        public void initCheckBox(XCJsonBean jsonBean, CheckBox checkBox, ImageView arrow) {
            if (isEdit) {
                checkBox.setVisibility(View.VISIBLE);
                arrow.setVisibility(View.GONE);
            } else {
                checkBox.setVisibility(View.GONE);
                arrow.setVisibility(View.VISIBLE);
            }
            // The checkbox takes no focus or clicks, so a tap reaches the list item listener, and
            // the checked state is always redrawn from the bean's "isCheck" value.
            checkBox.setFocusable(false);
            checkBox.setClickable(false);

            if (jsonBean.getBoolean("isCheck")) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }
    }

    class ViewHolder {
        CheckBox checkBox;
        TextView contentTv;
        ImageView arrow;
        View line, v_bottom;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 1 is the add screen; a RESULT_OK from it triggers a reload so the
                // new group appears.
                case 1:
                    requestMedicationGroupList();
                    break;
            }
        }
    }
}
