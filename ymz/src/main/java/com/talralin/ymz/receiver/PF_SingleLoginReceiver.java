/*
 * Reacts to a broadcast saying the account was logged in elsewhere. It first broadcasts an action
 * that stops the IM side, then reads the CheckLoginDevice and a message string from the incoming
 * intent. In the foreground it logs out through QlkServiceHelper and opens a dialog activity that
 * carries the device info. In the background it stores the single-login flag and message in
 * GlobalConfigSP and logs out through UtilLoginOut, with no dialog.
 */
package com.talralin.ymz.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.agent.VdsAgent;
import com.talralin.ymz.activity.PF_SingleLoginDialogActivity;
import com.talralin.ymz.model.CheckLoginDevice;
import com.talralin.ymz.util.SP.GlobalConfigSP;
import com.talralin.ymz.util.UtilLoginOut;
import com.talralin.ymz.util.qlkserivce.QlkServiceHelper;
import com.sytetix.android.fw.general.util.UtilSystem;

public class PF_SingleLoginReceiver extends BroadcastReceiver {

    public static final String SINGLE_ACTION = "com.ymz.single.action";
    /**
     * Kept on the receiver instance. When the intent is null it is not overwritten, so a value
     * from an earlier call on the same instance, or a fresh empty one, is used.
     */
    private CheckLoginDevice checkLoginDevice;

    @Override
    public void onReceive(Context context, Intent intent) {
        //发送广播停止IM
        Intent stopVideoIntent = new Intent();
        stopVideoIntent.setAction("com.tencent.qcloud.ACTION_SINGLE_LOGIN");
        context.sendBroadcast(stopVideoIntent);

        // Stays empty when the intent is null, and in that case an empty message is what gets
        // stored in the background branch.
        String msgJson = "";
        if (intent != null) {
            checkLoginDevice = (CheckLoginDevice) intent.getSerializableExtra("single_login");
            msgJson = intent.getStringExtra("single_login_msg");
        }

        // Guarantees the dialog activity always gets a non-null "single_login" extra.
        if (checkLoginDevice == null) {
            checkLoginDevice = new CheckLoginDevice();
        }

        if(!UtilSystem.isApplicationToBackground(context)){
            QlkServiceHelper.getInstance().logout();

            Intent mIntent = new Intent(context, PF_SingleLoginDialogActivity.class);
            mIntent.putExtra("single_login",checkLoginDevice);
            // A receiver's Context is not an Activity, so Android requires FLAG_ACTIVITY_NEW_TASK
            // to start an activity from it.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(!(context instanceof Context)){
                context.startActivity(mIntent);
            }else{
                VdsAgent.startActivity((Context) context, mIntent);
            }
        }else{
            // The background path saves the state and message before logging out, so they stay in
            // preferences and nothing is shown now.
            GlobalConfigSP.setSingleLoginState(true);
            GlobalConfigSP.setSingleLoginMsg(msgJson);
            UtilLoginOut.loginOut(context);
        }
    }
}
