/*
 * Runs the start of a session with a charger as a fixed chain. A timed BLE scan fills a list with
 * no duplicates. A tap stops the scan and links through the shared Connection, and a valid sign-in
 * reply opens the login dialog. A successful login sends a session request, and its reply opens
 * the chooser. Each network request is a Step whose reply handler starts the next request, so
 * nothing runs before the previous answer. The device list, the scanner and the pending stop timer
 * are shared by the scan, the refresh controls and the tap handlers, and the timer is removed
 * before any new scan or link.
 */
package com.ixsadex.cptool.devices;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixsadex.cptool.ChooserActivity;
import com.ixsadex.cptool.MyApplication;
import com.ixsadex.cptool.R;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.base.ErrorObserver;
import app.base.ToastViewModel;
import app.databinding.RefreshListBinding;
import app.protocol.AuthResultMessage33;
import app.protocol.BareMessage37;
import app.protocol.BaseResponse;
import app.protocol.CredentialsMessage37;
import app.protocol.CryptoUtils;
import app.protocol.LoginResponse;
import app.protocol.SessionCredentials;
import firmware.Connection;
import model.DeviceInfo;

/**
 * The launcher: lists the chargers a BLE scan finds (pull down to scan again). A tap links to the
 * charger, signs in, asks for user name and password, logs in, reads the session and opens the
 * chooser of the charger's screens. Progress and messages go through a ToastViewModel.
 */
public final class DeviceListActivity extends BaseActivity {
    /**
     * Scan length in milliseconds: the stop timer posted by scan() ends each scan after 10
     * seconds.
     */
    private static final long SCAN_TIME = 10000;
    /**
     * From API 31 the two Bluetooth permissions are needed; older releases need fine location to
     * get BLE scan results. hasPermissions() requires every entry to be granted.
     */
    private static final String[] PERMISSIONS = Build.VERSION.SDK_INT >= 31
            ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
            : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    private RefreshListBinding binding;
    private final DeviceListAdapter adapter = new DeviceListAdapter();
    /**
     * Rows in the order they were found; the adapter is given this same list after each change,
     * and scan() empties it before every new scan.
     */
    private final List<DeviceInfo> devices = new ArrayList<>();
    private ToastViewModel viewModel;
    /**
     * The link from the application object; the sign-in, the login and the session request all go
     * through it.
     */
    private Connection cpClient;
    private BluetoothLeScanner scanner;

    /**
     * Called for every advertisement seen; a device already in the list is skipped, so a charger
     * that advertises five times during one scan still gives one row.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            for (DeviceInfo row : devices) {
                if (row.getDevice().equals(device)) {
                    return;
                }
            }
            // Chargers advertise their charger id as their name.
            if (device.getName() != null) {
                // The title is the advertised name and the subtitle is the address; devices that
                // advertise no name are never listed.
                devices.add(new DeviceInfo(device, device.getName(), device.getAddress(), true));
                adapter.setData(devices);
            }
        }
    };

    /**
     * Shared by the scan timer, the cancel button, connect() and onDestroy(); the null check
     * covers a stop before scan() has ever found a scanner.
     */
    private final Runnable stopScan = () -> {
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
        binding.refreshLayout.setRefreshing(false);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RefreshListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        cpClient = MyApplication.Companion.getInstance().getCpClient();
        viewModel = new ViewModelProvider(this).get(ToastViewModel.class);
        observeViewModel(viewModel);
        collectMessages(viewModel);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // The row and its action control both start the same link.
        adapter.setItemClickListener((view, deviceInfo) -> connect(deviceInfo));
        adapter.setActionClickListener((view, deviceInfo) -> connect(deviceInfo));
        // Pull-to-refresh and the confirm button both restart the scan; cancel only stops it and
        // keeps the rows found so far.
        binding.refreshLayout.setOnRefreshListener(this::scan);
        binding.confirmButton.setOnClickListener(view -> scan());
        binding.cancelButton.setOnClickListener(view -> stopScan.run());
        // Scanning starts at once; without permissions this asks for them, and the result callback
        // tries again.
        scan();
    }

    @Override
    protected void onDestroy() {
        // The pending timer is removed first so it does not fire after the activity is gone.
        binding.getRoot().removeCallbacks(stopScan);
        stopScan.run();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any permission result retries the scan, but only when every permission is now granted; a
        // refusal leaves the list empty with the spinner already off.
        if (hasPermissions()) {
            scan();
        }
    }

