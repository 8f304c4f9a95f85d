/*
 * Exercises the bank-card screens through ServerScreenTest's start, await, row, tapRow, idle and
 * awaitRequest helpers and its server, whose recorded requests the tests read back. The list
 * screen loads two cards from /bank/userBanks. In edit mode a delete only removes rows locally
 * until the title button saves, which sends /bank/delBankCards and reloads, while the back key
 * restores the rows. With flag 1 the same screen returns the tapped card. The add screen takes a
 * bank from SK_BankCardActivity and checks the card number's length, and the withdraw screen sends
 * the whole balance to a chosen card.
 */
package com.talralin.ymz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.talralin.ymz.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.RecordedRequest;

/** Bank cards: the list and its delete, the picker mode, adding a card and withdrawing to one. */
public class BankCardTest extends ServerScreenTest {

    private static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.xc_id_listview_plus_listview);
    }

    /**
     * The adapter is null until the first answer is shown, and its count includes the ListView's
     * header rows, so only data rows are compared with n.
     */
    private static Callable<Boolean> rows(final Activity a, final int n) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list(a).getAdapter() != null && list(a).getAdapter().getCount() - list(a).getHeaderViewsCount() == n;
            }
        };
    }

    @Test
    public void theListShowsTheServersCardsAndDeletesTheCheckedOne() throws Exception {
        SK_EditBankCardActivity a = start(SK_EditBankCardActivity.class, new Intent());
        await("two cards", rows(a, 2));
        RecordedRequest listed = server.last("/bank/userBanks");
        // The list request is a form body that carries the doctor id.
        assertTrue(body(listed).contains("doctorId=1001"));
        View first = row(list(a), 0);
        assertEquals("招商银行", ((TextView) first.findViewById(R.id.sk_id_bank_card_content_tv)).getText().toString());
        assertEquals("(尾号为6688)", ((TextView) first.findViewById(R.id.sk_id_bank_card_num)).getText().toString());
        // Outside edit mode the row checkbox is hidden.
        assertEquals(View.GONE, first.findViewById(R.id.sk_id_bank_card_cb).getVisibility());

        // edit: check the first card, delete it from the list, then save
        a.findViewById(R.id.xc_id_titlebar_right2_layout).performClick();
        // The same title button toggles edit mode, which shows the delete bar.
        assertEquals(View.VISIBLE, a.findViewById(R.id.sk_id_delete_rl).getVisibility());
        tapRow(list(a), 0);
        assertTrue(((CheckBox) row(list(a), 0).findViewById(R.id.sk_id_bank_card_cb)).isChecked());
        // The delete only removes the checked row from the adapter; after idle, the second card,
        // 中国工商银行, has moved to row 0.
        a.findViewById(R.id.sk_id_delete_btn).performClick();
        idle();
        assertEquals("中国工商银行", ((TextView) row(list(a), 0).findViewById(R.id.sk_id_bank_card_content_tv)).getText().toString());
        // Counted before saving so the later check needs at least two new requests: the delete and
        // the reload.
        int before = server.requests.size();
        a.findViewById(R.id.xc_id_titlebar_right2_layout).performClick();
        RecordedRequest removed = awaitRequest("/bank/delBankCards");
        // 31 is the id of the card deleted from row 0.
        assertTrue(body(removed).contains("userBankIds=31"));
        // the list is asked for again after the delete
        await("list again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The newest recorded request must be the list, so the reload comes after the
                // delete.
                return server.requests.size() >= before + 2 && "/bank/userBanks".equals(standin.Server.pathOf(server.requests.get(server.requests.size() - 1)));
            }
        });
    }

    @Test
    public void leavingEditModeRestoresTheDeletedRows() throws Exception {
        SK_EditBankCardActivity a = start(SK_EditBankCardActivity.class, new Intent());
        await("two cards", rows(a, 2));
        a.findViewById(R.id.xc_id_titlebar_right2_layout).performClick();
        // select all, then delete both
        a.findViewById(R.id.sk_id_check_all_ll).performClick();
        // Select-all checks the header checkbox and every row, so one delete empties the list.
        assertTrue(((CheckBox) a.findViewById(R.id.sk_id_check_cb)).isChecked());
        a.findViewById(R.id.sk_id_delete_btn).performClick();
        idle();
        assertEquals(0, list(a).getAdapter().getCount() - list(a).getHeaderViewsCount());
        // the back key in edit mode gives the rows back and sends nothing
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        await("rows back", rows(a, 2));
        // Leaving edit mode brings the add-card row back; the screen stays open and nothing is
        // sent.
        assertEquals(View.VISIBLE, a.findViewById(R.id.sk_id_add_rl).getVisibility());
        assertNull(server.last("/bank/delBankCards"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void pickerModeReturnsTheTappedCard() throws Exception {
        // Flag 1 turns the list into a picker: a tap finishes with RESULT_OK and puts the card, as
        // a serializable XCJsonBean, under the key bank.
        SK_EditBankCardActivity a = start(SK_EditBankCardActivity.class, new Intent().putExtra("flag", "1"));
        await("two cards", rows(a, 2));
        tapRow(list(a), 1);
        ShadowActivity shadow = shadowOf(a);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        XCJsonBean bank = (XCJsonBean) shadow.getResultIntent().getSerializableExtra("bank");
        // Row 1 is the second card, id 32.
        assertEquals("32", bank.getString("userBankId"));
    }

    @Test
    public void addingACardRefusesATenDigitNumberThenSendsTheCard() throws Exception {
        SK_AddBankCardActivity a = start(SK_AddBankCardActivity.class, new Intent());
        EditText name = (EditText) a.findViewById(R.id.xl_add_bank_et_name);
        // The holder name is filled in and locked.
        assertEquals("张医生", name.getText().toString());
        assertFalse(name.isEnabled());

        // pick the bank in the bank picker
        a.findViewById(R.id.sk_id_add_bank_card_rl).performClick();
        Intent toPicker = shadowOf(a).getNextStartedActivity();
        assertEquals(SK_BankCardActivity.class.getName(), toPicker.getComponent().getClassName());
        // Robolectric does not launch the picker itself, so it is built from the captured intent
        // and its result is handed back with receiveResult.
        SK_BankCardActivity picker = start(SK_BankCardActivity.class, toPicker);
        await("banks", rows(picker, 4));
        tapRow(list(picker), 1);
        assertTrue(picker.isFinishing());
        shadowOf(a).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Row 1 of the four banks is 中国建设银行, which is sent later as bId=2.
        assertEquals("中国建设银行", ((TextView) a.findViewById(R.id.sk_id_add_bank_tv)).getText().toString());

        // ten digits are too short
        EditText card = (EditText) a.findViewById(R.id.xl_add_bank_et_card);
        card.setText("6222021234");
        // Digits are regrouped in fours as they are typed: ten digits give 6222 0212 34, which the
        // length check refuses with a toast and no request.
        assertEquals("6222 0212 34", card.getText().toString());
        a.findViewById(R.id.xc_id_titlebar_right2_layout).performClick();
        idle();
        assertEquals("请输入正确的银行卡卡号!", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/addBankCard"));

        card.setText("6222021234567890");
        // Sixteen digits give four full groups and pass the check.
        assertEquals("6222 0212 3456 7890", card.getText().toString());
        a.findViewById(R.id.xc_id_titlebar_right2_layout).performClick();
        RecordedRequest added = awaitRequest("/addBankCard");
        assertEquals("GET", added.getMethod());
        String query = added.getRequestUrl().query();
        // query() returns the decoded query, so the card number is matched with its spaces,
        // exactly as displayed.
        assertTrue(query, query.contains("bId=2") && query.contains("bankCardNum=6222 0212 3456 7890") && query.contains("userType=1"));
        await("closed", () -> a.isFinishing());
        assertEquals("添加银行卡成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawingSendsTheWholeAmountToThePickedCard() throws Exception {
        XL_ApplyCashBackActivity a = start(XL_ApplyCashBackActivity.class, new Intent());
        final TextView amount = (TextView) a.findViewById(R.id.xl_applycashback_mentionMon);
        // The balance arrives from the server, so the label is polled until it reads ¥235.0. The
        // first card, 招商银行 ending 6688, is preselected.
        await("amount", () -> "¥235.0".equals(amount.getText().toString()));
        assertEquals("招商银行(6688)", ((TextView) a.findViewById(R.id.xl_applycashback_card)).getText().toString());

        // another card from the bank card list in picker mode
        a.findViewById(R.id.xl_applycashback_ll_selectcard).performClick();
        ShadowActivity.IntentForResult toCards = shadowOf(a).getNextStartedActivityForResult();
        // The card list is opened for a result in picker mode (flag 1), and the test builds the
        // picked card itself.
        assertEquals("1", toCards.intent.getStringExtra("flag"));
        XCJsonBean other = new XCJsonBean();
        other.setString("userBankId", "32");
        other.setString("bankName", "中国工商银行");
        other.setString("bankCardNum", "1024");
        shadowOf(a).receiveResult(toCards.intent, Activity.RESULT_OK, new Intent().putExtra("bank", other));
        // The label is the bank name followed by the card number in brackets.
        assertEquals("中国工商银行(1024)", ((TextView) a.findViewById(R.id.xl_applycashback_card)).getText().toString());

        a.findViewById(R.id.xl_applycashback_btn_commit).performClick();
        String query = awaitRequest("/balancePoint/applyCash").getRequestUrl().query();
        // The whole balance is sent as mentionMon in hundredths (235.0 × 100 = 23500), to the
        // picked card's id 32.
        assertTrue(query, query.contains("mentionMon=23500") && query.contains("bankCardId=32") && query.contains("doctorId=1001"));
        await("closed", () -> a.isFinishing());
    }

    @Test
    public void aRefusedWithdrawalKeepsTheScreenAndClaimsNoSuccess() throws Exception {
        // Code 1 with a message is a refusal.
        server.put("/balancePoint/applyCash", "{\"code\":\"1\",\"msg\":\"余额不足\",\"data\":[]}");
        XL_ApplyCashBackActivity a = start(XL_ApplyCashBackActivity.class, new Intent());
        final TextView amount = (TextView) a.findViewById(R.id.xl_applycashback_mentionMon);
        await("amount", () -> "¥235.0".equals(amount.getText().toString()));

        a.findViewById(R.id.xl_applycashback_btn_commit).performClick();
        // After one answer the screen must still be open, and the latest toast, possibly null,
        // must not be the success message.
        awaitAnswers("/balancePoint/applyCash", 1);
        assertFalse(a.isFinishing());
        String toast = ShadowToast.getTextOfLatestToast();
        assertFalse(toast, toast != null && toast.startsWith("恭喜您申请提现"));
    }
}
