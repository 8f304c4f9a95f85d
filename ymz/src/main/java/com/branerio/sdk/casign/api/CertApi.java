/*
 * Wraps the CA server's certificate and signing endpoints. Each method starts a JSON body with the
 * device id under "medium", adds its own fields and posts it to a relative path through
 * ApiConfig.post with the caller's callback. The methods return nothing, so the server's answer
 * reaches the caller only through that callback. A JSONException from building the body is thrown
 * before post is called.
 */
package com.branerio.sdk.casign.api;

import android.content.Context;

import com.branerio.sdk.casign.ApiCallback;
import com.branerio.sdk.casign.pin.PinManager;
import com.branerio.sdk.casign.utils.ApiConfig;
import com.branerio.sdk.casign.utils.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The CA server's certificate and signing calls. Each request names this device (medium), to which
 * the user's certificate is bound.
 */
public class CertApi {

    private final Context context;

    public CertApi(Context context) {
        this.context = context;
    }

    /**
     * Builds a new object on each call, so fields added for one request never carry into another,
     * and reads the device id again each time.
     */
    private JSONObject body() throws JSONException {
        return new JSONObject().put("medium", DeviceUtils.getDeviceId(context));
    }

    /** The signing job of a file: its certificate, agreement state and hashes (SignSerial) */
    public void getSignSerial(String fileCode, ApiCallback callback) throws JSONException {
        ApiConfig.post("sign/serial", body().put("fileCode", fileCode), callback);
    }

    /** Applies for the user's certificate for a file's signing */
    public void applyCert(String fileCode, ApiCallback callback) throws JSONException {
        ApiConfig.post("cert/apply", body().put("fileCode", fileCode), callback);
    }

    /** The hash of the agreement that the user accepted at timestamp, to be signed (ProtocolSignHash) */
    public void getProtocolSignHash(long timestamp, ApiCallback callback) throws JSONException {
        // protocolId is read from the PinManager singleton when this runs, so it has to be set
        // there first; org.json's put with a null value removes the key instead of sending it.
        ApiConfig.post("protocol/signHash", body().put("timestamp", timestamp)
                .put("protocolId", PinManager.getInstance().getProtocolId()), callback);
    }

    /** The user's certificate (GdcaCertModel); type 1 asks before, 0 after the PIN was set on this device */
    public void getCertInfo(int type, ApiCallback callback) throws JSONException {
        ApiConfig.post("cert/info", body().put("type", type), callback);
    }

    /** The signing agreement (Protocol) */
    public void getProtocol(ApiCallback callback) throws JSONException {
        ApiConfig.post("protocol/content", body(), callback);
    }

    /** Uploads the signatures (a JSON list of SignHashData) of the signing job signSerial */
    public void uploadSignHashes(String signSerial, String signHashes, ApiCallback callback) throws JSONException {
        // signHashes is sent as a single string and not as a nested array, so the caller
        // serialises the list first.
        ApiConfig.post("sign/upload", body().put("signSerial", signSerial).put("signHashes", signHashes), callback);
    }
}
