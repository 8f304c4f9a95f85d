/*
 * Shows one herbal prescription, fetched by order number, and lets the doctor act on it. initData
 * reads the launch extras and asks the view model for the detail. The observer on
 * herbsPrescriptionDetailLiveData fills every section, rebuilds the herb grid and re-attaches the
 * click listeners, so each handler acts on the latest detail. Audit banners, the pass and reject
 * buttons, the countdown, voiding and template saving all depend on two login-time flags read in
 * initData. Results come back from the view model through insertPrescripLiveData and
 * invalidLiveData, and from the audit call's own observer.
 */
package com.zenrilix.doctorapp.prescribe.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.zenrilix.common.api.OnBasicInterface
import com.zenrilix.common.base.BaseActivity
import com.zenrilix.common.dw.PageEventConstants
import com.zenrilix.common.dw.PageEventManager
import com.zenrilix.common.log.LogCUtils
import com.zenrilix.common.network.BaseObjectObserver
import com.zenrilix.common.network.NetworkScheduler
import com.zenrilix.common.network.RetrofitManager
import com.zenrilix.common.network.entiry.BasicRequest
import com.zenrilix.common.network.entiry.prescription.PrescribingBus
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription
import com.zenrilix.common.storage.DoctorDao
import com.zenrilix.doctorapp.MyApplication
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.ActivityHerbsPrescriptionDetailBinding
import com.zenrilix.doctorapp.prescribe.adapter.HerbsInPrescriptionDetailAdapter
import com.zenrilix.doctorapp.prescribe.dialog.AgreementRxAuditDialog
import com.zenrilix.doctorapp.prescribe.dialog.SettingPreNamDialog
import com.zenrilix.doctorapp.prescribe.vm.HerbsPrescriptionDetailViewModel
import com.zenrilix.doctorapp.ui.webview.WebViewActivity

