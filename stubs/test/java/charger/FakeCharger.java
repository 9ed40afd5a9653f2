/*
 * Plays the charger's side of the BLE link inside Robolectric: appear() registers accept() as the
 * connection interceptor, and accept() builds the service, wraps the phone's GATT callback and
 * clears the receive buffer and both sign-in flags, so each new connection starts unsigned. Each
 * characteristic write is posted to the main looper and appended to received, and receive() cuts
 * off a frame once the length byte at index 4 plus 7 bytes are buffered, keeping any rest for the
 * next frame. Before sign-in only 0x21 is answered, and it sets the key that crypt() uses, per
 * encryptionType, on every later payload in both directions. A frame failing the header, trailer,
 * checksum or sign-in check, or whose reply() result is null, gets the seven-byte error frame, and
 * each answer goes back as notifications of at most notificationSize bytes.
 */
package charger;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixsadex.cptool.R;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import app.protocol.CryptoUtils;

/**
 * Stands in for the charge point, the BLE device the app configures. It sits behind Robolectric's
 * Bluetooth shadows: it shows up in the phone's BLE scan, accepts the GATT link, reads each frame
 * the app writes to its characteristic (A5 A5, type, command, length, payload, checksum, 88;
 * payload encrypted after the sign-in as the charger chose) and answers from its state below in
 * notifications of at most notificationSize bytes. Settings (credentials, UUIDs) are the app's.
 *
 * To add a command: a case in reply(), and the state it reads or changes as a public field.
 */
public class FakeCharger {
    public String name = "CP0012345678";
    public String address = "0C:1C:57:00:12:34";
    public String userName = "admin";
    public String password = "1234";
    /** Offered at sign-in: 0 none, 1 xor, 2 AES. */
    public int encryptionType = 2;
    public int level = 1;
    public int mode = 0;
    public int notificationSize = 20;
    public final WifiSettings wifi = new WifiSettings();
    public final RfidWhitelist rfid = new RfidWhitelist();
    public final FirmwareFlash firmware = new FirmwareFlash();
    public final ChargerSettings settings = new ChargerSettings();

    private final Context app = RuntimeEnvironment.getApplication();
    private final String appId = app.getString(R.string.session_app_id);
    private final String userId = app.getString(R.string.session_user_id);
    private final String deviceKey = app.getString(R.string.session_device_key);
    private final Handler main = new Handler(Looper.getMainLooper());
    private byte[] received = new byte[0];
    private byte[] key;
    private boolean signedIn;
    private boolean loggedIn;

