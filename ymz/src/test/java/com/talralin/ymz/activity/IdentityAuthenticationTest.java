/*
 * Drives SX_IdentityAuthenticationActivity with native graphics, so Bitmap.compress writes real
 * PNG bytes, and with a paused main looper that Waits advances. Each test starts a Server loaded
 * from ../stubs/data/ymz, with the doctor id and token stored. The screen opens with an
 * AuthDataInfo whose two status strings set its mode: 1 and 4 accept uploads, 0 and 4 want the
 * profile completed first, and 1 and 0 mean the verification is under review. pickFromAlbum fills
 * a slot as a user would, through the slot's popup and a result delivered by hand. The upload's
 * multipart body is then read back from the server.
 */
package com.talralin.ymz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.sytetix.android.fw.general.application.XCApplication;
import com.talralin.ymz.R;
import com.talralin.ymz.Waits;
import com.talralin.ymz.model.AuthDataInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import standin.Server;

/**
 * Identity verification against the stand-in server: submitting refuses a missing photo, photos picked
 * from the album fill their slots and are uploaded together; the upload waits for a complete profile,
 * which the screen asks the server for again on its return; a verification in review locks the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class IdentityAuthenticationTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = new Server().start();
        server.load(new File("../stubs/data/ymz"));
        XCApplication.base_sp.putString("doctorId", "10001");
        XCApplication.base_sp.putString("token", "tk-1");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Returns the controller as well, so a test can drive pause, stop, restart and resume.
     */
    private static ActivityController<SX_IdentityAuthenticationActivity> start(String infoStatus, String authStatus) {
        Intent start = new Intent().putExtra("AuthDataInfo", new AuthDataInfo("10001", infoStatus, authStatus, "", "", ""));
        return Robolectric.buildActivity(SX_IdentityAuthenticationActivity.class, start).setup();
    }

    private static SX_IdentityAuthenticationActivity open(String infoStatus, String authStatus) {
        return start(infoStatus, authStatus).get();
    }

    /** Taps a slot's upload box, chooses the album in the popup and picks an image there */
    private static void pickFromAlbum(SX_IdentityAuthenticationActivity screen, int slot, String content) throws Exception {
        screen.findViewById(slot).performClick();
        screen.xcPopupWindowPlus.findViewById(R.id.xc_id_pop_localAlbum).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Writes a 4×4 PNG followed by the content text; the text gives each file a marker the
        // multipart body can be searched for.
        File image = File.createTempFile("album", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        FileOutputStream out = new FileOutputStream(image);
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.write(content.getBytes(StandardCharsets.UTF_8));
        out.close();
        // The pick result is handed back by hand as a file URI pointing at the image just written.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    @Test
    public void submitRefusesAMissingPhotoThenUploadsThePickedOnes() throws Exception {
        SX_IdentityAuthenticationActivity screen = open("1", "4");
        // With infoStatus 1 the row asking for more personal information is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.sx_id_supplementary_personal_information_rl).getVisibility());
        View submit = screen.findViewById(R.id.xc_id_titlebar_right2_layout);
        submit.performClick();
        // Submit checks the slots in order: the personal photo first, then the work card.
        assertEquals("请上传个人照片", ShadowToast.getTextOfLatestToast());

        pickFromAlbum(screen, R.id.sx_id_upload_personal_photos_button, "photo");
        // A filled slot shows its preview and hides its upload button.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sx_id_upload_personal_picture_show_rl).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.sx_id_upload_personal_photos_button).getVisibility());
        submit.performClick();
        assertEquals("请上传工作证", ShadowToast.getTextOfLatestToast());

        pickFromAlbum(screen, R.id.sx_id_emp_card_button, "work card");
        pickFromAlbum(screen, R.id.sx_id_vocational_qualification_certificate_button, "certificate");
        // Deleting the work card empties its slot again, so submit asks for it once more even
        // though the certificate is present.
        screen.findViewById(R.id.sx_id_delete_emp_card).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sx_id_emp_card_button).getVisibility());
        submit.performClick();
        assertEquals("请上传工作证", ShadowToast.getTextOfLatestToast());
        pickFromAlbum(screen, R.id.sx_id_emp_card_button, "work card");

        submit.performClick();
        final SX_IdentityAuthenticationActivity s = screen;
        // Success finishes the screen, so the wait is on isFinishing.
        Waits.until("the upload was answered", () -> s.isFinishing());
        assertEquals("上传成功，请等待审核", ShadowToast.getTextOfLatestToast());
        String body = server.last("/doctorLicence/upload").getBody().readString(StandardCharsets.UTF_8);
        // Each picked image travels in its own named part, identified here by its appended marker;
        // the body also carries 1,2,3 and the doctor id.
        assertTrue(body.contains("name=\"phoneFile\"") && body.contains("photo"));
        assertTrue(body.contains("name=\"emCardFile\"") && body.contains("work card"));
        assertTrue(body.contains("name=\"vocateFile\"") && body.contains("certificate"));
        assertTrue(body.contains("1,2,3") && body.contains("10001"));
    }

    @Test
    public void uploadWaitsForTheProfileWhichIsAskedForAgainOnReturn() throws Exception {
        ActivityController<SX_IdentityAuthenticationActivity> controller = start("0", "4");
        final SX_IdentityAuthenticationActivity screen = controller.get();
        screen.findViewById(R.id.sx_id_upload_personal_photos_button).performClick();
        // With infoStatus 0 a slot tap only shows a toast; the popup is never created, so the
        // field stays null.
        assertEquals("请先完善个人资料", ShadowToast.getTextOfLatestToast());
        assertNull(screen.xcPopupWindowPlus);

        screen.findViewById(R.id.sx_id_supple_per_info_button).performClick();
        assertEquals(SX_PersonalDataActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Running the lifecycle back to resumed plays the return from the profile, which makes the
        // screen ask the server for the status again.
        controller.pause().stop().restart().resume();
        // The served status hides the supplement row, and after that the slot opens its popup.
        Waits.until("the status was asked for", () -> screen.findViewById(R.id.sx_id_supplementary_personal_information_rl).getVisibility() == View.GONE);
        screen.findViewById(R.id.sx_id_upload_personal_photos_button).performClick();
        assertTrue(screen.xcPopupWindowPlus.isShowing());
    }

    @Test
    public void aVerificationInReviewLocksSubmitAndTheSlots() throws Exception {
        SX_IdentityAuthenticationActivity screen = open("1", "0");
        // Under review, submit only shows a toast, a slot tap creates no popup, the screen stays
        // open and no upload is sent.
        screen.findViewById(R.id.xc_id_titlebar_right2_layout).performClick();
        assertEquals("认证中，请您耐心等待", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.sx_id_emp_card_button).performClick();
        assertNull(screen.xcPopupWindowPlus);
        assertFalse(screen.isFinishing());
        assertNull(server.last("/doctorLicence/upload"));
    }
}
