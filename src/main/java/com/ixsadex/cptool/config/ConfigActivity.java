/*
 * onCreate requests the identity and every key in KEYS, all counted by one shared progress
 * counter. Save calls saveNext, which compares each input with its tag and sends one changed value
 * at a time through the shared cpClient. The public static methods that take the activity expose
 * its private state and steps to other classes, such as the callbacks that saveNext and
 * fetchSettings create. The identity write is sent last, and only once no key differs.
 */
package com.ixsadex.cptool.config;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.ixsadex.cptool.MyApplication;

import app.base.BaseActivity;
import app.base.ErrorObserver;
import app.databinding.SettingsFormBinding;
import app.protocol.BareMessage52;
import app.protocol.BaseResponse;
import app.protocol.CpClient;
import app.protocol.IdentityCommand;
import app.protocol.IdentityMessage52;
import app.protocol.NullTerminatedMessage136;
import app.protocol.SequencedMessage135;
import app.protocol.TimeResponse;

import kotlin.jvm.internal.Intrinsics;

import app.util.EditTextUtils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Charger settings: reads the identity and eleven keys, shows the rows of the keys the charger
 * offers, and saves what was changed one request after another. Each input's tag holds the value
 * last known on the device.
 */
public final class ConfigActivity extends BaseActivity {
    /**
     * The order matters twice: fetchSettings requests the keys in this order, and saveNext writes
     * the first changed one, so earlier keys are always saved before later ones.
     */
    private static final String[] KEYS = {"LcdPin", "HomePowerCurrent", "ScreensaverTime",
            "UpperLimitProtectionVoltage", "TimedChargeTime", "PowerSupplyMode", "DateTime",
            "CTClampRatio", "TimeZone", "ScheduleMode", "LowerLimitProtectionVoltage"};
    /**
     * Request code that onActivityResult matches to the result of the time zone picker.
     */
    private static final int REQUEST_TIME_ZONE = 1;

    private CpClient cpClient;
    private SettingsFormBinding binding;
    /**
     * Count of requests still waiting for a reply or an error. The progress dialog shows while the
     * count is above zero.
     */
    private final AtomicInteger pendingRequests = new AtomicInteger();

    /**
     * Null until the identity read succeeds; while it is null, saveNext never sends an identity
     * write.
     */
    private IdentityMessage52 deviceIdentity;
    private boolean serialNumberChanged;
    /**
     * Read only by onConfigLoaded, to decide whether the HomePowerCurrent input is shown.
     */
    private boolean homePowerCurrentLoaded;
    // The mode last known on the device, and the one picked in the spinner.
    private String powerSupplyMode;
    /**
     * Starts as "" and is updated by the spinner listener that setupSpinner installs.
     */
    private String selectedPowerSupplyMode = "";

    public static final SettingsFormBinding getBinding(ConfigActivity activity) {
        return activity.binding;
    }

    public static final IdentityMessage52 getDeviceIdentity(ConfigActivity activity) {
        return activity.deviceIdentity;
    }

    public static final void setSerialNumberChanged(ConfigActivity activity, boolean changed) {
        activity.serialNumberChanged = changed;
    }

    public static final void setHomePowerCurrentLoaded(ConfigActivity activity, boolean loaded) {
        activity.homePowerCurrentLoaded = loaded;
    }

    public static final void setPowerSupplyMode(ConfigActivity activity, String mode) {
        activity.powerSupplyMode = mode;
    }

    public static final void setSelectedPowerSupplyMode(ConfigActivity activity, String mode) {
        activity.selectedPowerSupplyMode = mode;
    }

    /**
     * Uses <= 0 rather than == 0, so an extra call still closes the progress dialog.
     */
    public static final void hideLoading(ConfigActivity activity) {
        if (activity.pendingRequests.decrementAndGet() <= 0) {
            activity.dismissProgress();
        }
    }

