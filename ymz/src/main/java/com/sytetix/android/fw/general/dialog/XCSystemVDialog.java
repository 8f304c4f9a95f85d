/*
 * Waiting dialog with the framework dialog style and a fixed layout. Taps outside do not close it,
 * while cancelable is left at the Dialog default, so the back key still can.
 */
package com.sytetix.android.fw.general.dialog;

import android.app.Dialog;
import android.content.Context;

import com.sytetix.android_fw_general.R;

/**
 * 网络请求时的等待框（转圈加"加载中"）；点外面不关闭
 */
public class XCSystemVDialog extends Dialog {

    public XCSystemVDialog(Context context) {
        super(context, R.style.xc_s_dialog);
        setContentView(R.layout.xc_l_dialog_system_v);
        setCanceledOnTouchOutside(false);
    }
}
