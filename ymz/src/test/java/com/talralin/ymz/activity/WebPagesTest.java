/*
 * Checks that the about and agreement screens show their titles and load fixed HTML paths under
 * the server's base URL into their WebView.
 */
package com.talralin.ymz.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.talralin.ymz.R;

import org.junit.Test;

/** The about and agreement pages: the stand-in server's pages under their titles. */
public class WebPagesTest extends ServerScreenTest {

    private static String loaded(Activity a) {
        // Robolectric's WebView shadow records the last URL passed to it, so only the address is
        // checked, not the page.
        return shadowOf((WebView) a.findViewById(R.id.xc_id_webview)).getLastLoadedUrl();
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.xc_id_titlebar_center_textview)).getText().toString();
    }

    @Test
    public void theAboutAndAgreementPagesComeFromTheServer() {
        SK_AboutActivity about = start(SK_AboutActivity.class, new Intent());
        assertEquals("关于", title(about));
        // The expected URL is built on server.url(), so the screen's base address must point at
        // this server.
        assertEquals(server.url() + "/workspace/php/doctor/doctor-about-us.html", loaded(about));

        SK_AgreementActivity agreement = start(SK_AgreementActivity.class, new Intent());
        assertEquals("服务协议", title(agreement));
        assertEquals(server.url() + "/workspace/php/doctor/doctor-service-contract.html", loaded(agreement));
    }
}
