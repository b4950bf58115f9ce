/*
 * Hashes the UTF-8 bytes of a string with a named MessageDigest algorithm and writes the result as
 * two hex digits per byte.
 */
package com.zalletor.zalletor.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Message digest of a string as lower-case hex, e.g. the API key from its seed (SHA-1).
 */
public class StringMD {

    public static final String SHA1 = "SHA-1";

    public static String getStringMessageDigest(String message, String algorithm) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(message.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking gives the int 255 for byte -1, so it prints "ff" rather than the
                // sign-extended "ffffffff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm name becomes an unchecked exception carrying that name.
            throw new IllegalArgumentException(algorithm, e);
        }
    }
}
