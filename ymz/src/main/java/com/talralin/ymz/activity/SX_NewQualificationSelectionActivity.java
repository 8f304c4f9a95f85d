/*
 * Collects a practice certificate number and one photo of the certificate. It then either forwards
 * both to the identity authentication screen or hands them back to the caller. The photo can come
 * from a path passed in the starting intent (a remote URL or a local file), from the embedded
 * camera fragment's callback, or from the album picker result under request code 66. Each source
 * stores the file in mDoctorPracticeCertificateFile and swaps the placeholder for a preview plus a
 * delete button. Submitting needs both a non-blank number and a non-null file. An empty startCode
 * selects the forward path; any other value selects the result path.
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
 * Registered as click listener for both screen views and dialog buttons, and as the camera
 * fragment's file listener, so every photo and submit event is routed through this class.
 */
public class SX_NewQualificationSelectionActivity extends BaseCameraPermissionActivity implements View.OnClickListener, XCCameraPhotoFragment.OnCaremaSelectedFileListener {
    private RelativeLayout sx_id_upload_doctor_practice_certificate_new_rl;
    private ImageView sx_id_upload_doctor_practice_certificate_new_show, sx_id_delete_doctor_practice_certificate_new;
    private LT_CustomDivisionEditext sx_id_doctor_practice_certificate_edit;
    private RelativeLayout sx_id_doctor_practice_certificate_new_submit_authentication_rl;
    private XCTitleCommonLayout titlebar;
    private TextView sx_id_save_text;
    private ConfirmDialog mUploadDialog;
    private TextView xc_id_pop_photoUpload, xc_id_pop_localAlbum, xc_id_pop_cancel;
    /**
     * The only photo state that submit checks; null means no photo, and the delete button sets it
     * back to null.
     */
    private File mDoctorPracticeCertificateFile;
    private String mDoctorPracticeCertificatePath = "";
    private String doctorPracticeCertificateString = "";
    private Intent mIntent;
    /**
     * Empty or absent means the new-certificate flow, which starts the authentication screen;
     * otherwise the screen returns its data with setResult.
     */
    private String startCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sx_l_activity_new_qualification_selection);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BiUtil.savePid(SX_NewQualificationSelectionActivity.class);
    }

    @Override
    public void onNetRefresh() {

    }

    @Override
    public void initWidgets() {
        titlebar = (XCTitleCommonLayout) getViewById(R.id.xc_id_model_titlebar);

        titlebar.setTitleLeft(true, "");


        titlebar.setTitleCenter(true, "新版医师执业证");

        sx_id_save_text = (TextView) getViewById(R.id.sx_id_save_text);

        sx_id_upload_doctor_practice_certificate_new_rl = (RelativeLayout) getViewById(R.id.sx_id_upload_doctor_practice_certificate_new_rl);
        sx_id_upload_doctor_practice_certificate_new_show = (ImageView) getViewById(R.id.sx_id_upload_doctor_practice_certificate_new_show);
        sx_id_delete_doctor_practice_certificate_new = (ImageView) getViewById(R.id.sx_id_delete_doctor_practice_certificate_new);

        sx_id_doctor_practice_certificate_new_submit_authentication_rl = (RelativeLayout) getViewById(R.id.sx_id_doctor_practice_certificate_new_submit_authentication_rl);

        sx_id_doctor_practice_certificate_edit = (LT_CustomDivisionEditext) getViewById(R.id.sx_id_doctor_practice_certificate_edit);
        sx_id_doctor_practice_certificate_edit.setContextType(LT_CustomDivisionEditext.DOCTORNUM);

        // Any of these extras may be absent, which gives null here; the number is shown in the
        // edit field as passed.
        mDoctorPracticeCertificatePath = getIntent().getStringExtra("filePath");
        doctorPracticeCertificateString = getIntent().getStringExtra("doctorPracticeCertificateString");
        startCode = getIntent().getStringExtra("startCode");
        sx_id_doctor_practice_certificate_edit.setText(doctorPracticeCertificateString);

        if (!UtilString.isBlank(mDoctorPracticeCertificatePath)) {
            // Any path containing "http" is treated as remote: the image is displayed through the
            // app image loader, and the file is whatever its disc cache returns for that URL.
            if (mDoctorPracticeCertificatePath.contains("http")) {
                // Background 0 removes the upload placeholder so the preview image is seen
                // instead.
                sx_id_upload_doctor_practice_certificate_new_rl.setBackgroundResource(0);
                sx_id_delete_doctor_practice_certificate_new.setVisibility(View.VISIBLE);
                sx_id_upload_doctor_practice_certificate_new_show.setVisibility(View.VISIBLE);
                XCApplication.displayImage(mDoctorPracticeCertificatePath, sx_id_upload_doctor_practice_certificate_new_show);
                mDoctorPracticeCertificateFile = XCApplication.base_imageloader.getDiscCache().get(mDoctorPracticeCertificatePath);
            } else {
                File file = new File(mDoctorPracticeCertificatePath);
                // A local path is only used when it names an existing regular file; otherwise the
                // placeholder stays and no file is set.
                if (file != null && file.isFile()) {
                    mDoctorPracticeCertificateFile = file;
                    sx_id_upload_doctor_practice_certificate_new_rl.setBackgroundResource(0);
                    sx_id_delete_doctor_practice_certificate_new.setVisibility(View.VISIBLE);
                    sx_id_upload_doctor_practice_certificate_new_show.setVisibility(View.VISIBLE);
                    // Decodes the full image without sampling to fill the preview.
                    Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath());
                    sx_id_upload_doctor_practice_certificate_new_show.setImageBitmap(bm);
                }
            }
        }

        // Reused only for the forward navigation on submit.
        mIntent = new Intent();
        initDialog();
        // Resizing is turned off, and the fragment is added into its container before the listener
        // is set, so captured photos arrive in onCaremaSelectedFile.
        cameraPhotoFragment = new XCCameraPhotoFragment();
        cameraPhotoFragment.setIsAllowResizeImage(false);
        addFragment(R.id.sx_id_openshop_camera_rl, cameraPhotoFragment);
        cameraPhotoFragment.setOnCaremaSelectedFileListener(this);

        // With a startCode and stored doctor status "1", the existing certificate is locked:
        // delete is hidden, the number cannot be focused, and submit is disabled and greyed.
        if (!TextUtils.isEmpty(startCode) && "1".equals(UtilSP.getDoctorStatus())) {
            //修改状态
            sx_id_delete_doctor_practice_certificate_new.setVisibility(View.GONE);
            sx_id_doctor_practice_certificate_edit.setFocusable(false);
            sx_id_doctor_practice_certificate_edit.setTextColor(getResources().getColor(R.color.c_gray_7f7f7f));
            sx_id_doctor_practice_certificate_new_submit_authentication_rl.setEnabled(false);
            sx_id_save_text.setTextColor(getResources().getColor(R.color.c_login_text_bg));
        }
    }

    @Override
    public void listeners() {
        sx_id_upload_doctor_practice_certificate_new_rl.setOnClickListener(this);
        sx_id_delete_doctor_practice_certificate_new.setOnClickListener(this);
        sx_id_upload_doctor_practice_certificate_new_show.setOnClickListener(this);
        sx_id_doctor_practice_certificate_new_submit_authentication_rl.setOnClickListener(this);
    }

    private void initDialog() {
        // The dialog spans the full display width at a height of 245 and is anchored to the bottom
        // of the window.
        int srceenW = this.getWindowManager().getDefaultDisplay().getWidth();
        mUploadDialog = new ConfirmDialog(this, srceenW, 245, R.layout.xc_l_pop_window_photo, R.style.xc_s_dialog);
        // Tapping outside does not close it; only its three buttons do.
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
        super.onClick(v);
        switch (v.getId()) {
            case R.id.xc_id_pop_photoUpload:
                // Camera option: the permission check from the base class comes first, and the
                // dialog is dismissed whatever the outcome.
                checkPermission();
                uploadDialogDismiss();
                break;
            case R.id.xc_id_pop_localAlbum:
                // Album option: the chosen image comes back through onActivityResult.
                ToJumpHelp.toJumpSelctImgsActivity(this, 1, 2, false, true, false, true);
                uploadDialogDismiss();
                break;

            case R.id.sx_id_upload_doctor_practice_certificate_new_rl://点击上传照片
                uploadDialogShow();
                break;

            case R.id.xc_id_pop_cancel:
                uploadDialogDismiss();
                break;
            case R.id.sx_id_delete_doctor_practice_certificate_new://删除已上传的照片
                // Clearing the file blocks submit until a new photo is chosen; the placeholder
                // background is restored so the area again looks like an upload button.
                mDoctorPracticeCertificateFile = null;
                sx_id_upload_doctor_practice_certificate_new_show.setImageURI(null);
                sx_id_delete_doctor_practice_certificate_new.setVisibility(View.GONE);
                sx_id_upload_doctor_practice_certificate_new_show.setVisibility(View.GONE);
                sx_id_upload_doctor_practice_certificate_new_rl.setBackgroundResource(R.mipmap.sx_d_update_emp_card);
                break;
            case R.id.sx_id_doctor_practice_certificate_new_submit_authentication_rl://点击提交资格证
                // Spaces are stripped before validation, so "1234 5678" is submitted as
                // "12345678".
                String doctorPracticeCertificateString = sx_id_doctor_practice_certificate_edit.getText().toString().replace(" ", "");
                if (UtilString.isBlank(doctorPracticeCertificateString)) {
                    shortToast("请提交真实执业资格证编码");
                    // Each failed check shows a toast and returns without leaving the screen.
                    return;
                }
                if (mDoctorPracticeCertificateFile == null) {
                    shortToast("你好像还没有上传图片");
                    return;
                }
                if (doctorPracticeCertificateString.length() > 0) {
                    // Forward flow: sends the cleaned number and the photo's absolute path with
                    // action "NEW", then finishes so back navigation skips this screen.
                    if (TextUtils.isEmpty(startCode)) {
                        mIntent.setAction("NEW");
                        mIntent.setClass(this, SX_IdentityAuthenticationActivityV2.class);
                        mIntent.putExtra("doctorPracticeCertificateString", doctorPracticeCertificateString);
                        mIntent.putExtra("filePath", mDoctorPracticeCertificateFile.getAbsolutePath());
                        startActivity(mIntent);
                        finish();
                    } else {
                        // Result flow: reuses the incoming intent, so its other extras go back to
                        // the caller along with the updated path and number.
                        Intent intent = getIntent();
                        intent.putExtra("filePath", mDoctorPracticeCertificateFile.getAbsolutePath());
                        intent.putExtra("doctorPracticeCertificateString", doctorPracticeCertificateString);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            case R.id.sx_id_upload_doctor_practice_certificate_new_show://显示大图
                // Opens the picture viewer with the photo's absolute path, the display name, and
                // toShowPicture set to 0.
                Intent intent = new Intent();
                intent.putExtra("toShowPicture", 0);
                String filePath = mDoctorPracticeCertificateFile.getAbsolutePath();
                intent.putExtra("FILE_PATH", filePath);
                intent.putExtra("PICTURE_NAME", "医师执业证");
                intent.setClass(this, SX_ShowPictureActivity.class);
                myStartActivity(intent);
                break;
        }
    }

    //隐藏对话框
    private void uploadDialogDismiss() {
        // Both checks make dismiss a no-op when the dialog was never created or is already hidden,
        // so it can be called from any branch.
        if (null != mUploadDialog && mUploadDialog.isShowing()) {
            mUploadDialog.dismiss();
        }
    }

    //显示对话框
    private void uploadDialogShow() {
        // Shows the dialog only when it is not already visible, so repeated taps do not show it
        // twice.
        if (null != mUploadDialog && !mUploadDialog.isShowing()) {
            mUploadDialog.show();
        }
    }

    @Override
    public void onCaremaSelectedFile(File file) {
        // Camera result: the captured file replaces any earlier photo, and the preview is loaded
        // from its file URI.
        mDoctorPracticeCertificateFile = file;
        sx_id_delete_doctor_practice_certificate_new.setVisibility(View.VISIBLE);
        sx_id_upload_doctor_practice_certificate_new_show.setVisibility(View.VISIBLE);
        sx_id_upload_doctor_practice_certificate_new_show.setImageURI(Uri.fromFile(file));
        sx_id_upload_doctor_practice_certificate_new_rl.setBackgroundResource(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled picker leaves the current photo
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 66:
                    if (data != null && data.getSerializableExtra("outputList") != null) {

                        // The "outputList" extra is read as a single File. It is passed through
                        // UtilFile.ChangeImgsToUploadFile, and the file that method returns is
                        // both stored for submit and shown in the preview.
                        File file = (File) data.getSerializableExtra("outputList");
                        if (file != null) {
                            File toUploadFile = UtilFile.ChangeImgsToUploadFile(file);
                            mDoctorPracticeCertificateFile = toUploadFile;
                            sx_id_delete_doctor_practice_certificate_new.setVisibility(View.VISIBLE);
                            sx_id_upload_doctor_practice_certificate_new_show.setVisibility(View.VISIBLE);
                            sx_id_upload_doctor_practice_certificate_new_show.setImageURI(Uri.fromFile(toUploadFile));
                            sx_id_upload_doctor_practice_certificate_new_rl.setBackgroundResource(0);
                        }
                    }
                    break;
            }
        }
    }
}
