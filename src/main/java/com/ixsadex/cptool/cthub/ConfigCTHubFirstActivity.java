/*
 * Lets the user read and edit a device's CT hub settings over the connection held by the
 * application. On creation six named parameters are requested, each reply fills one form control,
 * and a counter dismisses the progress indicator once all six replies or errors have come in.
 * Saving validates the form, writes the same six parameters, and counts successful write replies;
 * when all six succeed, the next configuration screen opens with the phase type and sampling
 * method. The spinner listeners keep phaseType and baudrate in step with the selection for both
 * fetched values and user edits. When the next screen returns RESULT_OK, this screen closes as
 * well.
 */
package com.ixsadex.cptool.cthub;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import app.base.BaseActivity;
import app.base.ErrorObserver;

import app.databinding.SettingsFormBinding2;

import app.protocol.BaseResponse;
import firmware.Connection;
import app.protocol.NameMessage136;
import app.protocol.NullTerminatedMessage136;
import app.protocol.SequencedMessage135;
import app.protocol.StringPairMessage135;

import com.ixsadex.cptool.MyApplication;
import com.ixsadex.cptool.R;

import app.util.Logger;

import java.util.concurrent.atomic.AtomicInteger;

public final class ConfigCTHubFirstActivity extends BaseActivity {
    //===========================================================
    // Field
    //===========================================================
    private Connection client;
    /**
     * The layout's field names do not match their use here: emailInput holds the circuit limit,
     * nameInput the CT ratio, phoneInput the RS485 address, and notifySwitch and darkModeSwitch
     * the two sampling method choices.
     */
    private SettingsFormBinding2 binding;

    // requests still outstanding before the progress indicator is dismissed
    private final AtomicInteger pendingFetches = new AtomicInteger();
    // writes that must succeed before the next step is opened
    private final AtomicInteger pendingWrites = new AtomicInteger();
    /**
     * phaseType holds the matching entry of phase_type_values and baudrate the shown baud entry.
     * Both are empty until a spinner selection is made.
     */
    private String phaseType = "", baudrate = "";

    //===========================================================
    // Method
    //===========================================================
    private void onFetchFinished() {
        // Replies and errors from both reads and writes arrive here; loadSettings and saveSettings
        // reset the counter to 6, so progress stays up until the sixth call, and <= 0 still
        // dismisses it if extra calls push the count below zero.
        if (pendingFetches.decrementAndGet() <= 0) {
            dismissProgress();
        }
    }

