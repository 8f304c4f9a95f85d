/*
 * Starts, refuses and reports on reservation video calls through the server. Every request posts
 * or gets a reservationId, and the response callbacks hand the outcome back to the calling screen.
 * Results are shown only when the Context is a TF_AskVideoListActivity or a
 * YY_VideoDetailActivity; any other Context gets no feedback. requestRefuseReson fetches the
 * reasons a user can pick, and requestRefuseVideo sends the chosen reason id. A successful
 * requestVideo hands the server's duration id to openVideoAct, which opens SX_LiveActivity.
 */
package com.talralin.ymz.util;

import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.agent.VdsAgent;
import com.loopj.android.http.RequestParams;
import com.talralin.ymz.activity.SX_LiveActivity;
import com.talralin.ymz.activity.TF_AskVideoListActivity;
import com.talralin.ymz.activity.YY_VideoDetailActivity;
import com.talralin.ymz.application.DBApplication;
import com.talralin.ymz.model.YY_RejectVideoReson;
import com.talralin.ymz.util.SP.UtilSP;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.List;

import org.apache.http.Header;

public class UtilVideo {
    public final static String TIPS_TIMEOUT_YES ="该咨询已超过预约时间30分钟\n不可再发起";
    public final static String TIPS_REFUSE_TIMEOUT_YES ="该咨询已超过预约时间30分钟\n不可再操作";
    public final static String TIPS_TIMEOFADVENT_NO ="暂不能进行视频通话\n请在预约时间点起30分钟内发起";
    public final static String TIPS_CANCLE ="该咨询已被取消\n不可再发起";

