/*
 * Wraps a bottom-anchored Dialog holding a RecyclerView of strings; one adapter is created with
 * the dialog and reused, so updata can change the items whether the dialog is shown or hidden.
 */
package com.talralin.ymz.view;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.talralin.ymz.R;
import com.talralin.ymz.adapter.ListDialogRecyclerAdapter;

import java.util.List;

/**
 * 底部弹出的一列选项（用法用量界面的服用时间、单位、用法、周期）；点一项交给 setOnItemClickListener 的回调
 */
public class SK_ListDialog {

    private final Dialog dialog;
    /**
     * Created once with the dialog; setOnItemClickListener and updata both act on this instance.
     */
    private final ListDialogRecyclerAdapter adapter = new ListDialogRecyclerAdapter();

    public SK_ListDialog(XCBaseActivity context) {
        dialog = new Dialog(context, R.style.xc_s_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.sk_l_dialog_list, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.sk_id_listdialog_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The cancel view only dismisses; item clicks are left to the listener.
        view.findViewById(R.id.sk_id_listdialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog.setContentView(view);
        // Touching outside the window closes it as well.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is set after setContentView so that the window spans the screen width, and
        // setGravity puts it at the bottom.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        // Writing the attributes back applies the width change.
        window.setAttributes(lp);
    }

    public void setOnItemClickListener(ListDialogRecyclerAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public void updata(List<String> list) {
        adapter.updateAndNotify(list);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
