/*
 * Opens the QR code screen against the test server and waits for the doctor's card text. It then
 * checks that the screen stored the patients' QR code URL under the server's base URL, and that
 * the downloaded image reached the image view.
 */
package com.talralin.ymz.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.util.SP.UtilSP;

import org.junit.Test;

/** My QR code: the doctor's card and the patients' QR code of the server, kept for the shares. */
public class QrCodeTest extends ServerScreenTest {

    @Test
    public void theCardAndThePatientsQrCodeAreShownAndKept() throws Exception {
        // The stored URL is reset first, so the check below passes only if this screen wrote it.
        UtilSP.setSpreadPatientQrUrl("");
        final XL_ORCodeActivity a = start(XL_ORCodeActivity.class, new Intent());
        final TextView name = a.findViewById(R.id.xl_id_orcode_name);
        // The name arrives with the reply, so it is awaited. The hospital and department are then
        // shown joined by one space.
        await("card", () -> "陈医生".equals(name.getText().toString()));
        assertEquals("市中心医院 心内科", ((TextView) a.findViewById(R.id.xl_id_orcode_hospital)).getText().toString());
        assertEquals(server.url() + "/qr/1001.png", UtilSP.getSpreadPatientQrUrl());
        final ImageView qr = a.findViewById(R.id.xl_id_orcode_image);
        // the stand-in's picture: 41 modules (with the quiet zone) of 4 pixels
        await("qr code", () -> qr.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() == 164);
    }
}
