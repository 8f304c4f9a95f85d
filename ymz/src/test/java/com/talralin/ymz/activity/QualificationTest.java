/*
 * Exercises the practice certificate screens under Robolectric with a paused looper and native
 * graphics, so real PNG bitmaps can be written and read. Photos arrive through pickFromAlbum: it
 * taps a slot, chooses the album in the bottom sheet and feeds a freshly written cache image back
 * as the album result. Each screen validates on submit and either starts the verification screen
 * or sets its result. The camera test drives the permission flow by calling
 * onRequestPermissionsResult directly. Static state kept between tests, the app root and
 * FileProvider's cached roots, is reset so files resolve under this test's folders.
 */
package com.talralin.ymz.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sytetix.android.fw.general.application.XCConfig;
import com.talralin.ymz.R;
import com.talralin.ymz.Waits;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.util.permission.PermissionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * The practice certificate screens: the number and the photos are required, a photo comes from the album
 * (or the camera once its permission is granted), and submitting goes on to verification with the number
 * and the photo paths, or hands them back to a caller that gave a start code; a verified doctor's record is
 * locked. The camera permission's refusal is explained, and a refusal for good sends the user to settings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class QualificationTest {

    /** An image in the app's cache, as the album hands one back */
    private static File albumImage() throws Exception {
        // A new file on every call, so two picks give two distinct paths.
        File image = File.createTempFile("album", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        FileOutputStream out = new FileOutputStream(image);
        // An 8×8 ARGB bitmap compressed as PNG. PNG is lossless, so the quality of 100 has no
        // effect.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return image;
    }

    /** Taps a photo slot, chooses the album in the sheet and picks an image there */
    private static void pickFromAlbum(Activity screen, int slot) throws Exception {
        screen.findViewById(slot).performClick();
        // The slot opens a dialog, and its album choice starts the image picker for result with
        // request code 66.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.xc_id_pop_localAlbum).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(YY_SelectImgsActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(66, pick.requestCode);
        // The picked file goes back with RESULT_OK under outputList as a serializable File.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("outputList", albumImage()));
    }

    /** The app's folder and FileProvider's roots are static: both from this test's own folders. */
    @org.junit.Before
    public void setUp() throws Exception {
        com.sytetix.android.fw.general.application.XCConfig.APP_ROOT = "";
        // FileProvider caches its path strategies per authority in a private static map. Clearing
        // it by reflection makes the next lookup build the roots again.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void newCertificateNeedsItsNumberAndPhotoThenGoesOnToVerification() throws Exception {
        // Built without extras, the new-certificate screen checks the number first and the photo
        // second.
        SX_NewQualificationSelectionActivity screen = Robolectric.buildActivity(SX_NewQualificationSelectionActivity.class).setup().get();
        View submit = screen.findViewById(R.id.sx_id_doctor_practice_certificate_new_submit_authentication_rl);
        submit.performClick();
        assertEquals("请提交真实执业资格证编码", ShadowToast.getTextOfLatestToast());
        EditText number = screen.findViewById(R.id.sx_id_doctor_practice_certificate_edit);
        // The field groups the digits in fours as they are typed, so 15 digits give 4+4+4+3. The
        // extra passed on to verification carries the digits without the spaces.
        number.setText("110440000012345");
        assertEquals("1104 4000 0012 345", number.getText().toString());
        submit.performClick();
        assertEquals("你好像还没有上传图片", ShadowToast.getTextOfLatestToast());

        // After a pick, the slot shows its delete button.
        pickFromAlbum(screen, R.id.sx_id_upload_doctor_practice_certificate_new_rl);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sx_id_delete_doctor_practice_certificate_new).getVisibility());
        submit.performClick();
        // Submitting starts verification with action NEW, the bare number and the photo path, and
        // finishes this screen.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SX_IdentityAuthenticationActivityV2.class.getName(), next.getComponent().getClassName());
        assertEquals("NEW", next.getAction());
        assertEquals("110440000012345", next.getStringExtra("doctorPracticeCertificateString"));
        assertTrue(new File(next.getStringExtra("filePath")).isFile());
        assertTrue(screen.isFinishing());
        SX_IdentityAuthenticationActivityV2 verify = Robolectric.buildActivity(SX_IdentityAuthenticationActivityV2.class, next).setup().get();
        assertEquals("110440000012345", ((TextView) verify.findViewById(R.id.sx_id_certificate_number_show)).getText().toString());
    }

    @Test
    public void oldCertificateNeedsBothPhotosAndHandsThemBackToACallerWithAStartCode() throws Exception {
        // With startCode 1, the screen hands its data back as a result instead of starting
        // verification. The number comes in with spaces.
        Intent start = new Intent().putExtra("startCode", "1").putExtra("doctorPracticeCertificateString", "2015 3100 0012");
        SX_OldQualificationSelectionActivity screen = Robolectric.buildActivity(SX_OldQualificationSelectionActivity.class, start).setup().get();
        View submit = screen.findViewById(R.id.sx_id_doctor_practice_certificate_old_submit_authentication_rl);
        // One photo out of two is still refused with the same toast.
        pickFromAlbum(screen, R.id.sx_id_upload_doctor_practice_certificate_old_pic_rl);
        submit.performClick();
        assertEquals("你好像还没有上传图片", ShadowToast.getTextOfLatestToast());
        pickFromAlbum(screen, R.id.sx_id_upload_doctor_practice_certificate_old_info_rl);
        submit.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The spaces are removed, so "2015 3100 0012" comes back as "201531000012". The two photo
        // paths come back joined by a comma.
        assertEquals("201531000012", result.getStringExtra("doctorPracticeCertificateString"));
        assertEquals(2, result.getStringExtra("filePath").split(",").length);
        assertEquals("1", result.getStringExtra("startCode"));
    }

    @Test
    public void aVerifiedDoctorsRecordIsLocked() throws Exception {
        // With doctor status 1, the number field can't take focus and the submit row is disabled.
        UtilSP.setDoctorStatus("1");
        Intent start = new Intent().putExtra("startCode", "1").putExtra("doctorPracticeCertificateString", "110440000012345");
        SX_NewQualificationSelectionActivity screen = Robolectric.buildActivity(SX_NewQualificationSelectionActivity.class, start).setup().get();
        assertTrue(!screen.findViewById(R.id.sx_id_doctor_practice_certificate_edit).isFocusable());
        assertTrue(!screen.findViewById(R.id.sx_id_doctor_practice_certificate_new_submit_authentication_rl).isEnabled());
    }

    @Test
    public void theCameraWaitsForItsPermissionAndARefusalForGoodLeadsToSettings() throws Exception {
        // the app's folder and FileProvider's are kept from the first test that used them; this test's folders are others
        Waits.clearStatic(XCConfig.class, "APP_ROOT");
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // the start's base permissions were answered (one request at a time)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.ALL_BASE_REQUEST_PERMISSION);
        SX_NewQualificationSelectionActivity screen = Robolectric.buildActivity(SX_NewQualificationSelectionActivity.class).setup().get();
        screen.findViewById(R.id.sx_id_upload_doctor_practice_certificate_new_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.xc_id_pop_photoUpload).performClick();
        // The photo choice asks for the camera only, with request code 10000. Robolectric shows
        // the request as a started permission activity, and no capture intent follows yet.
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        assertEquals(10000, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        // The answer is delivered by calling the callback directly. A denial opens a dialog that
        // names the camera, and its confirm button opens the app settings.
        screen.onRequestPermissionsResult(10000, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        Dialog explain = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) explain.findViewById(R.id.sx_id_custom_text)).getText().toString().contains("相机"));
        explain.findViewById(R.id.sx_id_confirm_button).performClick();
        assertEquals(Settings.ACTION_APPLICATION_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        // Once the permission is granted and reported with the same code, the screen starts the
        // image capture for result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.onRequestPermissionsResult(10000, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
    }
}
