/*
 * Drives the doctor qualification screen. It restores a head portrait, three physician license
 * pages and a title proof from either a per-user draft or the server copy, lets the doctor replace
 * or clear them, uploads each picked image and submits the set for review. The init block chooses
 * the starting data by certificate state, and initData copies it into the request lists and views.
 * A slot tap opens the source sheet and the picked URI comes back through onActivityResult.
 * uploadBus then sends it, routing the head portrait through an editor first, and the
 * upLoadImageResult observer writes the returned id and URL into both the request and the
 * persisted draft. certificateState is re-read in most handlers to decide which slots can be
 * edited, what the buttons say and where they lead. A submission triggers a profile refresh, and
 * the activity then relaunches itself to render the new state.
 */
package com.zenrilix.user

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.guoqi.actionsheet.ActionSheet
import com.zenrilix.common.ImageData
import com.zenrilix.common.PermissionDescriptionActivity
import com.zenrilix.common.api.OnBasicInterface
import com.zenrilix.common.api.OnCloseInterface
import com.zenrilix.common.base.BaseActivity
import com.zenrilix.common.dialog.CommitReviewDialog
import com.zenrilix.common.dialog.LoadingDialog
import com.zenrilix.common.dialog.SaveTipDialog
import com.zenrilix.common.dw.PageEventConstants
import com.zenrilix.common.dw.PageEventManager
import com.zenrilix.common.log.LogCUtils
import com.zenrilix.common.network.BaseObjectObserver
import com.zenrilix.common.network.NetworkScheduler
import com.zenrilix.common.network.RetrofitManager
import com.zenrilix.common.network.entiry.BasicRequest
import com.zenrilix.common.network.entiry.doctor.DoctorCertSateEnum
import com.zenrilix.common.network.entiry.doctor.DoctorData
import com.zenrilix.common.network.entiry.doctor.ShowImageEnum
import com.zenrilix.common.storage.DoctorDao
import com.zenrilix.common.utils.ImgUtils
import com.zenrilix.user.databinding.ActivityDoctorCertBinding
import com.zenrilix.user.vm.DoctorViewMode

import java.io.IOException

/**
 * The view model and binding types come from the BaseActivity type arguments. Every handler below
 * reaches the layout through mBinding and network work through mViewModel.
 */
class DoctorCertActivity : BaseActivity<DoctorViewMode, ActivityDoctorCertBinding>() {
    /**
     * Names the slot the next upload result belongs to. Each slot's tap handler sets it after
     * opening the source sheet, and uploadBus and the upLoadImageResult observer read it. As a
     * lateinit property, it throws if read before any slot was tapped.
     */
    private lateinit var certImageEnum: CertImageEnum
    /**
     * Output target handed to the camera. onActivityResult copies it into uri once a photo comes
     * back.
     */
    private var imageUri: Uri? = null
    /**
     * True when launched by newIntent(context, true). In CERT_NO_PASS it turns the view-only
     * display of the rejected images into an editable form.
     */
    private var isReCert = false
    /**
     * The image currently being processed. It is set from the picker or camera result, turned into
     * a file by upload, and shown by loadImage when the upload result arrives.
     */
    private var uri: Uri? = null
    // Android 10 及以上
    private val isAndroidQ = Build.VERSION.SDK_INT >= 29

    /**
     * Request codes for the camera and gallery. EDIT_CODE is both the request code for the
     * head-portrait editor and the result code onActivityResult checks for the editor's return.
     */
    private val FILE_CAMERA_RESULT_CODE = 10120 // 拍照
    private val CHOOSE_REQUEST_CODE = 10121 // 相册
    private val EDIT_CODE = 10122

    /**
     * Set only by newIntent(context, String), and only its emptiness matters. When empty, the back
     * control in CERT_WAIT and CERT_INIT opens the main route; otherwise it just finishes.
     */
    private var bus = ""
    /**
     * Snapshot read once at construction, whose draft maps are mutated and written back through
     * DoctorDao.saveDoctorDataUpdateCache. certificateState must be a valid ordinal of
     * DoctorCertSateEnum, since every values()[...] lookup throws otherwise.
     */
    private var doctorData = DoctorDao.getDoctorData()

    /**
     * Request-side slots: one head portrait, one title proof image and three license pages. As the
     * handlers use them, index 0 is the head page, 1 the info page and 2 the registration page.
     * Writes go by index, so the lists must keep sizes one and three.
     */
    private var headPortrait = BasicRequest.Image()
    private var titleProveMutableList = mutableListOf(BasicRequest.Image())
    private var physLicenseMutableList = mutableListOf(BasicRequest.Image(), BasicRequest.Image(), BasicRequest.Image())

    private var physicianLicense = BasicRequest.PhysicianLicense(physLicenseMutableList)
    private var professionalTitleProve = BasicRequest.ProfessionalTitleProve(titleProveMutableList)
    /**
     * Payload for uploadLicense. commitLicense and checkBtn gate on its head portrait key and on
     * license page 0 key.
     */
    private var updateLicense = BasicRequest.UpdateLicense(headPortrait, physicianLicense, professionalTitleProve)
    /**
     * Draft-side copies of the three groups. They are filled in the init block and put back into
     * the per-user maps whenever a slot is uploaded or cleared.
     */
    private lateinit var headPortraitCache: DoctorData.HeadPortrait
    private lateinit var physicianLicenseCache: DoctorData.PhysicianLicense
    private lateinit var professionalTitleProveCache: DoctorData.ProfessionalTitleProve

