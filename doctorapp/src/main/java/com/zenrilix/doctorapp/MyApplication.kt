package com.zenrilix.doctorapp

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.bqf.login.LoginActivity
import com.zenrilix.common.base.BaseApplication
import com.zenrilix.common.network.Host
import com.zenrilix.common.network.entiry.prescription.FrequencyDosageData
import com.zenrilix.doctorapp.common.base.PatientListBean
import com.zenrilix.doctorapp.common.util.ActivityCollector
import com.zenrilix.doctorapp.common.widget.browser.X5WebView
import com.zenrilix.doctorapp.login.LoginDataSaverModule
import com.zenrilix.doctorapp.network.bean.ResponseBean
import com.zenrilix.doctorapp.network.bean.resp.RespNurseGroupBean
import org.litepal.LitePal

/**
 * The doctorapp's Application. The H5 pages lie under the server of the app's setting (Host):
 * homeUrl ends with "/", homeUrlNew does not, as their callers join paths to them. It sets up the
 * routes and hands the app's login saver to the login module; the rest of the start-up waits for
 * the privacy agreement (AppLauncher.onAgreeStart).
 */
class MyApplication : BaseApplication() {
    private val activities = ArrayList<Activity>()

    /** The doctor's patients as the patient list last loaded them; the search reads them. */
    private var mDatas: List<PatientListBean.DataBean.PatientsBean>? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        homeUrl = Host.getH5BaseUrl()
        homeUrlNew = homeUrl.trimEnd('/')
        ARouter.init(this)
        // The drafts of prescriptions (LitePal) are read by any screen the app starts in.
        LitePal.initialize(this)
        LoginActivity.setLoginDataSaver(LoginDataSaverModule.provideLoginDataSaver())
    }

    fun AddActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    /** Closes every screen of the app. */
    fun exitApp() {
        for (activity in activities) {
            if (!activity.isFinishing) activity.finish()
        }
        activities.clear()
        ActivityCollector.finishAll()
    }

    /** The chronic diseases whose drugs insurance covers, name to code (the pharmacy's filter). */
    var chronicDiseases: Map<String, String> = emptyMap()

    /** The usage frequencies and their doses a day, by which a prescribed drug's days are counted. */
    var frequencyDosageData: FrequencyDosageData? = null

    /** The drug category the pharmacy's lists are narrowed to; 0 for all. */
    var pathologyCategoryId: Int = 0

    /** The doctor's assistant, once known; the certification centre names the assistant's chat after it. */
    var nurseInfo: ResponseBean<RespNurseGroupBean>? = null

    fun getmDatas(): List<PatientListBean.DataBean.PatientsBean>? = mDatas

    fun setmDatas(datas: List<PatientListBean.DataBean.PatientsBean>?) {
        mDatas = datas
    }

    /** The patients picked on a selection screen; the service settings empty it when they show again. */
    private val mSelectDatas = ArrayList<PatientListBean.DataBean.PatientsBean>()

    fun getmSelectDatas(): MutableList<PatientListBean.DataBean.PatientsBean> = mSelectDatas

    companion object {
        @JvmStatic
        lateinit var instance: MyApplication
            private set

        @JvmField
        var homeUrl: String = ""

        @JvmField
        var homeUrlNew: String = ""

        /** The patient of the consultation that is open. */
        @JvmField
        var patientId: String? = null

        /** The H5 page that opened a chat from the web (ChatFragmentHandLer). */
        @JvmField
        var mWebView: X5WebView? = null

        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext
    }
}
