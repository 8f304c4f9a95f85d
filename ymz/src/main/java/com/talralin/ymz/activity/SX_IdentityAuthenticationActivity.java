/*
 * Runs a screen where the user supplies three images: a personal photo, a work card and a
 * practising qualification certificate. The screen then submits all three in one upload. onCreate
 * reads an AuthDataInfo extra, which decides three things: whether the personal-data prompt shows,
 * whether stored images are previewed, and whether editing is locked. Tapping an upload button
 * stores a slot number in mMarkOnclickEvent and opens a popup offering the camera or the album.
 * The chosen fragment then calls onCaremaSelectedFile or onLocalSelectedFile, which uses that slot
 * number to fill the matching File field and preview. The title bar's submit button posts the
 * three files through uploadInfo, and onRestart refetches both statuses through getAuthData.
 */
package com.talralin.ymz.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.model.AuthDataInfo;
import com.talralin.ymz.util.AppConfig;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.fragment.XCCameraPhotoFragment;
import com.sytetix.android.fw.general.fragment.XCLocalPhotoFragment;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.pop.XCPopupWindowPlus;

import java.io.File;
import java.util.List;

import org.apache.http.Header;

public class SX_IdentityAuthenticationActivity extends XCBaseActivity implements XCCameraPhotoFragment.OnCaremaSelectedFileListener, XCLocalPhotoFragment.OnLocalSelectedFileListener {

    ImageView sx_id_supple_per_info_button;

    ImageView sx_id_upload_personal_photos_button;

    RelativeLayout sx_id_upload_personal_picture_show_rl;

    RelativeLayout sx_id_supplementary_personal_information_rl;


    ImageView sx_id_upload_personal_picture_image_show;

    ImageView sx_id_delete_personal_picture;

    ImageView sx_id_emp_card_button;

    ImageView sx_id_emp_card_image_show;

    ImageView sx_id_delete_emp_card;

    RelativeLayout sx_id_emp_card_show_rl;

    ImageView sx_id_vocational_qualification_certificate_button;

    RelativeLayout sx_id_vocational_qualification_certificate_show_rl;

    ImageView sx_id_vocational_qualification_certificater_image_show;

    ImageView sx_id_delete_vocational_qualification_certificater;
    RelativeLayout xc_id_model_titlebar;


    /**
     * Created lazily by initPop on the first upload tap, then reused by all three upload buttons.
     */
    XCPopupWindowPlus xcPopupWindowPlus;

    XCCameraPhotoFragment xcCameraPhotoFragment;

    XCLocalPhotoFragment xcLocalPhotoFragment;

    XCTitleCommonFragment xcTitleCommonFragment;

    /**
     * A single Intent shared by the three view-picture cases. Each tap overwrites its flags,
     * FILE_PATH and PICTURE_NAME before starting the viewer, so no value from an earlier tap
     * carries over.
     */
    Intent mIntent;

    /**
     * This and the next two fields are null until a file arrives from the camera or album
     * callback, and a delete tap sets them back to null. Submit requires all three to be non-null.
     * Images previewed from server URLs by initPicture never fill these fields, so such images
     * must be picked again before submitting.
     */
    File mPersonalPhotosImgFile;

    File mEmpCard;

    File mVocationalQC;

    /**
     * Slot that the next picked file belongs to: 1 is the personal photo, 2 the work card, 3 the
     * certificate. It starts at -1, and both file callbacks ignore any value outside 1 to 3. The
     * popup's cancel leaves it unchanged.
     */
    int mMarkOnclickEvent;

    /**
     * True only when infoStatus is "1". Until then the three upload buttons answer with a toast
     * asking the user to complete their personal data.
     */
    boolean mIsFillInPersonalData;

    //用来标记是否在认证中
    boolean isCertification;

    AuthDataInfo mAuthDataInfo;				//返回的认证信息

