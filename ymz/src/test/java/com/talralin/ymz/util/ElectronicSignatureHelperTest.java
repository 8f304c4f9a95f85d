/*
 * Drives ElectronicSignatureHelper against a Server loaded from ../stubs/data/ymz, swapping single
 * answers with server.put where a test needs another reply. Each test checks both what the
 * listeners received and what the app sent. setUp clears the static singletons of the helper,
 * SdkManager, PinManager and ResultDispatcher, plus the cached voucherId, so no login, voucher or
 * answer carries over between tests. The looper is paused, so every asynchronous step is awaited
 * with Waits.until on a condition. PIN screens are taken from the application's started intents
 * and fed digits straight into their keyboard listener.
 */
package com.talralin.ymz.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.util.Base64;

import com.branerio.sdk.casign.SdkManager;
import com.branerio.sdk.casign.GdcaResultListener;
import com.branerio.sdk.casign.model.GdcaCertModel;
import com.branerio.sdk.casign.pin.PinInputActivity;
import com.branerio.sdk.casign.pin.PinManager;
import com.branerio.sdk.casign.pin.PinSettingActivity;
import com.branerio.sdk.casign.pin.ResultDispatcher;
import com.branerio.sdk.casign.utils.CertFileUtils;
import com.talralin.ymz.R;
import com.talralin.ymz.Waits;
import com.talralin.ymz.util.SP.UtilSP;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;
import standin.Server;

