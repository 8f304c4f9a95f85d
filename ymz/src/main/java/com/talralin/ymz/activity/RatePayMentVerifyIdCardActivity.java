/*
 * Collects photos of the front and back of an identity card and uploads them together. Tapping a
 * slot's placeholder records the side in upOrDown and opens a picker dialog. The file then arrives
 * from the album through onActivityResult or from the camera fragment through
 * onCaremaSelectedFile, and setIDCardView stores it in upFile or downFile and swaps the
 * placeholder for a preview. Tapping a preview opens a full-size viewer whose result can clear
 * that side again. Submit is enabled only while both files are set, and a successful upload closes
 * the earlier authentication screens and opens the result screen.
 */
package com.talralin.ymz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.fragment.XCCameraPhotoFragment;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.GeneralReqExceptionProcess;
import com.talralin.ymz.util.ToJumpHelp;
import com.talralin.ymz.util.UtilFile;
import com.talralin.ymz.view.ConfirmDialog;
import com.talralin.ymz.view.XCTitleCommonLayout;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.util.UtilViewShow;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.http.Header;

public class RatePayMentVerifyIdCardActivity extends BaseCameraPermissionActivity implements XCCameraPhotoFragment.OnCaremaSelectedFileListener {

    private XCTitleCommonLayout xc_id_model_titlebar;
    private ImageView rate_iv_id_card_up;
    private ImageView rate_iv_id_card_up_delete;
    private ImageView rate_iv_id_card_down;
    private ImageView rate_iv_id_card_down_delete;
    private LinearLayout rate_ll_id_card_up;
    private LinearLayout rate_ll_id_card_down;
    /**
     * Side to fill next: 1 for the front (up) slot, 2 for the back (down) slot. It is 0 until a
     * placeholder is tapped, and while it is 0 setIDCardView stores no file.
     */
    private int upOrDown;
    /**
     * Picked front image, sent as idCardFront; null means the front slot is showing its
     * placeholder.
     */
    private File upFile = null;
    /**
     * Picked back image, sent as idCardBack; null means the back slot is showing its placeholder.
     */
    private File downFile = null;
    private Button rate_bt_id_card_commit;
    private TextView xc_id_pop_localAlbum;
    private TextView xc_id_pop_cancel;
    private TextView xc_id_pop_photoUpload;
    private TextView rate_tv_dialog_ok;
    private ConfirmDialog simpleDialog;
    private ConfirmDialog mUploadDialog;
    /**
     * Request code passed to the full-size viewer; onActivityResult matches it to know that the
     * result may ask to clear the side in upOrDownDelet.
     */
    public static final int BIG_PICTURE_BACK_KEY = 120;
    /**
     * Side whose preview was last opened (1 front, 2 back). It is kept apart from upOrDown so that
     * opening a preview does not change which slot the next picked file goes to.
     */
    private int upOrDownDelet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.rate_pay_ment_verify_id_card_activity);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        xc_id_model_titlebar = (XCTitleCommonLayout) findViewById(R.id.xc_id_model_titlebar);
        xc_id_model_titlebar.setTitleLeft(true, "");
        xc_id_model_titlebar.setTitleCenter(true, "身份验证");
        xc_id_model_titlebar.setTitleRight2(true, 0, "上传示例");

        rate_iv_id_card_up = (ImageView) findViewById(R.id.rate_iv_id_card_up);
        rate_iv_id_card_up_delete = (ImageView) findViewById(R.id.rate_iv_id_card_up_delete);
        rate_iv_id_card_down = (ImageView) findViewById(R.id.rate_iv_id_card_down);
        rate_iv_id_card_down_delete = (ImageView) findViewById(R.id.rate_iv_id_card_down_delete);
        rate_ll_id_card_up = (LinearLayout) findViewById(R.id.rate_ll_id_card_up);
        rate_ll_id_card_down = (LinearLayout) findViewById(R.id.rate_ll_id_card_down);
        rate_bt_id_card_commit = (Button) findViewById(R.id.rate_bt_id_card_commit);
        // Starts disabled because both files are null; judgeCommitBt enables it once both sides
        // hold an image.
        rate_bt_id_card_commit.setEnabled(false);

        // The camera fragment is hosted in rate_ll_idcard_photo and reports taken photos through
        // onCaremaSelectedFile, which is registered in listeners().
        cameraPhotoFragment = new XCCameraPhotoFragment();
        addFragment(R.id.rate_ll_idcard_photo, cameraPhotoFragment);
        // rate_tv_dialog_ok is assigned only inside initDialog, so listeners() depends on this
        // call having run first.
        initDialog();
    }

    @Override
    public void listeners() {
        rate_iv_id_card_up.setOnClickListener(this);
        rate_iv_id_card_up_delete.setOnClickListener(this);
        rate_iv_id_card_down.setOnClickListener(this);
        rate_iv_id_card_down_delete.setOnClickListener(this);
        rate_ll_id_card_up.setOnClickListener(this);
        rate_ll_id_card_down.setOnClickListener(this);
        rate_bt_id_card_commit.setOnClickListener(this);
        cameraPhotoFragment.setOnCaremaSelectedFileListener(this);
        rate_tv_dialog_ok.setOnClickListener(this);
        // The right-hand title action opens the tips dialog built in initDialog, which lists the
        // photo requirements.
        xc_id_model_titlebar.getXc_id_titlebar_right2_layout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                simoleDialogShow();
            }
        });
    }

    @Override
    public void onNetRefresh() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rate_bt_id_card_commit://提交证件图片网络请求
                // The same both-files condition that enables the button is checked again before
                // the request is built.
                if (upFile != null && downFile != null) {
                    commitIdCardPicture();
                }
                break;
            case R.id.rate_iv_id_card_down:
                // Records the previewed side so that a delete result from the viewer clears the
                // back slot and not the front.
                upOrDownDelet = 2;
                ToJumpHelp.toJumpXCChatImageShowActivity(this, downFile.getAbsolutePath(), 0, "", BIG_PICTURE_BACK_KEY, true);
                break;
            case R.id.rate_iv_id_card_down_delete:
                setDeleteView(2);
                break;
            case R.id.rate_iv_id_card_up:
                upOrDownDelet = 1;
                ToJumpHelp.toJumpXCChatImageShowActivity(this, upFile.getAbsolutePath(), 0, "", BIG_PICTURE_BACK_KEY, true);
                break;
            case R.id.rate_iv_id_card_up_delete:
                setDeleteView(1);
                break;
            case R.id.rate_ll_id_card_down://显示选择图片弹窗
                // Any file delivered after this point goes into downFile; see setIDCardView.
                upOrDown = 2;
                uploadDialogShow();
                break;
            case R.id.rate_ll_id_card_up:
                upOrDown = 1;
                uploadDialogShow();
                break;
            case R.id.rate_tv_dialog_ok://点击确定关闭
                simpleDialogDismiss();
                break;
            case R.id.xc_id_pop_localAlbum:
                uploadDialogDismiss();
                ToJumpHelp.toJumpSelctImgsActivity(this, 1, 2, false, true, false, true);
                break;
            case R.id.xc_id_pop_photoUpload:
                uploadDialogDismiss();
                // Permission handling is delegated to the base camera-permission activity; photos
                // taken come back through onCaremaSelectedFile.
                checkPermission();
                break;
            case R.id.xc_id_pop_cancel:
                uploadDialogDismiss();
                break;
        }
    }

    /**
     * 提交证件图片网络请求
     */
    private void commitIdCardPicture() {
        // Builds a multipart request holding both image files. Slot 1 (front) is sent as
        // idCardFront and slot 2 (back) as idCardBack.
        RequestParams params = new RequestParams();
        try {
            params.put("idCardFront", upFile);
            params.put("idCardBack", downFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        XCHttpAsyn.postAsyn(true, this, AppConfig.getHostUrl(AppConfig.idCardUpload), params, new XCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] arg2) {
                super.onSuccess(statusCode, headers, arg2);
                // The flow moves on only when the handler marks the reply with result_boolean;
                // otherwise this screen stays open with both images still set.
                if (result_boolean) {
                    RatePayMentVerifyIdCardActivity.this.shortToast("提交成功");
                    // Closes any open result screen and the ID-number entry screen, so the result
                    // screen opened below is the only one left from this flow.
                    if (XCApplication.isActivityExist(RatePaymentAuthResultActivity.class)) {
                        XCApplication.finishActivities(RatePaymentAuthResultActivity.class);
                    }
                    if (XCApplication.isActivityExist(RatePaymentAuthActivity.class)) {
                        XCApplication.finishActivities(RatePaymentAuthActivity.class);
                    }
                    ToJumpHelp.toJumRatePaymentAuthResultActivity(RatePayMentVerifyIdCardActivity.this, false);
                    RatePayMentVerifyIdCardActivity.this.myFinish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] arg2, Throwable e) {
                super.onFailure(statusCode, headers, arg2, e);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // When a response bean exists, checkCode receives the reply's code and message.
                // The branch body is empty, so only checkCode's own handling applies.
                if (result_bean != null && GeneralReqExceptionProcess.checkCode(RatePayMentVerifyIdCardActivity.this, getCode(), getMsg())) {

                }
            }
        });
    }

    /**
     * 初始化dialog
     */
    private void initDialog() {
        // Both dialogs are sized to the full display width.
        int srceenW = getWindowManager().getDefaultDisplay().getWidth();
        // Bottom-anchored picker with camera, album and cancel entries; their three TextViews
        // route to this activity's onClick.
        mUploadDialog = new ConfirmDialog(RatePayMentVerifyIdCardActivity.this, srceenW, 245, R.layout.xc_l_pop_window_photo, R.style.xc_s_dialog);
        mUploadDialog.setCanceledOnTouchOutside(false);
        mUploadDialog.getWindow().setGravity(Gravity.BOTTOM);
        xc_id_pop_photoUpload = (TextView) mUploadDialog.findViewById(R.id.xc_id_pop_photoUpload);
        xc_id_pop_localAlbum = (TextView) mUploadDialog.findViewById(R.id.xc_id_pop_localAlbum);
        xc_id_pop_cancel = (TextView) mUploadDialog.findViewById(R.id.xc_id_pop_cancel);
        xc_id_pop_photoUpload.setOnClickListener(this);
        xc_id_pop_localAlbum.setOnClickListener(this);
        xc_id_pop_cancel.setOnClickListener(this);
        int srceenWs = getWindowManager().getDefaultDisplay().getWidth();
        // Centered tips dialog; its OK view is wired to onClick in listeners() and closes it.
        simpleDialog = new ConfirmDialog(this, srceenWs, R.layout.lt_rate_payment_simple_dialog, R.style.xc_s_dialog);
        simpleDialog.setCanceledOnTouchOutside(false);
        TextView rate_tv_dialog_toast = (TextView) simpleDialog.findViewById(R.id.rate_tv_dialog_toast);
        rate_tv_dialog_ok = (TextView) simpleDialog.findViewById(R.id.rate_tv_dialog_ok);
        rate_tv_dialog_toast.setText("四角完整、亮度均匀、信息完整 、\n证号清晰");
        simpleDialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * 判断提交按钮是否应该点亮及如何点亮
     */
    private void judgeCommitBt() {
        // The background and the enabled flag follow one condition, so the button's look always
        // matches whether a click can submit.
        if (upFile != null && downFile != null) {//提交按钮更换颜色
            rate_bt_id_card_commit.setBackgroundResource(R.mipmap.buttom_bt_bg);
            rate_bt_id_card_commit.setEnabled(true);
        } else {
            rate_bt_id_card_commit.setBackgroundResource(R.mipmap.buttom_bt_bg_ubdertint);
            rate_bt_id_card_commit.setEnabled(false);
        }
    }

    /**
     * 上传弹窗消失
     */
    private void uploadDialogDismiss() {
        // The isShowing guards make show and dismiss no-ops when the dialog is already in that
        // state, so repeated taps are harmless.
        if (mUploadDialog != null && mUploadDialog.isShowing()) {
            mUploadDialog.dismiss();
        }
    }

    /**
     * 上传弹窗显示
     */
    private void uploadDialogShow() {
        if (mUploadDialog != null && !mUploadDialog.isShowing()) {
            mUploadDialog.show();
        }
    }


    /**
     * 简单弹窗消失
     */
    private void simpleDialogDismiss() {
        if (simpleDialog != null && simpleDialog.isShowing()) {
            simpleDialog.dismiss();
        }
    }

    /**
     * 简单弹窗显示
     */
    private void simoleDialogShow() {
        if (simpleDialog != null && !simpleDialog.isShowing()) {
            simpleDialog.show();
        }
    }

    @Override
    public void onCaremaSelectedFile(File selectedFile) {
        // A null file from the camera fragment is ignored and leaves both slots unchanged.
        if (selectedFile != null) {
            setIDCardView(selectedFile);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled picker or viewer leaves the slots as they were.
        if (resultCode == Activity.RESULT_OK) {
            // Album results arrive under request code 66 with the chosen File in the outputList
            // extra. The file is passed through UtilFile.ChangeImgsToUploadFile before it is shown
            // and stored.
            if (requestCode == 66) {
                if (data.getSerializableExtra("outputList") != null) {
                    File file = (File) data.getSerializableExtra("outputList");
                    File toUploadFile = UtilFile.ChangeImgsToUploadFile(file);
                    setIDCardView(toUploadFile);
                    judgeCommitBt();
                }
            }
            // A viewer result carrying the real_true extra clears the side in upOrDownDelet. For
            // example, tapping the back preview sets 2, so returning with real_true nulls
            // downFile, shows the back placeholder and disables submit.
            if (requestCode == BIG_PICTURE_BACK_KEY && data.getSerializableExtra("real_true") != null) {
                setDeleteView(upOrDownDelet);
            }
        }
    }

    /**
     * 设置删除图标与更换图标
     */
    private void setDeleteView(int upOrDown) {
        // A value of 1 or 2 nulls that side's file, hides its preview and delete icon and shows
        // the placeholder again. Any other value leaves both sides alone but still refreshes the
        // button.
        if (1 == upOrDown) {
            upFile = null;
            rate_iv_id_card_up_delete.setVisibility(View.GONE);
            rate_iv_id_card_up.setVisibility(View.GONE);
            rate_ll_id_card_up.setVisibility(View.VISIBLE);
            XCApplication.displayImage("", rate_iv_id_card_up);
        } else if (2 == upOrDown) {
            downFile = null;
            rate_iv_id_card_down_delete.setVisibility(View.GONE);
            rate_iv_id_card_down.setVisibility(View.GONE);
            rate_ll_id_card_down.setVisibility(View.VISIBLE);
            XCApplication.displayImage("", rate_iv_id_card_down);
        }
        judgeCommitBt();
    }

    /**
     * 设置身份证正面或反面图片
     */
    private void setIDCardView(File file) {
        //隐藏背景
        if (1 == upOrDown) {
            upFile = file;
            rate_ll_id_card_up.setVisibility(View.GONE);
            rate_iv_id_card_up.setVisibility(View.VISIBLE);
            rate_iv_id_card_up_delete.setVisibility(View.VISIBLE);
            XCApplication.displayImage("file://" + file.getAbsolutePath(), rate_iv_id_card_up);
        } else if (2 == upOrDown) {
            downFile = file;
            rate_ll_id_card_down.setVisibility(View.GONE);
            rate_iv_id_card_down.setVisibility(View.VISIBLE);
            rate_iv_id_card_down_delete.setVisibility(View.VISIBLE);
            XCApplication.displayImage("file://" + file.getAbsolutePath(), rate_iv_id_card_down);
        }
        // Runs after every assignment so the submit button tracks whether both sides are now
        // filled.
        judgeCommitBt();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the two dialogs created in initDialog when the screen is destroyed.
        UtilViewShow.destoryDialogs(simpleDialog, mUploadDialog);
    }
}
