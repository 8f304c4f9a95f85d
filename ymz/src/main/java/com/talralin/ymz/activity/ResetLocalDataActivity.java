/*
 * Lists locally stored one-time flags and lets the user reset any of them. Tapping a row copies
 * its label into a single reused confirm dialog. On confirm, the dialog reads that label back from
 * its content view and switches on it to write the matching UtilSP or shared-preference value. The
 * first-launch entry also resets startCode and logs out, finishing all activities. The labels in
 * the list and the case strings in confirmBtn must stay identical, since the label text is the
 * only link between a row and its action.
 */
package com.talralin.ymz.activity;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.util.UtilLoginOut;
import com.talralin.ymz.view.XCTitleCommonLayout;
import com.talralin.ymz.view.YR_CommonDialog;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 单击重置以下设置
 */
public class ResetLocalDataActivity extends DBActivity {
    private RecyclerView content_rv;
    private List<String> list;
    private SystemSettingRecycleAdapter recycleAdapter;
    private XCTitleCommonLayout title_bar;
    private YR_CommonDialog commonDialog;
    @Override
    public void initWidgets() {
        // Unlike a layout set in onCreate, the content view is set here, so it must come before
        // the getViewById calls below.
        setContentView(R.layout.activity_reset_local_data);
        content_rv = (RecyclerView) getViewById(R.id.content_rv);
        title_bar=(XCTitleCommonLayout) getViewById(R.id.title_bar);
        title_bar.setTitleCenter(true,"单击重置以下设置");
        LinearLayoutManager mLayoutManage = new LinearLayoutManager(ResetLocalDataActivity.this);
        mLayoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        content_rv.setLayoutManager(mLayoutManage);
        // Each string here is both the row text and the key that confirmBtn switches on. Renaming
        // one without changing its case makes its reset do nothing except close the dialog.
        list=new ArrayList<String>();
        list.add("第一次启动图");
        list.add("新手帮助");
        list.add("忽略当前版本");
        list.add("用药详情引导");
        list.add("恢复患者页的引导");
        list.add("备案协议页的显示");
        list.add("病历处方说明页");
        list.add("提示要求备案的dialog 只弹一次判断的标识");
        list.add("提示去备案的dialog 只弹一次判断的标识");
        list.add("提示去签名的dialog 只弹一次判断的标识");
        list.add("肝病模板是否显示过");
        // The adapter holds this same list instance, so a row position indexes directly into list
        // in the item click listener.
        recycleAdapter=new SystemSettingRecycleAdapter(list);
        content_rv.setAdapter(recycleAdapter);
        // The dialog is created once and reused; each tap only replaces its content text.
        initCommonDialog();
    }

