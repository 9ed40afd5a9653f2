package charger;

import static charger.FakeCharger.ok;
import static charger.FakeCharger.put;
import static charger.FakeCharger.text;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the charger's named parameters, read one at a time (0x88) and written as a name
 * and value (0x87), and its identity: model, serial number and version, read (0x34) and written
 * (0x33). The parameter map is shared by every screen that uses those commands.
 */
public class ChargerSettings {
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Each stored write as "name=value", in the order they came. */
    public final List<String> writes = new ArrayList<>();
    public String model = "";
    public String serialNumber = "";
    public String version = "";

    /**
     * 0x88: a NUL-ended name → "name\0value", or the name alone where it is held with a null value;
     * a name the charger does not hold is rejected.
     */
    byte[] read(byte[] payload) {
        String name = text(payload, 0, payload.length);
        String value = params.get(name);
        if (!params.containsKey(name)) {
            return null;
        }
        return (value == null ? name : name + '\0' + value).getBytes(StandardCharsets.US_ASCII);
    }

    /** 0x87: "name\0value\0" → "1" once stored; an empty value is refused with "0". */
    byte[] write(byte[] payload) {
        String name = text(payload, 0, payload.length);
        String value = text(payload, name.length() + 1, payload.length);
        if (value.isEmpty()) {
            return "0".getBytes(StandardCharsets.US_ASCII);
        }
        params.put(name, value);
        writes.add(name + "=" + value);
        return ok();
    }

    /** 0x34: model in bytes 0 to 127, serial number in 128 to 147, version in 148 to 187. */
    byte[] readIdentity(byte[] payload) {
        byte[] data = new byte[188];
        put(data, 0, model, 128);
        put(data, 128, serialNumber, 20);
        put(data, 148, version, 40);
        return data;
    }

    /** 0x33: the same layout as the read; stores all three. */
    byte[] writeIdentity(byte[] payload) {
        model = text(payload, 0, 128);
        serialNumber = text(payload, 128, 20);
        version = text(payload, 148, 40);
        return ok();
    }
}
