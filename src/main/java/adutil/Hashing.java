/*
 * Turns text into a hex string, using whatever MessageDigest algorithm name the caller passes.
 */
package adutil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Hashing {

    /**
     * Returns the lowercase hex digest of the text's UTF-8 bytes, or null for an unknown
     * algorithm.
     */
    public static String digest(String text, String algorithm) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                // Each byte gives two hex digits, high nibble first; the mask of 15 after the
                // shift drops sign bits, so byte -1 (0xff) becomes ff instead of a negative digit.
                hex.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm name gives null, so callers must check the result before they
            // use it.
            return null;
        }
    }
}
