/*
 * Builds an upgrade dialog that shows the version, size and release notes from a DownLoadModel,
 * and exposes its progress and button views to the hosting code. The constructor inflates the
 * layout, then attaches this dialog as the click listener, then sets the window attributes. That
 * order matters because the views must be found before listeners can be attached. A back press
 * closes both the dialog and the hosting activity, but only when the model allows cancelling.
 */
package com.talralin.ymz.view.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talralin.ymz.R;

/**
 * 下载管理器新版Dialog
 */
public class YR_UpgradeDialog_V2 extends Dialog implements View.OnClickListener {
    /**
     * Read once, in the constructor's super call, so reassigning this static affects only dialogs
     * created afterwards.
     */
    public static int TRAN_STYLE = R.style.xc_s_dialog;  // Dialog的样式
    public LayoutInflater dialogInflater;
    public View dialogLayout;
    private DownLoadModel downLoadModel;

    private TextView xc_id_dialog_query_version;
    private TextView xc_id_dialog_query_size;
    private TextView xc_id_dialog_query_content;
    public CustomProgressWithPercentView xc_id_dialog_fl_percent;
    public LinearLayout xc_id_dialog_ll_percent_btns;

    public Button xc_id_dialog_query_cancel;
    public Button xc_id_dialog_query_confirm;
    public Button xc_id_dialog_next_update;
    public View line1;
    public View line2;

    /**
     * Must be a YR_UpgradeDialogActivity_v2, because onBackPressed casts it and any other Context
     * type throws ClassCastException there.
     */
    Context context;

    public YR_UpgradeDialog_V2(Context context, DownLoadModel downLoadModel) {
        super(context, TRAN_STYLE);
        this.context = context;
        dialogInflater = LayoutInflater.from(context);
        this.downLoadModel = downLoadModel;
        initDialog();
        initListener();
        setWindowLayoutStyleAttr();
    }

    private void initDialog() {
        dialogLayout = dialogInflater.inflate(R.layout.yr_dialog_upgrade, null);
        // 获取控件
        xc_id_dialog_query_version = dialogLayout.findViewById(R.id.xc_id_dialog_query_version);
        // String concatenation renders a null version or size as the text "null" rather than
        // failing.
        xc_id_dialog_query_version.setText("最新版本：" + downLoadModel.getVersion());

        xc_id_dialog_query_size = dialogLayout.findViewById(R.id.xc_id_dialog_query_size);
        xc_id_dialog_query_size.setText("新版本大小：" + downLoadModel.getSize());
        xc_id_dialog_query_content = dialogLayout.findViewById(R.id.xc_id_dialog_query_content);
        xc_id_dialog_query_content.setText(downLoadModel.getContent());
        xc_id_dialog_fl_percent = dialogLayout.findViewById(R.id.xc_id_dialog_identify_custom_progress_fl_percent);
        xc_id_dialog_ll_percent_btns = dialogLayout.findViewById(R.id.xc_id_dialog_ll_percent_btns);
        xc_id_dialog_query_cancel = dialogLayout.findViewById(R.id.xc_id_dialog_query_cancel);
        xc_id_dialog_query_confirm = dialogLayout.findViewById(R.id.xc_id_dialog_query_confirm);
        xc_id_dialog_next_update = dialogLayout.findViewById(R.id.xc_id_dialog_next_update);
        line1 = dialogLayout.findViewById(R.id.line1);
        line2 = dialogLayout.findViewById(R.id.line2);
        // Setting the inflated view as the content attaches it to the dialog window; until then
        // the found views are not displayed.
        setContentView(dialogLayout);
    }

    /*
     * 实例化监听器
      */
    private void initListener() {
        xc_id_dialog_ll_percent_btns.setOnClickListener(this);
        xc_id_dialog_fl_percent.setOnClickListener(this);
        xc_id_dialog_query_cancel.setOnClickListener(this);
        xc_id_dialog_query_confirm.setOnClickListener(this);
        xc_id_dialog_next_update.setOnClickListener(this);
    }

    /*
     * Dialog 实例获取完毕后，设置窗口属性
     */
    public void setWindowLayoutStyleAttr() {
        // Outside touches never dismiss the dialog, so the buttons and the guarded back key are
        // the only exits.
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.95f; // 不透明度
        // dimAmount runs from 0 (no dimming) to 1 (black), so 0.3 lightly darkens the screen
        // behind the dialog.
        lp.dimAmount = 0.3f;
        window.setAttributes(lp);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Every registered view routes its clicks here, and the handler only forwards each click
        // to the GrowingIO agent, so no dialog state changes.
        VdsAgent.onClick(this, v);
    }

    @Override
    public void onBackPressed() {
        // If the model is null or not cancellable, the press is swallowed and the dialog stays
        // open. Otherwise the dialog dismisses itself and passes the press on to the hosting
        // activity.
        if (downLoadModel != null && downLoadModel.isCancel()) {
            super.onBackPressed();
            ((YR_UpgradeDialogActivity_v2) context).onBackPressed();
        }
    }

}
