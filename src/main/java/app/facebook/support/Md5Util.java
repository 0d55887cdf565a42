/*
 * Computes the MD5 digest of a string as 32 lowercase hex characters, a fixed length that
 * SecureStore's stored format relies on.
 */
package app.facebook.support;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {

    public static final String md5(String src) {
        String ret = "";

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the hash of non-ASCII text depends on
            // that charset.
            digest.update(src.getBytes());
            byte[] hash = digest.digest();
            int len = hash.length;
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < len; i++) {
                // Masking with 255 turns the signed byte into 0-255, and one-digit results are
                // zero-padded, so byte 10 gives "0a".
                String s = Integer.toHexString(hash[i] & 255);
                if (s.length() == 1) {
                    hex.append('0');
                }
                hex.append(s);
            }
            ret = hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return ret;
    }

}
