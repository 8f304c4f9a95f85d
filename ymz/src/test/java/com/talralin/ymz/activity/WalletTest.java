/*
 * Drives the wallet screen, the bill and withdrawal-record lists and the bill detail against the
 * server's canned responses, then reads the results back from views, toasts, dialogs and the
 * intents each screen starts. Each test opens a screen with start and waits with await until the
 * server's data shows before it asserts. The server's recorded requests show which parameters each
 * screen sent. Where a test replaces a response with server.put, the put must come before the
 * screen starts. The withdrawal gate reads the authStatus preference on every click, so changing
 * it between clicks changes the outcome on the same screen.
 */
package com.talralin.ymz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.sytetix.android.fw.general.application.XCApplication;
import com.talralin.ymz.R;
import com.talralin.ymz.db.im.JS_ChatListDB;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.StringUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallet with its withdrawal gate, the bills by stage and one bill. */
public class WalletTest extends ServerScreenTest {

    /**
     * Casts the found view to TextView, so an id that is missing or names another view type fails
     * with an exception rather than a wrong assertion.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole decor view, so title-bar ids are found as well as content ids.
     */
    private static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Returns only once the balance shows 523.50, so callers can read the other fields without
     * waiting again; the default server data must hold that balance.
     */
    private XL_MyWalletActivity wallet() throws Exception {
        final XL_MyWalletActivity a = start(XL_MyWalletActivity.class, new Intent());
        await("balance", () -> "523.50".equals(text(a, R.id.xl_activity_mywallet_tv_monney)));
        return a;
    }

