/*
 * Keeps the device key through three calls that must come in order. createCertRequest holds a new
 * key in static memory, getRequestPublicKey hands its public half to the certificate request, and
 * writeCertFile stores it as a properties file named by the certificate's uuid. Only one request
 * is pending at a time; a new createCertRequest replaces it. The key work runs on a new thread
 * each time.
 */
package com.branerio.sdk.casign.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.branerio.sdk.casign.view.PinInputView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Properties;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The user's keys on this device. createCertRequest makes a key pair whose private key is locked with
 * the PIN (AES-GCM under a key derived from the PIN); the server issues a certificate for its public
 * key (CertService.requestCertificate), and writeCertFile keeps the key in the app's files under the
 * certificate's uuid. signHash unlocks it with the PIN and signs a hash (SHA256withECDSA); a PIN that
 * does not unlock it gives a null signature. Results come back through the Callback on the main thread.
 */
public class CertFileUtils {

    public interface Callback {
        /** uuid of the new key request, empty when it could not be made */
        void onCertResult(String uuid);

        /** Base64 signature, null when the PIN is wrong or the key cannot be read */
        void onSignResult(String signature);
    }

    private static final String DIR = "casign";
    /**
     * PBKDF2 rounds that turn the PIN into the AES key; a stored key unlocks only with the count
     * it was locked with.
     */
    private static final int PIN_ITERATIONS = 10000;

    /**
     * Set by init; certFile falls back to it when given a null context, so init must run before
     * such a call.
     */
    private static Context appContext;
    /** The key of the last createCertRequest, until writeCertFile keeps it */
    private static String requestUuid;
    /**
     * Read and written under the class lock together with requestUuid.
     */
    private static Properties requestKey;

    private final Callback callback;

    public CertFileUtils(Callback callback) {
        this.callback = callback;
    }

    public static void init(Application application) {
        appContext = application;
    }

    public static boolean hasCert(Context context, String uuid) {
        // Checks only that the key file exists, not that any PIN opens it.
        return hasCertFile(context, uuid);
    }

    public static boolean hasCertFile(Context context, String uuid) {
        // An empty or null uuid gives false without touching the file system.
        return !TextUtils.isEmpty(uuid) && certFile(context, uuid).isFile();
    }

    /** Keeps the key of the last request as the key of the certificate uuid; false when there is none or it cannot be written */
    public static synchronized boolean writeCertFile(Context context, String uuid) {
        if (requestKey == null || TextUtils.isEmpty(uuid)) {
            return false;
        }
        File file = certFile(context, uuid);
        file.getParentFile().mkdirs();
        try {
            OutputStream out = new FileOutputStream(file);
            // Writes publicKey, salt, iv and privateKey as properties text, with the private key
            // still PIN-locked.
            requestKey.store(out, null);
            out.close();
        } catch (IOException e) {
            return false;
        }
        // Cleared only after a successful write, so a failed write can be retried and a successful
        // one cannot be repeated.
        requestKey = null;
        requestUuid = null;
        return true;
    }

    /** Base64 public key of the key request uuid, null when it is not the last request */
    public static synchronized String getRequestPublicKey(String uuid) {
        // requestUuid is always set along with requestKey. Any other uuid, or a call after
        // writeCertFile, gives null.
        return requestKey != null && requestUuid.equals(uuid) ? requestKey.getProperty("publicKey") : null;
    }

    private static File certFile(Context context, String uuid) {
        Context c = context != null ? context : appContext;
        return new File(new File(c.getFilesDir(), DIR), uuid);
    }

    /** Makes a key pair, its private key locked with pin, and reports the request's uuid to onCertResult */
    public void createCertRequest(final Activity activity, final String pin) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String uuid;
                try {
                    KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                    generator.initialize(256);
                    KeyPair pair = generator.generateKeyPair();
                    // A new 16-byte salt and 12-byte GCM nonce for each key, stored beside the
                    // ciphertext because signHash needs both to rebuild the same cipher.
                    byte[] salt = random(16);
                    byte[] iv = random(12);
                    Properties key = new Properties();
                    key.setProperty("publicKey", base64(pair.getPublic().getEncoded()));
                    key.setProperty("salt", base64(salt));
                    key.setProperty("iv", base64(iv));
                    key.setProperty("privateKey", base64(pinCipher(Cipher.ENCRYPT_MODE, pin, salt, iv).doFinal(pair.getPrivate().getEncoded())));
                    uuid = UUID.randomUUID().toString();
                    // Key and uuid are published together under the lock, so readers never see one
                    // without the other.
                    synchronized (CertFileUtils.class) {
                        requestKey = key;
                        requestUuid = uuid;
                    }
                } catch (GeneralSecurityException e) {
                    // Any crypto failure reports an empty uuid and leaves an earlier pending
                    // request in place.
                    uuid = "";
                }
                final String result = uuid;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCertResult(result);
                    }
                });
            }
        }).start();
    }

    /** Signs hash with the key of the certificate certUuid, unlocked by pin, and reports it to onSignResult */
    public void signHash(final Activity activity, final String certUuid, final String pin, final String hash, PinInputView pinInputView) {
        final PinInputView view = pinInputView;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String signature;
                try {
                    Properties key = new Properties();
                    InputStream in = new FileInputStream(certFile(activity, certUuid));
                    key.load(in);
                    in.close();
                    // The stored salt and iv rebuild the PIN key. With a wrong PIN, the GCM tag
                    // check fails, doFinal throws, and the result is a null signature.
                    byte[] encoded = pinCipher(Cipher.DECRYPT_MODE, pin, unbase64(key.getProperty("salt")), unbase64(key.getProperty("iv")))
                            .doFinal(unbase64(key.getProperty("privateKey")));
                    PrivateKey privateKey = KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(encoded));
                    Signature signer = Signature.getInstance("SHA256withECDSA");
                    signer.initSign(privateKey);
                    // The hash string's UTF-8 bytes are signed as they are, not decoded first, and
                    // SHA256withECDSA hashes them again.
                    signer.update(hash.getBytes(StandardCharsets.UTF_8));
                    signature = base64(signer.sign());
                } catch (IOException | GeneralSecurityException | RuntimeException e) {
                    signature = null;
                }
                final String result = signature;
                // Delivered through the view's queue on the main thread, rather than through
                // activity as in createCertRequest.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSignResult(result);
                    }
                });
            }
        }).start();
    }

    private static Cipher pinCipher(int mode, String pin, byte[] salt, byte[] iv) throws GeneralSecurityException {
        // The PIN and the 16-byte salt, run through 10000 rounds of PBKDF2-HMAC-SHA1, give a
        // 32-byte key, so AES-256 with a 128-bit tag.
        PBEKeySpec spec = new PBEKeySpec(pin.toCharArray(), salt, PIN_ITERATIONS, 256);
        byte[] secret = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(secret, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }

    private static byte[] random(int size) {
        byte[] bytes = new byte[size];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }

    private static String base64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    private static byte[] unbase64(String s) {
        return Base64.decode(s, Base64.NO_WRAP);
    }
}
