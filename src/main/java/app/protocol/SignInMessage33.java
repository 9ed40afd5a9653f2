/*
 * Builds the 62-byte code-33 sign-in payload. It holds a timestamp, the charger id, version
 * digits, salt and secret, and ends with a SHA-1 digest over the salt, the shared user id and the
 * secret. setSecret must be called before toBytes, because a null secret fails when its bytes are
 * taken.
 */
package app.protocol;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

public class SignInMessage33 extends OutgoingMessage {

    public SignInMessage33(String chargerId, int version) {
        super(version, 33);
        this.chargerId = chargerId;
    }

    private byte[] computeDigest(String key1, String key2) {
        byte[] digest = new byte[16];
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            // The hash input is salt, then SessionCredentials.userId, then the secret, joined as
            // ASCII.
            String line = key1 + SessionCredentials.userId + key2;
            md.update(line.getBytes(StandardCharsets.US_ASCII));
            String result = CryptoUtils.toHex(md.digest());
            // Only the first 16 of the 40 lowercase hex characters are kept; if SHA-1 is
            // unavailable the digest stays as 16 zero bytes.
            System.arraycopy(result.getBytes(StandardCharsets.US_ASCII), 0, digest, 0, 16);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return digest;
    }

    @Override
    protected byte[] toBytes() {
        // The layout is timestamp 0–13, id 14–33, major 34, minor 35, salt 36–37, secret 38–45 and
        // digest 46–61.
        byte[] bytes = new byte[62];
        // Taken fresh on every call, so two encodings a second apart differ.
        String timeStamp = CryptoUtils.formatTimestamp(new Date());
        byte[] timeStampBytes = timeStamp.getBytes(StandardCharsets.US_ASCII);
        // The timestamp is always 14 ASCII digits, so it fills bytes 0–13 exactly.
        System.arraycopy(timeStampBytes, 0, bytes, 0, timeStampBytes.length);
        byte[] idBytes = chargerId.getBytes(StandardCharsets.US_ASCII);
        // Ids longer than 20 bytes are cut and shorter ones leave zeros, and the same holds for
        // each capped field below.
        System.arraycopy(idBytes, 0, bytes, 14, Math.min(idBytes.length, 20));
        byte[] versionMayorBytes = majorVersion.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(versionMayorBytes, 0, bytes, 34, Math.min(versionMayorBytes.length, 1));
        byte[] versionMinorBytes = minorVersion.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(versionMinorBytes, 0, bytes, 35, Math.min(versionMinorBytes.length, 1));
        byte[] saltBytes = salt.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(saltBytes, 0, bytes, 36, Math.min(saltBytes.length, 2));
        byte[] secretBytes = secret.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(secretBytes, 0, bytes, 38, Math.min(secretBytes.length, 8));
        // The digest uses the same salt and secret written into bytes 36–45, so the receiver can
        // recompute it.
        byte[] digest = computeDigest(salt, secret);
        System.arraycopy(digest, 0, bytes, 46, Math.min(digest.length, 16));
        return bytes;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    private String chargerId;
    private String secret;
    private String majorVersion = "0";
    private String minorVersion = "3";
    /**
     * Read from SessionCredentials when the message is built, so later changes to appId do not
     * reach it.
     */
    private String salt = SessionCredentials.appId;
}
