/*
 * Keeps one GATT link at a time for CpClient. Setting up the link is a chain of callbacks. connect
 * opens GATT, and the connected state asks for a larger MTU. The MTU reply, or a request that
 * could not be sent, starts service discovery, and discovery turns on notifications. The
 * descriptor write then stores the characteristic and hands the waiting listener to CpClient's
 * sign-in. Until that point characteristic is null and writeBytes refuses to send. Outgoing data
 * waits in a queue that is written one piece at a time, and incoming pieces collect in a buffer
 * that is cut into frames. linkDown resets all of this and fails the waiting listener.
 */
package firmware;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixsadex.cptool.R;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;
import java.util.UUID;

import app.protocol.CancelledException;
import app.protocol.CpClient;

/**
 * The link to the charger over BLE GATT: each frame is written to the charger's characteristic
 * (in pieces when it is longer than the MTU allows), and its notifications are put back together
 * into whole frames for CpClient. Link events and frames are handed on on the main thread.
 */
public class Connection extends CpClient {
    /**
     * The notification configuration descriptor of the characteristic; writing
     * ENABLE_NOTIFICATION_VALUE to it makes the charger send notifications.
     */
    private static final UUID NOTIFICATION_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * MTU asked for once the link is up; the piece size follows whatever the charger grants.
     */
    private static final int MTU = 247;

    private final Context context;
    private final UUID serviceUuid;
    private final UUID characteristicUuid;
    /**
     * Link state events and received pieces are posted here, so link changes and frame handling
     * run on the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Pieces not yet confirmed; the head is the piece being written and leaves only in
     * onCharacteristicWrite. Guarded by its own lock because GATT callbacks arrive on another
     * thread.
     */
    private final Queue<byte[]> writes = new ArrayDeque<>();
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic characteristic;
    private ResponseListener linkListener;
    /**
     * Bytes per write: 20 fits the default ATT MTU of 23 less its 3-byte header, and onMtuChanged
     * raises it to the granted MTU less 3.
     */
    private int writeSize = 20;
    /**
     * Bytes received but not yet cut into a whole frame.
     */
    private byte[] received = new byte[0];

    public Connection(Context context) {
        this.context = context.getApplicationContext();
        serviceUuid = UUID.fromString(context.getString(R.string.ble_service_uuid));
        characteristicUuid = UUID.fromString(context.getString(R.string.ble_characteristic_uuid));
    }

    public BluetoothDevice getBluetoothDevice() {
        return device;
    }

    /**
     * Links to the charger unless it is linked already, then signs in. The listener gets the
     * sign-in reply, or an error when the link fails.
     */
    public void connect(BluetoothDevice device, ResponseListener listener) {
        // Same device with its setup finished: the link is reused and only the sign-in is sent
        // again.
        if (device.equals(this.device) && characteristic != null) {
            connect(listener);
            return;
        }
        // A link to another device, or one still being set up, is closed first; linkDown fails its
        // waiting listener before the new one is stored.
        if (gatt != null) {
            gatt.close();
            linkDown();
        }
        this.device = device;
        // The charger id of the sign-in is the name the charger advertises.
        setDeviceId(device.getName());
        linkListener = listener;
        // autoConnect is false, so this is a direct link attempt; the rest of the setup runs in
        // gattCallback.
        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    @Override
    protected void writeBytes(byte[] data) {
        // Not linked, or linked but not yet set up: the send is cancelled.
        if (characteristic == null) {
            throw new CancelledException();
        }
        synchronized (writes) {
            // A write starts only when the queue was empty, because otherwise
            // onCharacteristicWrite is already working through the pieces. Example: with writeSize
            // 244, a 600-byte frame becomes pieces of 244, 244 and 112 bytes.
            boolean idle = writes.isEmpty();
            for (int i = 0; i < data.length; i += writeSize) {
                writes.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + writeSize)));
            }
            if (idle) {
                writeNext();
            }
        }
    }

    private void writeNext() {
        // peek, not poll: the piece stays at the head until its write is confirmed.
        byte[] part = writes.peek();
        if (part != null) {
            characteristic.setValue(part);
            gatt.writeCharacteristic(characteristic);
        }
    }

    private void receive(byte[] part) {
        byte[] data = Arrays.copyOf(received, received.length + part.length);
        System.arraycopy(part, 0, data, received.length, part.length);
        received = data;
        // A frame: 5A 5A (reply) or E1 E1 (error), type, command, length, payload, checksum, 88.
        while (received.length >= 5) {
            boolean frame = (received[0] == 0x5a && received[1] == 0x5a)
                    || (received[0] == (byte) 0xe1 && received[1] == (byte) 0xe1);
            // The frame length is the length byte at index 4 plus 7, which counts the two header
            // bytes, type, command, length, checksum and end byte. Example: a length byte of 0x0A
            // gives 17 bytes. Data that does not start with a frame header is handed on whole.
            int length = frame ? (received[4] & 0xff) + 7 : received.length;
            // Only part of a frame has arrived, so the code waits for more notifications; fewer
            // than 5 bytes also wait, since the length byte has not arrived yet.
            if (received.length < length) {
                return;
            }
            byte[] whole = Arrays.copyOf(received, length);
            // Bytes after the frame stay for the next turn of the loop, so one notification can
            // yield several frames.
            received = Arrays.copyOfRange(received, length, received.length);
            onDataReceived(whole);
        }
    }

    private void linkDown() {
        // Clearing the per-link fields makes writeBytes refuse until a new setup finishes, and it
        // keeps old received bytes out of the next link's frames.
        gatt = null;
        characteristic = null;
        received = new byte[0];
        synchronized (writes) {
            writes.clear();
        }
        abortPending();
        reset();
        if (linkListener != null) {
            linkListener.onError(new CancelledException());
            linkListener = null;
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            main.post(() -> {
                // Events from a gatt that has since been closed or replaced are dropped.
                if (g != gatt) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // When the MTU request cannot be sent, discovery starts here; otherwise
                    // onMtuChanged starts it.
                    if (!g.requestMtu(MTU)) {
                        g.discoverServices();
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    g.close();
                    linkDown();
                }
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The granted MTU less the 3-byte ATT header, for example 247 gives 244; on
                // failure the previous size stays.
                writeSize = mtu - 3;
            }
            g.discoverServices();
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattService service = g.getService(serviceUuid);
            BluetoothGattCharacteristic c = service == null ? null : service.getCharacteristic(characteristicUuid);
            // A missing service or characteristic, or notifications that cannot be turned on
            // locally, leads to disconnect; the disconnected state then runs linkDown.
            if (c == null || !g.setCharacteristicNotification(c, true)) {
                g.disconnect();
                return;
            }
            BluetoothGattDescriptor descriptor = c.getDescriptor(NOTIFICATION_DESCRIPTOR);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            g.writeDescriptor(descriptor);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            main.post(() -> {
                // The characteristic is stored only now, so no request is sent before the
                // charger's replies can arrive as notifications.
                characteristic = descriptor.getCharacteristic();
                // The listener is cleared before use, so a later linkDown does not fail it a
                // second time.
                ResponseListener listener = linkListener;
                linkListener = null;
                connect(listener);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            synchronized (writes) {
                // The confirmed piece leaves the queue and the next piece, if any, is written.
                writes.poll();
                writeNext();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            // The older form of the callback reads the value from the characteristic and takes the
            // same path.
            onCharacteristicChanged(g, c, c.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            // The buffer is touched only in receive, and this post puts receive on the main
            // thread.
            main.post(() -> receive(value));
        }
    };
}
