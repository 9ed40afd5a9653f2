/*
 * Process-wide values set through setCredentials and shared by every client. CpClient reads appId
 * and userId when deriving the session key, so they must be set before any sign-in reply is
 * parsed.
 */
package app.protocol;

public abstract class SessionCredentials {

    static String userId = "";
    static String appId = "";
    static String deviceKey = "";

    public static void setCredentials(String appId, String userId, String deviceKey) {
        SessionCredentials.appId = appId;
        SessionCredentials.userId = userId;
        SessionCredentials.deviceKey = deviceKey;
    }

    public static String getDeviceKey() {
        return SessionCredentials.deviceKey;
    }
}
