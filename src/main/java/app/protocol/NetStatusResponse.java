/*
 * Decodes the network status reply into a one-letter status code and a one-letter error code.
 * Status letters map to names through STATUS_NAMES.
 */
package app.protocol;

import java.util.HashMap;
import java.util.Map;

public class NetStatusResponse extends BaseResponse {

    /**
     * Shared and mutable raw map, filled once by the static block below. Its keys are the single
     * letters A to R, in the same one-character form that decode produces.
     */
    public static final Map STATUS_NAMES = new HashMap();

    public NetStatusResponse(int type) {
        super(type, 65);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void decode(byte[] data) {
        // Byte 0 is the status and byte 1 the error. Each gives "" when its byte is NUL or lies
        // past the end of data.
        statusCode = readString(data, 0, 1);
        errorCode = readString(data, 1, 1);
    }

    private String statusCode;
    private String errorCode;

    static {
        STATUS_NAMES.put("A", "NET_IDLE");
        STATUS_NAMES.put("B", "NET_WIFI_INIT");
        STATUS_NAMES.put("C", "NET_WIFI_JAP");
        STATUS_NAMES.put("D", "NET_WIFI_TCP_CONNECT");
        STATUS_NAMES.put("E", "NET_ETH_INIT");
        STATUS_NAMES.put("F", "NET_ETH_DNS");
        STATUS_NAMES.put("G", "ETH_TCP_CONNECT");
        STATUS_NAMES.put("H", "NET_SIM_INIT");
        STATUS_NAMES.put("I", "NET_SIM_CPIN");
        STATUS_NAMES.put("J", "NET_SIM_CREG");
        STATUS_NAMES.put("K", "NET_SIM_CONFIG");
        STATUS_NAMES.put("L", "NET_SIM_TCP_CONNECT");
        STATUS_NAMES.put("M", "NET_TLS_HANDSHAKE");
        STATUS_NAMES.put("N", "NET_OCPP_WEBSOCKET");
        STATUS_NAMES.put("O", "NET_OCPP_CONNECTED");
        STATUS_NAMES.put("P", "NET_OCPP_SIGNIN");
        STATUS_NAMES.put("Q", "NET_CLOSE");
        STATUS_NAMES.put("R", "NET_RESET");
    }
}
