/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the 16-byte digest as 32 lower-case hex
 * digits.
 */
package com.welbelia.utils.helper;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of a string (UTF-8 bytes) as 32 lower-case hex digits.
 */
public class Helper_MD5 {

    public static String encryptToMD5(String text) {
        try {
            MessageDigest lDigest = MessageDigest.getInstance("MD5");
            byte[] lHash = lDigest.digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder lHex = new StringBuilder(lHash.length * 2);
            for (byte b : lHash) {
                // Each byte gives two digits, high nibble first. Masking with 0xF drops the
                // sign-extended bits, so the byte -1 becomes "ff".
                lHex.append(Character.forDigit((b >> 4) & 0xF, 16));
                lHex.append(Character.forDigit(b & 0xF, 16));
            }
            return lHex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5. The checked exception is rethrown unchecked so
            // callers need no catch.
            throw new IllegalStateException(e);
        }
    }
}
