package res;

import com.ixsadex.cptool.R;

/** String arrays of the app (the values of R.array). */
public final class AppResources {
    public static final int BAUDRATE_ENTRIES = R.array.baudrate_entries;
    public static final int CHARGE_MODE_LABELS = R.array.charge_mode_labels;
    public static final int CHARGE_MODE_VALUES = R.array.charge_mode_values;
    public static final int PHASE_TYPE_ENTRIES = R.array.phase_type_entries;
    public static final int PHASE_TYPE_VALUES = R.array.phase_type_values;
    public static final int powerSupplyModes = R.array.power_supply_modes;

    private AppResources() {
    }
}