class HerbsPrescriptionDetailActivity :
    BaseActivity<HerbsPrescriptionDetailViewModel, ActivityHerbsPrescriptionDetailBinding>() {

    companion object {
        val TAG = ""

        /**
         * Callers use this to open the screen. It passes the order number, patient id and the
         * renew-button flag as extras, and initData reads them back under the same keys. The flag
         * defaults to true here and on the reading side.
         */
        fun startAct(
            context: Context,
            orderNo: Long,
            patientId: String,
            isShowContinuationParty: Boolean = true
        ) {
            val intent = Intent()
            intent.setClass(context, HerbsPrescriptionDetailActivity::class.java)
            intent.putExtra("orderNo", orderNo)
            intent.putExtra("patientId", patientId)
            intent.putExtra("isShowContinuationParty", isShowContinuationParty)
            context.startActivity(intent)
        }
    }

    /**
     * Filled from the launch intent in initData. Every request on this screen is keyed by it: the
     * detail load, the template insert, voiding and auditing.
     */
    var orderNo = 0L

    /**
     * First set from the intent, then overwritten from each loaded detail. The renew button parses
     * it to a Long.
     */
    var patientId = ""

    private var isShowContinuationParty = false                    //是否显示续方

    /**
     * Read once, when the activity instance is created; initData only uses its generalDoctor flag.
     */
    private val doctorData = DoctorDao.getDoctorData()

    private var isGeneralDoctorAvailable = false // 是否符合允许全科(经纪人)接诊状态
    private var isFamilyDoctorServiceAvailable = false // 是否符合允许开通家庭医生服务状态
    private var auditTime: String = ""//审核到期时间
    private var auditDoctorName : String = ""//审核医生姓名


    /**
     * Holds the countdown started for a pending audit. onDestroy cancels it so that onFinish
     * cannot reload the detail after the screen is gone.
     */
    private var verificationCountDownTimer: CountDownTimer? = null

    /**
     * time is in seconds. For time = 90 the timer runs 90000 ms and ticks about every 1000 ms.
     */
    private fun startCounterTimer(time: Long) {
        verificationCountDownTimer = object : CountDownTimer(time * 1000, 1000) {
            // When the countdown ends, the detail is reloaded. The observer then runs again and
            // re-evaluates the audit status, so the banner changes if the audit has expired or
            // been decided.
            override fun onFinish() {
                //刷新详情
                mViewModel.getHerbsPrescriptionDetail(orderNo)

            }

            // millisUntilFinished is ignored. Each tick recomputes the remaining span from
            // auditTime, a millisecond timestamp string, against the current clock, so the label
            // follows wall time. Precision 4 shows up to four units, for example days, hours,
            // minutes and seconds.
            override fun onTick(millisUntilFinished: Long) {
                val time: String =
                    TimeUtils.getFitTimeSpanByNow(auditTime.toLong(), 4)


                mBinding.tvPreStatus.text = "处方已开出，待" + auditDoctorName + "医生审核" + "  " + time

            }
        }
        verificationCountDownTimer?.start()
    }

    /**
     * Runs the setup that needs the intent: it reads the extras, starts the detail load and sets
     * the initial visibility. The detail observer later overrides most of these views.
     */
    override fun initData() {
        super.initData()

        patientId = intent.getStringExtra("patientId") ?: ""
        orderNo = intent.getLongExtra("orderNo", 0)
        // A missing extra counts as true, matching the default in startAct.
        isShowContinuationParty = intent.getBooleanExtra("isShowContinuationParty", true)

        mViewModel.getHerbsPrescriptionDetail(orderNo)

        // The renew button starts hidden and is shown only when the caller allows it. The audit
        // banner branch in the detail observer can hide it again.
        mBinding.tvSubmit.visibility = View.GONE
        if (isShowContinuationParty) {
            mBinding.tvSubmit.visibility = View.VISIBLE
        }

        isGeneralDoctorAvailable = doctorData.generalDoctor ?: false
        // The audit status banner stays hidden until a loaded detail qualifies for it. The
        // observer decides that from isGeneralDoctorAvailable, status and auditDrId.
        mBinding.llPrescriptionStatus.visibility = View.GONE
        isFamilyDoctorServiceAvailable = DoctorDao.getDoctorClinicData()?.familyDoctorService?:false
        // If clinic data or its familyDoctorService flag is null, the value falls back to false.
        // The title's right view hidden here is shown again by every detail emission, then hidden
        // once more when an audit doctor is assigned.
        if (isFamilyDoctorServiceAvailable){
            mBinding.titleBar.getRightView().visibility = View.GONE
        }
    }

    override fun initViews() {
        super.initViews()
        initListener()
    }


    /**
     * Paired with onPageEnd in onPause, so every visible stretch of the page is reported as one
     * page session.
     */
    override fun onResume() {
        super.onResume()
        PageEventManager.getInstance()
            .onPageStart(PageEventConstants.PAGE_PRESCRIPTION_DETAILS)
    }


    override fun addObserve() {
        super.addObserve()
        // Runs after a successful template insert. Only the title text changes; the used value
        // captured by the title listener keeps its old value until the detail is loaded again.
        mViewModel.insertPrescripLiveData.observe(this) {
            ToastUtils.showShort("已设为处方模板")
            mBinding.titleBar.setRightTitle("已设为模板")
        }
        // Runs after voiding succeeds. It shows the status stamp and hides the order and void
        // buttons without reloading the detail.
        mViewModel.invalidLiveData.observe(this) {
            mBinding.ivRotate.visibility = View.VISIBLE
            mBinding.tvShowDetail.visibility = View.GONE
            //作废前状态0
            mBinding.prescriptionAbandon.visibility = View.GONE
        }
        // Called on each detail load, including the reload from the countdown's onFinish. It
        // rebuilds the whole screen from it and replaces every click listener.
        mViewModel.herbsPrescriptionDetailLiveData.observe(this) {
            LogCUtils.d("处方详情：$it")

            patientId = it.patientId.toString()
            val authenticationFlag = it.authenticationFlag

            // Both patient rows are hidden first so that exactly one is shown. A verified patient
            // gets the full row with name, age and sex; an unverified one gets the name-only row.
            mBinding.llPatientInfo.visibility = View.GONE
            mBinding.llPatientInfoNotRealName.visibility = View.GONE
            if (authenticationFlag){
                mBinding.llPatientInfo.visibility = View.VISIBLE
                mBinding.tvPatientName.text = it.patientName
                mBinding.tvPatientAge.text = it.patientAge.toString()
                // Only gender value 1 maps to 男; every other value, including 0, shows 女.
                mBinding.tvPatientSex.text = if (it.patientGender == 1) "男" else "女"
            }else{
                mBinding.llPatientInfoNotRealName.visibility = View.VISIBLE
                mBinding.tvPatientNameNotRealName.text = it.patientName
            }
            //处方单详情
            mBinding.tvTiem.text = it.createTime
            mBinding.tvNumber.text = it.orderNo
            mBinding.tvDiagnosis.text = it.clinicalDiagnosis
            mBinding.tvDialectical.text = it.dialectic

            // Bottom info and the title's right action are shown on every load. The audit branches
            // below may hide them again.
            mBinding.llBottomInfo.visibility = View.VISIBLE
            mBinding.titleBar.getRightView().visibility = View.VISIBLE

            var auditDrId = it.auditDrId
            var status = it.status
            // The audit banner appears only for a general-practice doctor, when status is not 40
            // and an audit doctor is assigned (auditDrId not null and not 0). The renew button is
            // hidden first; only auditStatus 1 brings it back.
            if (isGeneralDoctorAvailable
                && status != 40
                && auditDrId != null && auditDrId != 0L) {
                mBinding.tvSubmit.visibility = View.GONE
                mBinding.llPrescriptionStatus.visibility = View.VISIBLE
                /*
                 * 审核状态：0待审核，1审核通过，2审核不通过
                 */
                var auditStatus = it.auditStatus;
                var auditDesc = it.auditDesc ?: "";
                var auditDrName = it.auditDrName ?: "";
                // auditStatus 0, pending. The expiry time and doctor name are copied into fields
                // so the countdown's onTick can rebuild the label every second. With an empty
                // expiry time, the banner keeps its previous text and no timer starts.
                if (auditStatus == 0) {
                    var _auditTime = it.auditExpireTime ?: ""
                    auditTime = _auditTime
                    auditDoctorName = auditDrName
                    if (auditTime.length > 0){
                        mBinding.tvPreStatus.setText("处方已开出，待" + auditDrName + "医生审核  ")
                        // The remaining time is returned in whole seconds. For example, an expiry
                        // 120000 ms after now gives 120. An expiry already passed gives 0 or less,
                        // so no countdown starts.
                        val time: Long =
                            TimeUtils.getTimeSpanByNow(auditTime.toLong(), TimeConstants.SEC)
                        if (time > 0) {
                            startCounterTimer(time)
                        }
                    }
                    mBinding.llPrescriptionStatus.setBackgroundColor(Color.parseColor("#FCF4CD"))
                    mBinding.tvPreStatus.setTextColor(Color.parseColor("#FF844D"))
                } else if (auditStatus == 1) {
                    // auditStatus 1, approved. The renew button is shown again and the banner
                    // turns green with white text.
                    mBinding.tvSubmit.visibility = View.VISIBLE
                    mBinding.tvPreStatus.setText("您开具的处方" + auditDrName + "医生已审核通过");
                    mBinding.tvPreStatus.setTextColor(Color.parseColor("#FFFFFF"))
                    mBinding.llPrescriptionStatus.setBackgroundColor(Color.parseColor("#11C487"))
                } else if (auditStatus == 2) {
                    mBinding.tvPreStatus.setText("您开具的处方" + auditDrName + "医生审核不通过" + "\n原因：" + auditDesc);
                    mBinding.tvPreStatus.setTextColor(Color.parseColor("#FFFFFF"))
                    mBinding.llPrescriptionStatus.setBackgroundColor(Color.parseColor("#FE8585"))
                    // auditStatus 2, rejected. The banner shows the reason in red, and the whole
                    // bottom section is hidden.
                    mBinding.llBottomInfo.visibility = View.GONE
                }
            }
            // For a clinic with family doctor service and an assigned audit doctor, the template
            // action is hidden and the two bottom buttons are relabelled. The click handlers below
            // choose what to do by comparing exactly these labels, so the texts here and there
            // must stay identical.
            if (isFamilyDoctorServiceAvailable && auditDrId != null
                && auditDrId != 0L) {
                mBinding.titleBar.getRightView().visibility = View.GONE
                if (status != 40){
                    var auditStatus = it.auditStatus;
                    // Pending: the buttons become pass and reject. Whether the reject button is
                    // visible is still decided by the status switch further down.
                    if (auditStatus == 0 ) {
                        mBinding.tvSubmit.setText("通过")
                        mBinding.tvShowDetail.setText("不通过")
                    }else if (auditStatus == 1
                        || auditStatus == 2){
                        mBinding.tvSubmit.setText("续方")
                        mBinding.tvShowDetail.setText("查看订单")
                    }
                }

            }

            //病例信息 中药（共？味药、？剂、自煎/代煎、中药丸剂/颗粒）
            mBinding.tvHerbsCont.text = SpanUtils().append("共" + it.drugList?.size + "味药").create()
            // Each setForegroundColor colours only the segment appended just before it. For
            // dosesCount 7, dosesPerDay 1 and timesPerDose 2 the text reads 共7剂，每日1剂，每剂分2次用, with
            // 7, 1 and 2 in red.
            mBinding.tvDosage.text = SpanUtils()
                .append("共")
                .append(it.drugUsageDosage.dosesCount.toString())
                .setForegroundColor(Color.parseColor("#FF4D4D"))
                .append("剂，每日")
                .append(it.drugUsageDosage.dosesPerDay.toString())
                .setForegroundColor(Color.parseColor("#FF4D4D"))
                .append("剂，每剂分")
                .append(it.drugUsageDosage.timesPerDose.toString())
                .setForegroundColor(Color.parseColor("#FF4D4D"))
                .append("次用")
                .create()
            // usageType 1 is internal and 2 is external; any other value leaves the field blank.
            mBinding.tvUsage.text = when (it.drugUsageDosage.usageType) {
                1 -> "内服"
                2 -> "外用"
                else -> {
                    ""
                }
            }
            mBinding.tvMakeType.text = when (it.drugUsageDosage.wayDosageType) {
                1 -> "自煎"
                2 -> "代煎"
                3 -> "代煎膏剂"
                4 -> "代煎丸剂"
                else -> {
                    ""
                }
            }
            mBinding.tvMakeType.visibility = View.VISIBLE

            /**
             * 饮片分类：1-中药饮片；2-中药颗粒
             */
            var herbsSplitCtg = true
            // herbsSplitCtg is passed to the herb grid adapter. Granules (2) set it to false and
            // hide the preparation method. Any value other than 1 or 2 keeps true and leaves the
            // preparation method visible.
            when (it.dosageType) {
                1 -> {
                    mBinding.tvDosageName.text = "中药饮片"
                    herbsSplitCtg = true
                }
                2 -> {
                    mBinding.tvMakeType.visibility = View.GONE
                    mBinding.tvDosageName.text = "中药颗粒"
                    herbsSplitCtg = false
                }
            }


            //医嘱
            mBinding.tvDoctorRemark.text = getMViewModel().getDoctorRemind()

            //诊疗费及发货费
            try {
                // Fees are shown as whole yuan by truncation: 12.5 becomes 12元, and exactly 0.0
                // shows 免费. Any exception while formatting is swallowed and the previous text
                // stays.
                mBinding.tvDiagnosisFee.text =
                    if (it.diagnosisFee == 0.00) "免费" else "${it.diagnosisFee.toInt().toString()}元"
                mBinding.tvServiceFee.text =
                    if (it.serviceFee == 0.00) "免费" else "${it.serviceFee.toInt().toString()}元"
            } catch (e: Exception) {
            }

            // 就诊人可见
            mBinding.tvPatientVisible.text = if (it.hideDetail == 0) "支持" else "不支持"
            //医生签名
            mBinding.tvDoctorName.text = "医生：${it.doctorName}"
            //审方人：审核人和调配人
            mBinding.tvExamineName.text = "审核/调配：${it.auditDeployment}"
            //核对发药
            mBinding.tvCheckName.text = "核对发药：${it.dispensing}"

            //医生签字
            it.doctorSignature?.let {
                // When a signature image exists, the name is dropped from the label and the image
                // is shown in its place.
                mBinding.tvDoctorName.text = "医生："
                mBinding.ivDoctorSign.visibility = View.VISIBLE
                Glide.with(this@HerbsPrescriptionDetailActivity)
                    .asBitmap()
                    .load(it)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // The loaded signature is rotated by -90 degrees about the point (0,
                            // 0) before it is shown.
                            mBinding.ivDoctorSign.setImageBitmap(
                                ImageUtils.rotate(
                                    resource,
                                    -90,
                                    0.toFloat(),
                                    0.toFloat()
                                )
                            )
                        }
                    })
            }

            //处方医生
            it.rxDoctorName?.let { rxDoctorName ->
                mBinding.llRxDoctor.visibility = View.VISIBLE
                // The prescribing doctor row is shown only when rxDoctorName is present. Its
                // signature follows the same pattern: the name is dropped from the label, and the
                // image is loaded rotated by -90 degrees.
                mBinding.rxDoctorName.text = "处方医生：$rxDoctorName"
                //医生签字
                it.rxDoctorSignature?.let { rxDoctorSignature ->
                    mBinding.rxDoctorName.text = "处方医生："
                    mBinding.ivRxDoctorSign.visibility = View.VISIBLE
                    Glide.with(this@HerbsPrescriptionDetailActivity)
                        .asBitmap()
                        .load(rxDoctorSignature)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                mBinding.ivRxDoctorSign.setImageBitmap(
                                    ImageUtils.rotate(
                                        resource,
                                        -90,
                                        0.toFloat(),
                                        0.toFloat()
                                    )
                                )
                            }
                        })
                }
            }

            // The two-column grid and its adapter are recreated on every load. A null drug list
            // becomes an empty one, so the grid shows no items.
            mBinding.rvHerbs.layoutManager = GridLayoutManager(getContext(), 2)
            mBinding.rvHerbs.adapter =
                HerbsInPrescriptionDetailAdapter(it.drugList ?: arrayListOf(), herbsSplitCtg)

            // The order and void buttons are reset to hidden before the status switch, so each
            // status shows only the buttons it turns on.
            mBinding.tvShowDetail.visibility = View.GONE
            //作废前状态0
            mBinding.prescriptionAbandon.visibility = View.GONE
            // Status 0 shows both the void and view-order buttons. 10, 20 and any unknown status
            // show only view-order. 30 and 40 show neither and use the 24-hour note instead of the
            // same-day note.
            when (it.status) {
                0 -> {
                    mBinding.prescriptionAbandon.visibility = View.VISIBLE
                    mBinding.tvShowDetail.visibility = View.VISIBLE
                    mBinding.ivRotate.setImageResource(R.drawable.state_to_be_used)

                    mBinding.tvChangeTip.text =
                        "注: 处方当日有效且只能购买一次，失效后购买需要重新申请，请提醒患者及时购买"

                }
                10 -> {
                    mBinding.tvShowDetail.visibility = View.VISIBLE
                    mBinding.ivRotate.setImageResource(R.drawable.state_p_order)
                    mBinding.tvChangeTip.text =
                        "注: 处方当日有效且只能购买一次，失效后购买需要重新申请，请提醒患者及时购买"
                }
                20 -> {
                    mBinding.tvShowDetail.visibility = View.VISIBLE
                    mBinding.ivRotate.setImageResource(R.drawable.state_purchased)
                    mBinding.tvChangeTip.text =
                        "注: 处方当日有效且只能购买一次，失效后购买需要重新申请，请提醒患者及时购买"
                }
                30 -> {
                    mBinding.ivRotate.setImageResource(R.drawable.state_invalid)
                    mBinding.tvChangeTip.text =
                        "注: 处方24小时有效，失效后购买需要重新申请，请及时购买"
                }
                40 -> {
                    mBinding.ivRotate.setImageResource(R.drawable.state_to_void)
                    mBinding.tvChangeTip.text =
                        "注: 处方24小时有效，失效后购买需要重新申请，请及时购买"
                }
                else -> {
                    // Unknown statuses look like status 0, but without the void button.
                    mBinding.tvShowDetail.visibility = View.VISIBLE
                    mBinding.ivRotate.setImageResource(R.drawable.state_to_be_used)
                    mBinding.tvChangeTip.text =
                        "注: 处方当日有效且只能购买一次，失效后购买需要重新申请，请提醒患者及时购买"

                }
            }

            // Read once per load and captured by the listener below. Repeated taps keep seeing
            // this value until the detail is loaded again.
            val used = it.addCommonPrescription
            if (used) {
                mBinding.titleBar.setRightTitle("已设为模板")

            } else {
                mBinding.titleBar.setRightTitle("设为模板")
            }
            // The template action checks two things before opening the naming dialog. An agreement
            // prescription (agreementRxNo present and supplier type 30) is refused, and so is a
            // prescription already in the templates.
            mBinding.titleBar.getRightView().setOnClickListener { _ ->
                // 协定方不能设为模板
                val agreementRxNo: String? = it.agreementRxNo
                // A null agreement number or a null supplier type skips this check.
                if (agreementRxNo != null){
                    val chineseMedicineSupplierType = it.chineseMedicineSupplierType
                    if (chineseMedicineSupplierType != null){
                        if (chineseMedicineSupplierType == 30){
                            ToastUtils.showShort("协定方不能设为处方模板")
                            return@setOnClickListener
                        }
                    }
                }
                if (used) {
                    ToastUtils.showShort("该处方已加入到您的处方模板")
                    return@setOnClickListener
                } else {
                    PageEventManager.getInstance()
                        .onEventMessage(PageEventConstants.PAGE_PRESCRIPTION_DETAILS, "设为常用")
                    var diagnosis = it.clinicalDiagnosis
                    // The diagnosis becomes the default template name, cut to its first 10
                    // characters. For example, a 14-character diagnosis keeps only characters 0 to
                    // 9.
                    if (!TextUtils.isEmpty(diagnosis) && diagnosis.length > 10) {
                        diagnosis = diagnosis.substring(0, 10)
                    }
                    // The dialog passes back the entered name as any. Its toString becomes the
                    // template name sent to insertPrescription, and the result arrives through
                    // insertPrescripLiveData.
                    SettingPreNamDialog(getContext(), diagnosis, object : OnBasicInterface {
                        override fun onSuccess(any: Any) {
                            mViewModel.insertPrescription(orderNo, any.toString())
                        }
                    }).show()
                }
            }
            //查看订单,
            mBinding.tvShowDetail.setOnClickListener { _ ->
                if (mBinding.tvShowDetail.text.toString() == "不通过") {
                    // 不通过审方
                    AgreementRxAuditDialog(this@HerbsPrescriptionDetailActivity, object : OnBasicInterface {
                        override fun onSuccess(any: Any) {
                            auditPrescription(2, any.toString())
                        }
                    }).show()
                    return@setOnClickListener
                }
                // Any other label opens the product order page. Failures while building or
                // starting it are swallowed.
                try {
                    PageEventManager.getInstance()
                        .onEventMessage(PageEventConstants.PAGE_PRESCRIPTION_DETAILS, "查看订单")
                    var url = MyApplication.homeUrlNew
                    // The order page URL is built from the home URL plus the product order number
                    // and status, for example …/order/goodsDetail?orderNo=123&status=1.
                    url += "/order/goodsDetail?orderNo=" + it.productOrderNo + "&status=" + it.productOrderStatus
                    startActivity(WebViewActivity.newIntent(this@HerbsPrescriptionDetailActivity, url, ""))
                } catch (e: Exception) {

                }
            }
            // Tapping pass sends an approval with no reason. Any other label renews the
            // prescription: it opens the prescribing screen prefilled from this order.
            mBinding.tvSubmit.setOnClickListener { _ ->
                if (mBinding.tvSubmit.text.toString() == "通过") {
                    // 通过审方
                    auditPrescription(1, null)
                    return@setOnClickListener
                }
                try {
                    var businessData = HerbsPrescription.BusinessData()
                    // The business type is sent as the enum's ordinal, so the position of
                    // RECIPE_PRESCRIBING in PrescribingBus is part of what the prescribing screen
                    // receives.
                    businessData.business = PrescribingBus.RECIPE_PRESCRIBING.ordinal
                    if (!TextUtils.isEmpty(patientId)) {
                        businessData.patientId = patientId.toLong()
                    }
                    if (!TextUtils.isEmpty(it.orderNo)) {
                        businessData.prescriptionNo = it.orderNo.toLong()
                    }
                    val herbsPrescriptionActivity =
                        HerbsPrescriptionActivity.newInstance(getContext(), businessData)
                    getContext().startActivity(herbsPrescriptionActivity)
                } catch (e: Exception) {
                    // A patientId or orderNo that is not numeric makes toLong throw. That
                    // exception is rethrown here wrapped in a RuntimeException.
                    throw RuntimeException(e)
                }
            }

        }


    }

    /**
     * Ends the page session that onResume started.
     */
    override fun onPause() {
        super.onPause()
        PageEventManager.getInstance()
            .onPageEnd(PageEventConstants.PAGE_PRESCRIPTION_DETAILS)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the countdown so its onFinish cannot reload the detail after destroy.
        verificationCountDownTimer?.cancel()
    }


    /**
     * Attaches the listeners that do not depend on the loaded detail: back and void. All other
     * buttons are bound in the detail observer.
     */
    fun initListener() {
        mBinding.titleBar.getLeftView().setOnClickListener {
            finish()
        }
        mBinding.prescriptionAbandon.setOnClickListener {
            PageEventManager.getInstance()
                .onEventMessage(PageEventConstants.PAGE_PRESCRIPTION_DETAILS, "作废处方")
            showDialog()
        }
    }


    /** 审方: 1 passes, 2 rejects for reason; once done the buttons renew and view the order again. */
    private fun auditPrescription(status: Int, reason: String?) {
        // The order number is sent as a string, together with the audit status and the optional
        // reason.
        RetrofitManager.apiDoctor()
            .auditGeneralDrPrescription(BasicRequest.AuditGeneralDrPrescriptionReq(orderNo.toString(), status, reason))
            .compose(NetworkScheduler.compose())
            .subscribe(object : BaseObjectObserver<Boolean>() {
                // Relabelling the buttons switches their click handlers to renew and view order.
                // The detail itself is not reloaded, so the banner keeps its old text.
                override fun onSuccess(data: Boolean) {
                    ToastUtils.showShort("操作成功")
                    mBinding.tvSubmit.text = "续方"
                    mBinding.tvShowDetail.text = "查看订单"
                }

                override fun onFail(code: Int, msg: String) {
                    ToastUtils.showShort(msg)
                }
            })
    }

    /**
     * Asks for confirmation before voiding. The layout's buttons are relabelled for this use, so
     * the ids must exist in high_opinion_dialog_layout or the !! calls throw.
     */
    private fun showDialog() {
        val dialogView: View =
            LayoutInflater.from(this).inflate(R.layout.high_opinion_dialog_layout, null, false)
        val alertDialog: AlertDialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create()
        dialogView.findViewById<TextView>(R.id.tv_dialog_opinion)!!.text = "作废后患者无法购买，确认作废？"
        val canCelBtn = dialogView.findViewById<TextView>(R.id.btn_cancel_high_opion)!!
        val confirmBtn = dialogView.findViewById<TextView>(R.id.btn_agree_high_opion)!!
        confirmBtn.text = "作废"
        canCelBtn.setOnClickListener {
            alertDialog.dismiss()
        }
        confirmBtn.setOnClickListener {
            // Voiding is started and the dialog closes right away. The outcome reaches the screen
            // only through invalidLiveData.
            mViewModel.invalidPrescription(orderNo)
            alertDialog.dismiss()
        }
        alertDialog.show()
    }


}
