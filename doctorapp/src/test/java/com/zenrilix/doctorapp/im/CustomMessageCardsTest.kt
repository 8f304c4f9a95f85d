/*
 * Opens HistoryMessageActivity as host and hands each message JSON to CustomMessageDraw.onDraw,
 * with a group that adds the drawn view to a bare FrameLayout. It then reads the row's visible
 * texts and clicks its views to see which activity starts. A Server loaded with the stub data
 * under ../stubs/data/doctorapp answers the requests the host and some taps make, and put() sets
 * per-test answers. Every test drains the launches made while the host starts, and again after
 * each card, so a launch is always credited to the card that made it.
 */
package com.zenrilix.doctorapp.im

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.liteav.tuicallkit.VideoCallActivity
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import com.zenrilix.common.idleUntil
import com.zenrilix.doctorapp.im.helper.CustomMessageDraw
import com.zenrilix.doctorapp.im.history.HistoryMessageActivity
import com.zenrilix.doctorapp.prescribe.activity.HerbsPrescriptionActivity
import com.zenrilix.doctorapp.ui.main.live.LiveMainActivity
import com.zenrilix.doctorapp.ui.main.medicineprescription.WesternMedicinePrescriptionActivity
import com.zenrilix.doctorapp.ui.main.medicineprescription.drugdetail.WesternPrescriptionDetailActivity
import com.zenrilix.doctorapp.ui.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.Server
import java.io.File
import kotlin.reflect.KClass

/**
 * The IM message cards: a custom message of each type, given to the chat's drawing path
 * (CustomMessageDraw, as the chat history draws its rows), shows its card with the message's data, and a
 * tap on the card opens its page with the message's keys.
 */
@RunWith(RobolectricTestRunner::class)
class CustomMessageCardsTest {
    private lateinit var server: Server

    /** A message, a text its card shows, the page a tap opens (none for a card without one) and a key it takes. */
    class Card(val json: String, val shows: String, val opens: KClass<*>?, val key: String?)