    public static final void onConfigLoaded(ConfigActivity activity) {
        // HomePowerCurrent shares the power supply row and shows only once its key was read.
        activity.binding.titleInput.setVisibility(activity.homePowerCurrentLoaded ? View.VISIBLE : View.GONE);
        // This path only makes backupRow visible; nothing here hides it again.
        if (activity.homePowerCurrentLoaded) {
            activity.binding.backupRow.setVisibility(View.VISIBLE);
        }
    }

    public static final void onConfigUnavailable(ConfigActivity activity, String key) {
        Log.i("ConfigActivity", key + " is not offered by the charger");
    }

    /**
     * Tells the caller that settings were written, and whether the serial number changed.
     */
    public static final void onConfigSaved(ConfigActivity activity) {
        // Only sets the result. The screen stays open, so a later save can overwrite the result.
        activity.setResult(RESULT_OK, new Intent().putExtra("chargerIdChanged", activity.serialNumberChanged));
    }

    public static final void continueSaving(ConfigActivity activity) {
        activity.saveNext();
    }

    /**
     * Fills the spinner from the array and selects value; the spinner then keeps
     * selectedPowerSupplyMode up to date.
     */
    public static final void setupSpinner(ConfigActivity activity, int arrayRes, String value, Spinner spinner) {
        final String[] values = activity.getResources().getStringArray(arrayRes);
        ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // If value is null or not in the array, nothing is selected here and the spinner keeps its
        // default item.
        for (int i = 0; i < values.length; i++) {
            if (Intrinsics.areEqual(values[i], value)) {
                spinner.setSelection(i);
                break;
            }
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                activity.selectedPowerSupplyMode = values[position];
            }

            @Override
            public void onNothingSelected(AdapterView parent) {
            }
        });
    }

    private EditText inputFor(String key) {
        // Only the nine keys backed by text fields arrive here. changedValue handles
        // PowerSupplyMode and ScheduleMode first, so the default case serves
        // LowerLimitProtectionVoltage alone.
        switch (key) {
            case "LcdPin":
                return binding.pinInput;
            case "HomePowerCurrent":
                return binding.titleInput;
            case "ScreensaverTime":
                return binding.zipInput;
            case "UpperLimitProtectionVoltage":
                return binding.remarkInput;
            case "TimedChargeTime":
                return binding.cityInput;
            case "DateTime":
                return binding.keyInput;
            case "CTClampRatio":
                return binding.domainInput;
            case "TimeZone":
                return binding.aliasInput;
            default:
                return binding.urlInput;
        }
    }

    /**
     * The value to write for key, or null when it was never read or still matches the device.
     */
    private String changedValue(String key) {
        if (key.equals("PowerSupplyMode")) {
            // Example: a device value "X" with the spinner on "Y" gives "Y". The spinner on "X",
            // or a device value that was never read, gives null.
            return powerSupplyMode == null || TextUtils.equals(powerSupplyMode, selectedPowerSupplyMode) ? null : selectedPowerSupplyMode;
        }
        if (key.equals("ScheduleMode")) {
            Object tag = binding.encryptSwitch.getTag();
            boolean checked = binding.encryptSwitch.isChecked();
            // The tag counts as on only when it is "1". Example: tag "0" with the switch on gives
            // "1", and tag "1" with the switch on gives null.
            return tag == null || checked == "1".equals(tag) ? null : checked ? "1" : "0";
        }
        EditText input = inputFor(key);
        String text = EditTextUtils.getText(input);
        // The tag is cast to String, so it must be a String or null. The text is compared
        // untrimmed, so an added space counts as a change.
        return input.getTag() == null || TextUtils.equals(text, (String) input.getTag()) ? null : text;
    }

    /**
     * Sends the first changed key, or else the identity if it changed. Each successful reply calls
     * continueSaving again, so the keys go one after another and a failed one stops the chain.
     */
    private void saveNext() {
        // The scan restarts at the first key on every call. A key stays selected until its
        // changedValue turns null again, that is until its tag, or powerSupplyMode, matches the
        // input.
        for (String key : KEYS) {
            String value = changedValue(key);
            if (value != null) {
                startRequest();
                cpClient.sendPair(key, value, new ConfigSetCallback(key, this, value, SequencedMessage135.class));
                return;
            }
        }
        // The identity fields are compared only once a read has filled deviceIdentity; with
        // nothing to compare against, no write is sent.
        if (deviceIdentity == null) {
            return;
        }
        String serialNumber = EditTextUtils.getText(binding.tokenInput);
        String model = EditTextUtils.getText(binding.descriptionInput);
        String version = EditTextUtils.getText(binding.noteInput);
        // All three values must match for no write to be sent. One differing field sends the whole
        // identity, all three values.
        if (TextUtils.equals(serialNumber, deviceIdentity.getSerialNumber())
                && TextUtils.equals(model, deviceIdentity.getModel())
                && TextUtils.equals(version, deviceIdentity.getVersion())) {
            return;
        }
        IdentityCommand request = new IdentityCommand();
        request.setSerialNumber(serialNumber);
        request.setModel(model);
        request.setVersion(version);
        startRequest();
        // The callback receives the values that were sent and expects a TimeResponse, matching
        // IdentityCommand's command 0x33.
        cpClient.enqueue(request, new LocalConfigSaveCallback(serialNumber, this, model, version, TimeResponse.class));
    }

    private void startRequest() {
        // The dialog shows only when the count was zero or below. Example: a count of 0 shows it
        // and becomes 1, while during the fetch, with the count above 0, this only adds one.
        if (pendingRequests.getAndIncrement() <= 0) {
            showProgress("Submitting");
        }
    }

    private void fetchIdentity() {
        // The observer is typed to IdentityMessage52. The reply path and the error path each end
        // in exactly one hideLoading.
        cpClient.enqueue(new BareMessage52(), new ErrorObserver<IdentityMessage52>(IdentityMessage52.class) {
            @Override
            public void onError(Throwable error) {
                Intrinsics.checkNotNullParameter(error, "error");
                super.onError(error);
                hideLoading(ConfigActivity.this);
            }

            @Override
            public void onMessage(BaseResponse response) {
                handleResponse((IdentityMessage52) response);
            }

            public void handleResponse(IdentityMessage52 response) {
                Intrinsics.checkNotNullParameter(response, "response");
                // Kept for saveNext, which compares the three inputs against these values before
                // writing the identity.
                deviceIdentity = response;
                binding.tokenInput.setText(deviceIdentity.getSerialNumber());
                binding.descriptionInput.setText(deviceIdentity.getModel());
                binding.noteInput.setText(deviceIdentity.getVersion());
                binding.themeRow.setVisibility(View.VISIBLE);
                hideLoading(ConfigActivity.this);
            }
        });
    }

    /**
     * The count covers the identity and every key; each answers once, with a reply or an error.
     */
    private void fetchSettings() {
        // Set before any request goes out: 11 keys plus the identity make 12. Starting from that
        // total stops an early reply from bringing the count to zero too soon.
        pendingRequests.set(KEYS.length + 1);
        showProgress("Fetching");
        fetchIdentity();
        for (String key : KEYS) {
            // All keys are sent at once rather than chained like the saves. Each callback gets
            // NullTerminatedMessage136 as its reply type.
            cpClient.sendCommand(key, new ConfigFetchCallback(key, this, NullTerminatedMessage136.class));
        }
    }

    private void setupViews() {
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        binding.saveButton.setOnClickListener(view -> saveNext());
        // The time zone is picked from a list rather than typed.
        binding.aliasInput.setFocusable(false);
        binding.aliasInput.setOnClickListener(view -> TimeZoneActivity.Companion.startForResult(this, REQUEST_TIME_ZONE));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TIME_ZONE && resultCode == RESULT_OK && data != null) {
            // Only the text changes; the tag keeps the device's value, so the next save sees the
            // new zone as a change.
            binding.aliasInput.setText(data.getStringExtra("timeZone"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupViews and fetchSettings, because both use its views.
        binding = SettingsFormBinding.inflate(getLayoutInflater());
        // The connection comes from the application object and is shared with other screens.
        cpClient = MyApplication.Companion.getInstance().getCpClient();
        setContentView(binding.getRoot());
        setupViews();
        fetchSettings();
    }
}
