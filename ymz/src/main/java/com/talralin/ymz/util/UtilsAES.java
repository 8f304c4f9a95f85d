/*
 * Decrypts a byte array with AES and returns the result as UTF-8 text, or an empty string on any
 * failure.
 */
package com.talralin.ymz.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 解密（AES/ECB/PKCS5Padding）
 */
public class UtilsAES {

    /**
     * 用 key 解密 data，结果按 UTF-8 转成文字；key 不是 16、24、32 字节或数据无法解密时返回 ""
     */
    public static String decrypt(byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            // Malformed UTF-8 in the decrypted bytes is replaced rather than reported, and a
            // failed decryption and an empty plaintext both come back as "".
            return new String(cipher.doFinal(data), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