    /**
     * A card's key is matched as a substring of its launch's joined extra values, so "orderNo=…"
     * may sit inside a url extra while a bare number may be a whole value. Cards with no page must
     * still draw and show their text. Entries of the same type, such as the two 700, the two 701
     * and the two 5003, expect different text and pages by role, status or drugType.
     */
    private val cards = listOf(
        Card("""{"type":"700","role":"user","text":"医生邀请您进行视频问诊","extensionData":{"extType":"4"}}""",
            "医生邀请您进行视频问诊", VideoCallActivity::class, null),
        Card("""{"type":"5018","status":1,"title":"复诊信息确认","text":"为您开具处方前，请确认复诊信息并上传线下病历","diagnosis":"原发性高血压","prePrescriptionNo":"88001"}""",
            "复诊信息确认", WebViewActivity::class, "prePrescriptionNo=88001"),
        Card("""{"type":"3","data":{"orderNo":"202412150001","caseNo":"C20241215001","isNew":1,"caseType":"online","cases":"原发性高血压","caseComplaint":"晨起头晕一周","patient":{"name":"王建国","age":"58","month":"0","sex":"1"}}}""",
            "原发性高血压", WebViewActivity::class, "caseId=C20241215001"),
        Card("""{"type":"305","inquiryNo":"202412150001","patient":{"name":"王建国","age":"58","sex":"1"},"summary":"高血压复诊，晨起头晕一周"}""",
            "王建国 (58岁, 男)", WebViewActivity::class, "id=202412150001"),
        Card("""{"type":"24","allBean":{"orderNo":"202412150001","registrationFee":"30","patient":{"name":"王建国","age":"58","month":"0","sex":"1"}}}""",
            "患者已支付挂号费 ￥30", WebViewActivity::class, "orderNo=202412150001"),
        Card("""{"type":"700","role":"system","text":"处方已发送，患者支付后药房将尽快发货"}""",
            "处方已发送，患者支付后药房将尽快发货", null, null),
        Card("""{"type":"4","data":{"title":"处方单","patient":{"name":"王建国","age":"58","month":"0","sex":"1"},"prescription":{"orderNo":"202412150001","type":"1","createTime":"2024-12-15 09:20","drugs":[{"name":"苯磺酸氨氯地平片","spec":"5mg*28片","num":"2","usage":"口服，一日一次，每次1片"},{"name":"缬沙坦胶囊","spec":"80mg*7粒","num":"1","usage":"口服，一日一次，每次1粒"}]}}}""",
            "处方单", WesternPrescriptionDetailActivity::class, "202412150001"),
        Card("""{"type":"5003","data":{"drugType":1,"listDrug":[{"name":"苯磺酸氨氯地平片","specCode":"SP1001","cnt":2},{"name":"缬沙坦胶囊","specCode":"SP1002","cnt":1}]}}""",
            "患者申请购买以下药品", WesternMedicinePrescriptionActivity::class, null),
        Card("""{"type":"9","text":"医生已接诊，请耐心描述您的病情"}""",
            "医生已接诊，请耐心描述您的病情", null, null),
        Card("""{"type":"501","data":{"orderNo":"202412150001","registrationFee":"30","inquiryType":2,"drugType":1,"cases":"高血压复诊，近一周晨起头晕","patient":{"name":"王建国","age":"58","month":"0","sex":"1"},"drugs":[{"name":"苯磺酸氨氯地平片","spec":"5mg*28片","num":"1"}]}}""",
            "王建国(58岁 男)", WebViewActivity::class, "orderNo=202412150001"),
        Card("""{"type": "1", "data": {"orderNo": "202412150002", "registrationFee": "0", "cases": "咽痛三天", "patient": {"name": "李娜", "age": "32", "month": "0", "sex": "2"}}}""",
            "李娜向您发起了开药申请", WebViewActivity::class, "orderNo=202412150002"),
        Card("""{"type": "2", "data": {"orderNo": "202412150003", "registrationFee": "20", "cases": "续方", "patient": {"name": "李娜", "age": "32", "month": "0", "sex": "2"}}}""",
            "患者向您发起了电话问诊", WebViewActivity::class, "orderNo=202412150003"),
        Card("""{"type": "5", "data": {"title": "处方单", "patient": {"name": "王建国", "age": "58", "month": "0", "sex": "1"}, "prescription": {"orderNo": "202412150009", "type": "2", "createTime": "2024-12-15 09:20", "drugs": [{"name": "黄芪", "spec": "10g", "num": "3", "usage": "水煎服"}]}}}""",
            "王建国向您发起了复方申请", WebViewActivity::class, "prescriptionOrderNo=202412150009"),
        Card("""{"type": "100", "title": "患者已报到", "icon": "", "url": "http://127.0.0.1/h5/regist"}""",
            "患者已报到", WebViewActivity::class, "/h5/regist"),
        Card("""{"type": "101", "title": "健康宣教", "content": "高血压饮食须知", "subTitle": "点击查看", "icon": "", "url": "http://127.0.0.1/h5/edu"}""",
            "高血压饮食须知", WebViewActivity::class, "/h5/edu"),
        Card("""{"type": "201", "title": "处方审核", "content": "全科处方已审核通过", "subTitle": "", "icon": "", "extData": {"drugType": 1, "prescriptionNO": "77001"}}""",
            "全科处方已审核通过", WesternPrescriptionDetailActivity::class, "77001"),
        Card("""{"type": "301", "orderNo": "66001", "patientId": "1001", "doctorType": "0"}""",
            "患者超时未下单，处方已失效", WesternPrescriptionDetailActivity::class, "66001"),
        Card("""{"type": "5001", "doctorSideContent": "患者已支付处方", "prescription": "66002"}""",
            "患者已支付处方", WesternPrescriptionDetailActivity::class, "66002"),
        Card("""{"type": "5003", "inquiryNo": "55", "dosesCount": "7", "agreementRxNo": 9001, "data": {"drugType": 2, "listDrug": [{"name": "黄芪", "specCode": "H1", "cnt": 10}, {"name": "党参", "specCode": "H2", "cnt": 12}, {"name": "白术", "specCode": "H3", "cnt": 9}, {"name": "甘草", "specCode": "H4", "cnt": 6}]}}""",
            "黄芪，党参，白术 等4味药", HerbsPrescriptionActivity::class, null),
        Card("""{"type": "5008", "text": "患者希望您设置购药诊费", "setFee": true}""",
            "患者希望您设置购药诊费", null, null),
        Card("""{"type": "5014", "prescrInfo": {"prePrescriptionNo": 88002}}""",
            "专属助理已将患者购药需求整理完成", WesternMedicinePrescriptionActivity::class, null),
        Card("""{"type": "5017", "data": "{\"title\":\"直播预告\",\"desc\":\"今晚八点高血压科普直播\"}"}""",
            "今晚八点高血压科普直播", LiveMainActivity::class, null),
        Card("""{"type": "5019", "text": "患者已上传线下病历"}""",
            "患者已上传线下病历", null, null),
        Card("""{"type": "5020", "content": "请上传线下病历后开具处方", "diagnosis": "原发性高血压", "prePrescriptionNo": "88003"}""",
            "请上传线下病历后开具处方", WebViewActivity::class, "prePrescriptionNo=88003"),
        Card("""{"type": "701", "status": 0, "title": "问诊已退款", "content": "医生未及时接诊", "refundFee": 30.0, "orderNo": "202412150004", "patient": {"name": "王建国", "age": "58", "sex": "1"}}""",
            "说明：医生未及时接诊", WebViewActivity::class, "orderNo=202412150004"),
        Card("""{"type": "701", "status": 1, "title": "问诊已结束", "content": "本次问诊已结束"}""",
            "本次问诊已结束", null, null),
    )