/**
 * The app's e-signature (ElectronicSignatureHelper over the SDK) against the app's stand-in server and the
 * CA stand-in: the status asks the app for the voucher and the CA for the certificate and keeps the answer;
 * without a certification phone nothing is asked; a refused CA login fails the lookup; creating the
 * certificate sets a PIN; signing a prescription signs its hash with the key the PIN unlocks.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ElectronicSignatureHelperTest {

    /**
     * Started fresh in setUp and stopped in tearDown; last(path) gives the latest request to a
     * path, and requests holds every request received.
     */
    private Server server;
    private Application app;
    private Activity screen;
    /**
     * Every listener in this class appends here as "cert:<name>", "<code>:<message>", "ok:<text>"
     * or "fail:<text>", so one assertEquals checks the whole sequence and its order.
     */
    private final List<String> results = new ArrayList<String>();

    /**
     * Turns both callbacks into strings, so a certificate and a failure code stay distinguishable
     * in results.
     */
    private final ElectronicSignatureHelper.CertInfoListener certListener = new ElectronicSignatureHelper.CertInfoListener() {
        @Override
        public void onCertInfo(GdcaCertModel certModel) {
            results.add("cert:" + certModel.getCertName());
        }

        @Override
        public void onFail(String errorInfo, int errorCode) {
            results.add(errorCode + ":" + errorInfo);
        }
    };

    @Before
    public void setUp() throws Exception {
        // Without these resets, state held in static fields would leak from one test into the
        // next, and later tests could skip requests they are meant to observe.
        Waits.clearStatic(ElectronicSignatureHelper.class, "instance");
        Waits.clearStatic(SdkManager.class, "mInstance");
        Waits.clearStatic(SdkManager.class, "voucherId");
        Waits.clearStatic(PinManager.class, "instance");
        Waits.clearStatic(ResultDispatcher.class, "instance");
        server = new Server().start();
        // A relative path, resolved against the working directory, so the tests must run where
        // ../stubs/data/ymz exists.
        server.load(new File("../stubs/data/ymz"));
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A plain Activity serves as the screen handed to every SDK call.
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * clone() copies the body buffer before reading, so a second call for the same path still sees
     * the full body; null means the path was never requested, which aRefusedCaLogin... asserts.
     */
    private String body(String path) {
        RecordedRequest request = server.last(path);
        return request == null ? null : request.getBody().clone().readString(StandardCharsets.UTF_8);
    }

    /**
     * Takes one started intent and fails unless it targets the expected class, then builds that
     * activity from the same intent so it gets the SDK's extras. Each call consumes one intent, so
     * successive calls take successive screens in order.
     */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * getOnKeyboardActionListener is protected on KeyboardView, hence the reflection; each
     * character goes in as its own key code, for example '1' as 49.
     */
    private static void typePin(Activity pinScreen, String pin) throws Exception {
        KeyboardView pad = pinScreen.findViewById(com.branerio.sdk.casign.R.id.keyboard_view);
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        for (char c : pin.toCharArray()) {
            ((KeyboardView.OnKeyboardActionListener) listener.invoke(pad)).onKey(c, null);
        }
    }

    @Test
    public void statusAsksForTheVoucherThenTheCaAndKeepsTheAnswer() throws Exception {
        UtilSP.setLastCertificationPhone("13800000001");
        ElectronicSignatureHelper.getInstance().getCertInfo(false, screen, certListener);
        // One call runs three requests in a row, voucher, CA login check and certificate info, and
        // the loaded certificate answer ends as code 30003.
        Waits.until("the CA answered", () -> !results.isEmpty());
        assertEquals(Arrays.asList("30003:没有可用证书"), results);
        assertTrue(body("/voucherid").contains("phoneNum=13800000001"));
        assertTrue(body("/api/v1/app/checkLogin") != null);
        JSONObject asked = new JSONObject(body("/api/v1/cert/info"));
        // V-10001 is the voucher from the /voucherid answer, which shows the helper forwards it
        // into the certificate request.
        assertEquals("V-10001", asked.getString("voucherId"));
        assertEquals(1, asked.getInt("type"));

        // With requests cleared, the second call must answer from what the helper kept: the reply
        // is another 30003 message and nothing reaches the server.
        server.requests.clear();
        ElectronicSignatureHelper.getInstance().getCertInfo(false, screen, certListener);
        assertEquals("30003:未设置证书", results.get(1));
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void aCertificateTheCaHoldsIsGiven() throws Exception {
        // Replaces the loaded answer with a held certificate; certName is the value the listener
        // reports.
        server.put("/api/v1/cert/info", "{\"code\":0,\"message\":\"\",\"content\":{\"certName\":\"王明\",\"uuid\":\"cert-0001\",\"certStatus\":1}}");
        UtilSP.setLastCertificationPhone("13800000001");
        ElectronicSignatureHelper.getInstance().getCertInfo(true, screen, certListener);
        Waits.until("the CA answered", () -> !results.isEmpty());
        assertEquals(Arrays.asList("cert:王明"), results);
    }

    @Test
    public void withoutACertificationPhoneNothingIsAsked() throws Exception {
        // No phone is set, so the failure arrives synchronously: results is already filled without
        // any wait, and no request is made.
        ElectronicSignatureHelper.getInstance().getCertInfo(false, screen, certListener);
        assertEquals(Arrays.asList("30003:未设置电子签名"), results);
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void aRefusedCaLoginFailsTheLookupBeforeTheCertificateIsAsked() throws Exception {
        // A refused login code from checkLogin reaches the listener as 30001 with the server's
        // message unchanged, and the certificate is never requested.
        server.put("/api/v1/app/checkLogin", "{\"code\":100401,\"message\":\"应用未授权\"}");
        UtilSP.setLastCertificationPhone("13800000001");
        ElectronicSignatureHelper.getInstance().getCertInfo(false, screen, certListener);
        Waits.until("the CA answered", () -> !results.isEmpty());
        assertEquals(Arrays.asList("30001:应用未授权"), results);
        assertNull(body("/api/v1/cert/info"));
    }

    @Test
    public void creatingTheCertificateSetsAPin() throws Exception {
        server.put("/api/v1/cert/info", "{\"code\":200005,\"message\":\"无证书\"}");
        // The voucher is set directly instead of being fetched from /voucherid.
        ElectronicSignatureHelper.getInstance().setVoucherId("V-10001");
        ElectronicSignatureHelper.getInstance().createCert(screen, new GdcaResultListener() {
            @Override
            public void onResultSuccess(String statistics) {
                results.add("ok:" + statistics);
            }

            @Override
            public void onResultError(int errorCode, String message) {
                results.add(errorCode + ":" + message);
            }
        });
        // The PIN screen starts asynchronously, so the test waits until an intent is queued before
        // taking it.
        Waits.until("the PIN screen opened", () -> shadowOf(app).peekNextStartedActivity() != null);
        // Two PinSettingActivity screens start one after the other, and both receive the same PIN.
        typePin(next(PinSettingActivity.class), "135790");
        typePin(next(PinSettingActivity.class), "135790");
        Waits.until("the certificate was made", () -> !results.isEmpty());
        assertEquals(Arrays.asList("ok:生成证书成功"), results);
        // cert-0001 is the uuid from the loaded answers; hasCert shows a certificate is now held
        // under it.
        assertTrue(CertFileUtils.hasCert(app, "cert-0001"));
    }

    @Test
    public void signingAPrescriptionSignsItsHashWithThePinUnlockedKey() throws Exception {
        // A one-element array lets the anonymous callback hand the uuid back to the test.
        final String[] request = new String[1];
        // Makes the key and certificate request under PIN 246810 directly through CertFileUtils,
        // so the test holds the public key that the final signature must match.
        new CertFileUtils(new CertFileUtils.Callback() {
            @Override
            public void onCertResult(String uuid) {
                request[0] = uuid;
            }

            @Override
            public void onSignResult(String signature) {
            }
        }).createCertRequest(screen, "246810");
        Waits.until("the key was made", () -> request[0] != null);
        String publicKey = CertFileUtils.getRequestPublicKey(request[0]);
        // Stores the certificate file under cert-0001 for the helper's signing to use.
        assertTrue(CertFileUtils.writeCertFile(app, "cert-0001"));

        UtilSP.setLastCertificationPhone("13800000001");
        // This call only logs in to the CA; its result is dropped by the clear below.
        ElectronicSignatureHelper.getInstance().getCertInfo(false, screen, certListener);
        Waits.until("logged in to the CA", () -> !results.isEmpty());
        results.clear();
        // Signing RX-1 first asks /api/v1/sign/serial for it, then opens the PIN input screen.
        ElectronicSignatureHelper.getInstance().signFile(screen, Arrays.asList("RX-1"), new ElectronicSignatureHelper.signListener() {
            @Override
            public void onSuccess(String successInfo) {
                results.add("ok:" + successInfo);
            }

            @Override
            public void onFail(String errorInfo) {
                results.add("fail:" + errorInfo);
            }
        });
        Waits.until("the PIN screen opened", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("RX-1", new JSONObject(body("/api/v1/sign/serial")).getString("fileCode"));
        PinInputActivity pin = next(PinInputActivity.class);
        typePin(pin, "246810");
        // Unlike the setting screens, PinInputActivity needs its confirm button pressed after the
        // digits.
        pin.findViewById(com.branerio.sdk.casign.R.id.tv_sure).performClick();
        Waits.until("signed", () -> !results.isEmpty());
        assertEquals(Arrays.asList("ok:签署成功"), results);

        JSONObject upload = new JSONObject(body("/api/v1/sign/upload"));
        assertEquals("RX-1", upload.getString("signSerial"));
        JSONObject signature = new JSONArray(upload.getString("signHashes")).getJSONObject(0);
        assertEquals("rx-1", signature.getString("id"));
        // The verified data is the hex string's own UTF-8 bytes, not the 32 bytes it spells, so a
        // signer that decoded the hex first would fail this check.
        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP))));
        verifier.update("9f86d081884c7d659a2feaa0c55ad015a3bf4f1b2b0b822cd15d6c15b0f00a08".getBytes(StandardCharsets.UTF_8));
        assertTrue(verifier.verify(Base64.decode(signature.getString("signature"), Base64.NO_WRAP)));
        // The PIN screen closes itself once signing succeeds.
        assertTrue(pin.isFinishing());
    }
}