    @Override
    public void listeners() {
        // This depends on initWidgets having already created recycleAdapter and commonDialog.
        recycleAdapter.setOnItemClickListener(new OnRecycleViewItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {
                String s=list.get(position);
                // The label placed in the content view is exactly what confirmBtn later reads and
                // trims to choose the reset.
                commonDialog.setContentStr(s);
                if (!(commonDialog instanceof Dialog)) {
                    commonDialog.show();
                } else {
                    VdsAgent.showDialog((Dialog) commonDialog);
                }
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Only the analytics hook runs; the activity has no clicks of its own to handle.
        VdsAgent.onClick(this, v);
    }

    @Override
    public void onNetRefresh() {

    }

    /**
     * The adapter itself is the click listener for every row's text view and forwards each click
     * with the row position to the registered item listener.
     */
    class SystemSettingRecycleAdapter extends RecyclerView.Adapter<SystemSettingRecycleAdapter.ViewHolder> implements View.OnClickListener
    {
        private List<String> mList;
        private OnRecycleViewItemClickListener mOnItemClickListener;

        public SystemSettingRecycleAdapter(List<String> data)
        {
            mList = data;

        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated without a parent, so root layout parameters from the XML are not
            // applied.
            View view = LayoutInflater.from(ResetLocalDataActivity.this).inflate(R.layout.item_system_setting,null);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            if (holder != null)
            {
                // The position is stored in the view tag at bind time, and onClick reads it back
                // with an Integer cast.
                holder.content_tv.setTag(position);
                holder.content_tv.setOnClickListener(this);
                if (mList != null && mList.get(position) != null)
                {
                    holder.content_tv.setText(UtilString.nullToEmpty(mList.get(position)));
                }
            }
        }

        public void setList(List<String> data)
        {
            // A null or empty list is ignored: the current data stays and no refresh is issued.
            if (data != null && data.size() > 0)
            {
                mList = data;
            }
            else return;

            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // The constructor stores its argument as is, so this needs a non-null list.
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView content_tv;
            public ViewHolder(View convertView) {
                super(convertView);
                content_tv = (TextView) convertView.findViewById(R.id.content_tv);
            }


        }

        /**
         * 外部类设置监听
         */
        public void setOnItemClickListener(OnRecycleViewItemClickListener listener)
        {
            this.mOnItemClickListener = listener;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // When no listener has been set, clicks are ignored.
            if (mOnItemClickListener != null)
            {
                mOnItemClickListener.OnItemClick(v,(Integer)v.getTag());
            }
        }


    }

    interface OnRecycleViewItemClickListener {
        void OnItemClick(View v,int position);
    }
    public void initCommonDialog()
    {
        commonDialog=new YR_CommonDialog(ResetLocalDataActivity.this, "", "取消", "重置状态"){
            @Override
            public void confirmBtn() {
                // The switch key is the dialog's own content text, trimmed, as set from the tapped
                // row. A label with no matching case falls through to dismiss.
                switch (getContentTV().getText().toString().trim()) {
                    case "第一次启动图":
                        // Writes 0 under startCode and then logs out, so the whole app is closed.
                        XCApplication.base_sp.putInt("startCode",0);
                        logout();

                        break;
                    case "新手帮助":
                        // Both tab flags are set back to true so that both help tabs show again.
                        UtilSP.put(SQ_PreviewRecommendInfoActivity.showCurrentTab1, true);
                        UtilSP.put(SQ_PreviewRecommendInfoActivity.showCurrentTab2, true);
                        break;
                    case "忽略当前版本":
                        UtilSP.setIsClearUpdateFlag("1");
                        break;
                    case "用药详情引导":
                        UtilSP.setMedicationsGuide(true);
                        break;
                    case "病历处方说明页":
                        UtilSP.setExplain(false);
                        break;
                    case "备案协议页的显示":
                        UtilSP.setOnlyBackups("");
                        break;
                    case "提示要求备案的dialog 只弹一次判断的标识":
                        UtilSP.setGoFiling(true);
                        break;
                    case "提示去备案的dialog 只弹一次判断的标识":
                        UtilSP.setGoFilingAgain(true);
                        break;
                    case "提示去签名的dialog 只弹一次判断的标识":
                        UtilSP.setGoSign(true);
                        break;
                    case "肝病模板是否显示过":
                        UtilSP.setHepatopathyShow(false);
                        break;
                }
                // Runs after every case, including an unmatched label, so the dialog always closes
                // on confirm.
                dismiss();
            }
        };
    }

    private void logout() {
        RequestParams requestParams = new RequestParams();
        // The logout request has no parameters and its response is not used. Local logout and
        // finishing all activities run right after the request is queued, without waiting for the
        // server.
        XCHttpAsyn.postAsyn(ResetLocalDataActivity.this, AppConfig.getHostUrl(AppConfig.login_logout), requestParams, new XCHttpResponseHandler() {

            @Override
            public void onSuccess(int code, Header[] headers, byte[] responseBody) {
                super.onSuccess(code, headers, responseBody);
            }
        });
        UtilLoginOut.loginOut(ResetLocalDataActivity.this);
        XCApplication.finishAllActivity();
    }

}