    @Test
    public void walletShowsTheServersMoneyAndOpensWithdrawalOnlyForAVerifiedDoctor() throws Exception {
        XCApplication.base_sp.putString("authStatus", "0");
        XL_MyWalletActivity a = wallet();
        // The wallet request must carry the doctor id 1001 as a query parameter.
        assertTrue(server.last("/myWallet").getRequestUrl().query().contains("doctorId=1001"));
        assertEquals("1288.00", text(a, R.id.xl_activity_mywallet_tv_incount));
        assertEquals("每月 1 日至 5 日可申请提现，审核通过后 3 个工作日内到账。", text(a, R.id.xl_activity_mywallet_tv_tips));

        // This balance passes the limit, so the refusal toast names only the missing verification,
        // unlike the combined message in withdrawalGateNamesWhatIsMissing.
        a.findViewById(R.id.xl_activity_mywallet_tv_applycash).performClick();
        assertEquals("未通过身份认证，无法申请提现。", ShadowToast.getTextOfLatestToast());
        // A null next activity proves the refused click opened no screen.
        assertNull(shadowOf(a).getNextStartedActivity());

        // The preference changes while the screen is running and the next click already sees it,
        // so the gate reads it per click.
        XCApplication.base_sp.putString("authStatus", "1");
        a.findViewById(R.id.xl_activity_mywallet_tv_applycash).performClick();
        assertEquals(XL_ApplyCashBackActivityV2.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // the notice from the server in its dialog; the bills and the withdrawal records
        a.findViewById(R.id.xl_activity_mywallet_tv_monney_info).performClick();
        // getLatestDialog returns the most recently created dialog, which here is the notice
        // dialog from the click just before.
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        // The content text is looked up inside the dialog's root layout, and only its start is
        // compared, so the rest of the server notice can change freely.
        assertTrue(text(info.findViewById(R.id.xc_id_dialog_ll), R.id.xc_id_dialog_query_content).startsWith("账户余额与实际金额挂钩"));
        a.findViewById(R.id.xl_activity_mywallet_tv_incount_list).performClick();
        assertEquals(XL_BillListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The title bar's second right-hand text leads to the withdrawal records list.
        a.findViewById(R.id.xc_id_titlebar_right2_textview).performClick();
        assertEquals(XL_CashBackListActivityV2.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawalGateNamesWhatIsMissing() throws Exception {
        XCApplication.base_sp.putString("authStatus", "0");
        // The balance is one unit below AppConfig.LIMITE_POINT, withdrawal is open and authStatus
        // is 0, so both conditions fail and the toast joins both reasons.
        server.put("/myWallet", "{\"code\":\"0\",\"data\":[{\"balance\":" + (AppConfig.LIMITE_POINT - 1) + ",\"openApply\":true,\"tips\":\"\",\"notice\":\"\"}]}");
        final XL_MyWalletActivity low = start(XL_MyWalletActivity.class, new Intent());
        // The expected text comes from StringUtils.getMoneyString, so the test never depends on
        // the limit's actual value.
        final String shown = StringUtils.getMoneyString(AppConfig.LIMITE_POINT - 1);
        await("balance", () -> shown.equals(text(low, R.id.xl_activity_mywallet_tv_monney)));
        low.findViewById(R.id.xl_activity_mywallet_tv_applycash).performClick();
        String limit = StringUtils.getMoneyString(AppConfig.LIMITE_POINT);
        assertEquals("账户余额不足" + limit + "元，且未通过身份认证，无法申请提现。", ShadowToast.getTextOfLatestToast());

        // Here the balance is enough (the integer 52350 shows as 523.50) but openApply is false;
        // authStatus is still 0, yet the closed message wins, so the gate checks openApply before
        // verification.
        server.put("/myWallet", "{\"code\":\"0\",\"data\":[{\"balance\":52350,\"openApply\":false,\"tips\":\"\",\"notice\":\"\"}]}");
        final XL_MyWalletActivity closed = start(XL_MyWalletActivity.class, new Intent());
        await("balance", () -> "523.50".equals(text(closed, R.id.xl_activity_mywallet_tv_monney)));
        closed.findViewById(R.id.xl_activity_mywallet_tv_applycash).performClick();
        assertEquals("对不起,暂时没有开放提现!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(closed).getNextStartedActivity());
    }

    @Test
    public void withdrawalRecordsListTheServersRecordsOrTheEmptyState() throws Exception {
        final XL_CashBackListActivityV2 a = start(XL_CashBackListActivityV2.class, new Intent());
        final android.widget.ListView list = (android.widget.ListView) a.findViewById(R.id.xc_id_listview_plus_listview);
        // The adapter's count includes header views, so the headers are subtracted to count
        // records only.
        await("two records", () -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == 2);
        assertTrue(server.last("/balancePoint/cashList").getRequestUrl().query().contains("doctorId=1001"));
        assertEquals("提现记录", text(a, R.id.xc_id_titlebar_center_textview));
        View first = row(list, 0);
        assertEquals("招商银行(尾号6688)", text(first, R.id.xl_cash_tv_bank));
        assertEquals("¥ 500.00", text(first, R.id.xl_cash_tv_amount));
        assertEquals("审核中", text(first, R.id.xl_cash_tv_status));
        // The pending status is drawn in an exact ARGB colour, compared as an int.
        assertEquals(0xFFFF9500, ((TextView) first.findViewById(R.id.xl_cash_tv_status)).getCurrentTextColor());
        // A record without a remark hides the remark view entirely (GONE), while the second record
        // shows its remark.
        assertEquals(View.GONE, first.findViewById(R.id.xl_cash_tv_remark).getVisibility());
        assertEquals("5月诊金", text(row(list, 1), R.id.xl_cash_tv_remark));

        // the points' own records screen, without records
        server.put("/balancePoint/cashList", "{\"code\":\"0\",\"msg\":\"\",\"data\":[]}");
        // A different screen reads the same endpoint and sees the emptied response, because the
        // put came before the start.
        final XL_PointsCashedBackListActivity none = start(XL_PointsCashedBackListActivity.class, new Intent());
        final View zero = none.findViewById(R.id.xc_id_listview_plus_zero_bg);
        // The empty-state view is found before the data arrives, then waited on until it is
        // visible and carries the hint text.
        await("empty state", () -> zero.getVisibility() == View.VISIBLE && "暂无提现记录".equals(text(zero, R.id.xc_id_data_zero_hint_textview)));
    }

    @Test
    public void billsAreGroupedByStageAndABillOpensItsDetail() throws Exception {
        final XL_BillListActivity a = start(XL_BillListActivity.class, new Intent());
        final ExpandableListView list = (ExpandableListView) a.findViewById(R.id.xc_id_listview_plus_listview);
        await("two stages", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        // The first load asks for page 1.
        assertTrue(server.last("/bill/list").getRequestUrl().query().contains("page=1"));
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // The group object is the month label itself, so the adapter hands out display strings as
        // groups.
        assertEquals("2024年6月", adapter.getGroup(0));
        assertEquals(2, adapter.getChildrenCount(0));
        // The second stage is already expanded without any click.
        assertTrue(list.isGroupExpanded(1));
        // Child views are built straight from the adapter with no convertView; an outgoing
        // withdrawal shows a leading minus and an incoming consult fee a leading plus, both with
        // two decimals.
        View child = adapter.getChildView(1, 0, true, null, list);
        assertEquals("提现到招商银行(6688)", text(child, R.id.child_name));
        assertEquals("-200.00", text(child, R.id.child_acount));
        View consult = adapter.getChildView(0, 0, false, null, list);
        assertEquals("+30.00", text(consult, R.id.child_acount));
        // The click goes to the row's child_ll layout; the detail intent must carry 9001 as the ID
        // int extra, and since 0 is the default a missing extra would fail.
        consult.findViewById(R.id.child_ll).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(XL_BillDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(9001, detail.getIntExtra(XL_BillDetailActivity.ID, 0));
    }

    @Test
    public void aConsultBillShowsItsPatientFromTheChatList() throws Exception {
        // The patient row goes into doctor 1001's chat list database before the screen starts,
        // because the detail looks up patientId 2001 there and shows the memo name rather than the
        // plain name.
        XC_ChatModel patient = new XC_ChatModel();
        patient.getUserPatient().setPatientId("2001");
        patient.getUserPatient().setPatientName("王小明");
        patient.getUserPatient().setPatientMemoName("王阿姨");
        JS_ChatListDB.getInstance(androidx(), "1001").insertNewChatInfo(patient);

        final XL_BillDetailActivity a = start(XL_BillDetailActivity.class, new Intent().putExtra(XL_BillDetailActivity.ID, 9001));
        // The bill id text appearing marks the detail as loaded.
        await("detail", () -> "9001".equals(text(a, R.id.xl_activity_tv_bill_id)));
        assertTrue(server.last("/bill/detail").getRequestUrl().query().contains("id=9001"));
        assertEquals("问诊收入", text(a, R.id.xl_activity_bill_tv_status));
        assertEquals("+30.00", text(a, R.id.xl_activity_bill_tv_count));
        assertEquals("图文问诊", text(a, R.id.xl_activity_bill_reason));
        assertEquals("王阿姨", text(a, R.id.xl_activity_bill_patient_name));
        a.findViewById(R.id.xl_activity_bill_ll_patient).performClick();
        Intent info = shadowOf(a).getNextStartedActivity();
        assertEquals(XL_PatientInfoAActivity.class.getName(), info.getComponent().getClassName());
        // The patient id travels as a String extra named patientId.
        assertEquals("2001", info.getStringExtra("patientId"));
    }

    @Test
    public void aBillWithoutAnIdIsNotAskedFor() throws Exception {
        // Without the ID extra the screen shows an id-error toast and sends nothing; server.last
        // returns null for a path never requested.
        start(XL_BillDetailActivity.class, new Intent());
        assertEquals("账单id异常!", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/bill/detail"));
    }

    /**
     * The Robolectric application context, used to open the same per-doctor database that the
     * screen reads.
     */
    private static android.content.Context androidx() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
