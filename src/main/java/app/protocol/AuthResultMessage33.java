/*
 * Parses the code-33 reply into type, status, challenge and digest, and checks the reply as it is
 * parsed. The check hashes the shared SessionCredentials app id and user id together with the
 * received challenge, and compares the result with the digest.
 */
package app.protocol;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AuthResultMessage33 extends BaseResponse {

    public AuthResultMessage33(int requestType) {
        super(requestType, 33);
    }

    private boolean verifyDigest() {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            md.update((SessionCredentials.appId + SessionCredentials.userId + challenge).getBytes(StandardCharsets.US_ASCII));
            // Only the first 16 of the 40 SHA-1 hex characters are compared, ignoring case; a
            // missing algorithm makes the reply invalid.
            return CryptoUtils.toHex(md.digest()).substring(0, 16).equalsIgnoreCase(digest);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return false;
        }
    }

    public String getStatus() {
        return status;
    }

    public String getChallenge() {
        return challenge;
    }

    public String getType() {
        return type;
    }

    public boolean isValid() {
        return valid;
    }

    public void decode(byte[] data) {
        // The fields lie back to back (1 + 1 + 8 + 16 bytes), so they cover the first 26 bytes.
        type = readString(data, 0, 1);
        status = readString(data, 1, 1);
        challenge = readString(data, 2, 8);
        digest = readString(data, 10, 16);
        // This reads the challenge set just above, so it has to run last.
        valid = verifyDigest();
    }

    private String type;
    private String status;
    private String challenge;
    private String digest;
    private boolean valid;
}
