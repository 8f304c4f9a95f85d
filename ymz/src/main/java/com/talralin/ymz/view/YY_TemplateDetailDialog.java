/*
 * A bottom-anchored, full-screen dialog that shows one template's details in an expandable list.
 * show(temId) does not display anything directly. It sends a GET to /visit/templet with the id.
 * Only on a successful, non-empty reply does it set the title, fill the adapter and display the
 * dialog. Group taps are consumed, and the back view dismisses the dialog.
 */
package com.talralin.ymz.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.adapter.YY_TemplateDetailAdapter;
import com.talralin.ymz.model.YY_TemplateDetailBean;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.SP.UtilSP;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

/**
 * 描述：模板详情的对话框<br>
 */
public class YY_TemplateDetailDialog extends Dialog implements View.OnClickListener {

    private XCBaseActivity mContext;
    private TextView       tv_temp_name;
    private View           iv_prescription_back;
    private TextView       tv_name;
    private ExpandableListView  lv_listView;
    private YY_TemplateDetailAdapter adapter;


    public YY_TemplateDetailDialog(XCBaseActivity context) {
        super(context, R.style.xc_s_dialog);
        this.mContext = context;
        initDialog();
        setListener();
    }

    //初始化对话框
    private void initDialog() {

        View view = getLayoutInflater().inflate(R.layout.yy_dialog_template_detail, null);
        tv_temp_name = (TextView) view.findViewById(R.id.tv_temp_name);
        iv_prescription_back = view.findViewById(R.id.iv_prescription_back);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        // The user name is read once, when the dialog is built.
        tv_name.setText(UtilSP.getUserName());
        lv_listView = (ExpandableListView) view.findViewById(R.id.lv_listView);

        // Group arrows are hidden. The adapter starts with a null list and stays empty until a
        // request succeeds.
        lv_listView.setGroupIndicator(null);
        adapter = new YY_TemplateDetailAdapter(mContext, null);
        lv_listView.setAdapter(adapter);

        setContentView(view);
        setWindowLayoutStyleAttr();
    }

    //设置窗口固定
    private void setWindowLayoutStyleAttr() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow(); // 得到对话框的窗口.
        // The dialog enters with the dialogWindowAnim style animations and sits at the bottom of
        // the screen.
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setGravity(Gravity.BOTTOM); // 底部
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    private void setListener() {
        iv_prescription_back.setOnClickListener(this);

        // Returning true marks the group click as handled, so tapping a group header does not
        // expand or collapse it.
        lv_listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            @Instrumented
            public boolean onGroupClick(ExpandableListView parent, View v,
                    int groupPosition, long id) {
                VdsAgent.onGroupClick(this, parent, v, groupPosition, id);
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_prescription_back:
                if (mContext != null) {
                    // The dialog is dismissed only when a host activity was given.
                    this.dismiss();
                }
                break;
        }
    }

    private void requestData(String temId) {
        RequestParams params = new RequestParams();
        params.put("templetId", temId);
        XCHttpAsyn.getAsyn(mContext,
                AppConfig.getHostUrl("/visit/templet"),
                params,
                new XCHttpResponseHandler<YY_TemplateDetailBean>(mContext,YY_TemplateDetailBean.class) {
                    @Override
                    public void onSuccess(int code, Header[] headers, byte[] responseBody) {
                        // super.onSuccess runs first. result_boolean and mResultModel are read
                        // only after it.
                        super.onSuccess(code, headers, responseBody);
                        if(result_boolean){
                            // A reply that arrives after the activity has started finishing is
                            // ignored, so no dialog opens on a dying activity.
                            if(mContext != null && !mContext.isFinishing()){
                                List<YY_TemplateDetailBean.DataBean> objLists = mResultModel.getData();
                                // Missing or empty data returns early, so the dialog does not
                                // appear for that id.
                                if(objLists == null || objLists.size() == 0){
                                    return;
                                }
                                // Only the first template in the reply is used.
                                YY_TemplateDetailBean.DataBean bean = objLists.get(0);
                                String title = bean.getTempletTitle();
                                // The "默认模板" (default template) title is shown as the patient
                                // medication follow-up form title instead.
                                if("默认模板".equals(title)){
                                    title = "患者用药随访表";
                                }
                                tv_temp_name.setText(title);
                                // The adapter receives the new template content together with the
                                // list view.
                                adapter.update(bean.getTemplet(),lv_listView);
                                adapter.notifyDataSetChanged();
                                // If the dialog is already visible, a repeated request only
                                // refreshes the title and rows.
                                if(!isShowing()){
                                    YY_TemplateDetailDialog dialog = YY_TemplateDetailDialog.this;
                                    if (!(dialog instanceof Dialog)) {
                                        dialog.show();
                                    } else {
                                        VdsAgent.showDialog((Dialog) dialog);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Display is asynchronous. The dialog opens only after the request succeeds with data, and on
     * failure or empty data it stays hidden.
     */
    public void show(String temId){
        requestData(temId);
    }

}
