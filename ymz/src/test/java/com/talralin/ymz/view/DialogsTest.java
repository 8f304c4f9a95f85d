/*
 * Builds each dialog on a JS_Test3Activity host, shows it, and drives it through its views and
 * listeners as its callers would. Each test checks what the dialog shows or hides, the values it
 * reports, and whether it closes. Activities a dialog starts are read back from the host's shadow,
 * and the last test reads Robolectric's log and toast shadows. Nothing is shared between tests
 * except a fresh host built before each one.
 */
package com.talralin.ymz.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.activity.JS_Test3Activity;
import com.talralin.ymz.activity.JS_WebViewActivity;
import com.talralin.ymz.activity.XL_ORCodeActivity;
import com.talralin.ymz.activity.YY_PersonalDataActivityV2;
import com.talralin.ymz.model.WebviewBean;
import com.talralin.ymz.model.XL_RawContactModel;
import com.talralin.ymz.util.ShareToast;
import com.talralin.ymz.util.SP.GlobalConfigSP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The dialogs with a public show, shown over a screen as their callers would. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private Activity host;

    @Before
    public void setUp() {
        // The host both owns the dialogs and records the activities they start.
        host = Robolectric.buildActivity(JS_Test3Activity.class).setup().get();
    }

    @Test
    public void theServiceFeeAsksForTheRecordConsentAndLinksItsExplanation() throws Exception {
        // Creates an empty pomegranateInvite.html under files/h5/html and points the native H5
        // path at its parent, so the explanation link has a local page to target.
        File html = new File(host.getFilesDir(), "h5/html");
        assertTrue(html.mkdirs() && new File(html, "pomegranateInvite.html").createNewFile());
        GlobalConfigSP.setHtml5NativePath(html.getParent());
        MedicalServiceFeeDialog fee = new MedicalServiceFeeDialog(host);
        final boolean[] sent = {false};
        fee.setSendBtnOnClickListener(v -> sent[0] = true);
        // This reward later shows up in the explanation page's URL.
        fee.setReward("20");
        fee.show();

        // Status "0" hides the consent row and reports "3". Status "1" shows it and reports "2"
        // until the agree box is ticked, which turns it into "1".
        fee.setCollectStatus("0");
        assertEquals(View.GONE, fee.findViewById(R.id.ll_medical_record_collection).getVisibility());
        assertEquals("3", fee.getCollectStatus());
        fee.setCollectStatus("1");
        assertEquals(View.VISIBLE, fee.findViewById(R.id.ll_medical_record_collection).getVisibility());
        assertEquals("2", fee.getCollectStatus());
        ((CheckBox) fee.findViewById(R.id.cb_agree)).setChecked(true);
        assertEquals("1", fee.getCollectStatus());
        // The send button calls the listener given to setSendBtnOnClickListener.
        fee.getTv_send().performClick();
        assertTrue(sent[0]);

        // the underlined words open the explanation page with the reward
        Spanned text = (Spanned) fee.getTv_agree_text().getText();
        // The first clickable span in the consent text must cover exactly the explanation title.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("病历数据收集说明", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(fee.getTv_agree_text());
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(JS_WebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = ((WebviewBean) page.getSerializableExtra(JS_WebViewActivity.WEBVIEW_BEAN)).url;
        // The reward travels as URL-encoded JSON in the fragment: %22price%22%3A%2220%22 is
        // "price":"20".
        assertTrue(url, url.startsWith("file://" + html + "/pomegranateInvite.html#") && url.contains("%22price%22%3A%2220%22"));

        // Cancel dismisses the dialog without any listener being set.
        fee.findViewById(R.id.tv_cancel).performClick();
        assertFalse(fee.isShowing());
    }

    @Test
    public void theVerificationPromptsHandTheButtonsOnOrOpenTheProfile() {
        XCIMCheckDialog check = new XCIMCheckDialog(host, XCIMCheckDialog.TRAN_STYLE);
        check.getTextview().setText(XCIMCheckDialog.HINT_CHECKING);
        final List<String> taps = new ArrayList<String>();
        check.setSelectedListener(new XCIMCheckDialog.SelectedListener() {
            @Override
            public void cancle(View v) {
                taps.add("cancel");
            }

            @Override
            public void confirm(View v) {
                taps.add("confirm");
            }
        });
        check.setConfirmText("去认证");
        // With cancel hidden, only confirm is left. Confirm reports to the listener but leaves the
        // dialog showing, so closing it is up to the caller.
        check.setCancleVisible(false);
        check.show();
        check.getConfirm().performClick();
        assertEquals("[confirm]", taps.toString());
        assertEquals(View.GONE, check.getCancle().getVisibility());
        assertTrue(check.isShowing());

        XL_MainIdentifyDialog identify = new XL_MainIdentifyDialog(host);
        identify.show();
        // Confirm both dismisses this dialog and starts YY_PersonalDataActivityV2 from the host.
        identify.findViewById(R.id.xc_id_dialog_query_confirm).performClick();
        assertFalse(identify.isShowing());
        assertEquals(YY_PersonalDataActivityV2.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theInviteDialogsShowTheContactAndHandOnTheTypedNumber() {
        // The contact carries four numbers, yet the list adapter is expected to report three rows.
        XL_RawContactModel contact = new XL_RawContactModel();
        contact.setDisplay_name("张三");
        List<XL_RawContactModel.XL_PhoneContent> phones = new ArrayList<XL_RawContactModel.XL_PhoneContent>();
        for (String p : new String[]{"13800000001", "13800000002", "13800000003", "13800000004"}) {
            XL_RawContactModel.XL_PhoneContent phone = new XL_RawContactModel.XL_PhoneContent();
            phone.setPhone(p);
            phones.add(phone);
        }
        contact.setPhoneContents(phones);
        XL_InviteContactChoicePhoneDialog choice = new XL_InviteContactChoicePhoneDialog(host, contact);
        choice.show();
        // The title is built around the contact's display name.
        assertEquals("邀请张三使用石榴云医吗?", ((TextView) choice.findViewById(R.id.xl_id_dialog_invite_contact_tv_title)).getText().toString());
        assertEquals(3, ((ListView) choice.findViewById(R.id.xl_id_dialog_invite_contact_lv_phone)).getAdapter().getCount());
        choice.findViewById(R.id.xl_id_dialog_invite_contact_tv_cancel).performClick();
        assertFalse(choice.isShowing());

        final String[] typed = {null};
        // confirmBtnForInput gets the dialog's EditText; this override reads it and dismisses, and
        // isShowing checks that dismissal below.
        TF_InputCommonDialog input = new TF_InputCommonDialog(host, "", "发送", "请输入手机号", "") {
            @Override
            public void confirmBtnForInput(EditText editText) {
                typed[0] = editText.getText().toString();
                dismiss();
            }
        };
        input.show();
        // An empty title argument hides the title view, and the fourth argument becomes the
        // field's hint.
        assertEquals(View.GONE, input.findViewById(R.id.xl_id_dialog_invite_contact_tv_title).getVisibility());
        EditText field = (EditText) input.findViewById(R.id.xl_id_dialog_invite_contact_et_phone);
        assertEquals("请输入手机号", field.getHint().toString());
        field.setText("13900000000");
        input.findViewById(R.id.xl_id_dialog_invite_contact_tv_invite).performClick();
        assertEquals("13900000000", typed[0]);
        assertFalse(input.isShowing());

        XL_InviteContactInputDialog invite = new XL_InviteContactInputDialog(host);
        final List<String> taps = new ArrayList<String>();
        invite.setSelectedListener(new XL_InviteContactInputDialog.SelectedListener() {
            @Override
            public void cancle(View v) {
                taps.add("close");
            }

            @Override
            public void confirm(View v) {
                taps.add("invite");
            }
        });
        invite.show();
        // Invite and then close are tapped, and the listener records them in that order.
        invite.findViewById(R.id.xl_id_dialog_invite_contact_tv_invite).performClick();
        invite.findViewById(R.id.xl_id_dialog_invite_contact_iv_close).performClick();
        assertEquals("[invite, close]", taps.toString());
    }

    @Test
    public void theRecordPromptHidesWhatItIsNotGivenAndTheSexChoiceReportsAndCloses() {
        final List<String> taps = new ArrayList<String>();
        // The empty title and cancel texts hide those views, leaving the message and the confirm
        // button.
        SQ_RecordDialog record = new SQ_RecordDialog(host, "", "请先完成备案", "去备案", "") {
            @Override
            public void confirmClick() {
                taps.add("confirm");
            }
        };
        record.show();
        assertEquals(View.GONE, record.findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.GONE, record.findViewById(R.id.tv_cancel).getVisibility());
        record.findViewById(R.id.tv_confirm).performClick();
        assertEquals("[confirm]", taps.toString());

        SQ_SexChoiceDialog sex = new SQ_SexChoiceDialog(host);
        // The listener receives the choice as text, here 女 for the woman button, and the dialog
        // closes itself after reporting.
        sex.setSexChangeListener(taps::add);
        sex.show();
        ((RadioButton) sex.findViewById(R.id.rb_recommend_woman)).performClick();
        assertEquals("[confirm, 女]", taps.toString());
        assertFalse(sex.isShowing());
    }

    @Test
    public void theQrCodePageSharesThroughTheShareServiceAndTheShareToastShows() {
        // Clearing the log first makes get(0) the entry written by this click.
        ShadowLog.clear();
        XL_ORCodeActivity qr = Robolectric.buildActivity(XL_ORCodeActivity.class).setup().get();
        qr.findViewById(R.id.xl_id_share_moments).performClick();
        // The share is only logged under the OnekeyShare tag, with the platform and the title from
        // GlobalConfigSP.
        String logged = ShadowLog.getLogsForTag("OnekeyShare").get(0).msg;
        assertTrue(logged, logged.startsWith("share to WechatMoments: " + GlobalConfigSP.getShareTitle() + " - "));

        // The toast uses a custom view, whose text sits in tv_content.
        ShareToast.showToast(host, "分享成功", R.drawable.misc_dd_video_dot);
        View shown = ShadowToast.getLatestToast().getView();
        assertEquals("分享成功", ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());
    }
}
