/*
 * Wraps the CA calls for the phone check and for issuing a certificate. Each is a JSON post
 * through ApiConfig.post that carries this device's id. The uuid from sendSmsCode goes back to
 * verifySmsCode with the typed code. The uuid of a CertFileUtils.createCertRequest goes to
 * requestCertificate, and the certificate uuid in its reply is the name that writeCertFile stores
 * the key under.
 */
package com.branerio.sdk.casign.api;

import android.app.Activity;
import android.content.Context;

import com.branerio.sdk.casign.ApiCallback;
import com.branerio.sdk.casign.utils.ApiConfig;
import com.branerio.sdk.casign.utils.CertFileUtils;
import com.branerio.sdk.casign.utils.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** The CA server's SMS check of the user's phone and its issuing of certificates */
public class CertService {

    private final Context context;

    public CertService(Context context) {
        this.context = context;
    }

    /**
     * A new object per call, so one request's fields never reach another; post then adds appId and
     * voucherId to it.
     */
    private JSONObject body() throws JSONException {
        return new JSONObject().put("medium", DeviceUtils.getDeviceId(context));
    }

    /** Sends an SMS code to the user's phone; the reply's content holds the request's uuid */
    public void sendSmsCode(ApiCallback callback) throws JSONException {
        ApiConfig.post("sms/send", body(), callback);
    }

    /** Checks the code that the user typed against the SMS request uuid */
    public void verifySmsCode(String uuid, String code, ApiCallback callback) throws JSONException {
        ApiConfig.post("sms/verify", body().put("uuid", uuid).put("code", code), callback);
    }

    /**
     * Has the server issue a certificate for the key request uuid (made by CertFileUtils.createCertRequest),
     * sending its public key; the reply's content holds the certificate's uuid
     */
    public void requestCertificate(Activity activity, String uuid, ApiCallback callback) throws JSONException {
        // getRequestPublicKey gives null unless uuid is the pending request, and org.json's put
        // drops a key given null, so the post then goes without publicKey.
        ApiConfig.post("cert/request", body().put("uuid", uuid)
                .put("publicKey", CertFileUtils.getRequestPublicKey(uuid)), callback);
    }
}