    /**
     * None of these initial strings equals "null", so onCreate overwrites all three with the
     * AuthDataInfo values. Those values are then what initPicture previews and what the viewer
     * falls back to when no local file is set.
     */
    String photoUrl = "http://i10.topit.me/o107/10107246674aa6b93a.jpg";
    String emcardUrl = "http://fc.topit.me/c/72/ae/1117817097951ae72co.jpg";
    String vocatecerUrl = "http://img4q.duitang.com/uploads/item/201407/03/20140703191918_QBFcw.jpeg";

    //初始化数据
    protected void onCreate(Bundle savedInstanceState) {
        // onCreate reads sx_id_supplementary_personal_information_rl right after super.onCreate,
        // so initWidgets must already have assigned the view fields by that point.
        setContentView(R.layout.sx_l_activity_identity_authentication);
        super.onCreate(savedInstanceState);
        mAuthDataInfo = (AuthDataInfo) getIntent().getSerializableExtra("AuthDataInfo");
        if (mAuthDataInfo == null) {
            // Without an extra, every AuthDataInfo field starts as an empty string. A status that
            // is not exactly one of the strings tested below takes the else branches.
            mAuthDataInfo = new AuthDataInfo("", "", "", "", "", "");
        }
        mIsFillInPersonalData = false;
        isCertification = false;
        mMarkOnclickEvent = -1;
        mIntent = new Intent();

        xcTitleCommonFragment = new XCTitleCommonFragment();
        xcTitleCommonFragment.setTitleLeft(true, "");
        xcTitleCommonFragment.setTitleCenter(true, "身份认证");
        // The right-hand text is the submit action; its click handler is attached at the end of
        // onCreate.
        xcTitleCommonFragment.setTitleRight2(true, 0, "提交");
        addFragment(R.id.xc_id_model_titlebar, xcTitleCommonFragment);

        xcCameraPhotoFragment = new XCCameraPhotoFragment();
        xcLocalPhotoFragment = new XCLocalPhotoFragment();

        //设置不需要裁剪
        xcCameraPhotoFragment.setIsAllowResizeImage(false);
        xcLocalPhotoFragment.setIsAllowResizeImage(false);

        // The two photo fragments sit in their own containers. The popup reaches them through
        // getTakePhoto and getLocalPhoto, and their results return through the listeners
        // registered next.
        addFragment(R.id.sx_id_openshop_camera_rl, xcCameraPhotoFragment);
        addFragment(R.id.sx_id_openshop_local_rl, xcLocalPhotoFragment);

        xcCameraPhotoFragment.setOnCaremaSelectedFileListener(this);
        xcLocalPhotoFragment.setOnLocalSelectedFileListener(this);

        //判断是否填写个人信息
        if ("1".equals(mAuthDataInfo.getInfoStatus())) {
            // An infoStatus of exactly "1" hides the prompt row and unlocks uploads. Any other
            // value, null included, keeps the prompt visible, because the literal's equals returns
            // false for null.
            mIsFillInPersonalData = true;
            sx_id_supplementary_personal_information_rl.setVisibility(View.GONE);
        } else {
            mIsFillInPersonalData = false;
            sx_id_supplementary_personal_information_rl.setVisibility(View.VISIBLE);
        }

        // The URLs are taken from AuthDataInfo here, before initPicture reads them below.
        if (!photoUrl.equals("null")) {
            photoUrl = mAuthDataInfo.getPhotoUrl();
        }

        if (!emcardUrl.equals("null")) {
            emcardUrl = mAuthDataInfo.getEmcardUrl();
        }

        if (!vocatecerUrl.equals("null")) {
            vocatecerUrl = mAuthDataInfo.getVocatecerUrl();
        }


        //判断是否已提交照片认证
        if (!"2".equals(mAuthDataInfo.getAuthStatus())) {
            // When authStatus is "2", initPicture is skipped. The three upload buttons then stay
            // in their default state and no stored image is previewed.
            initPicture(photoUrl, emcardUrl, vocatecerUrl);
        }


        //判断是否已提交资料认证
        if ("0".equals(mAuthDataInfo.getAuthStatus())) {
            // An authStatus of "0" sets the lock. While it is set, upload, delete and submit each
            // show the waiting toast instead of acting.
            isCertification = true;
        } else {
            isCertification = false;
        }

        xcTitleCommonFragment.setOnRight2TextViewClickListener(new XCTitleCommonFragment.Right2TextViewClickListener() {
            @Override
            public void onRight2TextViewClick() {
                //判断是否已提交资料认证
                if (isCertification) {
                    // Checks run in order: the lock first, then the personal photo, work card and
                    // certificate. Only the first failing check shows its toast.
                    shortToast("认证中，请您耐心等待");
                } else if (mPersonalPhotosImgFile == null) {
                    shortToast("请上传个人照片");
                } else if (mEmpCard == null) {
                    shortToast("请上传工作证");
                } else if (mVocationalQC == null) {
                    shortToast("请上传执业资格证");
                } else if (mEmpCard != null && mVocationalQC != null) {
                    // All three files are non-null by this point. doctorId and token come from
                    // shared preferences with an empty default, and "1,2,3" is passed on as the
                    // deleteFile parameter.
                    uploadInfo(spGet("doctorId", ""), spGet("token", ""), mPersonalPhotosImgFile, mEmpCard,
                            mVocationalQC, "1,2,3");
                }
            }
        });
    }

