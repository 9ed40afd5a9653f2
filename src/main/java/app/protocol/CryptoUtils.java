/*
 * Static helpers shared by the message classes: hex encoding, AES-CBC encrypt and decrypt,
 * repeating-key XOR, random and seed-derived hex strings, a one-byte checksum and timestamp
 * formatting. The hashing helpers return empty or null results when SHA-1 is unavailable, while
 * the AES helpers print the error and then throw IllegalStateException.
 */
package app.protocol;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class CryptoUtils {

    public static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        if (bytes != null && bytes.length != 0) {
            for (byte b : bytes) {
                // Each byte is masked to 0–255 and padded to two lowercase digits, so 0x0A gives
                // "0a" and the output is always twice the input length.
                String hex = Integer.toHexString(b & 255);
                if (hex.length() < 2) {
                    builder.append(0);
                }
                builder.append(hex);
            }
            return builder.toString();
        }
        // Both null and empty input give an empty string.
        return "";
    }

    static byte[] aesDecrypt(byte[] bytes, byte[] key, IvParameterSpec iv) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // Mode 2 is Cipher.DECRYPT_MODE; a wrong key, IV or padding comes back as
            // IllegalStateException carrying the cause.
            c.init(2, new SecretKeySpec(key, "AES"), iv);
            return c.doFinal(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("AES decryption failed", e);
        }
    }

    static void xorInPlace(byte[] data, byte[] key) {
        int dl = data.length;
        int tl = key.length;
        for (int i = 0; i < dl; i++) {
            // The key repeats over the data, so with a 2-byte key data[2] uses key[0] again; an
            // empty key throws ArithmeticException when there is any data.
            data[i] = (byte)(data[i] ^ key[i % tl]);
        }
    }

    static byte[] aesEncrypt(byte[] bytes, byte[] key, IvParameterSpec iv) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE; PKCS7 padding always adds 1 to 16 bytes, so the
            // output is longer than the input.
            c.init(1, new SecretKeySpec(key, "AES"), iv);
            return c.doFinal(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("AES encryption failed", e);
        }
    }

    static String formatTimestamp(Date date) {
        // Gives 14 digits, year down to seconds, in the default locale, drawn from the per-thread
        // formatter.
        return dateFormat.get().format(date);
    }

    static String randomHex(int amount) {
        byte[] bytes = new byte[amount];
        // amount random bytes become 2 × amount hex characters, so amount 4 gives 8 characters.
        SecureRandom random = new SecureRandom();
        random.nextBytes(bytes);
        return toHex(bytes);
    }

    // Deterministic: the same seed always yields the same hex string
    public static String deriveHex(int amount, byte[] seed) {
        byte[] hash = sha1(seed);
        if (hash == null) return "";
        // The first 8 bytes of the SHA-1 hash, read big-endian, seed java.util.Random, so equal
        // seeds always give equal output.
        long longSeed = ByteBuffer.wrap(hash).getLong();
        Random random = new Random(longSeed);
        byte[] bytes = new byte[amount];
        random.nextBytes(bytes);
        return toHex(bytes);
    }

    static byte checksum(byte[] bytes) {
        int sum = 0;
        for (byte b : bytes) {
            // Bytes add as signed values and only the low 8 bits are kept, so {0x01, 0xFF} adds 1
            // + (-1) to give 0.
            sum += b;
        }
        return (byte)(sum & 0xFF);
    }

    static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    static boolean isNotNullOrEmpty(String str) {
        return !isNullOrEmpty(str);
    }

    private static byte[] sha1(byte[] bytes) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            md.update(bytes);
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        }
    };
}
