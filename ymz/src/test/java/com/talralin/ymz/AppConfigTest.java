/*
 * Checks how AppConfig picks its server. initIsDev reads an environment code from a file on
 * external storage and sets address, the develop flag and the derived URLs. The SERVER_PROPERTY
 * system property, read on every lookup, overrides that choice. Each test rewrites the file and
 * calls initIsDev, and tearDown resets both sources.
 */
package com.talralin.ymz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.sytetix.android.fw.general.application.XCConfig;
import com.talralin.ymz.util.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;

/**
 * Where the app sends its requests: the system property app.server wins; otherwise the environment
 * code in the environment file picks the server from the assets' properties.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    private static void writeEnvironment(String code) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), XCConfig.ENVIRONMENT);
        f.getParentFile().mkdirs();
        // Passing false opens the file for overwriting, so each call replaces the previous code.
        FileWriter w = new FileWriter(f, false);
        w.write(code);
        w.close();
    }

    @After
    public void tearDown() {
        System.clearProperty(AppConfig.SERVER_PROPERTY);
        new File(Environment.getExternalStorageDirectory(), XCConfig.ENVIRONMENT).delete();
        // Re-reads the configuration with no file and no property, so later tests start from the
        // build's default.
        AppConfig.initIsDev();
    }

    @Test
    public void environmentFileSelectsTheServer() throws Exception {
        writeEnvironment("3");
        AppConfig.initIsDev();
        assertEquals("http://127.0.0.1:8083", AppConfig.address);
        assertTrue(AppConfig.S_ISDEVELOP);
        assertFalse(AppConfig.IS_OPEN_UMENG);
        assertEquals("http://127.0.0.1:8083/login/login", AppConfig.getUrl(AppConfig.login_login));

        // -1 resets to the build's environment (online)
        writeEnvironment("-1");
        AppConfig.initIsDev();
        assertEquals("http://127.0.0.1:8080", AppConfig.address);
        assertFalse(AppConfig.S_ISDEVELOP);
        // MatchingApi is built from address during initIsDev, so it follows the newly picked
        // server.
        assertEquals(AppConfig.address + AppConfig.check_taboo, AppConfig.MatchingApi);
    }

    @Test
    public void serverPropertyWinsEvenWhenSetAfterStart() throws Exception {
        writeEnvironment("0");
        AppConfig.initIsDev();
        assertEquals("http://127.0.0.1:8090", AppConfig.address);
        System.setProperty(AppConfig.SERVER_PROPERTY, "http://127.0.0.1:1234/");
        // The property ends in a slash, yet joined URLs carry a single one and address is stored
        // without it.
        assertEquals("http://127.0.0.1:1234/patient/search", AppConfig.getHostUrl(AppConfig.patient_search));
        assertEquals("http://127.0.0.1:1234", AppConfig.address);
        assertTrue(AppConfig.doctor_integral_rule.startsWith("http://127.0.0.1:1234/"));
        // The MQTT client id is the user id with a dr_ prefix.
        assertEquals("dr_42", AppConfig.getMqttClientID("42"));
    }
}
