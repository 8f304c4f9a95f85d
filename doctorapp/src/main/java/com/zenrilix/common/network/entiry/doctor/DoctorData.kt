/*
 * Kotlin models for a doctor's profile: its account, review and certificate state, with nested
 * types for certificate images, bank cards and String-keyed cache maps of certificates. DoctorData
 * holds the nested types as nullable fields. The @SerializedName annotation shows Gson maps this
 * class to JSON.
 */
package com.zenrilix.common.network.entiry.doctor

import com.google.gson.annotations.SerializedName
import com.zenrilix.common.network.entiry.BasicRequest

/**
 * Every parameter has a default, so a no-arg constructor exists too. A bare instance has
 * certificateState 4 (not applied), cloudDiagnose true, insuranceRegion 1 and null certificates
 * and caches.
 */
data class DoctorData @JvmOverloads constructor(
    // 医生证书状态,1：在职申请审核中，2：审核通过,3:审核未通过 审核被驳回,4：未申请
    var certificateState: Int = 4,
    var certificateDesc: String? = "",// 审核建议
    var mobile: String? = "",  // 手机号
    var userId: String = "",
    var clinicHeadPortrait: String = "",
    var sunshine: Boolean = false,
    var clinicAdjustedPrice: Boolean = false,
    var professionalTitle: String = "", // 职称
    var jobTitleId: Long = 0L, // id
    var adminOffice: String = "", // 科室名称
    var adminOfficeId: Long = 0L, // 科室id
    var realName: String = "", // 真实姓名
    var licensedHospital: String = "", // 所属机构
    var licensedHospitalId: Int = 0, // 所属机构Id
    var otherCertificate: OtherCertificate? = null, // 其他证件 (医师执业证/医师资格证) 两样当一样， 证类型： 0 医师执业证， 1 医师资格证
    var physicianCertificate: PhysicianCertificate? = null, // 医师资格证
    var physicianLicense: PhysicianLicense? = null, // 医师执业证
    var professionalTitleProve: ProfessionalTitleProve? = null, // 职称证明
    var headPortrait: HeadPortrait? = null,
    var clinicOpenStatus: Int = 0,//开诊状态，1开诊0未开诊
    var cloudDiagnose: Boolean = true,// 是否展示云诊所，true展示 false不展示
    var certificateTime: String = "",//审核时间
    var productNoticeEnable: Boolean? = false, //产品通知是否开启，true开，false关
    var doctorSignatureFlag: Boolean? = false ,//医生签名标志，true已签名，false未签名
    var headPortraitCache: HeadPortraitData? = null, // 头像缓存
    var physicianLicenseCache: PhysicianLicenseData? = null, // 医师执业证缓存
    var physicianCertificateCache: PhysicianCertificateData? = null, // 医师资格证缓存
    var professionalTitleProveCache: ProfessionalTitleProveData? = null, // 职称证明缓存
    var livingMarker: Boolean? = false,    // 存活标识 false正常 true僵尸
    var insuranceRegion: Int = 1, // 保险卡区域：当前默认1 长三角
    var authRealName : Boolean? = false , //是否通过实名认证 false:未认证 true:已认证
    var authFaceStatus : Boolean? = false , //是否通过人脸认证 false:未 true:已
    var infoEditAuditStatus: Int? = 0 ,//信息修改审核状态: 0:未申请 1:申请审核中 2:通过 3:未通过
    var idCard: BasicRequest.IdCardImage? = null, // 身份证照片(正反面)
    var bankCard: List<BankCard>? = null,
    var idCardNo : String? = "" ,//身份证号码
    var withdrawalVerificationStatus : Int? = 0 , //提现设置查看: 0:未完成 1:已完成
    var infoEditAuditDesc: String? = "" ,//信息修改审核建议

    var insuChineseDrugDoctor: Boolean = false,// 当前登录的医生是否是医保的中药方医生

    val generalDoctor: Boolean? = false, //是否全科医生
    val pharmacyDoctorFlag: Boolean? = false, //是否药师标签
    val nickname: String? = "", //医生位置/驻地

    val rxStrategy: Int? = 0, //处方策略  0正常, 1只能开少于10天的处方, 2只能开多于10天的处方
    val faceFlag: Boolean? =  false,  //人脸认证标志
    @SerializedName("useGroup")
    var isUseGroup: Boolean? = false, // 与患者的会话是否用群聊

) {
    // Like the other three cache wrappers below, this starts with an empty mutable map, so entries
    // can be added without a null check.
    data class PhysicianCertificateData(
        var physicianCertificateMap: MutableMap<String, PhysicianCertificate> = mutableMapOf()
    )

    data class ProfessionalTitleProveData(
        var professionalTitleProveMap: MutableMap<String, ProfessionalTitleProve> = mutableMapOf()
    )

    data class HeadPortraitData(
        var headPortraitMap: MutableMap<String, HeadPortrait> = mutableMapOf()
    )

    data class PhysicianLicenseData(
        var physicianLicenseMap: MutableMap<String, PhysicianLicense> = mutableMapOf()
    )

    // thumbnailImgUrl is val while key and originalImgUrl are var, so only the thumbnail URL is
    // fixed once built.
    data class HeadPortrait(
        var key: String,
        var originalImgUrl: String,
        val thumbnailImgUrl: String
    )

    // This has the same fields as PhysicianCertificate but is a data class, so two instances with
    // equal images, number and validDate compare equal.
    data class OtherCertificate(
        val images: List<Image>,
        var number: String,
        var validDate: String
    )

    // defaultBank, id and number have no default, so Kotlin callers must pass them. accountsBank
    // and bankName default to empty strings but may be null.
    data class BankCard(
        val accountsBank: String? = "",//登记银行
        val bankName: String? = "",//开户行
        val defaultBank: Boolean,//是否默认
        val id: Int,
        val number: String//银行卡号
    )

    // This is a plain class, so equals is by identity. Two DoctorData holding equal but separate
    // certificate objects therefore compare unequal.
    class PhysicianCertificate(
        val images: List<Image>,
        var number: String,
        var validDate: String
    )


    // All parameters default, and validDate alone may be null, so an empty license with no images
    // can be built from Java or Kotlin.
    class PhysicianLicense @JvmOverloads constructor(
        var images: List<Image> = emptyList(),
        var number: String = "",
        var validDate: String? = ""
    )


    // images is a MutableList, so proof images can be added or removed in place without replacing
    // the list.
    class ProfessionalTitleProve(
        var images: MutableList<Image>,
        var number: String,
        var validDate: String
    )

    // Shared image record used by every certificate type above.
    data class Image(
        var key: String,
        var originalImgUrl: String,
        var thumbnailImgUrl: String
    )
}
