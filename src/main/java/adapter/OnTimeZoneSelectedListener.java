/*
 * Callback interface through which the time zone list reports the id of the row that was tapped.
 */
package adapter;

/**
 * Told which time zone was tapped in the TimeZoneAdapter's list.
 */
public interface OnTimeZoneSelectedListener {
    void onTimeZoneSelected(String timeZone);
}
