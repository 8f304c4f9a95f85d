/*
 * Drives the PIN screens that PinManager starts, against a local Server loaded with the ymz
 * responses. Each test creates the started Activity from the recorded Intent, types digits through
 * the keyboard listener and waits with Waits.until for the asynchronous answers. It then checks
 * the request bodies the server recorded. setPin covers both setting screens and is reused by the
 * signing test, so a key and certificate exist before signing. The signatures are checked against
 * the public key that was sent for issuing.
 */
package com.branerio.sdk.casign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import com.branerio.sdk.casign.model.SignSerial;
import com.branerio.sdk.casign.pin.PinInputActivity;
import com.branerio.sdk.casign.pin.PinManager;
import com.branerio.sdk.casign.pin.PinSMSActivity;
import com.branerio.sdk.casign.pin.PinSettingActivity;
import com.branerio.sdk.casign.utils.CertFileUtils;
import com.branerio.sdk.casign.view.PinInputView;
import com.talralin.ymz.Waits;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;
import standin.Server;

/**
 * The e-signature SDK's PIN screens as PinManager opens them, against the CA stand-in: setting a PIN makes
 * the device's key and has its certificate issued; the SMS screen sends and checks a code; the signing
 * screen signs the job's hashes with the key that the PIN unlocks and uploads the signatures.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PinFlowTest {

    private Server server;
    private Application app;
    private Activity host;
    /**
     * Every callback appends "code:msg" here. JUnit creates a new test instance per test, so each
     * test starts with an empty list.
     */
    private final List<String> results = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        // Both singletons are cleared so callbacks and state from an earlier test are not reused.
        Waits.clearStatic(PinManager.class, "instance");
        Waits.clearStatic(com.branerio.sdk.casign.pin.ResultDispatcher.class, "instance");
        server = new Server().start();
        server.load(new File("../stubs/data/ymz"));
        app = RuntimeEnvironment.getApplication();
        // Granted before any screen opens, so permission checks for storage pass during the flows.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** The activity that the last start asked for, created and shown */
    private <T extends Activity> T next(Class<T> type) {
        // Each call takes the next Intent from the start queue, so calls must follow the order in
        // which screens were started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types digits on the screen's number pad, through its key listener */
    private static void typePin(Activity screen, String pin) throws Exception {
        KeyboardView pad = screen.findViewById(R.id.keyboard_view);
        // KeyboardView does not expose its action listener publicly, so it is read by reflection.
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        for (char c : pin.toCharArray()) {
            ((KeyboardView.OnKeyboardActionListener) listener.invoke(pad)).onKey(c, null);
        }
    }

    private String body(String path) {
        RecordedRequest request = server.last(path);
        assertNotNull(path + " was asked", request);
        // The recorded body is cloned before reading, so reading it here does not drain it for
        // later calls.
        return request.getBody().clone().readString(StandardCharsets.UTF_8);
    }

    /** Sets PIN pin through the setting screens and returns the public key that the server was sent */
    private String setPin(String pin) throws Exception {
        PinManager.getInstance().setPin(host, new PinManager.PinCertCallback() {
            @Override
            public void onResult(int code, String msg) {
                results.add(code + ":" + msg);
            }
        });
        // The entry screen starts the confirmation screen itself once six digits are typed. Hence
        // the second next call.
        PinSettingActivity entry = next(PinSettingActivity.class);
        assertEquals("请设置6位数字PIN码", ((TextView) entry.findViewById(R.id.tv_tips)).getText().toString());
        typePin(entry, pin);
        PinSettingActivity confirm = next(PinSettingActivity.class);
        assertEquals("请再次输入PIN码", ((TextView) confirm.findViewById(R.id.tv_tips)).getText().toString());
        typePin(confirm, pin);
        // The certificate request runs asynchronously, so the test waits until the callback has
        // added a result.
        Waits.until("the certificate was issued", () -> !results.isEmpty());
        assertTrue(entry.isFinishing() && confirm.isFinishing());
        // The public key is taken from the body that the certificate request actually sent.
        return new JSONObject(body("/api/v1/cert/request")).getString("publicKey");
    }

    @Test
    public void settingAPinMakesTheKeyAndKeepsItUnderTheIssuedCertificate() throws Exception {
        String publicKey = setPin("135790");
        assertEquals(Arrays.asList("1:证书已签发"), results);
        // A length above 40 characters shows that a real encoded key was sent, not an empty value.
        assertTrue(publicKey.length() > 40);
        // The issued certificate is kept on the device under its id from the server's response.
        assertTrue(CertFileUtils.hasCertFile(app, "cert-0001"));
    }

    @Test
    public void aConfirmationThatDiffersIsRefused() throws Exception {
        // Starting with a first PIN opens the screen directly in its confirmation step.
        PinSettingActivity.start(host, "111111");
        PinSettingActivity confirm = next(PinSettingActivity.class);
        typePin(confirm, "222222");
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("两次输入的PIN码不一致", shadowOf(alert).getMessage().toString());
        // No certificate request was recorded, so a mismatch stops the flow before anything
        // reaches the server.
        assertNull(server.last("/api/v1/cert/request"));
    }

    @Test
    public void smsScreenSendsACodeAndChecksWhatIsTyped() throws Exception {
        PinManager.getInstance().verifyPin(host, new PinManager.PinVerifyCallback() {
            @Override
            public void onResult(int code, String msg) {
                results.add(code + ":" + msg);
            }
        });
        // verifyPin opens the SMS screen, which requests a code at once.
        PinSMSActivity sms = next(PinSMSActivity.class);
        // the code can be checked once the send is answered (its uuid arrives with the notice)
        Waits.until("the code was sent", () -> "验证码已发送，请查收短信".equals(ShadowToast.getTextOfLatestToast()));
        // Once a code has been sent, the get-code button is disabled.
        assertFalse(sms.findViewById(R.id.tv_code).isEnabled());
        ((EditText) sms.findViewById(R.id.et_code)).setText("482913");
        sms.findViewById(R.id.bt_next).performClick();
        Waits.until("the code was checked", () -> !results.isEmpty());
        JSONObject verify = new JSONObject(body("/api/v1/sms/verify"));
        // The uuid "sms-0001" comes from the send response and must be echoed with the typed code.
        assertEquals("sms-0001", verify.getString("uuid"));
        assertEquals("482913", verify.getString("code"));
        assertEquals(Arrays.asList("1:验证成功"), results);
        assertTrue(sms.isFinishing());
    }

    @Test
    public void refusalsOfTheCaAreShownAndTheSmsScreenStays() throws Exception {
        // put replaces one path's response, here with a CA error code and message.
        server.put("/api/v1/sms/send", "{\"code\":300102,\"message\":\"发送过于频繁\"}");
        PinSMSActivity.start(host);
        PinSMSActivity sms = next(PinSMSActivity.class);
        Waits.until("the refusal was shown", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("发送过于频繁", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // After a refused send, the get-code button is enabled again so the user can retry.
        assertTrue(sms.findViewById(R.id.tv_code).isEnabled());
        sms.findViewById(R.id.bt_next).performClick();
        // Without a successful send there is no uuid, so the next button is refused locally.
        assertEquals("请先获取短信验证码", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        // Reloading restores the normal send response. Only verify is then overridden to fail.
        server.load(new File("../stubs/data/ymz"));
        server.put("/api/v1/sms/verify", "{\"code\":300201,\"message\":\"验证码错误\"}");
        sms.findViewById(R.id.tv_code).performClick();
        Waits.until("the code was sent", () -> "验证码已发送，请查收短信".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) sms.findViewById(R.id.et_code)).setText("000000");
        sms.findViewById(R.id.bt_next).performClick();
        Waits.until("the check was answered", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && "验证码错误".equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
        // A failed check keeps the SMS screen open for another attempt.
        assertFalse(sms.isFinishing());
    }

    @Test
    public void aJobWithoutHashesIsRefusedAndItsScreenCloses() throws Exception {
        // An empty hash list is a job with nothing to sign.
        PinManager.getInstance().sign(host, "RX-8", new SignSerial("cert-0001", 1, new ArrayList<SignSerial.FileSignHashTransfer>()), new PinManager.PinSignCallback() {
            @Override
            public void onResult(int code, String msg) {
                results.add(code + ":" + msg);
            }
        });
        PinInputActivity screen = next(PinInputActivity.class);
        // The refusal arrives while the screen is being created, before any PIN is typed.
        assertEquals(Arrays.asList("10004:没有要签署的文件"), results);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void signingScreenSignsEachHashWithTheKeyThePinUnlocks() throws Exception {
        // Setting the PIN first creates the key and the certificate cert-0001 that the job names.
        String publicKey = setPin("246810");
        results.clear();
        List<SignSerial.FileSignHashTransfer> hashes = new ArrayList<SignSerial.FileSignHashTransfer>();
        hashes.add(new SignSerial.FileSignHashTransfer("f1", "hash-of-prescription-1"));
        hashes.add(new SignSerial.FileSignHashTransfer("f2", "hash-of-prescription-2"));
        PinManager.getInstance().sign(host, "RX-7", new SignSerial("cert-0001", 1, hashes), new PinManager.PinSignCallback() {
            @Override
            public void onResult(int code, String msg) {
                results.add(code + ":" + msg);
            }
        });
        PinInputActivity screen = next(PinInputActivity.class);
        PinInputView pin = screen.findViewById(R.id.pinInput);

        typePin(screen, "111111");
        screen.findViewById(R.id.tv_sure).performClick();
        // ProgressDialog extends AlertDialog, so it is excluded to wait for the error dialog, not
        // the busy one.
        Waits.until("the wrong PIN was told", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        assertEquals("PIN码错误，请重新输入", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // A wrong PIN clears the typed digits, and nothing is uploaded.
        assertEquals(0, pin.getBuilder().length());
        assertNull(server.last("/api/v1/sign/upload"));

        typePin(screen, "246810");
        screen.findViewById(R.id.tv_sure).performClick();
        Waits.until("the signatures were uploaded", () -> !results.isEmpty());
        // A successful signing answers code 1 with a null message.
        assertEquals(Arrays.asList("1:null"), results);
        JSONObject upload = new JSONObject(body("/api/v1/sign/upload"));
        assertEquals("RX-7", upload.getString("signSerial"));
        // signHashes is sent as a JSON string that holds the array, so it is parsed a second time.
        JSONArray signatures = new JSONArray(upload.getString("signHashes"));
        assertEquals(2, signatures.length());
        // The key is rebuilt from the Base64 X.509 form that setPin sent, so the check proves the
        // PIN unlocked that same key.
        PublicKey key = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP)));
        for (int i = 0; i < 2; i++) {
            Signature verifier = Signature.getInstance("SHA256withECDSA");
            verifier.initVerify(key);
            // The signed data is the UTF-8 bytes of the hash string itself. The entries keep the
            // job's order and ids.
            verifier.update(hashes.get(i).getHash().getBytes(StandardCharsets.UTF_8));
            assertEquals(hashes.get(i).getId(), signatures.getJSONObject(i).getString("id"));
            assertTrue(verifier.verify(Base64.decode(signatures.getJSONObject(i).getString("signature"), Base64.NO_WRAP)));
        }
        assertTrue(screen.isFinishing());
    }
}
