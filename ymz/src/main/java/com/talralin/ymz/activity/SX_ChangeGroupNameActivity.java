/*
 * Lets the user rename one patient group: it reads the current name and group id from the
 * launching intent and shows the name in an editable field. Tapping the title bar's right-hand
 * save text sends the edited name to the server. On a successful response it returns the new name
 * to the caller under the "name" extra with result code 1 and closes. The clear button only
 * empties the field.
 */
package com.talralin.ymz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.util.AppConfig;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;

import org.apache.http.Header;

public class SX_ChangeGroupNameActivity extends XCBaseActivity {

    XCTitleCommonFragment xcTitleCommonFragment;
    EditText sx_id_group_name_edit;
    TextView sx_id_clear_text;
    String mGroupName = "";
    String mGroupId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sx_l_activity_change_group_name);
        super.onCreate(savedInstanceState);
        mGroupName = getIntent().getStringExtra("groupName");
        mGroupId = getIntent().getStringExtra("groupId");
        xcTitleCommonFragment = new XCTitleCommonFragment();
        xcTitleCommonFragment.setTitleLeft(true, "");
        xcTitleCommonFragment.setTitleCenter(true, "患者分组");
        xcTitleCommonFragment.setTitleRight2(true, 0, "保存");

        addFragment(R.id.xc_id_model_titlebar, xcTitleCommonFragment);

        // The edit field is assigned only in initWidgets, so this line depends on that method
        // having run before this point.
        sx_id_group_name_edit.setText(mGroupName);
        xcTitleCommonFragment.setOnRight2TextViewClickListener(new XCTitleCommonFragment.Right2TextViewClickListener() {
            @Override
            public void onRight2TextViewClick() {
                save();
            }
        });
    }

    private void save() {
        // Trimming makes input of only spaces count as empty, so no request is sent for it. A name
        // like " Family " is sent as "Family".
        final String name = sx_id_group_name_edit.getText().toString().trim();
        if ("".equals(name)) {
            shortToast("请输入修改的分组名字");
        } else {
            RequestParams params = new RequestParams();
            params.put("doctorId", getUserId_2());
            params.put("token", spGet("token", ""));
            params.put("id", mGroupId);
            params.put("name", name);
            // The request carries the doctor id, token, group id and new name. Nothing changes
            // locally unless the response reports success through result_boolean.
            XCHttpAsyn.postAsyn(true, true, SX_ChangeGroupNameActivity.this, AppConfig.getUrl(AppConfig.modify), params, new XCHttpResponseHandler(null) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    super.onSuccess(statusCode, headers, responseBody);
                    if (result_boolean) {
                        Intent intent = new Intent();
                        intent.setClass(SX_ChangeGroupNameActivity.this, SX_GroupManagementActivity.class);
                        // The trimmed name goes back in the "name" extra. The group management
                        // screen reads that extra under request code 1 to update its label.
                        intent.putExtra("name", name);
                        setResult(1, intent);
                        myFinish();
                    }
                }
            });
        }
    }

    @Override
    public void onNetRefresh() {
    }

    @Override
    public void initWidgets() {
        sx_id_group_name_edit = (EditText) getViewById(R.id.sx_id_group_name_edit);
        sx_id_clear_text = (TextView) getViewById(R.id.sx_id_clear_text);
    }

    @Override
    public void listeners() {
        sx_id_clear_text.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sx_id_clear_text:
                sx_id_group_name_edit.setText("");
                break;
            default:
                break;
        }
    }

}