    /**
     * 申请视频
     *
     * @param context
     * @param reservationId
     * @param patientId
     */
    public static void requestVideo(final Context context, final String reservationId, final String patientId) {
        // The only request field is the reservation id. patientId is not sent to the server; it is
        // kept for openVideoAct once the call succeeds.
        RequestParams requestParams = new RequestParams();
        requestParams.put("reservationId", reservationId);
        XCHttpAsyn.postAsyn(context, AppConfig.getHostUrl("/reservation/startVideo"), requestParams, new XCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
                super.onSuccess(statusCode, headers, responseBytes);
                // result_boolean is set by yourCompanyLogic below, and is true only when the
                // response code is the string "0".
                if (result_boolean) {
                    // Only the first entry of the "data" array is read. Its "id" becomes the
                    // videoDurationId extra for the live screen. A success with a missing or empty
                    // array opens nothing and shows nothing.
                    List<XCJsonBean> result_list = result_bean.getList("data");
                    if (result_list != null && result_list.size() > 0) {
                        XCJsonBean item = result_list.get(0);
                        String videoDurationId = item.getString("id");
                        openVideoAct(context, patientId, reservationId, videoDurationId);
                    }
                } else {
                    // Failures with no parsed body show no dialog here; onFinish is the only other
                    // place that reacts to them.
                    if (result_bean != null) {
                        String msg = getMsg();
                        videoFailRefreshData(context, msg);
                    }
                }
            }

            @Override
            public void yourCompanyLogic() {
                // The comparison is on the literal string "0". Any other code, or a missing one,
                // counts as failure.
                if("0".equals(getCode())){
                    result_boolean=true;
                }else{
                    result_boolean=false;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (result_bean != null) {
                    // Generic code handling runs after onSuccess, because onFinish comes last. It
                    // runs only when a body was parsed.
                    if (!GeneralReqExceptionProcess.checkCode(context, getCode(), getMsg(), null)) {
                        return;
                    }
                }
            }
        });
    }

    /**
     * 视频失败 刷新数据
     *
     * @param context
     * @param msg
     */
    public static void videoFailRefreshData(Context context, final String msg) {
        // A blank or null message is replaced by a generic system error text, so the dialog is
        // never empty.
        String str = msg;
        if (UtilString.isBlank(msg)) {
            str = "系统异常，请稍后再试";
        }
        // The two instanceof checks are separate ifs, so a Context of any other type gets no
        // dialog.
        if (context instanceof TF_AskVideoListActivity) {
            ((TF_AskVideoListActivity) context).showNormalDialog(str);
        }
        if (context instanceof YY_VideoDetailActivity) {
            ((YY_VideoDetailActivity) context).showNormalDialog(str);
        }
    }


    /**
     * 获取拒绝视频时的原因列表
     *
     * @param context
     * @param reservationId
     */
    public static void requestRefuseReson(final Context context, final String reservationId) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("reservationId", reservationId);
        // The handler is typed with YY_RejectVideoReson, so mResultModel holds the parsed model.
        // onSuccess casts it back to that type.
        XCHttpAsyn.getAsyn(context, AppConfig.getHostUrl(AppConfig.cancelVideoReason), requestParams, new XCHttpResponseHandler<YY_RejectVideoReson>(null,YY_RejectVideoReson.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
                super.onSuccess(statusCode, headers, responseBytes);
                if (result_boolean) {
                    YY_RejectVideoReson bean = (YY_RejectVideoReson) mResultModel;
                    List<YY_RejectVideoReson.DataBean> objLists = (List<YY_RejectVideoReson.DataBean>) bean.getData();
                    // The reason picker opens only when the server returns at least one reason.
                    // The reservationId is passed along with the list so the screen can tie the
                    // choice to this reservation.
                    if (objLists != null && objLists.size() > 0) {
                        if(context instanceof YY_VideoDetailActivity){
                            ((YY_VideoDetailActivity)context).showReason(objLists,reservationId);
                        }
                        if(context instanceof TF_AskVideoListActivity){
                            ((TF_AskVideoListActivity)context).showReason(objLists,reservationId);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (result_bean != null) {
                    // This call uses the three-argument checkCode, unlike the other two requests,
                    // which pass an extra null.
                    if (!GeneralReqExceptionProcess.checkCode(context, getCode(), getMsg())) {
                        return;
                    }
                }
            }
        });
    }

    /**
     * 拒绝视频
     *
     * @param context
     * @param reservationId  预约id
     * @param cancelReasonId 拒绝视频原因id
     */
    public static void requestRefuseVideo(final Context context, final String reservationId, int cancelReasonId) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("reservationId", reservationId);
        // cancelReasonId is sent as an int next to the reservation id.
        requestParams.put("cancelReasonId", cancelReasonId);
        XCHttpAsyn.postAsyn(context, AppConfig.getHostUrl(AppConfig.rejectVideo), requestParams, new XCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
                super.onSuccess(statusCode, headers, responseBytes);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // All outcome handling for the refusal happens in onFinish, and only when a body
                // was parsed. If checkCode returns false, neither the refresh nor the failure
                // dialog runs.
                if (result_bean != null) {
                    if (!GeneralReqExceptionProcess.checkCode(context, getCode(), getMsg(), null)) {
                        return;
                    }
                    String msg = getMsg();
                    // On success, the list screen reloads its list and the detail screen requests
                    // its detail again, so the refused reservation's new state is shown.
                    if (result_boolean) {
                        if(context instanceof TF_AskVideoListActivity){
                            ((TF_AskVideoListActivity)context).refreshVideoList();
                        }
                        if(context instanceof YY_VideoDetailActivity){
                            ((YY_VideoDetailActivity)context).requestVideoDetail();
                        }
                    } else {
                        videoFailRefreshData(context, msg);
                    }
                }
            }
        });
    }


    public static void openVideoAct(Context context, String patientId, String reservationId, String videoDurationId) {
        // Launching needs the AV SDK status flag stored through UtilSP. If it is false, the user
        // gets only a toast asking them to restart the app.
        if (UtilSP.getAVSDKSatus()) {
            Intent intent = new Intent();
            intent.putExtra("patientId", patientId);
            intent.putExtra("reservationId", reservationId);
            intent.putExtra("videoDurationId", videoDurationId);
            intent.setClass(context, SX_LiveActivity.class);
            // The Intent's class is set explicitly, and the three ids travel as String extras
            // named patientId, reservationId and videoDurationId.
            VdsAgent.startActivity(context, intent);

        } else {
            DBApplication.base_log.shortToast("视频模块初始化失败，重启应用试试吧！");

        }
    }
}
