/*
 * Registers the caller's callback before starting each SDK screen, so a result the screen reports
 * always finds its listener waiting. Sign, SMS and PIN-setting callbacks sit in ResultDispatcher,
 * one slot per kind. The agreement callback and the last answered id live here. In both places a
 * new call replaces a callback still waiting, and the replaced one never hears. Every start goes
 * through screens(), so an application context can open the screens.
 */
package com.branerio.sdk.casign.pin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.branerio.sdk.casign.AgreementActivity;
import com.branerio.sdk.casign.model.ProtocolSignHash;
import com.branerio.sdk.casign.model.SignSerial;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the SDK's screen for a step of certificate set-up or signing and hands its result (through
 * ResultDispatcher, or sendResult for the agreement) to the step's callback. Codes: 1 success, 10003
 * the user cancelled, 10004 failed, 2001 the user jumped from signing to the agreement.
 * <ul>
 * <li>verifyPin: the SMS check of the user's phone (PinSMSActivity);</li>
 * <li>setPin, inputPin: a new PIN, which makes the device's key and has its certificate issued (PinSettingActivity);</li>
 * <li>sign, signWithProtocol, signProtocolHash: the PIN, then the hashes signed and uploaded (PinInputActivity);</li>
 * <li>showProtocol, showProtocolAgain: the agreement (AgreementActivity; again: opened from signing).</li>
 * </ul>
 */
public class PinManager {

    public interface PinVerifyCallback {
        void onResult(int code, String msg);
    }

    public interface PinSignCallback {
        void onResult(int code, String msg);
    }

    public interface PinCertCallback {
        void onResult(int code, String msg);
    }

    /** curTime: when the user answered the agreement (ms) */
    public interface PinTimeCallback {
        void onResult(int code, String msg, long curTime);
    }

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile PinManager instance;

    private PinTimeCallback protocolCallback;
    /** The agreement that the user last answered */
    private long protocolId;

    public static PinManager getInstance() {
        if (instance == null) {
            synchronized (PinManager.class) {
                if (instance == null) {
                    instance = new PinManager();
                }
            }
        }
        return instance;
    }

    public void verifyPin(Context context, PinVerifyCallback callback) {
        // Registering first matters: a result that arrives through dispatchSmsResult with no
        // waiting callback is dropped.
        ResultDispatcher.getInstance().waitSms(callback);
        PinSMSActivity.start(screens(context));
    }

    public void setPin(Context context, PinCertCallback callback) {
        ResultDispatcher.getInstance().waitPinSetting(callback);
        PinSettingActivity.start(screens(context), null);
    }

    public void inputPin(Context context, PinCertCallback callback) {
        // Same screen and same callback slot as setPin.
        setPin(context, callback);
    }

    public void sign(Context context, String fileCode, SignSerial signSerial, PinSignCallback callback) {
        // With false, a jump to the agreement (2001 through dispatchJumpResult) reaches no one and
        // also clears this callback; signWithProtocol is the variant that hears it.
        ResultDispatcher.getInstance().waitSign(callback, false);
        PinInputActivity.start(screens(context), signSerial, fileCode);
    }

    /**
     * Takes signSerial before fileCode, the reverse of sign's parameter order.
     */
    public void signWithProtocol(Context context, SignSerial signSerial, String fileCode, PinSignCallback callback) {
        ResultDispatcher.getInstance().waitSign(callback, true);
        PinInputActivity.start(screens(context), signSerial, fileCode);
    }

    /** Signs the agreement's hash with the certificate it names, as a signing job of one hash */
    public void signProtocolHash(Context context, int protocolStatus, ProtocolSignHash protocolSignHash, PinSignCallback callback) {
        // Wraps the agreement hash as a one-pair job: its file id and hash form the pair, its
        // certUuid picks the certificate, and its uuid goes where sign passes fileCode.
        List<SignSerial.FileSignHashTransfer> hashes = new ArrayList<SignSerial.FileSignHashTransfer>();
        hashes.add(new SignSerial.FileSignHashTransfer(protocolSignHash.getFileid(), protocolSignHash.getSignHash()));
        ResultDispatcher.getInstance().waitSign(callback, false);
        PinInputActivity.start(screens(context), new SignSerial(protocolSignHash.getCertUuid(), protocolStatus, hashes), protocolSignHash.getUuid());
    }

    public void showProtocol(Context context, PinTimeCallback callback) {
        // Replaces any agreement callback still waiting, which then never hears.
        protocolCallback = callback;
        AgreementActivity.start(screens(context));
    }

    public void showProtocolAgain(Context context, PinTimeCallback callback) {
        protocolCallback = callback;
        AgreementActivity.startForJump(screens(context));
    }

    /** The agreement screen's answer: code 1 with msg the user's action, or 10003 when left */
    public void sendResult(int code, String msg, long id) {
        // Cleared before it runs, so a second answer is dropped, and a callback that opens the
        // agreement again registers anew without being wiped afterwards.
        PinTimeCallback callback = protocolCallback;
        protocolCallback = null;
        // Stored even when no callback waits; getProtocolId returns it, and it is 0 before any
        // answer.
        protocolId = id;
        if (callback != null) {
            // curTime is taken here, when the answer is delivered.
            callback.onResult(code, msg, System.currentTimeMillis());
        }
    }

    /**
     * The context to start the screens from: the screens' start methods start from the context they are
     * given, and from one that is no screen (the callers pass the application) a screen needs a new task.
     */
    private static Context screens(Context context) {
        if (context instanceof Activity) {
            return context;
        }
        // Only startActivity(Intent) is overridden; it adds FLAG_ACTIVITY_NEW_TASK to each intent
        // started through the wrapper.
        return new ContextWrapper(context) {
            @Override
            public void startActivity(Intent intent) {
                super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
    }

    public long getProtocolId() {
        return protocolId;
    }
}
