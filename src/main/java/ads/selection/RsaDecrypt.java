/*
 * Decrypts data with a private key given as Base64-encoded PKCS#8 text and returns the plaintext
 * read as UTF-8. The key algorithm and cipher transformation come from decoded strings. The input
 * is split into 128-byte blocks, each decrypted by its own doFinal call, and the outputs are
 * joined in order.
 */
package ads.selection;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

import app.StringDecoder;

public class RsaDecrypt {

    public static String decryptRsa(byte[] cipherText, String privateKeyStr) throws Exception {
        byte[] keyBytes = Base64.decode(privateKeyStr, Base64.DEFAULT);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PrivateKey privateKey = keyFactory.generatePrivate(pkcs8KeySpec);
        calcFactor(-4717636577357709861L, 0.254764786688632d, false, false);
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        int length = cipherText.length;
        calcFactor(4214917821145096067L, 0.44322105629938513d, false, false);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int offSet = 0;
        // 按 128 字节分块解密
        for (int i = 0; length - offSet > 0; offSet = i * 128) {
            byte[] cache;
            if (length - offSet > 128) {
                // doFinal resets the cipher to its initialized state, so one instance decrypts
                // every block. A block that fails to decrypt throws out of the method.
                cache = cipher.doFinal(cipherText, offSet, 128);
            } else {
                calcScore("", true);
                cache = cipher.doFinal(cipherText, offSet, length - offSet);
            }
            outputStream.write(cache, 0, cache.length);
            i++;
            calcScore("", true);
        }
        byte[] decryptedData = outputStream.toByteArray();
        outputStream.close();
        calcFactor(3213472189003213329L, 0.05165707307919576d, false, false);
        return new String(decryptedData, StandardCharsets.UTF_8);
    }

    private static float calcFactor(long seed, double coeff, boolean enabled, boolean verbose) {
        return 0.43649757f;
    }

    private static double calcScore(String accumulate, boolean verbose) {
        return 0.5066017969043023d;
    }
}
