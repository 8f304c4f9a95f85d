/*
 * Lets a doctor photograph or pick both sides of an ID card, upload each image, and then submit
 * both for real-name verification. Each tap first records the side being handled in withdrawalEnum
 * and then shows an action sheet. The sheet leads to the camera or the album, going through a
 * permission description screen if access is not yet granted. The picked result is kept in
 * localMedia, and its compressed file is uploaded through the view model. When the upload result
 * arrives, the observer reads withdrawalEnum again to fill the matching idCardImageData slot, set
 * that side's flag and show a local preview. Confirm submits both slots, and the verification
 * result decides between face verification, switching the host's fragment, or an error dialog.
 */
package com.zenrilix.doctorapp.ui.main.auth

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.guoqi.actionsheet.ActionSheet
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.zenrilix.common.GlideEngine
import com.zenrilix.common.PermissionDescriptionActivity
import com.zenrilix.common.api.OnBasicInterface
import com.zenrilix.common.base.BaseFragment
import com.zenrilix.common.dialog.LoadingDialog
import com.zenrilix.common.dw.PageEventConstants
import com.zenrilix.common.dw.PageEventManager
import com.zenrilix.common.network.entiry.BasicRequest
import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.common.network.entiry.doctor.ShowImageEnum
import com.zenrilix.common.storage.DoctorDao
import com.zenrilix.common.utils.ImageUtils
import com.zenrilix.doctorapp.databinding.FragmentRealnameAuthBinding
import com.zenrilix.doctorapp.ui.dialog.UploadIdCardTipDialog
import com.zenrilix.doctorapp.ui.login.FaceStartActivity
import com.zenrilix.user.ShowImgActivity
import java.io.File

