/*
 * The callback through which the RFID list reports delete taps to its owner.
 */
package ui;

/**
 * Told when a row's delete control is tapped; position is the row's index in the adapter's list.
 */
public interface OnRfidDeleteListener {
    void onRfidDelete(String rfid, int position);
}