    private void openSecondActivity() {
        Intent intent = new Intent(this, ConfigCTHubSecondActivity.class);
        intent.putExtra("PhaseType", phaseType);
        // A checked notifySwitch is sent as "0" and an unchecked one as "1"; saveSettings uses the
        // same mapping, and the fetch handler reverses it when showing the device's value.
        intent.putExtra("SamplingMethod", binding.notifySwitch.isChecked() ? "0" : "1");
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used in openSecondActivity; only RESULT_OK from that screen
        // closes this one, so backing out of it returns here.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Fetch data from device and show on screen.
     */
    private void loadSettings() {
        binding.subtitleText.setText(client.getDeviceId());

        // Each call sends one read request; its reply is routed by parameter name in
        // FetchParamCallback.handleResponse.
        fetchParam("PhaseType");
        fetchParam("CircuitLimit");
        fetchParam("SamplingMethod");
        fetchParam("CTClampRatio");
        fetchParam("PowerMeterBaudrate");

        fetchParam("PowerMeterRS485Address");
        // Six is the number of fetchParam calls above; each reply or error decrements it through
        // onFetchFinished.
        pendingFetches.set(6);

        showProgress("Fetching");
    }

    /**
     * Submit data to device.
     */
    private void saveSettings() {
        // The circuit limit only has to be non-empty, while the other two fields are also parsed
        // and range-checked below; any failure is only logged and nothing is sent to the device.
        if (binding.emailInput.getText().toString().length() == 0) {
            Logger.INSTANCE.log("Please enter circuit limit");
            return;
        } else if (binding.nameInput.getText().toString().length() == 0) {
            Logger.INSTANCE.log("Please enter CT ratio");
            return;
        } else if (binding.phoneInput.getText().toString().length() == 0) {
            Logger.INSTANCE.log("Please enter meter RS485 address");
            return;
        } else {
            // a value that is not a whole number, or too large for one, counts as -1: out of range
            int value = parseOrMinusOne(binding.phoneInput.getText().toString());
            // For example "0", "255" or "abc" (parsed as -1) are rejected, while "1" and "254"
            // pass.
            if (value < 1 || value > 254) {
                Logger.INSTANCE.log("Meter RS485 address must be between 1 and 254");
                return;
            }
            value = parseOrMinusOne(binding.nameInput.getText().toString());
            // Zero is accepted here, unlike for the address; "15001" or non-numeric text is
            // rejected.
            if (value < 0 || value > 15000) {
                Logger.INSTANCE.log("CT ratio must be between 0 and 15000");
                return;
            }
        }

        // phaseType and baudrate come from the spinner listeners; if no selection was recorded, an
        // empty string is written for them.
        setParam("PhaseType", phaseType);
        setParam("CircuitLimit", binding.emailInput.getText().toString());
        setParam("SamplingMethod", binding.notifySwitch.isChecked() ? "0" : "1");
        setParam("CTClampRatio", binding.nameInput.getText().toString());
        setParam("PowerMeterBaudrate", baudrate);

        setParam("PowerMeterRS485Address", binding.phoneInput.getText().toString());
        // Only successful write replies decrement pendingWrites, so the next screen opens only
        // after all six writes report success; a failed or errored write keeps it above zero.
        pendingWrites.set(6);


        // Every write reply or error also calls onFetchFinished, so this counter decides when the
        // progress indicator closes.
        pendingFetches.set(6);


        showProgress("");
    }

    /**
     * Integer.parseInt throws for empty, non-numeric or overflowing text such as "99999999999";
     * all of these map to -1, which both range checks in saveSettings reject.
     */
    private static int parseOrMinusOne(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void setupListeners() {
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.saveButton.setOnClickListener(v -> saveSettings());

        setupPhaseSpinner();
        setupBaudSpinner();

        // the two sampling method switches are mutually exclusive
        binding.notifySwitch.setOnCheckedChangeListener((b, v) -> {
            // CompoundButton.setChecked only notifies when the state changes, so the echo from the
            // other switch finds this one already set and the pair does not loop.
            binding.darkModeSwitch.setChecked(!v);
        });
        binding.darkModeSwitch.setOnCheckedChangeListener((b, v) -> {
            binding.notifySwitch.setChecked(!v);
        });
    }

    private void setupBaudSpinner() {
        // Load the list of baud rates from resources
        var adapter = ArrayAdapter.createFromResource(this,
                R.array.baudrate_entries, android.R.layout.simple_spinner_item);
        // Set the dropdown style
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spMeterBaud.setAdapter(adapter);

        // The displayed entry itself is stored, so the baud value written to the device and
        // matched on fetch is the text of baudrate_entries.
        binding.spMeterBaud.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // On select, remember the chosen baud rate
                var baudRates = getResources().getStringArray(R.array.baudrate_entries);
                baudrate = baudRates[pos];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                baudrate = "";
            }
        });
    }

    private void setupPhaseSpinner() {
        // Load the list of phases from resources
        var adapter = ArrayAdapter.createFromResource(this,
                R.array.phase_type_entries, android.R.layout.simple_spinner_item);
        // Set the dropdown style
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spPhaseType.setAdapter(adapter);

        binding.spPhaseType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // On select, remember the value matching the chosen phase
                var phaseTypes = getResources().getStringArray(R.array.phase_type_values);
                // The position indexes phase_type_values, which must stay parallel to the
                // displayed phase_type_entries in length and order, or the stored value is wrong
                // or out of range.
                phaseType = phaseTypes[pos];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                phaseType = "";
            }
        });
    }

    /**
     * Linear search for an exact string match: returns the index, or -1 with the spinner left
     * unchanged when the device value is not in the array, so a fetched baud rate that is not
     * listed keeps the previous selection.
     */
    private int selectSpinnerValue(int resource, String selectedValue, Spinner spinner) {
        String[] values = getResources().getStringArray(resource);
        int selection = -1;
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(selectedValue)) {
                selection = i;
                break;
            }
        }
        if (selection != -1) {
            spinner.setSelection(selection);
        }

        return selection;
    }

    //===========================================================
    // Lifecycle
    //===========================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The connection comes from the application object rather than being created here.
        client = MyApplication.Companion.getInstance().getCpClient();
        binding = SettingsFormBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupListeners();

        // Listeners are attached before the fetch, so spinner selections made from replies go
        // through the listeners and update phaseType and baudrate.
        loadSettings();
    }


    //===========================================================
    // Device requests
    //===========================================================
    private static class FetchParamCallback extends ErrorObserver {
        /**
         * One callback per parameter read; it keeps the parameter name to route the reply and the
         * host activity to reach its form and fetch counter.
         */
        final String param;
        final ConfigCTHubFirstActivity hostActivity;

        FetchParamCallback(String param, ConfigCTHubFirstActivity host, Class responseClass) {
            super(responseClass);
            this.param = param;
            this.hostActivity = host;
        }

        @Override
        public void onError(Throwable error) {
            super.onError(error);
            // An error still counts as a finished fetch, so a failed read does not keep the
            // progress indicator up.
            hostActivity.onFetchFinished();
        }

        @Override
        public void onMessage(BaseResponse response) {
            handleResponse((NullTerminatedMessage136) response);
        }

        public void handleResponse(NullTerminatedMessage136 response) {
            // A null first string is taken as the device not supporting the name; otherwise the
            // second string carries the value.
            if (response.getFirstString() != null) {
                var value = response.getSecondString();
                switch (param) {
                    case "PowerMeterRS485Address" -> hostActivity.binding.phoneInput.setText(value);
                    case "CircuitLimit" -> hostActivity.binding.emailInput.setText(value);
                    case "CTClampRatio" -> hostActivity.binding.nameInput.setText(value);
                    case "SamplingMethod" -> {
                        // "0" checks notifySwitch and "1" checks darkModeSwitch; the
                        // mutual-exclusion listeners then set the other switch to match.
                        hostActivity.binding.notifySwitch.setChecked("0".equals(value));
                        hostActivity.binding.darkModeSwitch.setChecked("1".equals(value));
                    }
                    // The fetched phase is matched against phase_type_values and the baud rate
                    // against baudrate_entries, mirroring what each spinner listener stores.
                    case "PhaseType" ->
                            hostActivity.selectSpinnerValue(R.array.phase_type_values, value,
                                    hostActivity.binding.spPhaseType);
                    case "PowerMeterBaudrate" ->
                            hostActivity.selectSpinnerValue(R.array.baudrate_entries, value,
                                    hostActivity.binding.spMeterBaud);
                }
            } else {
                Logger.INSTANCE.log(String.format("parameter %s not supported", param));
            }

            // Counted whether or not the parameter was supported, so an unsupported name still
            // lets progress close.
            hostActivity.onFetchFinished();
        }
    }

    private void fetchParam(String param) {
        var request = new NameMessage136();
        request.setName(param);
        client.enqueue(request, new FetchParamCallback(param, this, NullTerminatedMessage136.class));
    }

    private void setParam(String param, String value) {
        var request = new StringPairMessage135();
        request.setName(param);
        request.setValue(value);
        // This observer reads pendingWrites and calls onFetchFinished on the enclosing activity.
        client.enqueue(request, new ErrorObserver(SequencedMessage135.class) {
            @Override
            public void onError(Throwable error) {
                super.onError(error);
                // Errors advance the progress counter but never pendingWrites, so an errored write
                // keeps the next screen from opening.
                onFetchFinished();
            }

            @Override
            public void onMessage(BaseResponse response) {
                handleResponse((SequencedMessage135) response);
            }

            public void handleResponse(SequencedMessage135 response) {
                if (response.isSuccess()) {
                    if (pendingWrites.decrementAndGet() <= 0) {
                        openSecondActivity();
                    }
                } else {
                    // A failed write is only logged; pendingWrites stays above zero, so the next
                    // screen does not open.
                    Logger.INSTANCE.log("set unsuccessfully");
                }

                // Runs for successful and failed replies alike, so the progress indicator closes
                // after the sixth reply either way.
                onFetchFinished();
            }
        });
    }
}
