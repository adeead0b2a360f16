/*
 * Stores strings as AES-encrypted files in the app's private files directory and reads them back.
 * It also keeps the last account name as Base64 text in a file called "last". The key string
 * serves twice, as the AES key and as the file name, so encryptToFile and decryptFromFile pair up
 * only when called with the same key. Encryption goes from text through AesCipher.encrypt to the
 * file; decryption reads the whole file, runs AesCipher.decrypt and builds a UTF-8 string. The
 * account name pair goes through Base64Util and does not use the cipher.
 */
package app.crypto.util;

import app.log.Logger;
import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * @Description: 使用AES加密方式, 对Cookie的内容加密保存至文件中
 */
public class CookieEncryptUtil {
    /**
     * Returns null when no file exists for the key or when reading or decrypting fails; only
     * opening or closing the stream passes an IOException to the caller.
     */
    public static String decryptFromFile(Context context, String strKey) throws IOException {
        Logger.info("CookieEncryptUtil", "decrypt start");
        File destFile = getExistingFile(context, strKey);
        if (destFile == null) {
            Logger.error("CookieEncryptUtil", "decrypt failed destFile is null!");
            return null;
        }
        String str = null;
        FileInputStream fileInputStream = new FileInputStream(destFile);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[1024];
            int l;
            // The file is read fully into memory in 1024-byte chunks because the cipher needs all
            // the bytes in a single doFinal call.
            while ((l = fileInputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, l);
            }
            byte[] decryptBytes = AesCipher.decrypt(strKey, byteArrayOutputStream.toByteArray());
            if (decryptBytes != null) {
                str = new String(decryptBytes, "UTF-8");
            }
        } catch (Exception e) {
            Logger.error("CookieEncryptUtil", "decrypt failed read file error! e = " + e.toString());
        } finally {
            fileInputStream.close();
            byteArrayOutputStream.close();
        }
        Logger.info("CookieEncryptUtil", "decrypt success");
        return str;
    }

    /**
     * Resolves fileName inside the app's files directory and creates an empty file if it is
     * absent. Returns null when creation reports false or throws, otherwise the existing or new
     * file.
     */
    public static File getOrCreateFile(Context context, String fileName) {
        File file = new File(context.getApplicationContext().getFilesDir(), fileName);
        Logger.debug("CookieEncryptUtil", "file.exists():" + file.exists() + " file.getAbsolutePath():"
                + file.getAbsolutePath());
        try {
            if (!file.exists()) {
                boolean isCreateSuc = file.createNewFile();
                return isCreateSuc ? file : null;
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    /**
     * Uses the same path as getOrCreateFile but never creates anything; a missing file yields
     * null.
     */
    public static File getExistingFile(Context context, String fileName) {
        File file = new File(context.getApplicationContext().getFilesDir(), fileName);
        Logger.debug("CookieEncryptUtil", "file.exists():" + file.exists() + " file.getAbsolutePath():"
                + file.getAbsolutePath());
        if (!file.exists()) {
            return null;
        }
        return file;
    }

    /**
     * Returns false for an empty key or text, a file that cannot be created, or a cipher or write
     * failure; opening or closing the output stream can still throw IOException.
     */
    public static boolean encryptToFile(Context context, String strKey, String originStr) throws IOException {//加密内容存储到文件中
        Logger.info("CookieEncryptUtil", "encrypt start");
        if (TextUtils.isEmpty(strKey) || TextUtils.isEmpty(originStr)) {
            Logger.error("CookieEncryptUtil", "encrypt failed strKey or originStr is null!");
            return false;
        }
        // The file name is the key itself, which is what decryptFromFile looks up.
        File destFile = getOrCreateFile(context, strKey);
        if (destFile == null) {
            Logger.error("CookieEncryptUtil", "encrypt failed destFile is null!");
            return false;
        }
        byte[] encryptBytes = null;
        try {
            encryptBytes = AesCipher.encrypt(strKey, originStr);
        } catch (Exception e) {
            Logger.error("CookieEncryptUtil", "encrypt failed!");
            return false;
        }
        InputStream inStream = new ByteArrayInputStream(encryptBytes);
        // FileOutputStream truncates the file, so earlier ciphertext is replaced rather than
        // appended to.
        OutputStream outputStream = new FileOutputStream(destFile);
        byte[] buffer = new byte[1024];
        int size = 0;
        try {
            // Copies the ciphertext in 1024-byte chunks; a 2,080-byte array goes out as 1024, 1024
            // and 32 bytes.
            while ((size = inStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, size);
            }
        } catch (Exception e) {
            Logger.error("CookieEncryptUtil", "encrypt failed write file error!");
            return false;
        } finally {
            outputStream.close();
            inStream.close();
        }
        Logger.info("CookieEncryptUtil", "encrypt success!");
        return true;
    }

    /**
     * Reads the whole "last" file and Base64-decodes it. A missing file or any exception,
     * including malformed Base64, yields null.
     */
    public static String readLastAccount(Context context) {
        FileInputStream out = null;
        try {
            File file = new File(context.getApplicationContext().getFilesDir() + File.separator + "last");
            if (!file.exists()) {
                return null;
            }
            out = new FileInputStream(file);
            int fileSize = Long.valueOf(file.length()).intValue();
            byte[] bytes = new byte[fileSize];
            out.read(bytes);
            String encodeStr = new String(bytes);
            return Base64Util.decodeBase64(encodeStr);
        } catch (Exception e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e2) {
                    Logger.error("CookieEncryptUtil", "updateLastAccount failed");
                }
            }
        }
    }

    /**
     * Overwrites "last" with the Base64 form of userName; an empty name returns false without
     * touching the file.
     */
    public static boolean saveLastAccount(Context context, String userName) {
        if (TextUtils.isEmpty(userName)) {
            return false;
        }

        String encodeStr = Base64Util.encodeBase64(userName);
        FileOutputStream outputStream = null;
        try {
            File file = new File(context.getApplicationContext().getFilesDir() + File.separator + "last");
            if (!file.exists()) {
                file.createNewFile();
            }
            outputStream = new FileOutputStream(file);
            outputStream.write(encodeStr.getBytes());
            outputStream.flush();
            return true;
        } catch (Exception e) {
            Logger.error("CookieEncryptUtil", "updateLastAccount failed");
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Logger.error("CookieEncryptUtil", "updateLastAccount failed");
                    // A return in finally replaces the try block's true, so a failed close reports
                    // false.
                    return false;
                }
            }
        }
    }
}
