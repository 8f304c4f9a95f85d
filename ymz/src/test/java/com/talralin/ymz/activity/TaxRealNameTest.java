/*
 * Tests the tax real-name flow across three screens. The entry screen refuses an empty ID number
 * with a toast, shows the typed number in groups, posts it to /realName and, on the answer, starts
 * the photo screen. The photo screen enables commit only when both card photos are set, uploads
 * them as a multipart form and starts the result screen. The result screen loads /taxInfo and
 * shows one of three things: the review state, a refusal with its reason and a resubmit button, or
 * an error panel whose button loads again.
 */
package com.talralin.ymz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.util.SP.UtilSP;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/** Tax real-name: the ID number, the two ID card photos, then the result under review or refused. */
public class TaxRealNameTest extends ServerScreenTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Creates a small file with the given name in the app's cache directory, so the upload below
     * carries that file name.
     */
    private static File photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        return f;
    }

    @Test
    public void theIdNumberThenBothPhotosGoToTheServer() throws Exception {
        RatePaymentAuthActivity auth = start(RatePaymentAuthActivity.class, new Intent());
        assertEquals("张医生", text(auth, R.id.rate_tv_username));
        auth.findViewById(R.id.rate_bt_commit).performClick();
        // With the field empty, commit only gives a toast and sends nothing.
        assertEquals("请提交真实身份证号码", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/realName"));

        EditText id = (EditText) auth.findViewById(R.id.rate_et_input);
        id.setText("11010119900101123X");
        // The 18 typed characters show as groups of 6, 4, 4 and 4 separated by spaces. The body
        // sent below carries the number without the spaces.
        assertEquals("110101 1990 0101 123X", id.getText().toString());
        auth.findViewById(R.id.rate_bt_commit).performClick();
        assertEquals("idNo=11010119900101123X", body(awaitRequest("/realName")));
        await("photo step", () -> shadowOf(auth).peekNextStartedActivity() != null);
        Intent toPhotos = shadowOf(auth).getNextStartedActivity();
        assertEquals(RatePayMentVerifyIdCardActivity.class.getName(), toPhotos.getComponent().getClassName());

        // the front from the camera, then removed, then front and back
        RatePayMentVerifyIdCardActivity photos = start(RatePayMentVerifyIdCardActivity.class, toPhotos);
        View commit = photos.findViewById(R.id.rate_bt_id_card_commit);
        assertFalse(commit.isEnabled());
        // Tapping the front area chooses that side. The file is then handed to
        // onCaremaSelectedFile directly, as a camera result would be.
        photos.findViewById(R.id.rate_ll_id_card_up).performClick();
        photos.onCaremaSelectedFile(photo("front.jpg"));
        assertEquals(View.VISIBLE, photos.findViewById(R.id.rate_iv_id_card_up).getVisibility());
        // One photo alone leaves commit disabled.
        assertFalse(commit.isEnabled());
        // Deleting the front shows the empty front area again, so the front is picked a second
        // time below.
        photos.findViewById(R.id.rate_iv_id_card_up_delete).performClick();
        assertEquals(View.VISIBLE, photos.findViewById(R.id.rate_ll_id_card_up).getVisibility());
        photos.findViewById(R.id.rate_ll_id_card_up).performClick();
        photos.onCaremaSelectedFile(photo("front.jpg"));
        photos.findViewById(R.id.rate_ll_id_card_down).performClick();
        photos.onCaremaSelectedFile(photo("back.jpg"));
        assertTrue(commit.isEnabled());

        commit.performClick();
        RecordedRequest upload = awaitRequest("/idCardUpload");
        String form = body(upload);
        // The multipart body names each part by its form field and by the file name it was picked
        // with.
        assertTrue(form.contains("name=\"idCardFront\"; filename=\"front.jpg\"") && form.contains("name=\"idCardBack\"; filename=\"back.jpg\""));
        // The photo screen finishes when it starts the result screen, so finishing marks that the
        // upload's answer has arrived.
        await("result screen", () -> photos.isFinishing());
        Intent toResult = shadowOf(photos).getNextStartedActivity();
        assertEquals(RatePaymentAuthResultActivity.class.getName(), toResult.getComponent().getClassName());
        // The default passed is true, so a false here shows that the extra was set to false.
        assertFalse(toResult.getBooleanExtra(RatePaymentAuthResultActivity.RESULT_RATE_IS_SHOW_DIALOG, true));
    }

    @Test
    public void theResultIsUnderReviewOrRefusedWithAResubmit() throws Exception {
        final RatePaymentAuthResultActivity review = start(RatePaymentAuthResultActivity.class, new Intent());
        // A filled name field marks that /taxInfo has answered.
        await("data", () -> "张医生".equals(text(review, R.id.rate_tv_result_user_name)));
        // The ID is shown grouped 6, 4, 4 and 4, as on the entry screen.
        assertEquals("110101 1990 0101 1234", text(review, R.id.rate_et_result_id_card_num));
        assertEquals("审核中，请稍等...", text(review, R.id.rate_bt_result_restart));
        // While under review, the button only shows the state and takes no tap.
        assertFalse(review.findViewById(R.id.rate_bt_result_restart).isClickable());
        assertEquals("1", UtilSP.getPayMentState());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast the application sent carries the state, 1 for under review, the same
        // value UtilSP now holds.
        Intent status = sent.get(sent.size() - 1);
        assertEquals("tax_status", status.getAction());
        assertEquals("1", status.getStringExtra(RatePaymentAuthResultActivity.RESULT_RATE_STATE));

        // Replacing the answer before the second screen starts makes its load return status 3 with
        // a failure reason, which the screen puts into its message.
        server.put("/taxInfo", "{\"code\":\"0\",\"data\":[{\"taxStatus\":\"3\",\"name\":\"张医生\",\"idNo\":\"110101199001011234\",\"failureReason\":\"照片模糊\"}]}");
        final RatePaymentAuthResultActivity refused = start(RatePaymentAuthResultActivity.class, new Intent());
        await("data", () -> "重新提交".equals(text(refused, R.id.rate_bt_result_restart)));
        assertEquals("审核不通过，照片模糊，请重新提交", text(refused, R.id.rate_tv_result_toast));
        refused.findViewById(R.id.rate_bt_result_restart).performClick();
        assertEquals(RatePaymentAuthActivity.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedLoadShowsTheErrorPanelWhoseButtonAsksAgain() throws Exception {
        // nothing answers at the server's address
        System.setProperty(standin.Server.PROPERTY, "http://127.0.0.1:1");
        final RatePaymentAuthResultActivity a = start(RatePaymentAuthResultActivity.class, new Intent());
        await("error panel", () -> a.findViewById(R.id.rate_payment_error).getVisibility() == View.VISIBLE);
        // The property is set back only after the failure has shown, so the retry below reaches
        // the server again.
        System.setProperty(standin.Server.PROPERTY, server.url());
        assertEquals(View.GONE, a.findViewById(R.id.rate_payment_content).getVisibility());
        // The retry's answer is set before the tap, so the content panel shows the name again.
        server.put("/taxInfo", "{\"code\":\"0\",\"data\":[{\"taxStatus\":\"1\",\"name\":\"张医生\",\"idNo\":\"110101199001011234\"}]}");
        a.findViewById(R.id.xc_id_no_net_button).performClick();
        await("content", () -> a.findViewById(R.id.rate_payment_content).getVisibility() == View.VISIBLE);
        assertEquals("张医生", text(a, R.id.rate_tv_result_user_name));
    }
}
