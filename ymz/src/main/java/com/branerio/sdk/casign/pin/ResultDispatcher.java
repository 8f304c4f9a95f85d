/*
 * Keeps one waiting callback per kind of screen result and hands each result to it once. The wait
 * methods are package-private, so only PinManager arms them.
 */
package com.branerio.sdk.casign.pin;

/**
 * Hands the result of an SDK screen to the callback that PinManager left waiting for it. Each callback
 * hears one result: it is cleared when its result comes. A signing screen's jump result (2001) goes to
 * the callback of signWithProtocol only.
 */
public class ResultDispatcher {

    private static ResultDispatcher instance;

    private PinManager.PinSignCallback signCallback;
    private PinManager.PinSignCallback jumpCallback;
    private PinManager.PinVerifyCallback smsCallback;
    private PinManager.PinCertCallback pinSettingCallback;

    public static synchronized ResultDispatcher getInstance() {
        if (instance == null) {
            instance = new ResultDispatcher();
        }
        return instance;
    }

    void waitSign(PinManager.PinSignCallback callback, boolean hearsJump) {
        signCallback = callback;
        // hearsJump arms the jump slot with the same callback, so one signing wait hears either
        // its signing result or a jump, whichever comes first.
        jumpCallback = hearsJump ? callback : null;
    }

    void waitSms(PinManager.PinVerifyCallback callback) {
        smsCallback = callback;
    }

    void waitPinSetting(PinManager.PinCertCallback callback) {
        pinSettingCallback = callback;
    }

    public void dispatchSignResult(int code, String msg) {
        PinManager.PinSignCallback callback = signCallback;
        signCallback = null;
        // Clears the jump slot too, so a 2001 that comes after a signing result finds nothing.
        jumpCallback = null;
        if (callback != null) {
            callback.onResult(code, msg);
        }
    }

    public void dispatchJumpResult(int code, String msg) {
        PinManager.PinSignCallback callback = jumpCallback;
        // Also clears the signing slot, so a jump ends the wait. For example, after sign() armed
        // with false, a jump calls nothing and the signing result that follows is dropped too.
        signCallback = null;
        jumpCallback = null;
        if (callback != null) {
            callback.onResult(code, msg);
        }
    }

    public void dispatchSmsResult(int code, String msg) {
        // Read, then cleared before the call, so a callback that restarts the screen can register
        // anew.
        PinManager.PinVerifyCallback callback = smsCallback;
        smsCallback = null;
        if (callback != null) {
            callback.onResult(code, msg);
        }
    }

    public void dispatchPinSettingResult(int code, String msg) {
        PinManager.PinCertCallback callback = pinSettingCallback;
        pinSettingCallback = null;
        if (callback != null) {
            callback.onResult(code, msg);
        }
    }
}
