/*
 * Collects a practising-certificate number and two photos (the certificate and its information
 * page) and hands them on, either to the identity-authentication screen or back to the screen that
 * started this one. An incoming "filePath" extra of the form "first,second" pre-fills both photo
 * slots, from remote URLs or from local files. A bottom dialog lets the user take a photo or pick
 * one from the album. The field mMarkOnclickEvent records which slot was tapped, so whichever
 * result arrives, from the camera fragment callback or from onActivityResult, goes to that slot.
 * Submitting joins the two file paths into the same comma format that initWidgets parses.
 */
package com.talralin.ymz.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.fragment.XCCameraPhotoFragment;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.util.ToJumpHelp;
import com.talralin.ymz.util.UtilFile;
import com.talralin.ymz.util.bi.BiUtil;
import com.talralin.ymz.view.ConfirmDialog;
import com.talralin.ymz.view.LT_CustomDivisionEditext;
import com.talralin.ymz.view.XCTitleCommonLayout;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.util.UtilString;

import java.io.File;

/**
     *
     * @description 旧版本的医师执业证认证
     */
    public class SX_OldQualificationSelectionActivity extends BaseCameraPermissionActivity implements View.OnClickListener, XCCameraPhotoFragment.OnCaremaSelectedFileListener {

        /**
         * Reused only by the submit branch that opens the identity-authentication screen with
         * action "OLD".
         */
        private Intent mIntent;
        // 自定义的dialog，提交认证时选择拍照/相册的标题栏上的控件
        private ConfirmDialog mUploadDialog;
        /**
         * The three dialog buttons below are looked up from the dialog's own layout in initDialog,
         * not from the activity's layout.
         */
        private TextView xc_id_pop_photoUpload;
        private TextView xc_id_pop_localAlbum;
        private TextView xc_id_pop_cancel;
        /**
         * Label of the save row; turned to a different colour when the screen is made read-only.
         */
        private TextView sx_id_save_text;
        // 提交认证拍照，tile布局
        private XCTitleCommonLayout titlebar;
        // 旧版本执业证编辑框
        private LT_CustomDivisionEditext sx_id_doctor_practice_certificate_edit;

        // 上传旧版本执业证
        private RelativeLayout sx_id_upload_doctor_practice_certificate_old_pic_rl;
        /**
         * Shows the chosen certificate image; it is visible only while the slot holds a file.
         */
        private ImageView sx_id_upload_doctor_practice_certificate_old_pic_show;
        /**
         * Clears the certificate slot; hidden whenever the slot is empty or the screen is
         * read-only.
         */
        private ImageView sx_id_delete_doctor_practice_certificate_old_pic;

        // 上传旧版本执业证信息
        private RelativeLayout sx_id_upload_doctor_practice_certificate_old_info_rl;
        /**
         * Shows the chosen information-page image, with the same visibility rules as the
         * certificate image.
         */
        private ImageView sx_id_upload_doctor_practice_certificate_old_info_show;
        private ImageView sx_id_delete_doctor_practice_certificate_old_info;
        //保存旧版本执业证信息布局
        private RelativeLayout sx_id_doctor_practice_certificate_old_submit_authentication_rl;
        // 上传照片
        private String mDoctorPracticeCertificatePath = "";
        /**
         * File submitted as the certificate photo; null means the slot is empty, and submit is
         * refused until it is set.
         */
        private File mOldDoctorPracticeCertificatePicFile;
        /**
         * File submitted as the information-page photo; null blocks submit in the same way.
         */
        private File mOldDoctorPracticeCertificateInfoFile;
        /**
         * Raw "startCode" extra. When non-empty, submit returns a result instead of starting the
         * authentication screen, and together with doctor status "1" it makes the screen
         * read-only.
         */
        private String startCode;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The layout is set before the superclass onCreate runs, so it is in place by the time
            // the base class continues.
            setContentView(R.layout.sx_l_activity_old_qualification_selection);
            super.onCreate(savedInstanceState);
            mIntent = new Intent();
            initDialog();

            // The camera fragment field is inherited. The fragment is attached into its container,
            // and this activity registers as its listener, so camera captures arrive in
            // onCaremaSelectedFile.
            cameraPhotoFragment = new XCCameraPhotoFragment();
            // 如果不需要对图片进行裁剪的话需要添加这句话
            cameraPhotoFragment.setIsAllowResizeImage(false);
            // Without this fragment attached, the photo option of the dialog has nothing to
            // deliver a captured file to this activity.
            addFragment(R.id.sx_id_openshop_camera_rl, cameraPhotoFragment);
            cameraPhotoFragment.setOnCaremaSelectedFileListener(this);
        }

        @Override
        protected void onStart() {
            super.onStart();
            // Passes this class to BiUtil.savePid each time the activity becomes visible again,
            // not only on first creation.
            BiUtil.savePid(SX_OldQualificationSelectionActivity.class);
        }

        @Override
        public void onNetRefresh() {
        }

        @Override
        public void initWidgets() {
            // Views are looked up before the intent extras are read, because the pre-fill logic
            // below writes straight into them.
            titlebar = (XCTitleCommonLayout) getViewById(R.id.xc_id_model_titlebar);
            titlebar.setTitleLeft(true, "");
            titlebar.setTitleCenter(true, "旧版医师执业证");
            // 上传旧版本执业证
            sx_id_upload_doctor_practice_certificate_old_pic_rl = (RelativeLayout) getViewById(R.id.sx_id_upload_doctor_practice_certificate_old_pic_rl);
            sx_id_upload_doctor_practice_certificate_old_pic_show = (ImageView) getViewById(R.id.sx_id_upload_doctor_practice_certificate_old_pic_show);
            sx_id_delete_doctor_practice_certificate_old_pic = (ImageView) getViewById(R.id.sx_id_delete_doctor_practice_certificate_old_pic);
            // 上传旧版本执业证信息
            sx_id_upload_doctor_practice_certificate_old_info_rl = (RelativeLayout) getViewById(R.id.sx_id_upload_doctor_practice_certificate_old_info_rl);
            sx_id_upload_doctor_practice_certificate_old_info_show = (ImageView) getViewById(R.id.sx_id_upload_doctor_practice_certificate_old_info_show);
            sx_id_delete_doctor_practice_certificate_old_info = (ImageView) getViewById(R.id.sx_id_delete_doctor_practice_certificate_old_info);
            //保存执业证信息
            sx_id_save_text = (TextView) getViewById(R.id.sx_id_save_text);
            sx_id_doctor_practice_certificate_old_submit_authentication_rl = (RelativeLayout) getViewById(R.id.sx_id_doctor_practice_certificate_old_submit_authentication_rl);
            // 旧版本执业证号
            sx_id_doctor_practice_certificate_edit = (LT_CustomDivisionEditext) getViewById(R.id.sx_id_doctor_practice_certificate_edit);
            // Sets the DOCTORNUM content type on the custom edit text; the submit handler strips
            // spaces from whatever text it holds.
            sx_id_doctor_practice_certificate_edit.setContextType(LT_CustomDivisionEditext.DOCTORNUM);
            // 获取身份验证home，ac中保存的验证信息
            mDoctorPracticeCertificatePath = getIntent().getStringExtra("filePath");
            startCode=getIntent().getStringExtra("startCode");
            printi("http", "mDoctorPracticeCertificatePath--------->" + mDoctorPracticeCertificatePath);
            String doctorPracticeCertificateString = getIntent().getStringExtra("doctorPracticeCertificateString");
            // Restores the certificate number handed back from the previous screen; a missing
            // extra yields null text.
            sx_id_doctor_practice_certificate_edit.setText(doctorPracticeCertificateString);
            // 有文件回显时隐藏占位背景，显示图片和删除按钮
            if (!UtilString.isBlank(mDoctorPracticeCertificatePath)) {
                // 如果是之前上传过的图片
                if (mDoctorPracticeCertificatePath.contains("http")) {
                    // A value containing "http" but no comma cannot be split into two slots, so it
                    // is discarded by clearing the path.
                    if (mDoctorPracticeCertificatePath.contains(",")) {
                        String[] filePaths = mDoctorPracticeCertificatePath.split(",");
                        // 旧版执业证
                        sx_id_upload_doctor_practice_certificate_old_pic_rl.setBackgroundResource(0);
                        sx_id_delete_doctor_practice_certificate_old_pic.setVisibility(View.VISIBLE);
                        sx_id_upload_doctor_practice_certificate_old_pic_show.setVisibility(View.VISIBLE);
                        // Remote images are drawn by the application image loader, and the files
                        // to resubmit are taken from its disk cache under the same URL keys.
                        XCApplication.displayImage(filePaths[0], sx_id_upload_doctor_practice_certificate_old_pic_show);
                        // 旧版执业证信息
                        sx_id_upload_doctor_practice_certificate_old_info_rl.setBackgroundResource(0);
                        sx_id_delete_doctor_practice_certificate_old_info.setVisibility(View.VISIBLE);
                        sx_id_upload_doctor_practice_certificate_old_info_show.setVisibility(View.VISIBLE);
                        XCApplication.displayImage(filePaths[1], sx_id_upload_doctor_practice_certificate_old_info_show);
                        // 从磁盘缓存中把旧版执业证读出来，作为验证文件再次上传服务器
                        mOldDoctorPracticeCertificatePicFile = XCApplication.base_imageloader.getDiscCache().get(filePaths[0]);
                        mOldDoctorPracticeCertificateInfoFile = XCApplication.base_imageloader.getDiscCache().get(filePaths[1]);
                    } else {
                        // 当之前保存的图片不存在，或是出现异常
                        mDoctorPracticeCertificatePath = "";
                    }
                } else {
                    // 如果中间出现新的拍照
                    if (mDoctorPracticeCertificatePath.contains(",")) {
                        // Local paths, for example "/a/p.jpg,/a/i.jpg", give the certificate
                        // "/a/p.jpg" and the information page "/a/i.jpg".
                        String[] filePaths = mDoctorPracticeCertificatePath.split(",");
                        // 拿到旧版执业证
                        File picFile = new File(filePaths[0]);
                        // If the certificate path is not an existing regular file, initWidgets
                        // returns here. Neither image is shown, and the read-only block further
                        // down is not reached.
                        if (picFile == null || !picFile.isFile()) {
                            printi("http", "picFile == null");
                            return;
                        }
                        // The certificate file is stored before the information file is checked,
                        // so an invalid second path leaves this field set while both slots still
                        // show their placeholders.
                        mOldDoctorPracticeCertificatePicFile = picFile;
                        // 拿到旧版执业证信息
                        File infoFile = new File(filePaths[1]);
                        if (infoFile == null || !infoFile.isFile()) {
                            printi("http", "infoFile == null");
                            return;
                        }
                        mOldDoctorPracticeCertificateInfoFile = infoFile;
                        // 旧版执业证
                        sx_id_upload_doctor_practice_certificate_old_pic_rl.setBackgroundResource(0);
                        sx_id_delete_doctor_practice_certificate_old_pic.setVisibility(View.VISIBLE);
                        sx_id_upload_doctor_practice_certificate_old_pic_show.setVisibility(View.VISIBLE);
                        // Local files are decoded at full size with BitmapFactory, unlike the
                        // image loader used for URLs.
                        Bitmap picBm = BitmapFactory.decodeFile(picFile.getAbsolutePath());
                        sx_id_upload_doctor_practice_certificate_old_pic_show.setImageBitmap(picBm);
                        // 旧版执业证信息
                        sx_id_upload_doctor_practice_certificate_old_info_rl.setBackgroundResource(0);
                        sx_id_delete_doctor_practice_certificate_old_info.setVisibility(View.VISIBLE);
                        sx_id_upload_doctor_practice_certificate_old_info_show.setVisibility(View.VISIBLE);
                        Bitmap infoBm = BitmapFactory.decodeFile(infoFile.getAbsolutePath());
                        sx_id_upload_doctor_practice_certificate_old_info_show.setImageBitmap(infoBm);
                    } else {
                        // 当之前保存的图片不存在，或是出现异常
                        mDoctorPracticeCertificatePath = "";
                    }
                }
            }
            // Read-only mode needs both a non-empty startCode and a stored doctor status of
            // exactly "1". Delete buttons are hidden, the number cannot be focused, and the submit
            // row is disabled. The previews keep working because their listeners are untouched.
            if(!TextUtils.isEmpty(startCode)&&"1".equals(UtilSP.getDoctorStatus())){
                sx_id_delete_doctor_practice_certificate_old_info.setVisibility(View.GONE);
                sx_id_delete_doctor_practice_certificate_old_pic.setVisibility(View.GONE);

                sx_id_doctor_practice_certificate_edit.setFocusable(false);
                sx_id_doctor_practice_certificate_edit.setTextColor(getResources().getColor(R.color.c_gray_7f7f7f));
                sx_id_doctor_practice_certificate_old_submit_authentication_rl.setEnabled(false);
                sx_id_save_text.setTextColor(getResources().getColor(R.color.c_login_text_bg));
            }
        }
        @Override
        public void listeners() {
            // Both the placeholder layout and its image view are registered for each slot. The
            // layout opens the source dialog and the image opens a preview, as routed in onClick.
            sx_id_upload_doctor_practice_certificate_old_pic_rl.setOnClickListener(this);
            sx_id_delete_doctor_practice_certificate_old_pic.setOnClickListener(this);
            sx_id_upload_doctor_practice_certificate_old_pic_show.setOnClickListener(this);
            sx_id_upload_doctor_practice_certificate_old_info_rl.setOnClickListener(this);
            sx_id_delete_doctor_practice_certificate_old_info.setOnClickListener(this);
            sx_id_upload_doctor_practice_certificate_old_info_show.setOnClickListener(this);
            sx_id_doctor_practice_certificate_old_submit_authentication_rl.setOnClickListener(this);
        }
        // --------------------------------------------------选择拍照/相册的弹窗
        private void initDialog() {
            // The dialog spans the full screen width at height 245 and is pinned to the bottom.
            // Touches outside it do not close it, so it closes through its own buttons.
            int srceenW = getWindowManager().getDefaultDisplay().getWidth();
            mUploadDialog = new ConfirmDialog(this, srceenW, 245, R.layout.xc_l_pop_window_photo, R.style.xc_s_dialog);
            mUploadDialog.setCanceledOnTouchOutside(false);
            mUploadDialog.getWindow().setGravity(Gravity.BOTTOM);
            xc_id_pop_photoUpload = (TextView) mUploadDialog.findViewById(R.id.xc_id_pop_photoUpload);
            xc_id_pop_localAlbum = (TextView) mUploadDialog.findViewById(R.id.xc_id_pop_localAlbum);
            xc_id_pop_cancel = (TextView) mUploadDialog.findViewById(R.id.xc_id_pop_cancel);
            xc_id_pop_photoUpload.setOnClickListener(this);
            xc_id_pop_localAlbum.setOnClickListener(this);
            xc_id_pop_cancel.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // The superclass handler runs first for every click, before this activity's own
            // switch.
            super.onClick(v);
            switch (v.getId()) {
                // 旧版本执业证信息，拍照
                case R.id.sx_id_upload_doctor_practice_certificate_old_info_rl:
                    // Marks slot 2 (information page) as the target of the next camera or album
                    // result.
                    mMarkOnclickEvent = 2;
                    uploadDialogShow();
                    break;
                // 旧版本执业证，删除
                case R.id.sx_id_delete_doctor_practice_certificate_old_pic:
                    // Clearing the file field is what makes submit show its missing-image toast
                    // again until a new picture is chosen.
                    mOldDoctorPracticeCertificatePicFile = null;
                    sx_id_upload_doctor_practice_certificate_old_pic_show.setImageURI(null);
                    sx_id_delete_doctor_practice_certificate_old_pic.setVisibility(View.GONE);
                    sx_id_upload_doctor_practice_certificate_old_pic_show.setVisibility(View.GONE);
                    // Restores the placeholder background that is removed with
                    // setBackgroundResource(0) whenever an image is shown.
                    sx_id_upload_doctor_practice_certificate_old_pic_rl.setBackgroundResource(R.mipmap.sx_d_update_emp_card);
                    break;
                // 旧版本执业证，预览
                case R.id.sx_id_upload_doctor_practice_certificate_old_pic_show:
                    // Opens the picture viewer only when a file exists, passing its absolute path,
                    // the flag toShowPicture = 0 and a title.
                    if (mOldDoctorPracticeCertificatePicFile != null) {
                        Intent intent = new Intent();
                        intent.putExtra("toShowPicture", 0); //标志位toShowPicture int型
                        String s = mOldDoctorPracticeCertificatePicFile.getAbsolutePath();
                        intent.putExtra("FILE_PATH", s); //File 图片
                        intent.putExtra("PICTURE_NAME", "医师执业证");
                        intent.setClass(SX_OldQualificationSelectionActivity.this, SX_ShowPictureActivity.class);
                        myStartActivity(intent);
                    }

                    break;
                // 旧版本执业证，拍照
                case R.id.sx_id_upload_doctor_practice_certificate_old_pic_rl:
                    // Marks slot 1 (certificate) as the target of the next camera or album result.
                    mMarkOnclickEvent = 1;
                    uploadDialogShow();
                    break;
                // 旧版本执业证信息，删除
                case R.id.sx_id_delete_doctor_practice_certificate_old_info:
                    mOldDoctorPracticeCertificateInfoFile = null;
                    sx_id_upload_doctor_practice_certificate_old_info_show.setImageURI(null);
                    sx_id_delete_doctor_practice_certificate_old_info.setVisibility(View.GONE);
                    sx_id_upload_doctor_practice_certificate_old_info_show.setVisibility(View.GONE);
                    sx_id_upload_doctor_practice_certificate_old_info_rl.setBackgroundResource(R.mipmap.sx_d_update_emp_card);
                    break;
                // 旧版本执业证信息，预览
                case R.id.sx_id_upload_doctor_practice_certificate_old_info_show:
                    if (mOldDoctorPracticeCertificateInfoFile != null) {
                        Intent intent = new Intent();
                        intent.putExtra("toShowPicture", 0); //标志位toShowPicture int型
                        String s = mOldDoctorPracticeCertificateInfoFile.getAbsolutePath();
                        intent.putExtra("FILE_PATH", s); //File 图片
                        // Both previews pass the same picture title, so the viewer cannot tell
                        // which slot it shows from the title alone.
                        intent.putExtra("PICTURE_NAME", "医师执业证");
                        intent.setClass(SX_OldQualificationSelectionActivity.this, SX_ShowPictureActivity.class);
                        myStartActivity(intent);
                    }

                    break;
                // 跳转认证页
                case R.id.sx_id_doctor_practice_certificate_old_submit_authentication_rl:
                    // Spaces are removed before validation and before passing the number on, so
                    // "1234 5678" is sent as "12345678", and a value of only spaces counts as
                    // blank.
                    String doctorPracticeCertificateString = sx_id_doctor_practice_certificate_edit.getText().toString().replace(" ", "");
                    if (UtilString.isBlank(doctorPracticeCertificateString)) {
                        shortToast("请提交真实执业资格证编码");
                        return;
                    }

                    // Checks run in a fixed order: number, then certificate photo, then
                    // information photo. Only the first failure is reported, and both photo checks
                    // use the same message.
                    if (mOldDoctorPracticeCertificatePicFile == null) {
                        shortToast("你好像还没有上传图片");
                        return;
                    }
                    if (mOldDoctorPracticeCertificateInfoFile == null) {
                        shortToast("你好像还没有上传图片");
                        return;
                    }
                    if (doctorPracticeCertificateString.length() > 0) {
                        // Empty startCode: starts the identity-authentication screen with the
                        // number and the joined paths, and finishes this one so that back does not
                        // return here.
                        if (TextUtils.isEmpty(startCode)){
                            mIntent.setAction("OLD");
                            mIntent.setClass(SX_OldQualificationSelectionActivity.this, SX_IdentityAuthenticationActivityV2.class);
                            // 旧版执业证编码
                            mIntent.putExtra("doctorPracticeCertificateString", doctorPracticeCertificateString);
                            // 旧版执业证，旧版执业证信息
                            mIntent.putExtra("filePath", mOldDoctorPracticeCertificatePicFile.getAbsolutePath() + "," + mOldDoctorPracticeCertificateInfoFile.getAbsolutePath());
                            startActivity(mIntent);
                            finish();
                        }else{
                            // Non-empty startCode: the result is put on this activity's own launch
                            // intent, so the caller gets back its original extras with the updated
                            // "filePath" and number.
                            Intent intent = getIntent();
                            intent.putExtra("filePath", mOldDoctorPracticeCertificatePicFile.getAbsolutePath() + "," + mOldDoctorPracticeCertificateInfoFile.getAbsolutePath());
                            intent.putExtra("doctorPracticeCertificateString", doctorPracticeCertificateString);
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                    }
                    break;
                case R.id.xc_id_pop_cancel:
                    uploadDialogDismiss();
                    break;
                case R.id.xc_id_pop_localAlbum:
                    // Opens the album picker and closes the dialog. The picked file comes back
                    // through onActivityResult, and the slot is still decided by
                    // mMarkOnclickEvent.
                    ToJumpHelp.toJumpSelctImgsActivity(this, 1, 2, false, true, false, true);
                    uploadDialogDismiss();
                    break;
                case R.id.xc_id_pop_photoUpload:
                    // Permission handling lives in the base class; the camera capture later
                    // reaches onCaremaSelectedFile.
                    checkPermission();
                    uploadDialogDismiss();
                    break;
            }
        }

        /**
         * Both helpers check for null and the current showing state, so repeated taps neither show
         * the dialog twice nor dismiss a hidden one.
         */
        private void uploadDialogDismiss() {
            if (mUploadDialog != null && (mUploadDialog.isShowing())) {
                mUploadDialog.dismiss();
            }
        }

        private void uploadDialogShow() {
            if (mUploadDialog != null && !(mUploadDialog.isShowing())) {
                mUploadDialog.show();
            }

        }
        /**
         * Target slot for incoming images: 1 is the certificate, 2 is the information page, and -1
         * before any slot is tapped. With -1, results match no case and are dropped.
         */
        private int mMarkOnclickEvent = -1;
        @Override
        public void onCaremaSelectedFile(File file) {
            // The camera file is used as delivered, while album picks are first converted with
            // UtilFile.ChangeImgsToUploadFile in onActivityResult.
            switch (mMarkOnclickEvent) {
                case 1:
                    mOldDoctorPracticeCertificatePicFile = file;
                    sx_id_delete_doctor_practice_certificate_old_pic.setVisibility(View.VISIBLE);
                    sx_id_upload_doctor_practice_certificate_old_pic_show.setVisibility(View.VISIBLE);
                    sx_id_upload_doctor_practice_certificate_old_pic_show.setImageURI(Uri.fromFile(file));
                    sx_id_upload_doctor_practice_certificate_old_pic_rl.setBackgroundResource(0);
                    break;
                case 2:
                    mOldDoctorPracticeCertificateInfoFile = file;
                    sx_id_delete_doctor_practice_certificate_old_info.setVisibility(View.VISIBLE);
                    sx_id_upload_doctor_practice_certificate_old_info_show.setVisibility(View.VISIBLE);
                    sx_id_upload_doctor_practice_certificate_old_info_show.setImageURI(Uri.fromFile(file));
                    sx_id_upload_doctor_practice_certificate_old_info_rl.setBackgroundResource(0);
                    break;
            }
        }



        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only successful results with this request code are handled; cancelled picks leave
            // both slots unchanged.
            if (resultCode == RESULT_OK) {
                // 相册选图返回
                if (requestCode == 66) {
                    if (data != null && data.getSerializableExtra("outputList") != null) {
                        // The extra named "outputList" is read as a single File, so only one
                        // picked image is used per return.
                        File file = (File) data.getSerializableExtra("outputList");
                        if (file != null) {
                            // The converted file, not the picked original, becomes the slot's
                            // file, so both preview and submit use the converted path.
                            File toUploadFile = UtilFile.ChangeImgsToUploadFile(file);
                            switch (mMarkOnclickEvent) {
                                case 1:
                                    mOldDoctorPracticeCertificatePicFile = toUploadFile;
                                    sx_id_delete_doctor_practice_certificate_old_pic.setVisibility(View.VISIBLE);
                                    sx_id_upload_doctor_practice_certificate_old_pic_show.setVisibility(View.VISIBLE);
                                    sx_id_upload_doctor_practice_certificate_old_pic_show.setImageURI(Uri.fromFile(toUploadFile));
                                    sx_id_upload_doctor_practice_certificate_old_pic_rl.setBackgroundResource(0);
                                    break;
                                case 2:
                                    mOldDoctorPracticeCertificateInfoFile = toUploadFile;
                                    sx_id_delete_doctor_practice_certificate_old_info.setVisibility(View.VISIBLE);
                                    sx_id_upload_doctor_practice_certificate_old_info_show.setVisibility(View.VISIBLE);
                                    sx_id_upload_doctor_practice_certificate_old_info_show.setImageURI(Uri.fromFile(toUploadFile));
                                    sx_id_upload_doctor_practice_certificate_old_info_rl.setBackgroundResource(0);
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }
