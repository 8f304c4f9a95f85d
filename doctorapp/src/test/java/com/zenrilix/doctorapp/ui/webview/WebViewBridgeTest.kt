/*
 * Checks WebViewInjector, the JavaScript bridge WebViewActivity registers on its WebView. Each
 * test opens the activity on the patient detail page under the H5 base url. It hands postMessage a
 * JSON message of action and data, with the reply callback set to onAnswer. It then idles the main
 * looper and reads the reply from the last evaluated script, or reads the screen the action opened
 * from the next started intent. Before each test a login for user 1001 with token-1 is saved,
 * which supplies the ids and headers the bridge reports. Every opened controller is paused,
 * stopped and destroyed before the server stops.
 */
package com.zenrilix.doctorapp.ui.webview

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.zenrilix.common.network.Host
import com.zenrilix.common.network.entiry.BasicRequest
import com.zenrilix.common.network.entiry.prescription.PrescribingBus
import com.zenrilix.common.network.entiry.prescription.RecordsBean
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription
import com.zenrilix.common.network.entiry.doctor.DoctorData
import com.zenrilix.common.storage.DoctorDao
import com.zenrilix.common.storage.UserDao
import com.zenrilix.doctorapp.MyApplication
import com.zenrilix.doctorapp.common.util.jswebview.WebViewInjector
import com.zenrilix.doctorapp.event.RefreshMeEvent
import com.zenrilix.doctorapp.im.history.HistoryMessageActivity
import com.zenrilix.doctorapp.prescribe.activity.HerbsPrescriptionActivity
import com.zenrilix.doctorapp.prescribe.activity.HerbsPrescriptionDetailActivity
import com.zenrilix.doctorapp.ui.main.medicineprescription.WesternMedicinePrescriptionActivity
import com.zenrilix.doctorapp.ui.main.medicineprescription.drugdetail.WesternPrescriptionDetailActivity
import com.zenrilix.doctorapp.ui.chat.ChatNewActivity
import com.zenrilix.doctorapp.ui.main.auth.WithdrawalAuthActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.Server
import java.io.File

/**
 * The stand-in patient page in WebViewActivity asks the app for each action through the injected
 * bridge, as its JavaScript does (a Robolectric WebView runs no script), and gets its answer through
 * invokeCallback or its screen.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewBridgeTest {
    private lateinit var server: Server
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // The data path is relative to the module's working directory. The server is started
        // before any activity is opened, so the first page load finds it.
        server = Server().start().load(File("../stubs/data/doctorapp"))
        UserDao.saveLoginUser("1001", "sig", "token-1", "13800000000")
    }

    /**
     * Every controller opened is kept here so stop() can tear it down. Some tests open a second
     * activity.
     */
    private val opened = mutableListOf<ActivityController<WebViewActivity>>()

    @After
    fun stop() {
        // Activities go down before the server stops, so no late request from a live activity
        // meets a closed server.
        opened.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    /**
     * setup() takes the activity through create, start and resume, so the page is loaded and the
     * bridge registered before any post. The chatInfo extra is added only when given, as the chat
     * screens do.
     */
    private fun open(chatInfo: ChatInfo? = null): WebViewActivity {
        val intent = WebViewActivity.newIntent(app, Host.getH5BaseUrl() + "patient/detail?patientId=7", "")
        chatInfo?.let { intent.putExtra("chatInfo", it) }
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().also { opened.add(it) }.get()
    }

    private fun WebViewActivity.post(action: String, data: JSONObject = JSONObject()) {
        val bridge = shadowOf(mWebView).getJavascriptInterface(WebViewInjector.JS_NAME) as WebViewInjector
        // data.put adds the callback to the object the caller passed in, so a caller's JSONObject
        // is changed by posting it.
        bridge.postMessage(JSONObject().put("action", action).put("data", data.put("callback", "onAnswer")).toString())
        // Idling the main looper runs whatever the bridge posted to the UI thread, such as a
        // screen start or a script evaluation, before the test asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun WebViewActivity.answer(): JSONObject {
        val js = shadowOf(mWebView).lastEvaluatedJavascript
        // The script text doubles as the assertion message, so a reply in another form is shown
        // when the check fails. The argument between the parentheses is parsed as JSON.
        assertTrue(js, js.startsWith("onAnswer(") && js.endsWith(")"))
        return JSONObject(js.substring("onAnswer(".length, js.length - 1))
    }

    /**
     * nextStartedActivity takes the intent off the queue, so repeated calls return the screens in
     * the order the actions started them.
     */
    private fun WebViewActivity.started(): Intent = shadowOf(this).nextStartedActivity

    private fun Intent.chatInfo(): ChatInfo = getSerializableExtra("chatInfo") as ChatInfo

    @Test
    fun thePageFromTheServerIsShownWithTheBridge() {
        val activity = open()
        // The loaded url uses the server's address, which shows that Host's H5 base url points at
        // this server.
        assertEquals(server.url() + "/h5/patient/detail?patientId=7", shadowOf(activity.mWebView).lastLoadedUrl)
        // The page the server serves contains the postMessage call to the bridge, which is what
        // the posts in these tests imitate.
        assertTrue(server.url().let { java.net.URL("$it/h5/patient/detail").readText() }.contains("FKSDKJsFramework.postMessage"))
    }

    @Test
    fun environmentConfigAnswersTheAppAndDeviceData() {
        val activity = open()
        activity.post("getEnvironmentConfig")

        val answer = activity.answer()
        assertEquals("ok", answer.getString("result"))
        // The access token and uid in the answer come from the login saved in start().
        assertEquals("token-1", answer.getJSONObject("headerInfo").getString("accessToken"))
        assertEquals("android", answer.getJSONObject("headerInfo").getString("platform"))
        assertEquals("1001", answer.getJSONObject("deviceInfo").getString("c_uid"))
        assertEquals("Android", answer.getJSONObject("deviceInfo").getString("c_os"))
    }

    @Test
    fun anUnknownActionIsIgnored() {
        val activity = open()
        activity.post("noSuchAction")

        // An unknown action produces no script, starts no screen and leaves the activity open.
        assertNull(shadowOf(activity.mWebView).lastEvaluatedJavascript)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aPageTheViewWasLedToOutsideTheAppsPagesIsNotHeard() {
        val activity = open()
        activity.mWebView.loadUrl("https://www.example.com/news")
        // With an outside url loaded, the same action that works below produces no reply and
        // starts no screen.
        activity.post("toWithdrawAuth")
        assertNull(shadowOf(activity.mWebView).lastEvaluatedJavascript)
        assertNull(shadowOf(activity).nextStartedActivity)

        activity.mWebView.loadUrl(Host.getH5BaseUrl() + "patient/detail?patientId=7")
        // Loading an app page again restores the bridge, and the action opens the verification
        // screen.
        activity.post("toWithdrawAuth")
        assertEquals(WithdrawalAuthActivity::class.java.name, activity.started().component!!.className)
    }

    /**
     * Counts RefreshMeEvent posts. It is registered on the default EventBus only inside the test's
     * try block, so events from other tests are not counted.
     */
    class MeListener {
        var refreshed = 0

        @Subscribe
        fun on(event: RefreshMeEvent) {
            refreshed++
        }
    }

    @Test
    fun backStepsThroughThePageThenFinishesAndCanRefreshMe() {
        val activity = open()
        // When the page can go back, the action steps back once in the WebView and keeps the
        // activity open.
        shadowOf(activity.mWebView).setCanGoBack(true)
        activity.post("navBarToBack")
        assertEquals(1, shadowOf(activity.mWebView).goBackInvocations)
        assertFalse(activity.isFinishing)

        val me = MeListener()
        EventBus.getDefault().register(me)
        try {
            shadowOf(activity.mWebView).setCanGoBack(false)
            activity.post("navBarToBack", JSONObject().put("todo", "refreshMe"))
            assertEquals(1, me.refreshed)
            assertTrue(activity.isFinishing)
        } finally {
            EventBus.getDefault().unregister(me)
        }

        val fromChat = open()
        shadowOf(fromChat.mWebView).setCanGoBack(true)
        fromChat.post("navBarToBack", JSONObject().put("todo", "chat"))
        assertEquals(0, shadowOf(fromChat.mWebView).goBackInvocations)
        assertTrue(fromChat.isFinishing)
    }

    @Test
    fun withdrawAuthAnswersAndOpensTheVerification() {
        val activity = open()
        activity.post("toWithdrawAuth")

        // The reply's data is the string "123", and the verification screen opens as well.
        assertEquals("123", activity.answer().getString("data"))
        assertEquals(WithdrawalAuthActivity::class.java.name, activity.started().component!!.className)
    }

    @Test
    fun receivingTheOrderOpensTheChatAsGroupOrOneToOne() {
        val activity = open()
        activity.post("comfirmReceiveOrder", JSONObject().put("patientId", "7").put("patientName", "张三"))
        val single = activity.started()
        assertEquals(ChatNewActivity::class.java.name, single.component!!.className)
        // Without a saved doctor setting, the chat is one-to-one (type 1) with the patient id as
        // its id.
        assertEquals(1, single.chatInfo().type)
        assertEquals("7", single.chatInfo().id)
        // Receiving the order also stores this WebView in MyApplication.mWebView.
        assertSame(activity.mWebView, MyApplication.mWebView)

        // With isUseGroup saved, the chat becomes a group (type 2). Its id is "GROUP", the patient
        // id, "@", then the logged-in doctor id, giving GROUP7@1001.
        DoctorDao.saveDoctorData(DoctorData(isUseGroup = true))
        activity.post("comfirmReceiveOrder", JSONObject().put("patientId", "7").put("patientName", "张三"))
        val group = activity.started().chatInfo()
        assertEquals(2, group.type)
        assertEquals("GROUP7@1001", group.id)
        assertEquals("张三", group.chatName)
    }

    @Test
    fun sendMsgOpensTheConversationTheServerConverts() {
        val activity = open()
        activity.post("sendMsg", JSONObject().put("id", "7").put("name", "张三").put("message", "您好"))
        // The conversation comes from a network request, so the test waits for the screen to
        // start. peek leaves the intent queued for started() below.
        com.zenrilix.common.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        val sent = JSONObject(server.last("/im/conversation/group").body.readUtf8())
        // The ids are sent as numbers, patient 7 and doctor 1001.
        assertEquals(7, sent.getInt("patientId"))
        assertEquals(1001, sent.getInt("doctorId"))
        val chat = activity.started().chatInfo()
        assertEquals(2, chat.type)
        assertEquals("GROUP7@1001", chat.id)
        // The chat's name comes from the server's converted conversation, not from the name the
        // page posted.
        assertEquals("张三的问诊群", chat.chatName)
        assertEquals("您好", chat.textMsg)

        // Once the server answers with an error, sendMsg falls back to a one-to-one chat with the
        // posted id.
        server.put("/im/conversation/group", """{"code":500,"msg":"busy","data":null}""")
        activity.post("sendMsg", JSONObject().put("id", "7").put("name", "张三"))
        com.zenrilix.common.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val fallback = activity.started().chatInfo()
        assertEquals(1, fallback.type)
        assertEquals("7", fallback.id)
    }

    @Test
    fun sendMsgWithACollaborationGroupOpensItWithItsRoles() {
        val activity = open()
        // When a groupId is given, the server is not asked at all.
        activity.post("sendMsg", JSONObject().put("id", "7").put("name", "张三").put("groupId", "group_GROUP7@45"))

        val chat = activity.started().chatInfo()
        assertEquals(2, chat.type)
        // The id is groupId without its "group_" prefix. The specialist doctor id is the part
        // after "@", here 45.
        assertEquals("GROUP7@45", chat.id)
        assertTrue(chat.isCollaborationGroup)
        assertEquals("7", chat.collaborationPatientId)
        assertEquals("45", chat.collaborationSpecialistDoctorId)
        assertTrue(chat.isCollaborationPlatformDoctor)
        assertNull(server.last("/im/conversation/group"))
    }

    @Test
    fun aCustomMessageOfThePageGoesToItsChat() {
        // The SDK is initialised and logged in as 1001 first. The callbacks do nothing, so the
        // login result is not checked.
        V2TIMManager.getInstance().initSDK(app, 0, V2TIMSDKConfig())
        V2TIMManager.getInstance().login("1001", "sig", object : V2TIMCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String) {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        // The message manager records what it sends. The count taken before is the baseline for
        // exactly one new message.
        val before = V2TIMManager.getMessageManager().sent.size
        val chatInfo = ChatInfo().apply { type = 2; id = "GROUP7@1001" }
        val activity = open(chatInfo)

        activity.post("sendCustomMsg", JSONObject().put("type", 5018).put("text", "预处方"))

        val sent = V2TIMManager.getMessageManager().sent
        assertEquals(before + 1, sent.size)
        // The custom message goes to the group in the chatInfo the activity was opened with.
        assertEquals("GROUP7@1001", sent.last().groupID)
        // The payload is sent as JSON bytes, and its type is the one the page posted.
        assertEquals(5018, JSONObject(String(sent.last().customElem.data)).getInt("type"))
    }

    @Test
    fun receiveAndAddOpensThePrescriptionOfItsKindWithTheDrugs() {
        val activity = open(ChatInfo().apply { type = 2; id = "GROUP7@1001" })
        val western = JSONArray().put(JSONObject().put("cnt", 2).put("name", "阿莫西林胶囊").put("specCode", "SP001"))
        activity.post("ReceiveAndAdd", JSONObject().put("busType", 1).put("patientId", "7")
            .put("relaLoginPatientId", "8").put("addDrug", western.toString()))
        val westernIntent = activity.started()
        assertEquals(WesternMedicinePrescriptionActivity::class.java.name, westernIntent.component!!.className)
        val business = westernIntent.getSerializableExtra("businessData") as BasicRequest.WesternBusinessData
        assertEquals(PrescribingBus.BUY_MEDICINE.ordinal, business.business)
        // loginPatientId comes from relaLoginPatientId, while the enquiry keeps patientId.
        assertEquals("8", business.loginPatientId)
        assertEquals("7", business.enquiryInfo!!.patientId)
        val drug = business.drugList!!.single() as RecordsBean
        // Each drug's cnt becomes the record's number, with its specCode carried over.
        assertEquals(2, drug.number)
        assertEquals("SP001", drug.specCode)
        // The chat the activity was opened with is passed on as returnChatInfo.
        assertEquals("GROUP7@1001", (westernIntent.getSerializableExtra("returnChatInfo") as ChatInfo).id)

        val herbs = JSONArray().put(JSONObject().put("cnt", 10).put("name", "黄芪").put("specCode", "HQ001"))
        activity.post("ReceiveAndAdd", JSONObject().put("busType", 2).put("patientId", "7")
            .put("inquiryNo", 55).put("addDrug", herbs.toString()))
        val herbsIntent = activity.started()
        assertEquals(HerbsPrescriptionActivity::class.java.name, herbsIntent.component!!.className)
        val busData = herbsIntent.getParcelableExtra<HerbsPrescription.BusinessData>("busData")!!
        // For herbs, the string ids become Longs, and cnt becomes the herb's weight.
        assertEquals(7L, busData.patientId)
        assertEquals(55L, busData.inquiryNo)
        assertEquals(10, busData.herbsItem.single().weight)
        assertTrue(herbsIntent.getBooleanExtra("returnToExistingChat", false))

        // Another kind, or drugs that are not a JSON list, open nothing.
        activity.post("ReceiveAndAdd", JSONObject().put("busType", 3).put("patientId", "7").put("addDrug", "[]"))
        activity.post("ReceiveAndAdd", JSONObject().put("busType", 1).put("patientId", "7").put("addDrug", "none"))
        // The intents from the two earlier posts have already been taken, so a null here shows
        // that busType 3 and the non-list "none" opened nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aPrescriptionMessageWithoutDataOpensNothing() {
        val activity = open()
        val bridge = shadowOf(activity.mWebView).getJavascriptInterface(WebViewInjector.JS_NAME) as WebViewInjector
        // These two messages have no data object at all, so they are handed to the bridge directly
        // rather than through post().
        bridge.postMessage(JSONObject().put("action", "toPrescriptionDetail").toString())
        bridge.postMessage(JSONObject().put("action", "ChineseMaterialPrescription").toString())
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(shadowOf(activity).nextStartedActivity)
        // Neither message opens a screen, and the activity stays open.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun prescriptionDetailHerbsPrescriptionAndHistoryOpenTheirScreens() {
        val activity = open()
        activity.post("toPrescriptionDetail", JSONObject().put("prescriptionNo", "10001").put("drugType", "2").put("patientId", "7"))
        // drugType "2" opens the herbs detail, which takes the prescription number as a Long.
        val herbsDetail = activity.started()
        assertEquals(HerbsPrescriptionDetailActivity::class.java.name, herbsDetail.component!!.className)
        assertEquals(10001L, herbsDetail.getLongExtra("orderNo", 0))

        activity.post("toPrescriptionDetail", JSONObject().put("prescriptionNo", "10002").put("drugType", "1").put("patientId", "7"))
        // drugType "1" opens the western detail, which takes the number and the patient id as
        // strings.
        val westernDetail = activity.started()
        assertEquals(WesternPrescriptionDetailActivity::class.java.name, westernDetail.component!!.className)
        assertEquals("10002", westernDetail.getStringExtra("orderNo"))
        assertEquals("7", westernDetail.getStringExtra("patientId"))

        activity.post("ChineseMaterialPrescription", JSONObject().put("patientId", "7").put("inquiryNo", "55"))
        val herbs = activity.started().getParcelableExtra<HerbsPrescription.BusinessData>("busData")!!
        // This action starts a new herbs prescription, so no prescription number is set.
        assertEquals(PrescribingBus.RECIPE_PRESCRIBING.ordinal, herbs.business)
        assertEquals(7L, herbs.patientId)
        assertNull(herbs.prescriptionNo)

        activity.post("toHistoryMessage", JSONObject().put("fromId", "GROUP7@1001"))
        val history = activity.started()
        assertEquals(HistoryMessageActivity::class.java.name, history.component!!.className)
        // The group id the page posted is passed unchanged to the history screen as fromId.
        assertEquals("GROUP7@1001", history.getStringExtra("fromId"))
    }
}