    protected void onRestart() {
        // Refetches both statuses whenever the stopped activity returns, for example after the
        // personal data screen closes. That lets a newly filled profile unlock uploads without
        // restarting this screen.
        super.onRestart();
        //去服务器获取用户的认证数据
        getAuthData(spGet("doctorId", ""), spGet("token", ""));
    }

    /**
     * Looks up every view that onCreate, onClick and the file callbacks use; those methods touch
     * these fields without any null checks.
     */
    public void initWidgets() {

        xc_id_model_titlebar = (RelativeLayout) getViewById(R.id.xc_id_model_titlebar);

        sx_id_supplementary_personal_information_rl = (RelativeLayout) getViewById(R.id.sx_id_supplementary_personal_information_rl);

        sx_id_supple_per_info_button = (ImageView) getViewById(R.id.sx_id_supple_per_info_button);

        sx_id_upload_personal_photos_button = (ImageView) getViewById(R.id.sx_id_upload_personal_photos_button);
        sx_id_upload_personal_picture_show_rl = (RelativeLayout) getViewById(R.id.sx_id_upload_personal_picture_show_rl);

        sx_id_upload_personal_picture_image_show = (ImageView) getViewById(R.id.sx_id_upload_personal_picture_image_show);

        sx_id_delete_personal_picture = (ImageView) getViewById(R.id.sx_id_delete_personal_picture);

        sx_id_emp_card_button = (ImageView) getViewById(R.id.sx_id_emp_card_button);

        sx_id_emp_card_show_rl = (RelativeLayout) getViewById(R.id.sx_id_emp_card_show_rl);

        sx_id_emp_card_image_show = (ImageView) getViewById(R.id.sx_id_emp_card_image_show);

        sx_id_delete_emp_card = (ImageView) getViewById(R.id.sx_id_delete_emp_card);

        sx_id_vocational_qualification_certificate_button = (ImageView) getViewById(R.id.sx_id_vocational_qualification_certificate_button);

        sx_id_vocational_qualification_certificate_show_rl = (RelativeLayout) getViewById(R.id.sx_id_vocational_qualification_certificate_show_rl);

        sx_id_vocational_qualification_certificater_image_show = (ImageView) getViewById(R.id.sx_id_vocational_qualification_certificater_image_show);

        sx_id_delete_vocational_qualification_certificater = (ImageView) getViewById(R.id.sx_id_delete_vocational_qualification_certificater);

    }

