/*
 * Launches system apps from any Context: an SMS composer, the phone dialer, or a viewer for a URL.
 * Each method builds an implicit Intent, adds FLAG_ACTIVITY_NEW_TASK and starts it through
 * VdsAgent.startActivity when the context is non-null. If no installed app can handle the Intent,
 * a long Chinese toast shown through VdsAgent.showToast tells the user, and any other exception is
 * only printed.
 */
package com.talralin.ymz.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.sytetix.android.fw.general.util.UtilString;

/**
 * @说明: 应用到系统的应用
 */
public class UtilAppToSystemApp {

    //发短信
    public static void toSendSMS(Context activity, String phone, String msg){

        // ACTION_SENDTO with an smsto: URI targets messaging apps only. A null phone or msg goes
        // through UtilString.nullToEmpty before use, and the sms_body extra carries the prefilled
        // text.
        try {
            Uri smsToUri = Uri.parse("smsto:" + UtilString.nullToEmpty(phone));
            Intent intent =    new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
            intent.putExtra("sms_body", UtilString.nullToEmpty(msg));// 短信内容
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在非自己的activity里启动新activity必须要加这个
            // activity is typed Context, so this test is false for any non-null value and the
            // VdsAgent branch runs. A null context takes the first branch instead, and its
            // NullPointerException is caught below and printed.
            if(!(activity instanceof Context)){
                activity.startActivity(intent);
            }else{
                VdsAgent.startActivity(activity, intent);
            }

        } catch (ActivityNotFoundException e) {
            Toast toast = Toast.makeText(activity, "您没有短信功能，此功能不能正常进行！", Toast.LENGTH_LONG);
            if(!(toast instanceof Toast)){
                toast.show();
            }else{
                VdsAgent.showToast((Toast)toast);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void toPhone(Context activity, String phone){
        // A blank number returns at once, with no toast or other feedback.
        if(UtilString.isBlank(phone)){
            return;
        }
        try {
            Uri curi = Uri.parse("tel:"+phone);
            // ACTION_DIAL only opens the dialer with the number filled in, and the user still
            // places the call, so no call permission is involved.
            Intent intent =	new Intent(Intent.ACTION_DIAL, curi);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在非自己的activity里启动新activity必须要加这个
            if(!(activity instanceof Context)){
                activity.startActivity(intent);
            }else{
                VdsAgent.startActivity(activity, intent);
            }
        } catch (ActivityNotFoundException e) {
            Toast toast = Toast.makeText(activity, "您没有拨打电话功能，此功能不能正常进行！", Toast.LENGTH_LONG);
            if(!(toast instanceof Toast)){
                toast.show();
            }else{
                VdsAgent.showToast((Toast)toast);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void toWeb(Context activity, String url){
        // Blank URLs are ignored. Uri.parse does no validation, so a malformed or scheme-less
        // string still reaches startActivity; with no matching handler it ends in the browser
        // toast below.
        if(!UtilString.isBlank(url)) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在非自己的activity里启动新activity必须要加这个
                if(!(activity instanceof Context)){
                    activity.startActivity(intent);
                }else{
                    VdsAgent.startActivity(activity, intent);
                }
            } catch (ActivityNotFoundException e) {
                Toast toast = Toast.makeText(activity, "您没有浏览器，此功能不能正常进行，请安装浏览器后在试！", Toast.LENGTH_LONG);
                if(!(toast instanceof Toast)){
                    toast.show();
                }else{
                    VdsAgent.showToast((Toast)toast);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
