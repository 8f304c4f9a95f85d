/*
 * Manages one reusable permission prompt built on YR_CommonDialog and passes its two button
 * presses to a DialogOnClickListener. The first showDialog call creates the dialog, and later
 * calls only change its texts. The button handlers call the listener directly, so
 * setDialogOnClickListener must be called before a button can be pressed. dialogDestroy gives the
 * dialog to UtilViewShow to be torn down.
 */
package com.talralin.ymz.util.permission;

import android.content.Context;

import com.growingio.android.sdk.agent.VdsAgent;
import com.talralin.ymz.view.YR_CommonDialog;
import com.sytetix.android.fw.general.util.UtilViewShow;

public class PermissionDialog {

    private Context mContext;

    /**
     * Stays null until the first showDialog call and is reused after that; isShowing checks for
     * the null case.
     */
    private YR_CommonDialog mTipsDialog = null;
    private DialogOnClickListener dialogOnClickListener;

    public PermissionDialog(Context context){
        mContext = context;
    }

    public void showDialog(String contentStr, String leftStr, String rightStr) {
        if (mTipsDialog == null) {
            mTipsDialog = new YR_CommonDialog(mContext, contentStr, leftStr, rightStr) {
                @Override
                public void confirmBtn() {
                    if(mTipsDialog != null)
                    mTipsDialog.dismiss();
                    // Confirm dismisses the dialog here itself, while cancel relies on
                    // super.cancelBtn to close it.
                    dialogOnClickListener.onConfirm();
                }

                @Override
                public void cancelBtn() {
                    super.cancelBtn();
                    dialogOnClickListener.onCancel();
                }

                // This empty override swallows the back key, so the dialog can only be closed with
                // its buttons.
                public void onBackPressed() {
                    //禁用返回按键
                }
            };
        }else{
            mTipsDialog.setContentStr(contentStr);
            mTipsDialog.setLeftBtnStr(leftStr);
            mTipsDialog.setRightBtnStr(rightStr);
        }
        // Skips the show call while the dialog is already visible, but the new texts set above
        // still take effect.
        if(!mTipsDialog.isShowing()) {
            VdsAgent.showDialog(mTipsDialog);
            mTipsDialog.setCanceledOnTouchOutside(false);
        }
    }

    public boolean isShowing() {
        if (mTipsDialog != null && mTipsDialog.isShowing()) {
            return true;
        }
        return false;
    }

    public void setDialogOnClickListener(DialogOnClickListener dialogOnClickListener) {
        this.dialogOnClickListener = dialogOnClickListener;
    }

    public interface DialogOnClickListener {
        void onConfirm();

        void onCancel();
    }

    public void dialogDestroy() {

        UtilViewShow.destoryDialogs(mTipsDialog);

    }
}
