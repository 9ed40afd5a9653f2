/*
 * Holds a scanned charger's device and the text of its row; every field is set once in the
 * constructor and never changes.
 */
package model;

import android.bluetooth.BluetoothDevice;

/**
 * A row of the charger list: a charger found by the scan.
 */
public final class DeviceInfo {
    private final BluetoothDevice device;
    private final String title;
    private final String subtitle;
    /**
     * The scan always passes true, so every listed charger shows its action control.
     */
    private final boolean actionVisible;

    public DeviceInfo(BluetoothDevice device, String title, String subtitle, boolean actionVisible) {
        this.device = device;
        this.title = title;
        this.subtitle = subtitle;
        this.actionVisible = actionVisible;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isActionVisible() {
        return actionVisible;
    }
}
