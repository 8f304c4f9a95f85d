/*
 * Shows the patients in one group as a grid and lets the user remove some of them or rename the
 * group. On creation it registers a broadcast receiver and requests the group's patient list. The
 * response fills mXCJsonBean with two leading placeholder entries followed by the patients, and an
 * adapter is built over that same list together with mDeleteId and the title fragment. The title
 * bar's right-hand text either sends the ids queued in mDeleteId for removal or, if none are
 * queued, clears every entry's delete mark. Broadcasts append patients to the list, and tapping
 * the group name opens the rename screen, whose result updates the label.
 */
package com.talralin.ymz.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.adapter.SX_GroupManagementAdapter;
import com.talralin.ymz.model.SXJsonBean;
import com.talralin.ymz.util.AppConfig;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class SX_GroupManagementActivity extends XCBaseActivity {

    XCTitleCommonFragment xcTitleCommonFragment;

    GridView sx_id_date_show_gridview;

    RelativeLayout sx_id_group_name_rl;
    TextView sx_id_group_name_text;

    /**
     * This list is shared with the adapter. After loading, positions 0 and 1 hold placeholder
     * entries and the rest are patients, each carrying an isDelete flag.
     */
    List<XCJsonBean> mXCJsonBean;
    SX_GroupManagementAdapter sx_groupManagementAdapter;
    String mGroupId;
    String mGroupName = "";
    /**
     * Holds the patient ids queued for removal. This activity only reads, joins and clears it, and
     * the same list object is handed to the adapter.
     */
    List<String> mDeleteId;
    Listener mListener;
    /**
     * Action of the broadcast whose "Patient" extra is appended to this screen's list.
     */
    public static final String REFRESH_PATIENT_COUNT = "com.talralin.ymz.REFRESH_PATIENT_COUNT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sx_l_activity_group_management);
        super.onCreate(savedInstanceState);
        mGroupName = getIntent().getStringExtra("groupName");
        mListener = new Listener();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(REFRESH_PATIENT_COUNT);
        // From API 33 the receiver is registered as not exported, so other apps cannot deliver to
        // it. It is unregistered in onDestroy.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mListener, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mListener, intentFilter);
        }
        mGroupId = getIntent().getStringExtra("groupId");
        xcTitleCommonFragment = new XCTitleCommonFragment();
        xcTitleCommonFragment.setTitleLeft(true, "");
        xcTitleCommonFragment.setTitleCenter(true, "分组管理");
        sx_id_group_name_text.setText(mGroupName);
        addFragment(R.id.xc_id_model_titlebar, xcTitleCommonFragment);

        mXCJsonBean = new ArrayList<>();
        mDeleteId = new ArrayList<>();
        //获取数据刷新页面
        getPatientList(spGet("doctorId", ""), mGroupId);

        xcTitleCommonFragment.setOnRight2TextViewClickListener(new XCTitleCommonFragment.Right2TextViewClickListener() {
            @Override
            public void onRight2TextViewClick() {
                // When ids are queued, they are joined without a trailing comma and sent for
                // removal; for example, ["7", "9"] becomes "7,9". When none are queued, the tap
                // leaves delete mode by clearing every flag and blanking the right-hand text.
                if (mDeleteId.size() != 0) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < mDeleteId.size(); i++) {
                        if (i == mDeleteId.size() - 1) {
                            sb.append(mDeleteId.get(i));
                        } else {
                            sb.append(mDeleteId.get(i) + ",");
                        }
                    }
                    deletePatient(spGet("doctorId", ""), mGroupId, sb.toString());
                } else {
                    for (XCJsonBean x : mXCJsonBean) {
                        x.setBoolean("isDelete", false);
                    }
                    sx_groupManagementAdapter.notifyDataSetChanged();
                    xcTitleCommonFragment.setTitleRight2(true, 0, "");
                }
                // Index 0 is the add placeholder created in getPatientList, so this line
                // re-enables it after either branch.
                mXCJsonBean.get(0).setBoolean("isClickable", true);
            }
        });
    }

    @Override
    public void onNetRefresh() {
    }

    @Override
    public void initWidgets() {
        sx_id_group_name_rl = (RelativeLayout) getViewById(R.id.sx_id_group_name_rl);
        sx_id_group_name_text = (TextView) getViewById(R.id.sx_id_group_name_text);
        sx_id_date_show_gridview = (GridView) getViewById(R.id.sx_id_date_show_gridview);
    }

    @Override
    public void listeners() {
        sx_id_group_name_rl.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This call pairs with the registration in onCreate. Leaving the receiver registered would
        // leak it past this activity.
        if (mListener != null) {
            unregisterReceiver(mListener);
        }
    }

    class Listener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each patient in the "Patient" parcelable list is copied field by field into a new
            // XCJsonBean, with patientId taken from its id. Each copy is marked not for deletion
            // and appended after the existing entries, and then the adapter is told to redraw.
            if (intent.getAction().equals(REFRESH_PATIENT_COUNT)) {
                List<SXJsonBean> sxJsonBeans = intent.getParcelableArrayListExtra("Patient");
                printi("http", "sxJsonBeans.size============>" + sxJsonBeans.size());
                for (SXJsonBean sx : sxJsonBeans) {
                    XCJsonBean xcJsonBean = new XCJsonBean();
                    xcJsonBean.setString("patientId", sx.getId());
                    xcJsonBean.setString("age", sx.getAge());
                    xcJsonBean.setString("name", sx.getName());
                    xcJsonBean.setString("gender", sx.getGender());
                    xcJsonBean.setString("patientIcon", sx.getPatientIcon());
                    xcJsonBean.setString("createTime", sx.getCreateTime());
                    xcJsonBean.setBoolean("isDelete", false);
                    mXCJsonBean.add(xcJsonBean);
                }
                printi("http", "mXCJsonBean.size============>" + mXCJsonBean.size());
                sx_groupManagementAdapter.notifyDataSetChanged();
            }
        }
    }

    private void getPatientList(String doctorId, String groupId) {
        RequestParams params = new RequestParams();
        params.put("doctorId", doctorId);
        params.put("token", spGet("token", ""));
        params.put("groupId", groupId);
        XCHttpAsyn.postAsyn(true, true, SX_GroupManagementActivity.this, AppConfig.getUrl(AppConfig.patientGroup_listUser), params, new XCHttpResponseHandler(SX_GroupManagementActivity.this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                if (result_boolean) {
                    // The add and delete placeholders are inserted before the server data, so they
                    // take grid positions 0 and 1. The loop then resets isDelete on all entries,
                    // including the placeholders.
                    List<XCJsonBean> jsons = result_bean.getList("data");
                    XCJsonBean xcadd = new XCJsonBean();
                    xcadd.setBoolean("isClickable", true);
                    mXCJsonBean.add(xcadd);
                    XCJsonBean xcdelete = new XCJsonBean();
                    mXCJsonBean.add(xcdelete);
                    mXCJsonBean.addAll(jsons);
                    for (XCJsonBean x : mXCJsonBean) {
                        x.setBoolean("isDelete", false);
                    }
                    printi("http", "mXCJsonBean.size==========>" + mXCJsonBean.size());
                    // The adapter receives the live list, the title fragment and mDeleteId rather
                    // than copies made here. Later changes made in this activity therefore appear
                    // after notifyDataSetChanged.
                    sx_groupManagementAdapter = new SX_GroupManagementAdapter(SX_GroupManagementActivity.this, mXCJsonBean, xcTitleCommonFragment, mDeleteId, mGroupId);
                    sx_id_date_show_gridview.setAdapter(sx_groupManagementAdapter);
                }
            }
        });
    }


    private void deletePatient(String doctorId, String groupId, String patientIds) {
        RequestParams params = new RequestParams();
        params.put("doctorId", doctorId);
        params.put("groupId", groupId);
        params.put("patientIds", patientIds);
        params.put("token", spGet("token", ""));
        XCHttpAsyn.postAsyn(true, true, SX_GroupManagementActivity.this, AppConfig.getUrl(AppConfig.patientGroup_removeUser), params, new XCHttpResponseHandler(null) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                if (result_boolean) {
                    // After a successful removal the queue is emptied and every delete mark is
                    // cleared, so the next right-hand tap starts with nothing queued.
                    mDeleteId.clear();
                    for (XCJsonBean x : mXCJsonBean) {
                        x.setBoolean("isDelete", false);
                    }
                    sx_groupManagementAdapter.notifyDataSetChanged();
                    xcTitleCommonFragment.setTitleRight2(true, 0, "");
                    shortToast("删除成功");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sx_id_group_name_rl:
                Intent intent = new Intent();
                intent.putExtra("groupName", mGroupName);
                intent.putExtra("groupId", mGroupId);
                // Passes the current name and id to the rename screen. Its reply is handled in
                // onActivityResult under request code 1.
                myStartActivityForResult(intent, SX_ChangeGroupNameActivity.class, 1, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // The rename screen sets a result only on a successful save. When the user backs
                // out, data is null and the label stays unchanged. resultCode is not checked.
                if (data != null) {
                    String groupName = data.getStringExtra("name");
                    sx_id_group_name_text.setText(groupName);
                }
                break;
            default:
                break;
        }
    }

}