class RealAuthFragment : BaseFragment<RealAuthViewModel, FragmentRealnameAuthBinding>() {
    companion object {
        /**
         * busId is stored in the arguments so that initData can restore it. It is the only input
         * that decides where a successful submission leads.
         */
        fun newInstance(busId:Int): RealAuthFragment {
            val bundle = Bundle()
            bundle.putInt("busId", busId)
            val fragment = RealAuthFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Defaults to 0 until initData reads the argument. A value of 1 sends the user on to face
     * verification, and any other value returns to the host activity.
     */
    private var busId:Int=0
    /**
     * Becomes true only when a portrait-side upload result is handled, and nothing in this class
     * sets it back to false. While true, tapping the image previews the upload instead of picking
     * a new one, and confirm no longer blocks on this side. idCardGh plays the same role for the
     * emblem side.
     */
    private var idCardFace = false
    private var idCardGh = false
    /**
     * Slot 0 holds the portrait side and slot 1 the emblem side. Both are pre-created so the
     * upload observer can index them directly, and realNameAuth always receives two entries.
     */
    private val idCardImageData: MutableList<BasicRequest.Image> = ArrayList()
    init {
        idCardImageData.add(BasicRequest.Image())
        idCardImageData.add(BasicRequest.Image())
    }
    // 当前正在执行的操作
    private var withdrawalEnum: WithdrawalEnum = WithdrawalEnum.IMAGE_ID_CARD_FACE
    /**
     * Adds the blocking "上传中..." dialog on top of whatever the base class does. dismissLoading
     * must run afterwards, or the dialog stays on screen.
     */
    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(context, "上传中...")
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }
    override fun initData() {
        super.initData()
        // This throws if the fragment was not created through newInstance, because there are no
        // arguments.
        val bundle=requireArguments()
        busId=bundle.getInt("busId",0)
        // The name comes from the locally stored doctor record and is masked before display, so
        // the full name never appears in the hint.
        var realName=DoctorDao.getDoctorData().realName
        if (realName.isNotEmpty()){
            val builder=StringBuilder()
            // Every character but the last is replaced by "*", for example "张三丰" becomes "**丰". An
            // empty name is left empty, giving "属于本人".
            for (i in 0 until realName.length - 1){
                builder.append("*")
            }
            realName=builder.append(realName[realName.length-1]).toString()
        }
        // The masked name is placed inside the fixed hint, for example "确保证件清晰完整、属于**丰本人".
        mBinding.tvText1.text="确保证件清晰完整、属于${realName}本人"
    }
    override fun initViews() {
        super.initViews()

        //身份证人像面
        mBinding.ivFaceIDCard.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                // Once a side is uploaded, tapping the image previews the uploaded url. Replacing
                // it goes through tvUpdateFace instead.
                if (idCardFace) {
                    startActivity(
                        ShowImgActivity.newInstance(
                            mContext, ShowImageEnum.URL_IMAGE,
                            idCardImageData[0].originalImgUrl
                        )
                    )
                } else {
                    PageEventManager.getInstance()
                        .onEventMessage(PageEventConstants.PAGE_REAL_NAME, "点击上传人像面")
                    selectDialog()
                    // Only the sheet is shown here. The picker result comes later, so this
                    // assignment is in place before uploadImage or the observer reads it.
                    withdrawalEnum = WithdrawalEnum.IMAGE_ID_CARD_FACE
                }
            }
        })
        // Unlike the image tap, this link always opens the picker, even after an upload. A later
        // successful upload overwrites slot 0 along with its url and preview.
        mBinding.tvUpdateFace.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                PageEventManager.getInstance()
                    .onEventMessage(PageEventConstants.PAGE_REAL_NAME, "点击上传人像面-点击修改")
                selectDialog()
                withdrawalEnum = WithdrawalEnum.IMAGE_ID_CARD_FACE
            }
        })
        mBinding.ivGHIDCard.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                if (idCardGh) {
                    startActivity(
                        ShowImgActivity.newInstance(
                            mContext, ShowImageEnum.URL_IMAGE,
                            idCardImageData[1].originalImgUrl
                        )
                    )
                } else {
                    PageEventManager.getInstance()
                        .onEventMessage(PageEventConstants.PAGE_REAL_NAME, "点击上传国徽面")
                    selectDialog()
                    withdrawalEnum = WithdrawalEnum.IMAGE_ID_CARD_GH
                }
            }
        })
        // This is the emblem-side counterpart of tvUpdateFace, and a successful upload here
        // replaces slot 1.
        mBinding.tvUpdateGh.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                PageEventManager.getInstance()
                    .onEventMessage(PageEventConstants.PAGE_REAL_NAME, "点击上传国徽面-点击修改")
                selectDialog()
                withdrawalEnum = WithdrawalEnum.IMAGE_ID_CARD_GH
            }
        })
        mBinding.tvConfirm.setOnClickListener {
            // Both sides must be uploaded before submitting, and the portrait side is checked
            // first.
            if (!idCardFace) {
                ToastUtils.showShort("请上传身份证人像面照片")
                return@setOnClickListener
            }
            if (!idCardGh) {
                ToastUtils.showShort("请上传身份证国徽面照片")
                return@setOnClickListener
            }
            // The same list instance is submitted. At this point slot 0 carries key "1" and slot 1
            // carries key "2", together with their uploaded urls.
            mViewModel.realNameAuth(idCardImageData)
        }
    }

    override fun addObserve() {
        super.addObserve()
        // 认证信息上传
        mViewModel.getIdCardResult().observe(this) { s: String ->
            if (s == "0") {
                // busId 1 continues to face verification. Any other value returns to the host,
                // which must be a RealNameAuthActivity or the cast throws.
                if (busId==1){
                    // The argument 1 is passed through unchanged to the face verification screen.
                    FaceStartActivity.startAct(
                        mContext,
                        1
                    )
                }else{
                    ToastUtils.showShort("提交成功")
                    (activity as RealNameAuthActivity).switchFragment()
                }
            } else {
                // Any result other than "0" is treated as a message and shown to the user. Both
                // callbacks are empty, so the dialog only informs, and the user can pick a new
                // image and submit again.
                UploadIdCardTipDialog(mContext, s, object : OnBasicInterface {
                    override fun onSuccess(o: Any?) {}
                    override fun isConfirm(isConfirm: Boolean) {}
                }).show()
            }
        }

        // 图片上传回调
        mViewModel.getUpLoadImageResult().observe(this) { file: BasicResponse.UpLoadFile? ->
            file?.let {
                // The target slot is decided by withdrawalEnum at the moment the upload result
                // arrives, so it must still hold the side that was picked.
                when (withdrawalEnum) {
                    WithdrawalEnum.IMAGE_ID_CARD_FACE -> {
                        mBinding.tvUpdateFace.visibility = View.VISIBLE
                        // The preview loads the local realPath of the first picked item, not the
                        // uploaded url. It therefore relies on localMedia still holding the pick
                        // that produced this upload.
                        Glide.with(mContext)
                            .load(localMedia[0].realPath)
                            .into(mBinding.ivFaceIDCard)
                        idCardFace = true
                        // The key tags which side the image is: "1" for portrait, "2" for emblem.
                        idCardImageData[0].key = "1"
                        // The url returned by the server is what realNameAuth sends and what the
                        // image tap later previews.
                        idCardImageData[0].originalImgUrl = it.url
                    }
                    WithdrawalEnum.IMAGE_ID_CARD_GH -> {
                        mBinding.tvUpdateGh.visibility = View.VISIBLE
                        Glide.with(mContext)
                            .load(localMedia[0].realPath)
                            .into(mBinding.ivGHIDCard)
                        idCardGh = true
                        idCardImageData[1].key = "2"
                        idCardImageData[1].originalImgUrl = it.url
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * num only limits album selection. The camera always yields one image.
     */
    private fun selectDialog(num: Int = 1) {
        // Option 200 opens the camera and option 100 opens the album. Any other option, like the
        // dismiss callback, does nothing, and withdrawalEnum keeps the side already set.
        ActionSheet.showSheet(context, { i: Int ->
            if (i == 200) {
                if (PermissionDescriptionActivity.cameraIsGranted()) {
                    openCamera()
                } else {
                    // Request code 0 asks for camera access here, while the album branch uses 1
                    // for storage. The chosen action runs only if the user confirms.
                    PermissionDescriptionActivity.newInstance(
                        mContext,
                        0,
                        object : PermissionDescriptionActivity.PermissionDescriptionCallback() {
                            // If the user declines the permission description, nothing opens and
                            // withdrawalEnum keeps the side that was chosen.
                            override fun isConfirm(isConfirm: Boolean) {
                                if (isConfirm) {
                                    openCamera()
                                }
                            }
                        }
                    )
                }
            } else if (i == 100) {
                if (PermissionDescriptionActivity.storageIsGranted()) {
                    openPhotoAlbum(num)
                } else {
                    PermissionDescriptionActivity.newInstance(
                        mContext,
                        1,
                        object : PermissionDescriptionActivity.PermissionDescriptionCallback() {
                            override fun isConfirm(isConfirm: Boolean) {
                                if (isConfirm) {
                                    openPhotoAlbum(num)
                                }
                            }
                        }
                    )
                }
            }
        }, { dialog: DialogInterface? -> })
    }

    /**
     * 打开照相机
     */
    private fun openCamera() {
        // The camera runs through forResultActivity, and every captured image passes through the
        // same compression engine as album picks. Without that step compressPath would not be
        // filled for the upload.
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .setCompressEngine(CompressFileEngine { context, source, call ->
                Log.d(TAG, "openCamera: ")
                // Compression is delegated to ImageUtils, which is expected to report the
                // compressed file through call so that the selector can set compressPath.
                ImageUtils.lubCompressImage(context, source, call)
            })
            .forResultActivity(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    Log.d(TAG, "onResult: ")
                    // Camera results are handled by uploadImage, while album results are handled
                    // inline in openPhotoAlbum with the same steps.
                    uploadImage(result)
                }

                // Cancelling uploads nothing and changes no state. The previous images and flags
                // stay as they were.
                override fun onCancel() {}
            })
    }

    /**
     * Holds the most recent non-empty pick. It is written before each upload and read at index 0
     * by the upload observer to draw the preview.
     */
    private val localMedia: MutableList<LocalMedia> = ArrayList()

    /**
     * 上传图片
     *
     * @param result LocalMedia
     */
    private fun uploadImage(result: ArrayList<LocalMedia>) {
        // An empty result returns early and leaves localMedia with the previous pick.
        if (CollectionUtils.isEmpty(result)) {
            return
        }
        // The list is cleared before it is refilled, so index 0 is always the newest image and
        // never an older one.
        localMedia.clear()
        localMedia.addAll(result)
        // withdrawalEnum was set when the sheet was opened. The label passed with the file names
        // the side and follows the same choice.
        when (withdrawalEnum) {
            WithdrawalEnum.IMAGE_ID_CARD_FACE -> {
                // The compressed file is uploaded, so this depends on the compress engine having
                // run. realPath is kept only for the preview.
                val file = File(result[0].compressPath)
                Log.d(TAG, "realPath:  " + result[0].realPath)
                Log.d(TAG, "compressPath:  " + result[0].compressPath)
                // Only one upload is started per pick. Its result arrives later through
                // getUpLoadImageResult, and no slot or flag changes until then.
                mViewModel.uploadImage(file, "身份证人像面")
            }
            WithdrawalEnum.IMAGE_ID_CARD_GH -> {
                val file = File(result[0].compressPath)
                mViewModel.uploadImage(file, "身份证国徽面")
            }
            else -> {}
        }
    }

    /**
     * num caps the album selection. selectDialog is only called with its default here, so only one
     * image can be picked.
     */
    private fun openPhotoAlbum(num: Int = 1) {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(num)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(CompressFileEngine { context, source, call ->
                Log.d(TAG, "openCamera: ")
                ImageUtils.lubCompressImage(context, source, call)
            })
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // This is the same flow as uploadImage, and only the first selected image is
                    // uploaded.
                    if (CollectionUtils.isEmpty(result)) {
                        return
                    }
                    // Clearing first keeps localMedia consistent with the image being uploaded,
                    // just as uploadImage does.
                    localMedia.clear()
                    localMedia.addAll(result)
                    when (withdrawalEnum) {
                        WithdrawalEnum.IMAGE_ID_CARD_FACE -> {
                            Log.d(TAG, "realPath:  " + result[0].realPath)
                            Log.d(TAG, "compressPath:  " + result[0].compressPath)
                            val file = File(result[0].compressPath)
                            mViewModel.uploadImage(file, "身份证人像面")
                        }
                        WithdrawalEnum.IMAGE_ID_CARD_GH -> {
                            Log.d(TAG, "realPath:  " + result[0].realPath)
                            Log.d(TAG, "compressPath:  " + result[0].compressPath)
                            val file = File(result[0].compressPath)
                            mViewModel.uploadImage(file, "身份证国徽面")
                        }
                        else -> {}
                    }
                }

                // Closing the album without a pick leaves localMedia, the flags and withdrawalEnum
                // unchanged.
                override fun onCancel() {}
            })
    }
}