    /**
     * Registers this activity as the click handler for all ten interactive views. onClick tells
     * them apart by view id.
     */
    public void listeners() {
        sx_id_supple_per_info_button.setOnClickListener(this);

        sx_id_upload_personal_photos_button.setOnClickListener(this);

        sx_id_upload_personal_picture_image_show.setOnClickListener(this);

        sx_id_delete_personal_picture.setOnClickListener(this);

        sx_id_emp_card_button.setOnClickListener(this);

        sx_id_emp_card_image_show.setOnClickListener(this);

        sx_id_delete_emp_card.setOnClickListener(this);

        sx_id_vocational_qualification_certificate_button.setOnClickListener(this);

        sx_id_vocational_qualification_certificater_image_show.setOnClickListener(this);

        sx_id_delete_vocational_qualification_certificater.setOnClickListener(this);
    }

    public void onNetRefresh() {

    }

    //初始化弹框
    private void initPop() {
        // Full-width and wrap-content high, the popup is shown from the bottom of the root view.
        // Its net-prescription entry is hidden, and that entry's callback does nothing.
        xcPopupWindowPlus = new XCPopupWindowPlus(this, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        xcPopupWindowPlus.setTvPopNetPrescriptionVisiable(false);
        xcPopupWindowPlus.setOnPhotoPopupItemClickListener(new XCPopupWindowPlus.onPhotoPopupItemClickListener() {
            @Override
            public void onPhotoUpload() {
                // The captured file comes back through onCaremaSelectedFile. onLocalAlbum's result
                // comes back through onLocalSelectedFile instead.
                xcCameraPhotoFragment.getTakePhoto();
            }

            public void onNetPrescription() {

            }

            @Override
            public void onLocalAlbum() {
                xcLocalPhotoFragment.getLocalPhoto();
            }

            @Override
            public void onCancel() {
                xcPopupWindowPlus.dismiss();
            }
        });
    }

    //事件处理
    @Override
    public void onClick(View v) {
        // super.onClick runs before the id switch, so the base class sees every click first.
        super.onClick(v);
        switch (v.getId()) {

            case R.id.sx_id_supple_per_info_button:                    // 页面跳转
                // Opens the personal data screen only while it is unfilled; once infoStatus is
                // "1", the tap does nothing.
                if (!mIsFillInPersonalData) {
                    myStartActivity(SX_PersonalDataActivity.class);
                }
                break;

            case R.id.sx_id_upload_personal_photos_button:            // 上传个人照片选项窗口
                if (!mIsFillInPersonalData) {
                    shortToast("请先完善个人资料");
                } else if (isCertification) {
                    shortToast("认证中，请您耐心等待");
                    break;
                } else {
                    // The slot is set before the popup opens, so the later file callback knows
                    // this file is the personal photo.
                    mMarkOnclickEvent = 1;
                    if (xcPopupWindowPlus == null) {
                        initPop();
                        xcPopupWindowPlus.showAtLocation(sx_id_upload_personal_photos_button.getRootView(), Gravity.BOTTOM, 0, 0);
                    } else {
                        xcPopupWindowPlus.showAtLocation(sx_id_upload_personal_photos_button.getRootView(), Gravity.BOTTOM, 0, 0);
                    }
                }
                break;

            case R.id.sx_id_upload_personal_picture_image_show:			//查看照片
                // 跳转到查看照片的界面，标志位 0 表示本地文件，1 表示网络地址
                String filePath = null;
                // A freshly picked file takes precedence over the server URL, so the viewer shows
                // what submit would send.
                if (mPersonalPhotosImgFile != null) {
                    mIntent.setFlags(0);
                    filePath = mPersonalPhotosImgFile.getAbsolutePath();
                } else {
                    filePath = photoUrl;
                    mIntent.setFlags(1);
                }
                mIntent.putExtra("FILE_PATH", filePath);
                mIntent.putExtra("PICTURE_NAME", "个人照片");
                mIntent.setClass(SX_IdentityAuthenticationActivity.this, SX_ShowPictureActivity.class);
                myStartActivity(mIntent);
                break;

            case R.id.sx_id_delete_personal_picture:					//删除照片
                if (isCertification) {
                    shortToast("认证中，请您耐心等待");
                } else {
                    // Clears only the local file and preview. The server image is unaffected, and
                    // the upload button reappears for a new pick.
                    mPersonalPhotosImgFile = null;
                    sx_id_upload_personal_picture_image_show.setImageURI(null);
                    sx_id_upload_personal_picture_show_rl.setVisibility(View.GONE);
                    sx_id_upload_personal_photos_button.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.sx_id_emp_card_button:				//上传工作证
                if (!mIsFillInPersonalData) {
                    shortToast("请先完善个人资料");
                } else if (isCertification) {
                    shortToast("认证中，请您耐心等待");
                } else {
                    // Slot 2 routes the next picked file to the work card.
                    mMarkOnclickEvent = 2;
                    if (xcPopupWindowPlus == null) {
                        initPop();
                        xcPopupWindowPlus.showAtLocation(sx_id_emp_card_button.getRootView(), Gravity.BOTTOM, 0, 0);
                    } else {
                        xcPopupWindowPlus.showAtLocation(sx_id_emp_card_button.getRootView(), Gravity.BOTTOM, 0, 0);
                    }
                }
                break;

            case R.id.sx_id_emp_card_image_show:		// 查看工作证
                String empFilePath = null;
                // Same precedence as the personal photo: a local work-card file first, otherwise
                // emcardUrl.
                if (mEmpCard != null) {
                    mIntent.setFlags(0);
                    empFilePath = mEmpCard.getAbsolutePath();
                } else {
                    mIntent.setFlags(1);
                    empFilePath = emcardUrl;
                }
                mIntent.putExtra("FILE_PATH", empFilePath);
                mIntent.putExtra("PICTURE_NAME", "工作证");
                mIntent.setClass(SX_IdentityAuthenticationActivity.this, SX_ShowPictureActivity.class);
                myStartActivity(mIntent);
                break;

            case R.id.sx_id_delete_emp_card:		//删除工作证
                if (isCertification) {
                    shortToast("认证中，请您耐心等待");
                } else {
                    // Resets the work card to the not-yet-picked state, which the submit check
                    // will then reject.
                    mEmpCard = null;
                    sx_id_emp_card_image_show.setImageURI(null);
                    sx_id_emp_card_show_rl.setVisibility(View.GONE);
                    sx_id_emp_card_button.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.sx_id_vocational_qualification_certificate_button:  //上传执业资格证
                if (!mIsFillInPersonalData) {
                    shortToast("请先完善个人资料");
                } else if (isCertification) {
                    shortToast("认证中，请您耐心等待");
                } else {
                    // Slot 3 routes the next picked file to the certificate.
                    mMarkOnclickEvent = 3;
                    if (xcPopupWindowPlus == null) {
                        initPop();
                        xcPopupWindowPlus.showAtLocation(sx_id_vocational_qualification_certificate_button.getRootView(), Gravity.BOTTOM, 0, 0);
                    } else {
                        xcPopupWindowPlus.showAtLocation(sx_id_vocational_qualification_certificate_button.getRootView(), Gravity.BOTTOM, 0, 0);
                    }
                }
                break;

            case R.id.sx_id_vocational_qualification_certificater_image_show:		//查看执业资格证
                // This branch sets the flags the same way as the other view clicks.
                String vacFilePath = null;
                // A local certificate file is used when present; otherwise vocatecerUrl is passed
                // with flag 1.
                if (mVocationalQC != null) {
                    mIntent.setFlags(0);
                    vacFilePath = mVocationalQC.getAbsolutePath();
                } else {
                    mIntent.setFlags(1);
                    vacFilePath = vocatecerUrl;
                }
                mIntent.putExtra("FILE_PATH", vacFilePath);
                mIntent.putExtra("PICTURE_NAME", "执业资格证");
                mIntent.setClass(SX_IdentityAuthenticationActivity.this, SX_ShowPictureActivity.class);
                myStartActivity(mIntent);
                break;

            case R.id.sx_id_delete_vocational_qualification_certificater:		//删除执业资格证
                if (isCertification) {
                    shortToast("认证中，请您耐心等待");
                } else {
                    // After this, submit stops at the certificate check until a new file is
                    // picked.
                    mVocationalQC = null;
                    sx_id_vocational_qualification_certificater_image_show.setImageURI(null);
                    sx_id_vocational_qualification_certificate_show_rl.setVisibility(View.GONE);
                    sx_id_vocational_qualification_certificate_button.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 拍照成功后的回调
     */
    @Override
    public void onCaremaSelectedFile(File fileFromCamera) {
        // The camera result goes to whichever slot was tapped last. For slot 2, the file becomes
        // mEmpCard, the work-card button hides, and its preview shows the image from a file Uri.
        switch (mMarkOnclickEvent) {
            case 1:    // 点击的是上传个人照片
                mPersonalPhotosImgFile = fileFromCamera;
                sx_id_upload_personal_photos_button.setVisibility(View.GONE);
                sx_id_upload_personal_picture_show_rl.setVisibility(View.VISIBLE);
                sx_id_upload_personal_picture_image_show.setImageURI(Uri.fromFile(fileFromCamera));
                break;
            case 2:    // 点击的是上传工作证
                mEmpCard = fileFromCamera;
                sx_id_emp_card_button.setVisibility(View.GONE);
                sx_id_emp_card_show_rl.setVisibility(View.VISIBLE);
                sx_id_emp_card_image_show.setImageURI(Uri.fromFile(fileFromCamera));
                break;
            case 3:    // 点击的是上传执业资格证
                mVocationalQC = fileFromCamera;
                sx_id_vocational_qualification_certificate_button.setVisibility(View.GONE);
                sx_id_vocational_qualification_certificate_show_rl.setVisibility(View.VISIBLE);
                sx_id_vocational_qualification_certificater_image_show.setImageURI(Uri.fromFile(fileFromCamera));
                break;
            default:
                break;
        }
    }

    /**
     * 从本地相册选取后回调
     */
    @Override
    public void onLocalSelectedFile(File fileFromLocal) {
        // Mirrors the camera callback slot for slot, so a file from either source ends up in the
        // same field and view.
        switch (mMarkOnclickEvent) {
            case 1:    // 点击的是上传个人照片
                mPersonalPhotosImgFile = fileFromLocal;
                sx_id_upload_personal_photos_button.setVisibility(View.GONE);
                sx_id_upload_personal_picture_show_rl.setVisibility(View.VISIBLE);
                sx_id_upload_personal_picture_image_show.setImageURI(Uri.fromFile(fileFromLocal));
                break;
            case 2:    // 点击的是上传工作证
                mEmpCard = fileFromLocal;
                sx_id_emp_card_button.setVisibility(View.GONE);
                sx_id_emp_card_show_rl.setVisibility(View.VISIBLE);
                sx_id_emp_card_image_show.setImageURI(Uri.fromFile(fileFromLocal));
                break;
            case 3:    // 点击的是上传执业资格证
                mVocationalQC = fileFromLocal;
                sx_id_vocational_qualification_certificate_button.setVisibility(View.GONE);
                sx_id_vocational_qualification_certificate_show_rl.setVisibility(View.VISIBLE);
                sx_id_vocational_qualification_certificater_image_show.setImageURI(Uri.fromFile(fileFromLocal));
                break;
            default:
                break;
        }
    }

    /**
     * 上传个人资料,工作证，执业资格证
     */
    private void uploadInfo(String doctorId, String token, File phoneFile, File emCardFile, File vocateFile, final String delete) {
        // RequestParams.put with a File throws FileNotFoundException when the file is missing. The
        // catch then only prints the trace, so no request is sent and the user sees no toast.
        try {
            RequestParams params = new RequestParams();
            params.put("doctorId", doctorId);
            params.put("token", token);
            // The personal photo is always added; the other two files are added only when
            // non-null.
            params.put("phoneFile", phoneFile);

            if (emCardFile != null)
                params.put("emCardFile", emCardFile);

            if (vocateFile != null)
                params.put("vocateFile", vocateFile);

            params.put("deleteFile", delete);
            // A successful reply with result_boolean true shows a pending-review toast and closes
            // the screen. Otherwise this handler does nothing further.
            XCHttpAsyn.postAsyn(true, true, this, AppConfig.getUrl(AppConfig.doctorLicence_upload), params, new XCHttpResponseHandler(null) {
                @Override
                public void onSuccess(int code, Header[] headers, byte[] responseBody) {
                    super.onSuccess(code, headers, responseBody);
                    printi("authlog", "arg2===detail======>" + new String(responseBody));
                    // result_boolean is read after super.onSuccess, since it comes from the base
                    // handler, which evidently sets it during that call.
                    if (result_boolean) {
                        shortToast("上传成功，请等待审核");
                        myFinish();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 如果已上传过图片，则显示
     */
    private void initPicture(String url1, String url2, String url3) {
        // Each URL not equal to "" swaps its upload button for a preview loaded by displayImage. A
        // null URL is not equal to "", so it is treated as present and passed to displayImage.
        if (!"".equals(url1)) {
            sx_id_upload_personal_photos_button.setVisibility(View.GONE);
            sx_id_upload_personal_picture_show_rl.setVisibility(View.VISIBLE);
            displayImage(url1, sx_id_upload_personal_picture_image_show);
        }
        if (!"".equals(url2)) {
            sx_id_emp_card_button.setVisibility(View.GONE);
            sx_id_emp_card_show_rl.setVisibility(View.VISIBLE);
            displayImage(url2, sx_id_emp_card_image_show);
        }
        if (!"".equals(url3)) {
            sx_id_vocational_qualification_certificate_button.setVisibility(View.GONE);
            sx_id_vocational_qualification_certificate_show_rl.setVisibility(View.VISIBLE);
            displayImage(url3, sx_id_vocational_qualification_certificater_image_show);
        }
    }

    //获取服务器上面的认证数据（看是否认证过或者是否填写过个人信息）
    private void getAuthData(String doctorId, String token) {
        // Posts doctorId and token and reads infoStatus and authStatus from the first element of
        // the data list, then writes both into mAuthDataInfo.
        RequestParams params = new RequestParams();
        params.put("doctorId", doctorId);
        params.put("token", token);
        XCHttpAsyn.postAsyn(true, true, this, AppConfig.getUrl(AppConfig.user_authData), params, new XCHttpResponseHandler(null) {
            @SuppressWarnings("null")
            @Override
            public void onSuccess(int code, Header[] headers, byte[] responseBody) {
                super.onSuccess(code, headers, responseBody);
                printi("authlog", "arg2=========>" + new String(responseBody));
                if (result_boolean) {
                    List<XCJsonBean> result_bean_array = result_bean.getList("data");
                    // Only the first entry of the data list is read; any later entries are
                    // ignored.
                    String infoStatus = result_bean_array.get(0).getString("infoStatus");
                    String authStatus = result_bean_array.get(0).getString("authStatus");
                    mAuthDataInfo.setInfoStatus(infoStatus);
                    mAuthDataInfo.setAuthStatus(authStatus);
                    // The same rules as onCreate are applied again. The URLs and previews are not
                    // refreshed here, so only the prompt row and the two lock flags change.
                    if ("1".equals(mAuthDataInfo.getInfoStatus())) {
                        mIsFillInPersonalData = true;
                        sx_id_supplementary_personal_information_rl.setVisibility(View.GONE);
                    } else {
                        mIsFillInPersonalData = false;
                        sx_id_supplementary_personal_information_rl.setVisibility(View.VISIBLE);
                    }
                    //判断是否已提交资料认证
                    if ("0".equals(mAuthDataInfo.getAuthStatus())) {
                        // "0" relocks every editing action; any other status unlocks it.
                        isCertification = true;
                    } else {
                        isCertification = false;
                    }
                }
            }
        });
    }

}