    /**
     * Runs at construction, before any view exists. In CERT_WAIT and CERT_INIT a present draft map
     * wins over server data; in every other state only server data is used. A missing source, or
     * one with an empty images list, becomes a blank placeholder with three license images and one
     * title image, so index writes stay in range.
     */
    init {
        when (DoctorCertSateEnum.values()[doctorData.certificateState]) {
            DoctorCertSateEnum.CERT_WAIT, DoctorCertSateEnum.CERT_INIT -> {
                headPortraitCache = if (doctorData.headPortraitCache != null) {
                    // A draft map without an entry for this userId also yields the blank portrait,
                    // because drafts are looked up only by userId.
                    doctorData.headPortraitCache!!.headPortraitMap[doctorData.userId] ?: DoctorData.HeadPortrait("", "", "")
                } else doctorData.headPortrait ?: DoctorData.HeadPortrait("", "", "")
                physicianLicenseCache = if (doctorData.physicianLicenseCache != null) doctorData.physicianLicenseCache!!.physicianLicenseMap[doctorData.userId]
                    ?: DoctorData.PhysicianLicense(mutableListOf(DoctorData.Image("", "", ""), DoctorData.Image("", "", ""), DoctorData.Image("", "", "")), "", "") else {
                    val physicianLicense = doctorData.physicianLicense
                    // Example: in state CERT_INIT with no license draft and a server license whose
                    // images list is empty, the result is three blank images. A non-empty server
                    // list is used as it is, even if it holds fewer than three.
                    if (physicianLicense != null) if (physicianLicense.images.isEmpty()) DoctorData.PhysicianLicense(mutableListOf(DoctorData.Image("", "", ""), DoctorData.Image("", "", ""), DoctorData.Image("", "", "")), "", "") else physicianLicense else DoctorData.PhysicianLicense(
                        mutableListOf(DoctorData.Image("", "", ""), DoctorData.Image("", "", ""), DoctorData.Image("", "", "")), "", "")
                }
                // The same choice for the title proof, with a single blank image as the
                // placeholder.
                professionalTitleProveCache = if (doctorData.professionalTitleProveCache != null) doctorData.professionalTitleProveCache!!.professionalTitleProveMap[doctorData.userId]
                    ?: DoctorData.ProfessionalTitleProve(mutableListOf(DoctorData.Image("", "", "")), "", "") else {
                    val professionalTitleProve = doctorData.professionalTitleProve
                    if (professionalTitleProve != null) if (professionalTitleProve.images.isEmpty()) DoctorData.ProfessionalTitleProve(mutableListOf(DoctorData.Image("", "", "")), "", "") else professionalTitleProve else DoctorData.ProfessionalTitleProve(
                        mutableListOf(DoctorData.Image("", "", "")), "", "")
                }
            }
            else -> {
                // CERT_PASS, CERT_NO_PASS and CERT_IN read server data only, so any saved draft is
                // ignored here.
                headPortraitCache = doctorData.headPortrait ?: DoctorData.HeadPortrait("", "", "")
                // An empty images list is treated like an absent license and replaced by the
                // three-image placeholder.
                physicianLicenseCache = doctorData.physicianLicense?.let { if (doctorData.physicianLicense!!.images.isEmpty()) DoctorData.PhysicianLicense(mutableListOf(DoctorData.Image("", "", ""), DoctorData.Image("", "", ""), DoctorData.Image("", "", "")), "", "")
                    else doctorData.physicianLicense }
                    ?: DoctorData.PhysicianLicense(mutableListOf(DoctorData.Image("", "", ""), DoctorData.Image("", "", ""), DoctorData.Image("", "", "")), "", "")
                professionalTitleProveCache = doctorData.professionalTitleProve?.let { if (doctorData.professionalTitleProve!!.images.isEmpty()) DoctorData.ProfessionalTitleProve(mutableListOf(DoctorData.Image("", "", "")), "", "")
                    else doctorData.professionalTitleProve }
                    ?: DoctorData.ProfessionalTitleProve(mutableListOf(DoctorData.Image("", "", "")), "", "")
            }
        }
    }

    /**
     * Page timing starts on resume and ends on pause. Time spent in the picker, the camera or the
     * editor therefore falls outside the page.
     */
    override fun onResume() {
        super.onResume()
        PageEventManager.getInstance().onPageStart(PageEventConstants.PAGE_PRACTICE_CERTIFICATION)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.getInstance().onPageEnd(PageEventConstants.PAGE_PRACTICE_CERTIFICATION)
    }

