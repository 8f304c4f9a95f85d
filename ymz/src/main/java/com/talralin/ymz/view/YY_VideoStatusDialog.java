package com.talralin.ymz.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talralin.ymz.R;
import com.talralin.ymz.adapter.YY_VideoDetailPicAdapter;
import com.talralin.ymz.model.TF_VideoListContent;
import com.talralin.ymz.util.UtilScreen;
import com.talralin.ymz.util.UtilVideo;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.util.UtilString;
import com.sytetix.android.fw.general.util.UtilViewShow;

import java.util.List;

/**
 * 描述：视频申请状态、可操作提示框<br>
 */
public class YY_VideoStatusDialog extends Dialog implements View.OnClickListener {
    private XCBaseActivity mContext;
    private ScrollView              sv_info;
    private TextView                tv_symptom;
    private GridView                gv_patient_photo;
    private DrawableLeftWithCenterTV      btn_video_request;
    private DrawableLeftWithCenterTV          btn_video_refuse;
    private TextView                btn_video_cancel;
    private YY_VideoDetailPicAdapter picAdapter;
    private TF_VideoListContent videoItem;
    private boolean                canRequestVideo = false;
    private boolean                canRefuseVideo  = false;

    public YY_VideoStatusDialog(XCBaseActivity context) {
        super(context, R.style.xc_s_dialog);
        this.mContext = context;
        initWidget();
        listener();
    }

    private void initWidget() {
        View view = getLayoutInflater().inflate(R.layout.yy_l_video_status_popup, null);
        tv_symptom = (TextView) view.findViewById(R.id.tv_symptom);
        gv_patient_photo = (GridView) view.findViewById(R.id.gv_patient_photo);
        btn_video_request = (DrawableLeftWithCenterTV) view.findViewById(R.id.btn_video_request);
        btn_video_refuse = (DrawableLeftWithCenterTV) view.findViewById(R.id.btn_video_refuse);
        btn_video_cancel = (TextView) view.findViewById(R.id.btn_video_cancel);
        sv_info=(ScrollView)view.findViewById(R.id.sv_info);
        // Cap height for the info scroll area, computed once here from 165dp and reused on every
        // bind.
        svHeight_hasPic=UtilScreen.dip2px(mContext,165);

        setContentView(view);
        setWindowLayoutStyleAttr();
    }

    private void setWindowLayoutStyleAttr() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow(); // 得到对话框的窗口.
        window.setWindowAnimations(R.style.xc_s_pop_from_down_to_up); // 设置窗口弹出动画
        window.setGravity(Gravity.BOTTOM); // 底部
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    private void listener() {
        btn_video_request.setOnClickListener(this);
        btn_video_refuse.setOnClickListener(this);
        btn_video_cancel.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_video_refuse:
                // Both actions read videoItem, which show() sets before the dialog can appear.
                UtilVideo.requestRefuseReson(mContext, String.valueOf(videoItem.getReservationId()));
                break;
            case R.id.btn_video_request:
                UtilVideo.requestVideo(mContext, String.valueOf(videoItem.getReservationId()), String.valueOf(videoItem.getPatientId()));
                break;
        }

        // Every click closes the dialog, including cancel. For request and refuse, the close comes
        // after the request is started.
        if (mContext != null) {
            this.dismiss();
        }
    }

    private int svHeight_hasPic;

    private void bindToView(TF_VideoListContent obj) {
        String content = obj.getDetailContent();
        final List<String> files = obj.getFile();
        // Blank content clears the text the view held before.
        if (!UtilString.isBlank(content)) {
            tv_symptom.setText(content);
        } else {
            tv_symptom.setText("");
        }
        final boolean hasPic;
        if (files != null && files.size() > 0) {
            hasPic = true;
            if (picAdapter == null) {
                picAdapter = new YY_VideoDetailPicAdapter(mContext, files);
                gv_patient_photo.setAdapter(picAdapter);
            } else {
                picAdapter.update(files);
                picAdapter.notifyDataSetChanged();
            }
            // The photo grid is shown only when there is at least one file; a null or empty list
            // hides it.
            UtilViewShow.setGone(true, gv_patient_photo);
        } else {
            hasPic = false;
            UtilViewShow.setGone(false, gv_patient_photo);
        }

        final int svHeight_hasPicCopy=svHeight_hasPic;
        final boolean hasPicCopy=hasPic;

        ViewTreeObserver vto=tv_symptom.getViewTreeObserver();
        // The line count is known only after layout, so the scroll area height is chosen in a
        // pre-draw pass.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // once per bind: the new layout params below would start another layout pass
                tv_symptom.getViewTreeObserver().removeOnPreDrawListener(this);
                int i=tv_symptom.getLineCount();
                // Long text gets a capped, scrollable area: more than 9 lines without pictures, or
                // more than 6 with pictures. For example, 7 lines with pictures is capped, while 7
                // lines without pictures wraps.
                if(!hasPicCopy&&i>9
                        ||hasPicCopy&&i>6){
                    // -1 is MATCH_PARENT width; the height is the fixed cap.
                    sv_info.setLayoutParams(new LinearLayout.LayoutParams(-1,svHeight_hasPicCopy));
                }else {
                    // -2 is WRAP_CONTENT, so short text takes only its own height.
                    sv_info.setLayoutParams(new LinearLayout.LayoutParams(-1,-2));
                }
                // Returning true lets the frame draw.
                return true;
            }
        });
        // Index 0 controls the request button and index 1 the refuse button.
        boolean[] btnStatus = changeVideoBtnStatus(obj.getStatus(), obj.getTimeOut());
        canRequestVideo = btnStatus[0];
        canRefuseVideo = btnStatus[1];

        UtilViewShow.setGone(canRequestVideo, btn_video_request);
        UtilViewShow.setGone(canRefuseVideo, btn_video_refuse);
    }

    /**
     * Maps status and timeout to [show request, show refuse]. Status 2 shows both. Status 4 with
     * timeOut 0 shows request only. Status 3, status 4 with any other timeOut, and any other
     * status show neither.
     */
    private boolean[] changeVideoBtnStatus(int status, int timeOut) {
        // 是否能请求视频
        boolean showRequestVideo = false;
        // 是否能拒绝视频
        boolean showRefuseVideo = false;
        /**控制请求视频和拒绝视频**/
        if (status == 3) {
            // 医生视频请求失败
            // 请求	false
            // 拒绝	false
            showRequestVideo = false;
            showRefuseVideo = false;
        } else if (status == 2) {
            // 医生未回复
            // 请求	true
            // 拒绝	true
            showRequestVideo = true;
            showRefuseVideo = true;
        } else if (status == 4) {
            if (timeOut == 0) {
                // 未超时
                // 请求	true
                // 拒绝	false
                showRequestVideo = true;
                showRefuseVideo = false;
            } else {
                // 医生拒绝视频请求
                // 请求	false
                // 拒绝	false
                showRequestVideo = false;
                showRefuseVideo = false;
            }
        }
        return new boolean[]{showRequestVideo, showRefuseVideo};

    }

    public void show(TF_VideoListContent videoListContent) {
        // Stored before binding because the button clicks read it.
        this.videoItem = videoListContent;
        bindToView(videoItem);
        if (mContext != null && !mContext.isFinishing() && !this.isShowing()) {
            if (!(this instanceof Dialog)) {
                this.show();
            } else {
                VdsAgent.showDialog((Dialog) this);
            }
        }
    }

}
