/*
 * Decodes the code-37 reply into charger id, user name, password, level and mode, and can turn
 * them into a Session.
 */
package app.protocol;

public class CredentialsMessage37 extends BaseResponse {

    public CredentialsMessage37(int type) {
        super(type, 37);
    }

    public String getChargerId() {
        return chargerId;
    }

    public void decode(byte[] data) {
        // The layout is id at 0–15, user name at 16–39, password at 40–63, level at byte 64 and
        // mode at byte 65; data needs at least 66 bytes.
        chargerId = readString(data, 0, 16);
        this.username = readString(data, 16, 24);
        password = readString(data, 40, 24);
        level = data[64] & 0xFF;

        // Levels above 48 are shifted down, so 51 becomes 3, while 48 or less is kept as it is.
        if (level > 48) {
            level = level - 48;
        }

        mode = data[65] & 0xFF;
    }

    public Session toSession() {
        return new Session(chargerId, username, password, level, mode);
    }

    private String chargerId;
    private String username;
    private String password;
    private int level;
    private int mode;
}