    /**
     * Wires every control after uiStateAdapter has set the state's labels and visibility. Each
     * handler re-reads certificateState at click time instead of caching it.
     */
    override fun initViews() {
        super.initViews()
        BarUtils.setStatusBarColor(this@DoctorCertActivity.window, Color.WHITE);
        uiStateAdapter()
        mBinding.title.leftView.setOnClickListener {
            // In the two editable states, an empty bus opens the main route and a non-empty one
            // finishes. CERT_PASS, CERT_NO_PASS and CERT_IN always open the main route.
            when (DoctorCertSateEnum.values()[doctorData.certificateState]) {
                DoctorCertSateEnum.CERT_WAIT, DoctorCertSateEnum.CERT_INIT -> {
                    if (TextUtils.isEmpty(bus)) ARouter.getInstance().build("/app/activity/ui/main").navigation() else this@DoctorCertActivity.finish()
                }
                DoctorCertSateEnum.CERT_PASS, DoctorCertSateEnum.CERT_NO_PASS, DoctorCertSateEnum.CERT_IN -> ARouter.getInstance().build("/app/activity/ui/main").navigation()
                else -> {}
            }
        }

        mBinding.title.rightView.setOnClickListener(RightViewClickListener())

        //提交资料/下一步
        mBinding.btNext.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
            // Debounced, so a double tap cannot open two review dialogs or start two activities.
            // In CERT_NO_PASS the action also depends on the label uiStateAdapter gave the button.
            override fun onDebouncingClick(v: View?) {
                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PRACTICE_CERTIFICATION, "提交资料")
                when (DoctorCertSateEnum.values()[doctorData.certificateState]) {
                    DoctorCertSateEnum.CERT_WAIT, DoctorCertSateEnum.CERT_INIT -> {
                        commitLicense()
                    }

                    DoctorCertSateEnum.CERT_NO_PASS -> {
                        // That label stays only when isReCert is false. This branch then
                        // relaunches the screen with isReCert true, so it comes up editable. When
                        // already re-certifying, the label reads submit and the tap goes to
                        // commitLicense.
                        if ("重新认证" == mBinding.btNext.text.toString()) {
                            this@DoctorCertActivity.finish()
                            startActivity(newIntent(context, true))
                        } else {
                            commitLicense()
                        }
                    }
                    DoctorCertSateEnum.CERT_IN, DoctorCertSateEnum.CERT_PASS -> {
                        // Reads DoctorDao fresh rather than the snapshot, so a clinic status saved
                        // since construction is honoured. Status 1 goes to the main route; any
                        // other value continues to the clinic information form.
                        if (DoctorDao.getDoctorData().clinicOpenStatus == 1) {
                            ARouter.getInstance().build("/app/activity/ui/main").navigation()
                        } else {
                            //下一步跳转到医馆信息
                            startActivity(Intent(context, InputHospitalInfoActivity::class.java))
                        }
                    }

                    else -> {}
                }
            }
        })

        //暂不认证
        mBinding.btNotCert.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
            // Skipping goes ahead directly only when all five image views have no drawable. Any
            // loaded image brings up a confirmation dialog instead.
            override fun onDebouncingClick(v: View?) {
                with(mBinding) {
                    if (ivHead.drawable == null && ivHeadPage.drawable == null && ivInfoPage.drawable == null && ivRegPage.drawable == null && ivTitleProve.drawable == null) {
                        PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PRACTICE_CERTIFICATION, "暂不认证")
                        startActivity(Intent(context, InputHospitalInfoActivity::class.java))
                    } else {
                        SaveTipDialog(context, "取消", "退出", "内容未保存，确认退出认证？", object : OnCloseInterface {
                            // Confirming only records the exit event; neither choice navigates
                            // away from here.
                            override fun onClose(isSure: Boolean) {
                                if (isSure) {
                                    PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PRACTICE_CERTIFICATION, "退出")
                                }
                            }
                        }).show()
                    }
                }
            }
        })

        //点击头像
        mBinding.ivHead.setOnClickListener {
            // In CERT_PASS, CERT_IN and a non-re-certify CERT_NO_PASS, the portrait is only viewed
            // full screen. In editable states, a visible update label means a portrait is set, so
            // the tap views it and the label is the way to replace it. Otherwise the tap starts a
            // pick.
            when (DoctorCertSateEnum.values()[doctorData.certificateState]) {
                DoctorCertSateEnum.CERT_PASS, DoctorCertSateEnum.CERT_IN -> {
                    LogCUtils.d("headPortraitUrl:" + updateLicense.headPortrait.originalImgUrl)
                    startActivity(ShowImgActivity.newInstance(context, ShowImageEnum.URL_IMAGE, updateLicense.headPortrait.originalImgUrl))
                    return@setOnClickListener
                }
                DoctorCertSateEnum.CERT_NO_PASS -> {
                    if (!isReCert) {
                        startActivity(ShowImgActivity.newInstance(context, ShowImageEnum.URL_IMAGE, updateLicense.headPortrait.originalImgUrl))
                        return@setOnClickListener
                    }
                }
                else -> {}
            }
            //修改头像的时候直接显示原来选中的图像
            if (mBinding.tvClickUpdate.visibility == View.VISIBLE) {
                updateLicense.headPortrait.originalImgUrl
                startActivity(ShowImgActivity.newInstance(context, ShowImageEnum.URL_IMAGE, updateLicense.headPortrait.originalImgUrl))
            } else {
                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PRACTICE_CERTIFICATION, "头像上传")
                checkPermissions()
                // Assigned after the sheet is shown. That is early enough because the source
                // choice and the pick result only arrive after this handler returns.
                certImageEnum = CertImageEnum.IMAGE_HEAD
            }
        }

        //修改点击头像
        mBinding.tvClickUpdate.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
            // Replaces the portrait by going straight to the source sheet, bypassing the view-only
            // path of the ivHead handler.
            override fun onDebouncingClick(v: View?) {
                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PRACTICE_CERTIFICATION, "头像上传")
                checkPermissions()
                certImageEnum = CertImageEnum.IMAGE_HEAD
            }
        })

        //头像页
        mBinding.flHeadPage.setOnClickListener {
            // The read-only states ignore this tap. In editable states, a visible
            // tvHeadClickUpdate means page 0 is filled, so the tap views it; otherwise a new page
            // is picked into slot 0.
            when (DoctorCertSateEnum.values()[doctorData.certificateState]) {
                DoctorCertSateEnum.CERT_PASS, DoctorCertSateEnum.CERT_IN -> {
                    return@setOnClickListener
                }
                DoctorCertSateEnum.CERT_NO_PASS -> {
                    if (!isReCert) return@setOnClickListener
                }
                else -> {}
            }
            //修改头像页的时候直接显示原来选中的图像
            if (mBinding.tvHeadClickUpdate.visibility == View.VISIBLE) {
                startActivity(ShowImgActivity.newInstance(context, ShowImageEnum.URL_IMAGE, updateLicense.physicianLicense.images[0].originalImgUrl))
            } else {
                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PRACTICE_CERTIFICATION, "证件上传")
                checkPermissions()
                certImageEnum = CertImageEnum.IMAGE_HEAD_PAGE
            }
        }

        //修改点击头像页
        mBinding.tvHeadClickUpdate.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View?) {
                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PRACTICE_CERTIFICATION, "证件上传")
                checkPermissions()
                certImageEnum = CertImageEnum.IMAGE_HEAD_PAGE
            }
        })

        //信息页
        mBinding.flInfoPage.setOnClickListener {
            // Whether the slot is filled is judged by the view's drawable, which is only set once
            // Glide delivers it, not by the request key.
            when (DoctorCertSateEnum.values()[doctorData.certificateState]) {
                DoctorCertSateEnum.CERT_PASS, DoctorCertSateEnum.CERT_IN -> {
                    return@setOnClickListener
                }
                DoctorCertSateEnum.CERT_NO_PASS -> {
                    if (!isReCert) return@setOnClickListener
                }
                else -> {}
            }
            //已有图片时直接显示原来选中的图像
            if (mBinding.ivInfoPage.drawable != null) {
                startActivity(ShowImgActivity.newInstance(context, ShowImageEnum.URL_IMAGE, updateLicense.physicianLicense.images[1].originalImgUrl))
            } else {
                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PRACTICE_CERTIFICATION, "证件上传")
                checkPermissions()
                certImageEnum = CertImageEnum.IMAGE_INFO_PAGE
            }
        }

        //注册页
        mBinding.flRegPage.setOnClickListener {
            // Same flow as the info page, but on license index 2.
            when (DoctorCertSateEnum.values()[doctorData.certificateState]) {
                DoctorCertSateEnum.CERT_PASS, DoctorCertSateEnum.CERT_IN -> {
                    return@setOnClickListener
                }
                DoctorCertSateEnum.CERT_NO_PASS -> {
                    if (!isReCert) return@setOnClickListener
                }
                else -> {}
            }
            //已有图片时直接显示原来选中的图像
            if (mBinding.ivRegPage.drawable != null) {
                startActivity(ShowImgActivity.newInstance(context, ShowImageEnum.URL_IMAGE, updateLicense.physicianLicense.images[2].originalImgUrl))
            } else {
                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PRACTICE_CERTIFICATION, "证件上传")
                checkPermissions()
                certImageEnum = CertImageEnum.IMAGE_REGISTRATION_PAGE
            }
        }

        //职称
        mBinding.flTitleProve.setOnClickListener {
            // Unlike the license pages, the read-only states still open the stored proof full
            // screen.
            when (DoctorCertSateEnum.values()[doctorData.certificateState]) {
                DoctorCertSateEnum.CERT_PASS, DoctorCertSateEnum.CERT_IN -> {
                    startActivity(ShowImgActivity.newInstance(context, ShowImageEnum.URL_IMAGE, updateLicense.professionalTitleProve.images[0].originalImgUrl))
                    return@setOnClickListener
                }
                DoctorCertSateEnum.CERT_NO_PASS -> {
                    if (!isReCert) {
                        startActivity(ShowImgActivity.newInstance(context, ShowImageEnum.URL_IMAGE, updateLicense.professionalTitleProve.images[0].originalImgUrl))
                        return@setOnClickListener
                    }
                }
                else -> {}
            }
            //已有图片时直接显示原来选中的图像
            if (mBinding.ivTitleProve.drawable != null) {
                startActivity(ShowImgActivity.newInstance(context, ShowImageEnum.URL_IMAGE, updateLicense.professionalTitleProve.images[0].originalImgUrl))
            } else {
                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PRACTICE_CERTIFICATION, "职称上传")
                checkPermissions()
                certImageEnum = CertImageEnum.IMAGE_TITLE_PROVE
            }
        }

        //医生头像举例页
        mBinding.flHeadPageShow.setOnClickListener {
            // Example images are requested by enum value alone, without a URL.
            startActivity(ShowImgActivity.newInstance(context, ShowImageEnum.HEAD_EXAMPLE_IMAGE))
        }

        //医生信息页举例页
        mBinding.flInfoPageShow.setOnClickListener {
            startActivity(ShowImgActivity.newInstance(context, ShowImageEnum.INFO_EXAMPLE_IMAGE))
        }

        //医生注册页举例页
        mBinding.flRegPageShow.setOnClickListener {
            startActivity(ShowImgActivity.newInstance(context, ShowImageEnum.REG_EXAMPLE_IMAGE))
        }

        //执业信息页删除
        mBinding.ivInfoPageDelete.setOnClickListener {
            // Clearing a page restores the placeholder background and empties key and URL in both
            // the request and the draft before saving. When doctorData has no license draft
            // object, the map put is skipped, so only the in-memory draft changes before the save.
            with(mBinding) {
                ivInfoPage.background = getDrawable(R.drawable.image_info_page)
                ivInfoPage.setImageDrawable(null)
                ivInfoPageDelete.visibility = View.GONE
                updateLicense.physicianLicense.images[1].key = ""
                updateLicense.physicianLicense.images[1].originalImgUrl = ""
                physicianLicenseCache.images[1].key = ""
                physicianLicenseCache.images[1].originalImgUrl = ""
                physicianLicenseCache.images[1].thumbnailImgUrl = ""
                doctorData.physicianLicenseCache?.physicianLicenseMap?.put(doctorData.userId, physicianLicenseCache)

                DoctorDao.saveDoctorDataUpdateCache(doctorData)
            }
        }

        //注册页删除
        mBinding.ivRegPageDelete.setOnClickListener {
            // Same clearing for the registration page at index 2.
            with(mBinding) {
                ivRegPage.background = getDrawable(R.drawable.image_reg_page)
                ivRegPage.setImageDrawable(null)
                ivRegPageDelete.visibility = View.GONE
                updateLicense.physicianLicense.images[2].key = ""
                updateLicense.physicianLicense.images[2].originalImgUrl = ""
                physicianLicenseCache.images[2].key = ""
                physicianLicenseCache.images[2].originalImgUrl = ""
                physicianLicenseCache.images[2].thumbnailImgUrl = ""
                doctorData.physicianLicenseCache?.physicianLicenseMap?.put(doctorData.userId, physicianLicenseCache)
                DoctorDao.saveDoctorDataUpdateCache(doctorData)
            }
        }

        //职称页删除
        mBinding.ivTitleProveDelete.setOnClickListener {
            with(mBinding) {
                ivTitleProve.background = getDrawable(R.drawable.image_title_prove)
                ivTitleProve.setImageDrawable(null)
                ivTitleProveDelete.visibility = View.GONE
                updateLicense.professionalTitleProve.images[0].key = ""
                updateLicense.professionalTitleProve.images[0].originalImgUrl = ""
                // An empty draft list gets one blank image, so index 0 exists for later uploads.
                if (professionalTitleProveCache.images.isEmpty()) {
                    professionalTitleProveCache.images.add(DoctorData.Image("", "", ""))
                } else {
                    professionalTitleProveCache.images[0].key = ""
                    professionalTitleProveCache.images[0].originalImgUrl = ""
                }
                doctorData.professionalTitleProveCache?.professionalTitleProveMap?.put(doctorData.userId, professionalTitleProveCache)
                DoctorDao.saveDoctorDataUpdateCache(doctorData)
            }
        }
    }

    /**
     * 立即提交资质审核
     */
    private fun commitLicense() {
        // Both required items are checked before returning, so a doctor missing both sees both
        // hints at once. Only the portrait key and license page 0 key are required; the other two
        // pages and the title proof may stay blank.
        var isShow = false
        if (StringUtils.isEmpty(updateLicense.headPortrait.key)) {
            mBinding.tvNotNull.visibility = View.VISIBLE
            isShow = true
        }
        if (StringUtils.isEmpty(updateLicense.physicianLicense.images[0].key)) {
            mBinding.tvHeadNotNull.visibility = View.VISIBLE
            isShow = true
        }

        if (isShow) return
        // Confirming sends the whole updateLicense, and the response arrives through
        // updateLicenseResult in addObserve.
        CommitReviewDialog(context, object : OnBasicInterface {
            override fun onSuccess(any: Any) {
                mViewModel.uploadLicense(updateLicense)
            }
        }).show()
    }

    /**
     * Reads the launch extras, then fills the request lists and views from the data the init block
     * chose.
     */
    override fun initData() {
        super.initData()
        // A failure reading the extra falls back to the non-re-certify form.
        try {
            isReCert = intent.getBooleanExtra("isReCert", false)
        } catch (e: Exception) {
            isReCert = false
        }

        if (intent.getStringExtra("bus") != null) {
            bus = intent.getStringExtra("bus").toString()
        }

        // Starts from the form layout with every update and delete control hidden. The branches
        // below reveal only what the data supports.
        with(mBinding) {
            tvClickUpdate.visibility = View.GONE
            tvHeadClickUpdate.visibility = View.GONE

            ivInfoPageDelete.visibility = View.GONE
            ivRegPageDelete.visibility = View.GONE
            ivTitleProveDelete.visibility = View.GONE

            rvListPhysician.visibility = View.GONE
            llCertPage.visibility = View.VISIBLE
        }

        LogCUtils.d("headPortraitCache:$headPortraitCache")
        // The portrait is restored only when both key and URL exist. A key without a URL leaves
        // the slot empty and the submit gate closed.
        if (!StringUtils.isEmpty(headPortraitCache.key)
            && !StringUtils.isEmpty(headPortraitCache.originalImgUrl)
        ) {
            updateLicense.headPortrait.key = headPortraitCache.key
            updateLicense.headPortrait.originalImgUrl = headPortraitCache.originalImgUrl
            Glide.with(this).load(updateLicense.headPortrait.originalImgUrl)
                .into(mBinding.ivHead)

            // The update label, which switches ivHead taps to viewing, appears only while editing:
            // in CERT_WAIT or when re-certifying.
            if (DoctorCertSateEnum.values()[doctorData.certificateState] == DoctorCertSateEnum.CERT_WAIT
                || isReCert
            ) {
                mBinding.tvClickUpdate.visibility = View.VISIBLE
            }
        }

        if (!CollectionUtils.isEmpty(physicianLicenseCache.images)) {
            val cacheImage = physicianLicenseCache.images
            // Editable form: each page is restored from the draft into its request slot and view.
            // Slots 0 and 1 need a URL, and slot 2 needs both key and URL. The size checks allow
            // lists shorter than three. CERT_INIT without isReCert fails this test and takes the
            // grid branch.
            if (DoctorCertSateEnum.values()[doctorData.certificateState] == DoctorCertSateEnum.CERT_WAIT
                || isReCert
            ) {
                if (!cacheImage.isEmpty() && !StringUtils.isEmpty(cacheImage[0].originalImgUrl)) {
                    with(mBinding) {
                        tvHeadClickUpdate.visibility = View.VISIBLE
                        ivHeadPageAdd.visibility = View.GONE

                        physLicenseMutableList[0].key = cacheImage[0].key
                        physLicenseMutableList[0].originalImgUrl = cacheImage[0].originalImgUrl
                        physLicenseMutableList[0].thumbnailImgUrl = cacheImage[0].thumbnailImgUrl

                        // The drawable is set only when loading succeeds. Only then does
                        // ivHeadPage count as filled for the skip check in btNotCert.
                        Glide.with(this@DoctorCertActivity).load(cacheImage[0].originalImgUrl).into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                ivHeadPage.setImageDrawable(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                    }
                }

                if (cacheImage.size > 1 && !StringUtils.isEmpty(cacheImage[1].originalImgUrl)) {
                    with(mBinding) {
                        ivInfoPageAdd.visibility = View.GONE
                        ivInfoPageDelete.visibility = View.VISIBLE

                        physLicenseMutableList[1].key = cacheImage[1].key
                        physLicenseMutableList[1].originalImgUrl = cacheImage[1].originalImgUrl
                        physLicenseMutableList[1].thumbnailImgUrl = cacheImage[1].thumbnailImgUrl
                        Glide.with(this@DoctorCertActivity).load(cacheImage[1].originalImgUrl).into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                ivInfoPage.setImageDrawable(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                    }

                }
                if (cacheImage.size > 2 && !StringUtils.isEmpty(cacheImage[2].key) && !StringUtils.isEmpty(cacheImage[2].originalImgUrl)) {
                    with(mBinding) {
                        ivRegPageAdd.visibility = View.GONE
                        ivRegPageDelete.visibility = View.VISIBLE

                        physLicenseMutableList[2].key = cacheImage[2].key
                        physLicenseMutableList[2].originalImgUrl = cacheImage[2].originalImgUrl
                        physLicenseMutableList[2].thumbnailImgUrl = cacheImage[2].thumbnailImgUrl
                        Glide.with(this@DoctorCertActivity).load(cacheImage[2].originalImgUrl).into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                ivRegPage.setImageDrawable(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                    }
                }
            } else {
                // Read-only form: the pages appear in a two-column grid that lists only images
                // with a key. Example: draft keys a, empty, c give a two-item grid and fill
                // request slots 0 and 2, leaving slot 1 blank. The i < 3 guard keeps any extra
                // images out of the three-slot request list.
                mBinding.llCertPage.visibility = View.GONE
                mBinding.rvListPhysician.visibility = View.VISIBLE
                mBinding.rvListPhysician.layoutManager = GridLayoutManager(context, 2)
                val datas: MutableList<DoctorData.Image> = ArrayList()
                datas.addAll(cacheImage)
                val count = cacheImage.size
                for (i in 0 until count) {
                    if (TextUtils.isEmpty(cacheImage[i].key)) {
                        datas.remove(cacheImage[i])
                    } else {
                        if (i < 3) {
                            physLicenseMutableList[i].key = cacheImage[i].key
                            physLicenseMutableList[i].originalImgUrl = cacheImage[i].originalImgUrl
                            physLicenseMutableList[i].thumbnailImgUrl = cacheImage[i].thumbnailImgUrl
                        }
                    }
                }
                // The adapter and its click handler share the filtered list, so grid positions
                // index datas, not the draft images.
                val mAdapter = DoctorCertActivityInitDataAdapter(datas, this, R.layout.item_basic_image)
                mBinding.rvListPhysician.adapter = mAdapter
                mAdapter.setOnItemClickListener(DoctorCertActivityInitDataClick(datas, this))
            }
        }
        // Hands the list filled above to the request, so checkBtn and commitLicense see the
        // restored keys.
        updateLicense.physicianLicense.images = physLicenseMutableList

        // The proof is restored only when index 0 has a URL. Its delete control appears only while
        // editing.
        if (!CollectionUtils.isEmpty(professionalTitleProveCache.images) && !StringUtils.isEmpty(professionalTitleProveCache.images[0].originalImgUrl)) {
            val cacheImages = professionalTitleProveCache.images

            if (DoctorCertSateEnum.values()[doctorData.certificateState] == DoctorCertSateEnum.CERT_WAIT
                || isReCert
            ) {
                mBinding.ivTitleProveDelete.visibility = View.VISIBLE
            }
            mBinding.ivTitleProveAdd.visibility = View.GONE
            titleProveMutableList[0].key = cacheImages[0].key
            titleProveMutableList[0].originalImgUrl = cacheImages[0].originalImgUrl
            titleProveMutableList[0].thumbnailImgUrl = cacheImages[0].thumbnailImgUrl
            Glide.with(this@DoctorCertActivity).load(cacheImages[0].originalImgUrl).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    mBinding.ivTitleProve.setImageDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })

            updateLicense.professionalTitleProve.images = titleProveMutableList
        } else {
            // With no stored proof, the section is offered in editable states and hidden where
            // nothing could be viewed or added.
            mBinding.clPositionalTitles.visibility = View.VISIBLE
            mBinding.line2.visibility = View.VISIBLE
            when (DoctorCertSateEnum.values()[doctorData.certificateState]) {
                DoctorCertSateEnum.CERT_PASS, DoctorCertSateEnum.CERT_IN -> {
                    mBinding.clPositionalTitles.visibility = View.GONE
                    mBinding.line2.visibility = View.GONE
                }
                DoctorCertSateEnum.CERT_NO_PASS -> {
                    if (!isReCert) {
                        mBinding.clPositionalTitles.visibility = View.GONE
                        mBinding.line2.visibility = View.GONE
                    }
                }
                else -> {}
            }
            // Assigned in both branches, so the request carries the one-item title list either
            // way.
            updateLicense.professionalTitleProve.images = titleProveMutableList
        }
    }


    /**
     * Resets every control to its default look, then applies the variant for the current state. It
     * reads isReCert, so that flag must already hold the intent value when this runs. It ends with
     * checkBtn to colour the submit button.
     */
    private fun uiStateAdapter() {
        var defaultLayoutParam = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Red required marker for the portrait, and an optional marker in a grey colour resource
        // for the title proof.
        SpanUtils.with(mBinding.tvHeadText).append("您的个人头像").setBold().append("(必填)").setForegroundColor(Color.RED).create()
        SpanUtils.with(mBinding.tvTitlesText).append("职称证明").setBold().append("(选填)").setForegroundColor(resources.getColor(R.color.color_BFC0C2)).create()
        mBinding.clCertState.visibility = View.VISIBLE
        mBinding.tvCertIllustrate.visibility = View.VISIBLE
        mBinding.btNotCert.visibility = View.VISIBLE
        mBinding.btNext.visibility = View.VISIBLE
        mBinding.llBottom.visibility = View.VISIBLE
        mBinding.btNext.text = "下一步"
        mBinding.title.setLeftIcon(R.drawable.icon_black_left_arrow)
        when (DoctorCertSateEnum.values()[doctorData.certificateState]) {
            DoctorCertSateEnum.CERT_WAIT, DoctorCertSateEnum.CERT_INIT -> {
                mBinding.clCertState.visibility = View.GONE
                // Editable layout: the state banner is hidden and clDoctorInfo gets fixed margins,
                // converted from pt by AdaptScreenUtils.
                defaultLayoutParam.setMargins(AdaptScreenUtils.pt2Px(5f), AdaptScreenUtils.pt2Px(10f), AdaptScreenUtils.pt2Px(5f), AdaptScreenUtils.pt2Px(51f))
                mBinding.clDoctorInfo.layoutParams = defaultLayoutParam
                mBinding.btNext.text = "提交资料"
                // With the clinic already open, skipping certification is not offered.
                if (doctorData.clinicOpenStatus == 1) {
                    mBinding.btNotCert.visibility = View.GONE
                }
            }
            DoctorCertSateEnum.CERT_PASS -> {
                mBinding.btNotCert.visibility = View.GONE
                mBinding.title.setLeftIcon(R.drawable.icon_left_close)
                mBinding.clCertState.setBackgroundResource(R.drawable.bg_gradient_cert_pass)
                mBinding.tvCertState.text = "认证完成"
                mBinding.tvCertIllustrate.visibility = View.GONE
                // Passed with an open clinic: the whole bottom bar is removed, leaving no next
                // step.
                if (doctorData.clinicOpenStatus == 1) {
                    mBinding.llBottom.visibility = View.GONE
                }
            }
            DoctorCertSateEnum.CERT_NO_PASS -> {
                mBinding.clCertState.setBackgroundResource(R.drawable.bg_gradient_cert_no_pass)
                mBinding.title.setLeftIcon(R.drawable.icon_left_close)
                mBinding.tvCertState.text = "认证失败"
                // The rejection reason from the server fills the explanation line.
                mBinding.tvCertIllustrate.text = "原因：${doctorData.certificateDesc}"
                mBinding.btNext.text = "重新认证"
                // Re-certifying reuses the CERT_WAIT layout. The submit label makes the btNext
                // handler call commitLicense instead of relaunching.
                if (isReCert) {
                    mBinding.btNext.text = "提交资料"
                    mBinding.btNotCert.visibility = View.GONE
                    mBinding.clCertState.visibility = View.GONE
                    defaultLayoutParam.setMargins(AdaptScreenUtils.pt2Px(5f), AdaptScreenUtils.pt2Px(10f), AdaptScreenUtils.pt2Px(5f), AdaptScreenUtils.pt2Px(51f))
                    mBinding.clDoctorInfo.layoutParams = defaultLayoutParam
                }
                if (doctorData.clinicOpenStatus == 1) {
                    mBinding.btNotCert.visibility = View.GONE
                }
            }
            // Under review: skipping is hidden, the banner shows fixed text, and with an open
            // clinic the bottom bar is removed.
            DoctorCertSateEnum.CERT_IN -> {
                mBinding.btNotCert.visibility = View.GONE
                mBinding.tvCertState.text = "平台审核中"
                mBinding.tvCertIllustrate.text = "预计需要1个工作日"
                if (doctorData.clinicOpenStatus == 1) {
                    mBinding.llBottom.visibility = View.GONE
                }
                mBinding.title.setLeftIcon(R.drawable.icon_left_close)
            }
            else -> {}
        }
        checkBtn()
    }

    /**
     * Each upload result goes to the slot named by certImageEnum. It is written into both the
     * request and the draft, persisted, and displayed.
     */
    override fun addObserve() {
        super.addObserve()
        var options = RequestOptions().transform(RoundedCorners(ConvertUtils.px2dp(10f)))

        mViewModel.upLoadImageResult.observe(this) {
            // The returned file id becomes the key tested by commitLicense and checkBtn. The URL
            // becomes the one the view taps open.
            var image = BasicRequest.Image(it.fileId, it.url)
            when (certImageEnum) {
                CertImageEnum.IMAGE_HEAD -> {//头像
                    // Shows the edited bitmap left in ImageData.bitmap rather than uri, because
                    // the portrait went through EditImageActivity.
                    Glide.with(this@DoctorCertActivity).load(ImageData.bitmap).into(mBinding.ivHead);
                    headPortraitCache.key = it.fileId
                    headPortraitCache.originalImgUrl = it.url
                    doctorData.headPortraitCache?.headPortraitMap?.put(doctorData.userId, headPortraitCache)
                    DoctorDao.saveDoctorDataUpdateCache(doctorData)
                    updateLicense.headPortrait = image
                    mBinding.tvNotNull.visibility = View.GONE
                    // Only CERT_WAIT reveals the update label here; initData also reveals it when
                    // re-certifying.
                    if (DoctorCertSateEnum.values()[doctorData.certificateState] == DoctorCertSateEnum.CERT_WAIT) {
                        mBinding.tvClickUpdate.visibility = View.VISIBLE
                    }
                    checkBtn()
                }
                CertImageEnum.IMAGE_HEAD_PAGE -> {//头像页
                    // The request slot is replaced, and the list is reassigned to physicianLicense
                    // and then to updateLicense. The draft object at index 0 is edited in place,
                    // keeping its old thumbnail URL.
                    physLicenseMutableList[0] = image
                    physicianLicense.images = physLicenseMutableList
                    updateLicense.physicianLicense = physicianLicense

                    physicianLicenseCache.images[0].key = it.fileId
                    physicianLicenseCache.images[0].originalImgUrl = it.url

                    doctorData.physicianLicenseCache?.physicianLicenseMap?.put(doctorData.userId, physicianLicenseCache)
                    DoctorDao.saveDoctorDataUpdateCache(doctorData)

                    // Shows the local image from uri, which still holds the file just uploaded.
                    loadImage(mBinding.ivHeadPage)

                    mBinding.ivHeadPageAdd.visibility = View.GONE
                    mBinding.tvHeadNotNull.visibility = View.GONE

                    mBinding.tvHeadClickUpdate.visibility = View.VISIBLE
                    // Only the portrait and this page gate the submit button, so the info and
                    // registration branches skip checkBtn.
                    checkBtn()
                }
                CertImageEnum.IMAGE_INFO_PAGE -> {//信息页
                    physLicenseMutableList[1] = image
                    physicianLicense.images = physLicenseMutableList
                    updateLicense.physicianLicense = physicianLicense

                    physicianLicenseCache.images[1].key = it.fileId
                    physicianLicenseCache.images[1].originalImgUrl = it.url

                    doctorData.physicianLicenseCache?.physicianLicenseMap?.put(doctorData.userId, physicianLicenseCache)
                    DoctorDao.saveDoctorDataUpdateCache(doctorData)

                    loadImage(mBinding.ivInfoPage)

                    mBinding.ivInfoPageAdd.visibility = View.GONE
                    mBinding.ivInfoPageDelete.visibility = View.VISIBLE
                }
                CertImageEnum.IMAGE_REGISTRATION_PAGE -> {//注册页
                    physLicenseMutableList[2] = image
                    physicianLicense.images = physLicenseMutableList
                    updateLicense.physicianLicense = physicianLicense

                    physicianLicenseCache.images[2].key = it.fileId
                    physicianLicenseCache.images[2].originalImgUrl = it.url

                    doctorData.physicianLicenseCache?.physicianLicenseMap?.put(doctorData.userId, physicianLicenseCache)
                    DoctorDao.saveDoctorDataUpdateCache(doctorData)

                    loadImage(mBinding.ivRegPage)

                    mBinding.ivRegPageAdd.visibility = View.GONE
                    mBinding.ivRegPageDelete.visibility = View.VISIBLE
                }

                CertImageEnum.IMAGE_TITLE_PROVE -> {//职称
                    titleProveMutableList[0] = image
                    professionalTitleProve.images = titleProveMutableList
                    updateLicense.professionalTitleProve = professionalTitleProve

                    // An empty draft list gets the new image appended with an empty thumbnail URL.
                    // Otherwise index 0 is overwritten.
                    if (professionalTitleProveCache.images.isEmpty()) {
                        professionalTitleProveCache.images.add(DoctorData.Image(it.fileId, it.url, ""))
                    } else {
                        professionalTitleProveCache.images[0].key = it.fileId
                        professionalTitleProveCache.images[0].originalImgUrl = it.url
                    }

                    doctorData.professionalTitleProveCache?.professionalTitleProveMap?.put(doctorData.userId, professionalTitleProveCache)
                    DoctorDao.saveDoctorDataUpdateCache(doctorData)

                    loadImage(mBinding.ivTitleProve)

                    mBinding.ivTitleProveAdd.visibility = View.GONE
                    mBinding.ivTitleProveDelete.visibility = View.VISIBLE
                }
            }
        }

        // A successful submission refreshes the profile, and getDoctorInfo then restarts this
        // screen.
        mViewModel.updateLicenseResult.observe(this) {
            getDoctorInfo()
            return@observe
        }
    }

    /**
     * 校验按钮是否可以使用
     */
    private fun checkBtn() {
        // Only colours btNext, which stays clickable when gray; commitLicense does the real check
        // and shows the hints. Red needs both the portrait key and license page 0 key. A rejected,
        // non-re-certify screen is always red because the button then relaunches rather than
        // submits.
        mBinding.btNext.background = ContextCompat.getDrawable(context, R.drawable.btn_gray_bg)
        if (!StringUtils.isEmpty(updateLicense.headPortrait.key)
            && !StringUtils.isEmpty(updateLicense.physicianLicense.images[0].key)
        ) {
            mBinding.btNext.background = ContextCompat.getDrawable(context, R.drawable.btn_red_bg)
        }

        when (DoctorCertSateEnum.values()[doctorData.certificateState]) {
            DoctorCertSateEnum.CERT_NO_PASS -> {
                if (!isReCert) {
                    mBinding.btNext.background = ContextCompat.getDrawable(context, R.drawable.btn_red_bg)
                }
            }

            else -> {}
        }
    }

    /**
     * 从接口获取到医生信息
     */
    private fun getDoctorInfo() {
        // On success, the fresh profile, including its certificateState, replaces the stored one.
        // The screen then restarts with isReCert false, so the init block and uiStateAdapter run
        // against the new state. A failure only runs the observer's default handling and leaves
        // the screen as it is.
        RetrofitManager.getInstance().apiDoctor()
            .getDoctorInfo().compose(NetworkScheduler.compose())
            .subscribe(object : BaseObjectObserver<DoctorData>() {
                override fun onSuccess(data: DoctorData) {
                    super.onSuccess(data)
                    DoctorDao.saveDoctorData(data)
                    finish()
                    startActivity(newIntent(context, false))
                }

                override fun onFail(code: Int, msg: String) {
                    super.onFail(code, msg)
                }
            })
    }

    /**
     * 显示图片
     */
    private fun loadImage(imageView: ImageView) {
        // Always loads the uri field, so it must run while uri still refers to the image just
        // uploaded. The drawable is applied only on success, and onLoadCleared clears nothing.
        Glide.with(this).load(uri).into(object :
            CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                imageView.setImageDrawable(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    /**
     * 图片来源选择：相册/拍照
     */
    fun showSelectDialog() {
        // Option 100 opens the gallery after storageIsGranted, and option 200 opens the camera
        // after cameraIsGranted. When the check fails, PermissionDescriptionActivity is opened
        // with 1 on the gallery path or 0 on the camera path, and its success callback continues
        // the same path. The trailing empty lambda ignores cancellation.
        ActionSheet.showSheet(context, { which ->
            when (which) {
                // 相册
                100 -> {
                    if (PermissionDescriptionActivity.storageIsGranted()) {
                        openFileOrTakePhoto(1)
                    } else {
                        PermissionDescriptionActivity.newInstance(context, 1,
                            object : OnBasicInterface {
                                override fun onSuccess(any: Any) {
                                    openFileOrTakePhoto(1)
                                }
                            }
                        )
                    }
                }

                // 拍照
                200 -> {
                    if (PermissionDescriptionActivity.cameraIsGranted()) {
                        openFileOrTakePhoto(2)
                    } else {
                        PermissionDescriptionActivity.newInstance(context, 0,
                            object : OnBasicInterface {
                                override fun onSuccess(any: Any) {
                                    openFileOrTakePhoto(2)
                                }
                            }
                        )
                    }
                }
                else -> {}
            }
        }) { }
    }

    /**
     * Every slot handler calls this before picking. It only opens the source sheet; permission
     * checks happen once a source is chosen.
     */
    fun checkPermissions() {
        showSelectDialog()
    }

    //拍照/选择照片
    fun openFileOrTakePhoto(type: Int) {
        // Type 1 picks from the MediaStore image collection, and any other value takes a photo.
        // Both results return through onActivityResult under their request codes.
        if (type == 1) { //选择照片
            val pickPhoto = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            pickPhoto.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            startActivityForResult(pickPhoto, CHOOSE_REQUEST_CODE)
        } else {   //拍照
            val openCameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Android 10 and later get a content URI from ImgUtils. Older versions create a file,
            // exposed through the app's FileProvider authority from Android 7 on and as a plain
            // file URI before that.
            if (isAndroidQ) {// Android 10 使用图片uri加载
                imageUri = ImgUtils.createImageUri(context)
            } else {// 使用图片路径加载
                try {
                    val file = ImgUtils.createImageFile(context)
                    if (file != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //如果在Android7.0以上,使用FileProvider获取Uri
                            imageUri = FileProvider.getUriForFile(
                                this, "$packageName.fileprovider", file
                            )
                            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        } else {
                            imageUri = Uri.fromFile(file)
                            sendBroadcast(
                                Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri
                                )
                            )
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // When a target was prepared, a new MediaStore row is inserted. Its URI is stored back
            // in imageUri and passed as the capture output, which onActivityResult later reads. If
            // imageUri is still null, no camera is started.
            if (imageUri != null) {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val values = ContentValues()
                imageUri = contentResolver
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                startActivityForResult(intent, FILE_CAMERA_RESULT_CODE)
            }
        }
    }

    // 展示进度条
    override fun showLoading() {
        // Adds the uploading dialog on top of the base behaviour; dismissLoading closes it through
        // the same LoadingDialog.
        super.showLoading()
        LoadingDialog.showLoading(context, "上传中")
    }

    // 消除进度条
    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    /**
     * Sends the current uri as a file, labelled with desc, and the result arrives in the
     * upLoadImageResult observer. If UriUtils cannot turn the URI into a file, the user sees a
     * failure toast and nothing is uploaded.
     */
    private fun upload(desc: String) {
        val file = UriUtils.uri2File(uri)
        if (file != null) {
            mViewModel.uploadImage(file, desc)
        } else {
            ToastUtils.showShort("上传失败")
        }
    }

    private fun uploadBus() {
        // The portrait goes by file path to EditImageActivity and is uploaded only when that
        // editor returns. The other four slots upload at once, each with a label naming its page.
        when (certImageEnum) {
            CertImageEnum.IMAGE_HEAD -> {
                val path = ImgUtils.getPath(context, uri)
                val intent = Intent(this, EditImageActivity::class.java)
                intent.putExtra("imagePath", path)
                startActivityForResult(intent, EDIT_CODE)
            }

            CertImageEnum.IMAGE_HEAD_PAGE -> upload("医生职业证书头像页")
            CertImageEnum.IMAGE_INFO_PAGE -> upload("医生职业证书信息页")
            CertImageEnum.IMAGE_REGISTRATION_PAGE -> upload("医生职业证书注册页")
            CertImageEnum.IMAGE_TITLE_PROVE -> upload("医生职称证明")
            else -> {}
        }
    }


    /**
     * Picked and captured images both reach uploadBus with uri set. The editor path is recognised
     * by a resultCode equal to EDIT_CODE, and it saves ImageData.bitmap as a JPEG and uploads that
     * file. Exceptions here are caught and printed, so a failed step leaves the slot unchanged
     * without telling the user.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (resultCode == RESULT_OK) {
                if (requestCode == CHOOSE_REQUEST_CODE) {
                    if (data != null) {
                        uri = data.data
                        uploadBus()
                    }
                } else if (requestCode == FILE_CAMERA_RESULT_CODE) {
                    // The camera branch ignores data and uses the URI prepared in
                    // openFileOrTakePhoto.
                    if (imageUri != null) {
                        uri = imageUri
                        uploadBus()
                    }
                }
            } else if (resultCode == EDIT_CODE) {
                val file = ImageUtils.save2Album(ImageData.bitmap, Bitmap.CompressFormat.JPEG)
                if (file != null) {
                    mViewModel.uploadImage(file, "用户头像")
                } else {
                    ToastUtils.showShort("上传失败")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With back swallowed, leaving goes through the title bar's left view, whose handler routes by
     * certificate state.
     */
    override fun onBackPressed() {
        // 屏蔽系统返回键
    }

    companion object {
        /**
         * The Boolean form sets isReCert and is used by the re-certify button and after a
         * submission. The String form sets bus. A launch from the Boolean form therefore always
         * has an empty bus.
         */
        fun newIntent(context: Context, isReCert: Boolean): Intent {
            return Intent(context, DoctorCertActivity::class.java).putExtra("isReCert", isReCert)
        }
        fun newIntent(context: Context, bus: String): Intent {
            return Intent(context, DoctorCertActivity::class.java).putExtra("bus", bus)
        }
    }
}
