package charger;

import static charger.FakeCharger.ok;
import static charger.FakeCharger.put;
import static charger.FakeCharger.text;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for the charger's Wi-Fi and charge mode settings: Wi-Fi config (0x32 read, 0x31
 * write), charge mode (0x3e read, 0x3d write), network status (0x41) and the nearby networks
 * (0x73, sent in batches).
 */
public class WifiSettings {
    public String ssid = "";
    public String password = "";
    public String chargeMode = "0";
    /** 0x41's two characters; the screen takes the link as up when the second is D, M, N, O or P. */
    public String netStatus = "A";
    public String netErrorCode = "0";
    public final List<String> networks = new ArrayList<>();
    public int batchSize = 3;
    /** How many of each write the charger took: 0x31 and 0x3d. */
    public int wifiWrites;
    public int modeWrites;

    private int nextNetwork;

    /** 0x32: SSID in bytes 0 to 31, password in 32 to 95. */
    byte[] readWifi(byte[] payload) {
        byte[] data = new byte[96];
        put(data, 0, ssid, 32);
        put(data, 32, password, 64);
        return data;
    }

    /** 0x31: the same layout as the read; stores both. */
    byte[] writeWifi(byte[] payload) {
        ssid = text(payload, 0, 32);
        password = text(payload, 32, 64);
        wifiWrites++;
        return ok();
    }

    /** 0x3e: one character. */
    byte[] readMode(byte[] payload) {
        return chargeMode.getBytes(StandardCharsets.US_ASCII);
    }

    /** 0x3d: one character; stores it. */
    byte[] writeMode(byte[] payload) {
        chargeMode = text(payload, 0, 1);
        modeWrites++;
        return ok();
    }

    /** 0x41: status, then error code, one character each. */
    byte[] readNetStatus(byte[] payload) {
        return (netStatus + netErrorCode).getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * 0x73: the next batch of names, each followed by a comma, after a code and a length. The code
     * is 1 on the first batch of several, 2 on the ones between, 0 on the last; a later request
     * starts from the first again.
     */
    byte[] readNetworks(byte[] payload) {
        int end = Math.min(nextNetwork + batchSize, networks.size());
        StringBuilder names = new StringBuilder();
        for (String name : networks.subList(nextNetwork, end)) {
            names.append(name).append(',');
        }
        int code = end == networks.size() ? 0 : nextNetwork == 0 ? 1 : 2;
        nextNetwork = code == 0 ? 0 : end;
        byte[] text = names.toString().getBytes(StandardCharsets.US_ASCII);
        byte[] data = Arrays.copyOf(new byte[] {(byte) code, (byte) text.length}, 2 + text.length);
        System.arraycopy(text, 0, data, 2, text.length);
        return data;
    }
}
