/*
 * Encrypts a UTF-8 string into AES ciphertext bytes and decrypts such bytes back, building the key
 * from the raw bytes of the key string. The cipher name "AES" leaves mode and padding to the
 * provider's defaults.
 */
package app.crypto.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * @Description: AES的加/解密工具类
 */
public class AesCipher {

    public static byte[] encrypt(String key, String content) throws Exception {
        // The key string's bytes are used as they are, so init throws unless they number 16, 24 or
        // 32.
        SecretKeySpec skeyspec = new SecretKeySpec(key.getBytes(), "AES/CBC/PKCS5PADDING");

        Cipher cipher = Cipher.getInstance("AES");

        cipher.init(Cipher.ENCRYPT_MODE, skeyspec);
        byte[] encrypted = cipher.doFinal(content.getBytes("UTF-8"));
        return encrypted;

    }

    public static byte[] decrypt(String key, byte[] content) throws Exception {//加密内容解密
        SecretKeySpec skeyspec = new SecretKeySpec(key.getBytes(), "AES/CBC/PKCS5PADDING");

        Cipher cipher = Cipher.getInstance("AES");

        cipher.init(Cipher.DECRYPT_MODE, skeyspec);
        byte[] decrypted = cipher.doFinal(content);
        return decrypted;

    }
}