    /** Switches the phone's Bluetooth on and puts the charger in range of its scan. */
    public BluetoothDevice appear() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -60, 0));
        return device;
    }

    /** The answer's payload to a request, from the state; null answers with an error frame. */
    public byte[] reply(int command, byte[] payload) {
        switch (command) {
            case 0x21: { // sign-in: 14 time, 20 charger id, 2 version, 2 salt, 8 nonce, 16 digest
                String nonce = text(payload, 38, 8);
                if (!digest(appId + userId + nonce).equals(text(payload, 46, 16))) {
                    return null;
                }
                String challenge = String.format("%08x", new SecureRandom().nextInt());
                key = Arrays.copyOf(sha1(appId + userId + nonce + challenge), 16);
                signedIn = true;
                loggedIn = false;
                return ascii(26, "1", 0, String.valueOf(encryptionType), 1, challenge, 2,
                        digest(appId + userId + challenge), 10);
            }
            case 0x23: { // login: 14 time, 8 masked password, 8 user name
                String masked = CryptoUtils.deriveHex(4, (deviceKey + password).getBytes(StandardCharsets.US_ASCII));
                loggedIn = userName.equals(text(payload, 22, 8)) && masked.equals(text(payload, 14, 8));
                return ascii(1, loggedIn ? "1" : "0", 0);
            }
            case 0x25: { // session: 16 charger id, 24 user, 24 password, level, mode
                if (!loggedIn) {
                    return null;
                }
                byte[] data = ascii(66, name, 0, userName, 16, password, 40, String.valueOf(level), 64);
                data[65] = (byte) mode;
                return data;
            }
            case 0x32: return wifi.readWifi(payload);
            case 0x31: return wifi.writeWifi(payload);
            case 0x3e: return wifi.readMode(payload);
            case 0x3d: return wifi.writeMode(payload);
            case 0x41: return wifi.readNetStatus(payload);
            case 0x73: return wifi.readNetworks(payload);
            case 0x84: return rfid.readPage(payload);
            case 0x85: return rfid.add(payload);
            case 0x86: return rfid.delete(payload);
            case 0x24: return PasswordChange.change(this, payload);
            case 0x4e: return firmware.request(payload);
            case 0x79: return firmware.chunk(payload);
            case 0x7a: return firmware.verify(payload);
            case 0x88: return settings.read(payload);
            case 0x87: return settings.write(payload);
            case 0x34: return settings.readIdentity(payload);
            case 0x33: return settings.writeIdentity(payload);
            default:
                return null;
        }
    }

    private void accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(
                UUID.fromString(app.getString(R.string.ble_service_uuid)), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
                UUID.fromString(app.getString(R.string.ble_characteristic_uuid)),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(
                UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(characteristic);
        BluetoothGattCallback phone = shadow.getGattCallback();
        // Sits in the callback path: every write reaches the charger, then the phone's callback.
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                phone.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                phone.onMtuChanged(g, mtu, status);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                phone.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                phone.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] written = shadow.getLatestWrittenBytes();
                main.post(() -> receive(written, g, c, phone));
                phone.onCharacteristicWrite(g, c, status);
            }
        });
        received = new byte[0];
        signedIn = false;
        loggedIn = false;
        main.post(() -> shadow.notifyConnection(address));
    }

    private void receive(byte[] part, BluetoothGatt gatt, BluetoothGattCharacteristic c, BluetoothGattCallback phone) {
        received = concat(received, part);
        if (received.length < 5 || received.length < (received[4] & 0xff) + 7) {
            return;
        }
        byte[] frame = Arrays.copyOf(received, (received[4] & 0xff) + 7);
        received = Arrays.copyOfRange(received, frame.length, received.length);
        int command = frame[3] & 0xff;
        byte[] payload = Arrays.copyOfRange(frame, 5, frame.length - 2);
        byte[] answer = null;
        if ((frame[0] & 0xff) == 0xa5 && (frame[1] & 0xff) == 0xa5 && frame[frame.length - 2] == checksum(payload)
                && (frame[frame.length - 1] & 0xff) == 0x88 && (signedIn || command == 0x21)) {
            answer = reply(command, command == 0x21 ? payload : crypt(Cipher.DECRYPT_MODE, payload));
        }
        byte[] out;
        if (answer == null) {
            // error frame, code E2: the request is refused
            out = new byte[]{(byte) 0xe1, (byte) 0xe1, (byte) 0xe2, (byte) command, 0, 0, (byte) 0x88};
        } else {
            answer = command == 0x21 ? answer : crypt(Cipher.ENCRYPT_MODE, answer);
            out = concat(concat(new byte[]{0x5a, 0x5a, frame[2], (byte) command, (byte) answer.length}, answer),
                    new byte[]{checksum(answer), (byte) 0x88});
        }
        for (int i = 0; i < out.length; i += notificationSize) {
            byte[] chunk = Arrays.copyOfRange(out, i, Math.min(out.length, i + notificationSize));
            main.post(() -> {
                c.setValue(chunk);
                phone.onCharacteristicChanged(gatt, c, chunk);
            });
        }
    }

    private byte[] crypt(int mode, byte[] data) {
        if (encryptionType == 1) {
            byte[] out = data.clone();
            for (int i = 0; i < out.length; i++) {
                out[i] ^= key[i % key.length];
            }
            return out;
        }
        if (encryptionType == 2) {
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
                return cipher.doFinal(data);
            } catch (Exception e) {
                return new byte[0];
            }
        }
        return data;
    }

    static byte[] ok() {
        return "1".getBytes(StandardCharsets.US_ASCII);
    }

    static void put(byte[] data, int offset, String value, int length) {
        byte[] bytes = value.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(bytes, 0, data, offset, Math.min(bytes.length, length));
    }

    static String text(byte[] data, int offset, int length) {
        int end = offset;
        while (end < Math.min(offset + length, data.length) && data[end] != 0) {
            end++;
        }
        return new String(data, offset, Math.max(0, end - offset), StandardCharsets.US_ASCII);
    }

    /** A record of fixed-size ASCII fields: (text, offset) pairs. */
    private static byte[] ascii(int size, Object... fields) {
        byte[] data = new byte[size];
        for (int i = 0; i < fields.length; i += 2) {
            byte[] value = ((String) fields[i]).getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(value, 0, data, (Integer) fields[i + 1], value.length);
        }
        return data;
    }

    private static String digest(String text) {
        return CryptoUtils.toHex(sha1(text)).substring(0, 16);
    }

    private static byte[] sha1(String text) {
        try {
            return MessageDigest.getInstance("SHA1").digest(text.getBytes(StandardCharsets.US_ASCII));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte checksum(byte[] data) {
        int sum = 0;
        for (byte b : data) {
            sum += b;
        }
        return (byte) sum;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