    @Before
    fun start() {
        // The path is relative to the directory the tests run in.
        server = Server().start().load(File("../stubs/data/doctorapp"))
    }

    @After
    fun stop() {
        server.stop()
    }

    /**
     * The host is given fromId 1001, the same id that every onDraw call passes as its last
     * argument.
     */
    private fun host() = Robolectric.buildActivity(HistoryMessageActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), HistoryMessageActivity::class.java).putExtra("fromId", "1001")).setup().get()

    /**
     * Collects text depth first and skips each invisible view with its whole subtree, so hidden
     * labels never match.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Lists views with click listeners parent first, so an outer handler is tried before its
     * children's.
     */
    private fun tappable(v: View): List<View> = (if (v.hasOnClickListeners()) listOf(v) else emptyList()) +
        (if (v is ViewGroup) (0 until v.childCount).flatMap { tappable(v.getChildAt(it)) } else emptyList())

    @Test
    fun eachCustomMessageShowsItsCardAndATapOpensItsPage() {
        val activity = host()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // done() never holds, so this always idles the full second, letting the host's startup
        // requests settle before anything is drawn.
        idleUntil(1000) { false }
        // nextStartedActivity pops one launch per call, so looping until null empties the queue.
        while (app.nextStartedActivity != null) Unit
        for (card in cards) {
            val row = FrameLayout(activity)
            // The interface is met by a lambda that only adds the drawn card to the row.
            val group = ICustomMessageViewGroup { row.addView(it) }
            // onDraw returns true only when it drew a card for the message.
            assertTrue(card.json, CustomMessageDraw.onDraw(activity, group, card.json, "1001"))
            // shows is searched in the texts joined with "|", and the failure message lists every
            // text found.
            assertTrue(card.shows + " in " + texts(row), texts(row).joinToString("|").contains(card.shows))
            if (card.opens == null) continue
            var started: Intent? = null
            // Each tappable view is clicked in turn until one starts an activity; a view that
            // starts nothing costs idleUntil's full default wait.
            for (view in tappable(row)) {
                view.performClick()
                idleUntil { app.peekNextStartedActivity() != null }
                started = app.nextStartedActivity
                if (started != null) break
            }
            assertNotNull(card.shows, started)
            assertEquals(card.shows, card.opens.java.name, started!!.component!!.className)
            if (card.key != null) {
                // Extra values are turned to strings and joined with "|", so the key can be found
                // in any one of them.
                val extras = started.extras!!.keySet().joinToString("|") { started.extras!!.get(it).toString() }
                assertTrue(card.key + " in " + extras, extras.contains(card.key))
            }
            // Further launches from the same tap are dropped, so the next card starts with an
            // empty queue.
            while (app.nextStartedActivity != null) Unit
        }
    }

    @Test
    fun aHerbalPrescriptionNoticeWithANonNumericNumberOpensNothing() {
        val activity = host()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        idleUntil(1000) { false }
        while (app.nextStartedActivity != null) Unit
        // Type 201 with drugType 2 and type 301 with doctorType 1, both carrying numbers that are
        // not numeric, must start no page.
        for (json in listOf(
            """{"type": "201", "title": "处方审核", "content": "全科处方已审核通过", "subTitle": "", "icon": "", "extData": {"drugType": 2, "prescriptionNO": "ZY77001"}}""",
            """{"type": "301", "orderNo": "ZY66001", "patientId": "1001", "doctorType": "1"}""")) {
            val row = FrameLayout(activity)
            assertTrue(CustomMessageDraw.onDraw(activity, { row.addView(it) }, json, "1001"))
            tappable(row).forEach { it.performClick() }
            // A single drain runs whatever the clicks posted before the queue is checked.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(null, app.nextStartedActivity)
        }
    }

    @Test
    fun aMessageThatIsNoJsonOrOfATypeWithoutACardDrawsNothing() {
        val activity = host()
        val row = FrameLayout(activity)
        val group = ICustomMessageViewGroup { row.addView(it) }
        // Text that is not JSON and a type without a card both return false and add nothing to the
        // row.
        assertFalse(CustomMessageDraw.onDraw(activity, group, "[视频通话]", "1001"))
        assertFalse(CustomMessageDraw.onDraw(activity, group, """{"type":"6001","text":"新版本消息"}""", "1001"))
        assertEquals(0, row.childCount)
    }

    @Test
    fun theFollowUpCardOpensThePageThePrePrescriptionsStateCallsFor() {
        val activity = host()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        idleUntil(1000) { false }
        while (app.nextStartedActivity != null) Unit
        val json = """{"type":"5018","status":1,"title":"复诊信息确认","text":"请确认","diagnosis":"原发性高血压","prePrescriptionNo":"88001"}"""
        // Each call sets the server's pre-prescription detail answer, draws a fresh card, clicks
        // its tvUp view and waits until either a launch or a toast recorded by HerbsScreens
        // appears. It returns the launch, or null when there is none.
        fun tapWith(state: String): Intent? {
            server.put("/prescription/pre/detail", """{"code":200,"msg":"","data":$state}""")
            val row = FrameLayout(activity)
            CustomMessageDraw.onDraw(activity, { row.addView(it) }, json, "1001")
            row.findViewById<View>(com.zenrilix.doctorapp.R.id.tvUp)!!.performClick()
            idleUntil { app.peekNextStartedActivity() != null || com.zenrilix.doctorapp.prescribe.HerbsScreens.toast() != null }
            return app.nextStartedActivity
        }
        // a record made offline opens, else the page that makes one
        assertTrue(tapWith("""{"status":4,"caseId":"C9"}""")!!.getStringExtra("url")!!.endsWith("medicalRecordOffline?patientId=1001&caseId=C9"))
        assertTrue(tapWith("""{"status":5}""")!!.getStringExtra("url")!!.contains("medicalRecordOfflineBuild?patientId=1001"))
        // a pre-prescription that is void opens nothing and says so
        assertEquals(null, tapWith("""{"status":7}"""))
        assertEquals("预处方已作废", com.zenrilix.doctorapp.prescribe.HerbsScreens.toast())
    }

    @Test
    fun aRequestCardShowsThePatientsAgeInYearsAndMonthsOnlyWhenKnown() {
        val activity = host()
        // Draws a type 1 request card for the given age, month and sex strings and returns its
        // visible texts.
        fun patientLine(age: String, month: String, sex: String): List<String> {
            val row = FrameLayout(activity)
            CustomMessageDraw.onDraw(activity, { row.addView(it) },
                """{"type":"1","data":{"orderNo":"1","registrationFee":"0","patient":{"name":"李娜","age":"$age","month":"$month","sex":"$sex"}}}""", "1001")
            return texts(row)
        }
        // Age 0 with 5 months shows both parts. Age and month both 0 leave the name alone as its
        // own text. Sex "3", neither 1 nor 2, is shown as given, and a month of 0 is dropped.
        assertTrue(patientLine("0", "5", "2").contains("李娜(0岁5个月 女)"))
        assertTrue(patientLine("0", "0", "2").contains("李娜"))
        assertTrue(patientLine("12", "0", "3").contains("李娜(12岁 3)"))
    }
}
