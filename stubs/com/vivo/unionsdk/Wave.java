// Stand-in for the vivo union SDK's Wave signer (sign-in/account service not rebuilt): signs request
// values on this machine; vivo's servers, which would check the signature, are not here.
package com.vivo.unionsdk;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public final class Wave {

    private Wave() {
    }

    /** Readies the signer; nothing to load here. */
    public static void g() {
    }

    /** 64-bit signature of a string (the first 8 bytes of its SHA-256). */
    public static long waveStringNet(String s) {
        byte[] d = sha256(s);
        long v = 0;
        for (int i = 0; i < 8; i++) v = (v << 8) | (d[i] & 0xFF);
        return v;
    }

    /** Signature of the values in order: hex SHA-256 of them joined by '&' (URL-safe as it is). */
    public static String e(List<String> values) {
        StringBuilder sb = new StringBuilder();
        for (byte b : sha256(String.join("&", values))) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static byte[] sha256(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