    private boolean hasPermissions() {
        for (String permission : PERMISSIONS) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void scan() {
        if (!hasPermissions()) {
            // The spinner is switched off here because pull-to-refresh shows it before scan()
            // runs.
            binding.refreshLayout.setRefreshing(false);
            requestPermissions(PERMISSIONS, 1);
            return;
        }
        // getBluetoothLeScanner() returns null while Bluetooth is off, so the scanner is looked up
        // on every scan rather than kept from onCreate.
        scanner = getSystemService(BluetoothManager.class).getAdapter().getBluetoothLeScanner();
        if (scanner == null) {
            binding.refreshLayout.setRefreshing(false);
            viewModel.setUiMessage("Please turn on Bluetooth");
            return;
        }
        // An earlier timer is removed so it cannot cut the new scan short, and a running scan is
        // stopped before the list is cleared and scanning starts again.
        binding.getRoot().removeCallbacks(stopScan);
        scanner.stopScan(scanCallback);
        devices.clear();
        adapter.setData(devices);
        binding.refreshLayout.setRefreshing(true);
        scanner.startScan(scanCallback);
        binding.getRoot().postDelayed(stopScan, SCAN_TIME);
    }

    private void connect(DeviceInfo deviceInfo) {
        // Scanning stops and its timer is dropped before the link starts, so the list no longer
        // changes under the user.
        binding.getRoot().removeCallbacks(stopScan);
        stopScan.run();
        viewModel.showToast("Connecting");
        // The Step expects an AuthResultMessage33, and only a valid one leads to the login dialog;
        // a failed link goes to Step.onError, which hides the progress and shows the error.
        cpClient.connect(deviceInfo.getDevice(), new Step(AuthResultMessage33.class) {
            @Override
            public void onMessage(BaseResponse response) {
                viewModel.hideToast();
                if (((AuthResultMessage33) response).isValid()) {
                    askLogin();
                } else {
                    viewModel.setUiMessage("The charger refused the sign-in");
                }
            }
        });
    }

    private void askLogin() {
        View view = getLayoutInflater().inflate(R.layout.dialog_login, null);
        EditText userName = view.findViewById(R.id.userNameInput);
        EditText password = view.findViewById(R.id.passwordInput);
        // The title is the charger id, which Connection.connect takes from the advertised name.
        // Cancel only closes the dialog and leaves the link up, so a new tap on the same charger
        // reuses the link.
        new AlertDialog.Builder(this)
                .setTitle(cpClient.getDeviceId())
                .setView(view)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton("Log in", (dialog, which) ->
                        login(userName.getText().toString(), password.getText().toString()))
                .show();
    }

    /** The password goes to the charger masked with the device key. */
    private void login(String userName, String password) {
        viewModel.showToast("Logging in");
        // The device key is put in front of the password and the result is encoded as US-ASCII for
        // CryptoUtils.deriveHex. Characters outside ASCII become '?', so passwords that differ
        // only in such characters give the same masked value.
        String masked = CryptoUtils.deriveHex(4,
                (SessionCredentials.getDeviceKey() + password).getBytes(StandardCharsets.US_ASCII));
        // On success the progress stays shown, because readSession() hides it only when the
        // session reply arrives.
        cpClient.sendLogin(userName, masked, new Step(LoginResponse.class) {
            @Override
            public void onMessage(BaseResponse response) {
                if (((LoginResponse) response).isSuccess()) {
                    readSession();
                } else {
                    viewModel.hideToast();
                    viewModel.setUiMessage("Wrong user name or password");
                }
            }
        });
    }

    private void readSession() {
        // A BareMessage37 asks for the session; any CredentialsMessage37 reply opens the chooser,
        // and its content is not checked here.
        cpClient.enqueue(new BareMessage37(), new Step(CredentialsMessage37.class) {
            @Override
            public void onMessage(BaseResponse response) {
                viewModel.hideToast();
                startActivity(new Intent(DeviceListActivity.this, ChooserActivity.class));
            }
        });
    }

    /** A step of the start: a failure ends the progress and says why. */
    private abstract class Step extends ErrorObserver {
        /**
         * type names the expected reply class; each onMessage casts the response to that same
         * class.
         */
        Step(Class type) {
            super(type);
        }

        @Override
        public void onError(Throwable error) {
            // The progress is hidden first so it never stays up after a failed step.
            viewModel.hideToast();
            viewModel.setUiMessage("Failed: " + error.getMessage());
        }
    }
}
