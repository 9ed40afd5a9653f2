package charger;

import java.nio.charset.StandardCharsets;

/**
 * Stands in for the charger's password change (0x24, up to 8 ASCII characters): stores the new
 * password, which its login check then takes, and answers "1".
 */
class PasswordChange {
    static byte[] change(FakeCharger charger, byte[] payload) {
        int end = 0;
        while (end < Math.min(8, payload.length) && payload[end] != 0) {
            end++;
        }
        charger.password = new String(payload, 0, end, StandardCharsets.US_ASCII);
        return "1".getBytes(StandardCharsets.US_ASCII);
    }
}
