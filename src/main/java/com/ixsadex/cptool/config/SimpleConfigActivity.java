/*
 * Shows and edits a device's Wi-Fi SSID, password and charge mode through the client obtained from
 * MyApplication. onCreate builds the views and listeners, then loads the stored Wi-Fi settings and
 * charge mode in parallel. Those two loads are tracked by pendingRequests, so the progress
 * indicator closes once both callbacks have arrived; connection status and the nearby network list
 * are queried separately. The loaded responses are cached in wifiConfig and chargeModeInfo and
 * form the baseline that updateSaveButton compares the form against. Apply sends only the parts
 * that differ, and each successful save overwrites that baseline, so the button disables again.
 */
package com.ixsadex.cptool.config;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import com.ixsadex.cptool.MyApplication;
import com.ixsadex.cptool.widget.PasswordToggleEditText;

import app.base.BaseActivity;
import app.base.ErrorObserver;
import app.base.NoOpTextWatcher;
import app.databinding.OptionsFormBinding;
import app.protocol.BaseResponse;
import app.protocol.ChargeModeRequest;
import app.protocol.ChargeModeResponse;
import app.protocol.CpClient;
import app.protocol.NetStatusRequest;
import app.protocol.NetStatusResponse;
import app.protocol.SetChargeModeRequest;
import app.protocol.SetChargeModeResponse;
import app.protocol.SetWifiConfigRequest;
import app.protocol.SetWifiConfigResponse;
import app.protocol.WifiApListRequest;
import app.protocol.WifiApListResponse;
import app.protocol.WifiConfigRequest;
import app.protocol.WifiConfigResponse;

import firmware.Connection;

import com.ixsadex.cptool.R;

import kotlin.text.Regex;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.util.EditTextUtils;
import app.util.ErrorLogger;
import app.util.Logger;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.atomic.AtomicInteger;

public final class SimpleConfigActivity extends BaseActivity implements View.OnClickListener {
    public static final Companion Companion = new Companion(null);

    /**
     * Client for every request in this screen; set in onCreate before any fetch or save runs.
     */
    private  Connection cpClient;
    /**
     * Inflated in onCreate; every view access goes through it, so no listener or fetch may run
     * before onCreate assigns it.
     */
    private OptionsFormBinding binding;

    /**
     * Outstanding tracked requests, which are the two settings loads or the queued saves;
     * decrementPending closes the progress indicator when this reaches zero or below. Status and
     * network-list queries are not counted.
     */
    private final AtomicInteger pendingRequests = new AtomicInteger();
    /**
     * Counts save requests queued by the latest apply; reset together with pendingRequests in
     * onSaveClicked.
     */
    private final AtomicInteger pendingSaves = new AtomicInteger();

    /**
     * Entry of charge_mode_values for the current spinner position, or empty when nothing is
     * selected; while empty, isChargeModeLoaded keeps apply disabled.
     */
    private String selectedChargeMode = "";
    /**
     * Names are kept without duplicates or empty entries and back the SSID field's suggestion
     * adapter.
     */
    private final List wifiApList = new ArrayList(); // wifi名称的集合
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Last charge mode read from or saved to the device; null until the first read succeeds, which
     * keeps apply disabled.
     */
    private ChargeModeResponse chargeModeInfo;
    /**
     * Last SSID and password read from or saved to the device; null until the first read succeeds,
     * which makes isInputValid return false.
     */
    private WifiConfigResponse wifiConfig;

    /**
     * Called once per finished tracked request, on success and on error alike. Testing for <= 0
     * rather than == 0 still closes the progress indicator if the counter has already gone below
     * zero.
     */
    private void decrementPending() {
        if (pendingRequests.decrementAndGet() <= 0) {
            dismissProgress();
        }
    }
    /**
     * Only refreshes the button; callers update the cached baseline first, so the refresh finds
     * nothing changed and disables apply.
     */
    private void onSaveSuccess() {
        updateSaveButton();
    }
    /**
     * One watcher is shared by both fields, so any edit, including setText from fetchWifiConfig,
     * re-evaluates the apply button.
     */
    private void setupTextWatchers() {
        final NoOpTextWatcher watcherAdapter = new NoOpTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                refreshSaveState(SimpleConfigActivity.this);
            }
        };
        binding.addressInput.addTextChangedListener(watcherAdapter);
        binding.passwordInput.addTextChangedListener(watcherAdapter);
    }

    /**
     * Focusing the SSID field opens the suggestion list directly, because setupSsidDropdown makes
     * typing never open it.
     */
    private static final void onSsidFocusChanged(SimpleConfigActivity simpleConfigActivity, View view, boolean  hasFocus) {
        Intrinsics.checkNotNullParameter(simpleConfigActivity, "this$0");
        if (hasFocus) {
            simpleConfigActivity.binding.addressInput.showDropDown();
        }
    }
    /**
     * Clicking the SSID field opens suggestions through showDropDownDelayed, 100 ms after the
     * click.
     */
    private static final void onSsidClicked(SimpleConfigActivity simpleConfigActivity, View view) {
        Intrinsics.checkNotNullParameter(simpleConfigActivity, "this$0");
        AutoCompleteTextView etWifiSSID = simpleConfigActivity.binding.addressInput;
        Intrinsics.checkNotNullExpressionValue(etWifiSSID, "etWifiSSID");
        simpleConfigActivity.showDropDownDelayed(etWifiSSID);

    }
    /**
     * The toolbar's navigation icon behaves exactly like the system back action.
     */
    private static final void onNavigateUp(SimpleConfigActivity simpleConfigActivity, View view) {
        Intrinsics.checkNotNullParameter(simpleConfigActivity, "this$0");
        simpleConfigActivity.onBackPressed();
    }
    /**
     * Precondition: wifiConfig and chargeModeInfo are non-null, since both save methods
     * dereference them. This holds whenever apply is enabled, because updateSaveButton requires
     * both.
     */
    private void onSaveClicked() {
        pendingRequests.set(0); //设置提交前，把请求数和提交数量清零
        pendingSaves.set(0);
        saveWifiConfig();
        saveChargeMode();
        // Each save method adds to the counter only when it actually queues a request; if neither
        // part changed, nothing is sent and no progress is shown.
        if (pendingRequests.get() > 0) {
            showProgress("Submitting");
        }
    }
    /**
     * Records RESULT_OK with chargerIdChanged set to false for the caller. It does not close the
     * activity, which stays open after a save.
     */
    private void finishWithChargerIdChanged() {
        final Intent intent = new Intent().putExtra("chargerIdChanged", false);
        setResult(RESULT_OK, intent);
    }
    /**
     * Linear search for the first exact match in the string array. For example, values
     * {"a","b","c"} and value "b" give position 1, so the spinner selects its second item and 1 is
     * returned.
     */
    private int selectSpinnerValue(int arrayId, String value, Spinner spinner) {
        final String[] valueList = this.getResources().getStringArray(arrayId);
        Intrinsics.checkNotNullExpressionValue(valueList, "getStringArray(...)");
        int pos = -1;
        final int length = valueList.length;

        for (int i = 0; i < length; ++i) {
            String item = valueList[i];
            if (Intrinsics.areEqual(item, value)) {
                pos = i;
                break;
            }
        }

        // When there is no match the spinner keeps its current selection and -1 is returned.
        if (pos != -1) {
            spinner.setSelection(pos);
        }
        return pos;
    }
    private void setupWifiFieldLoggers() {
        AutoCompleteTextView ssidInput = binding.addressInput;
        Intrinsics.checkNotNullExpressionValue(ssidInput, "etWifiSSID");
        Logger.attach(ssidInput);
        PasswordToggleEditText passwordInput = binding.passwordInput;
        Intrinsics.checkNotNullExpressionValue(passwordInput, "etWifiPassword");
        Logger.attach(passwordInput);
    }
    /**
     * True only when a charge mode response has arrived and the spinner has produced a non-empty
     * value.
     */
    private boolean isChargeModeLoaded() {
        if (chargeModeInfo == null) {
            return false;
        }
        return !TextUtils.isEmpty(selectedChargeMode);
    }
    /**
     * Dereferences wifiConfig and chargeModeInfo without checks, so callers must first ensure both
     * are loaded. For example, with SSID and password matching the loaded ones but a different
     * spinner value, it returns true.
     */
    private boolean isWifiChanged() {
        AutoCompleteTextView ssidInput = binding.addressInput;
        Intrinsics.checkNotNullExpressionValue(ssidInput, "etWifiSSID");
        String ssid = EditTextUtils.getText(ssidInput);
        PasswordToggleEditText passwordInput = binding.passwordInput;
        Intrinsics.checkNotNullExpressionValue(passwordInput, "etWifiPassword");
        String pwd = EditTextUtils.getText(passwordInput);
        return !TextUtils.equals(wifiConfig.getFirstKey(), ssid) || !TextUtils.equals(wifiConfig.getSecondKey(), pwd) || !TextUtils.equals(selectedChargeMode, chargeModeInfo.getValue());
    }
    /**
     * Both fields must hold text that is non-empty after trimming; a password of "   " trims to
     * empty and fails.
     */
    private boolean isInputValid() {
        if (wifiConfig == null) {
            return false;
        }
        String wifiSSID = binding.addressInput.getText().toString().trim();
        String pwd = String.valueOf(binding.passwordInput.getText()).trim();
        return !TextUtils.isEmpty(wifiSSID) && !TextUtils.isEmpty(pwd);
    }
    /**
     * applyButton is enabled only when the inputs are valid, a charge mode is loaded and selected,
     * and something differs from the last loaded or saved values. Otherwise it is dimmed to half
     * alpha.
     */
    private void updateSaveButton() {
        boolean enabled = this.isInputValid();
        if (!this.isChargeModeLoaded()) {
            enabled = false;
        }
        // The short-circuit on enabled means isWifiChanged runs only after isInputValid and
        // isChargeModeLoaded have proved wifiConfig and chargeModeInfo non-null.
        if (enabled && !this.isWifiChanged()) {
            enabled = false;
        }

        binding.applyButton.setEnabled(enabled);
        binding.applyButton.setAlpha(enabled ? 1.0F : 0.5F);
    }

    /**
     * Static forwarders that take the activity explicitly; the request callbacks call them with
     * SimpleConfigActivity.this.
     */
    public static final void notifyRequestDone(SimpleConfigActivity activity) {
        activity.decrementPending();
    }

    public static final void notifySaveSuccess(SimpleConfigActivity activity) {
        activity.onSaveSuccess();
    }

    public static final OptionsFormBinding getBinding(SimpleConfigActivity activity) {
        return activity.binding;
    }

    public static final String getSelectedChargeMode(SimpleConfigActivity activity) {
        return activity.selectedChargeMode;
    }

    public static final ChargeModeResponse getChargeModeInfo(SimpleConfigActivity activity) {
        return activity.chargeModeInfo;
    }

    public static final WifiConfigResponse getWifiConfig(SimpleConfigActivity activity) {
        return activity.wifiConfig;
    }

    public static final List getWifiApList(SimpleConfigActivity activity) {
        return activity.wifiApList;
    }

    public static final void refreshWifiApList(SimpleConfigActivity activity) {
        activity.fetchWifiApList();
    }

    public static final void setSelectedChargeMode(SimpleConfigActivity activity, String chargeMode) {
        activity.selectedChargeMode = chargeMode;
    }

    public static final void setChargeModeInfo(SimpleConfigActivity activity, ChargeModeResponse response) {
        activity.chargeModeInfo = response;
    }

    public static final void setWifiConfig(SimpleConfigActivity activity, WifiConfigResponse response) {
        activity.wifiConfig = response;
    }

    public static final void notifyResultChanged(SimpleConfigActivity activity) {
        activity.finishWithChargerIdChanged();
    }

    public static final int selectChargeModeSpinner(SimpleConfigActivity activity, int arrayId, String value, Spinner spinner) {
        return activity.selectSpinnerValue(arrayId, value, spinner);
    }

    public static final void refreshSaveState(SimpleConfigActivity activity) {
        activity.updateSaveButton();
    }

    /**
     * Tracked load: both the error and the success path decrement pendingRequests exactly once.
     */
    private void fetchChargeMode() {
        ChargeModeRequest chargeModeReq = new ChargeModeRequest();
        CpClient client = SimpleConfigActivity.this.cpClient;
        if (client == null) {
            // This call throws, so the null assignment after it never runs; the same pattern
            // recurs in the other request methods.
            Intrinsics.throwUninitializedPropertyAccessException("cpClient");
            client = null;
        }

        client.enqueue(chargeModeReq, new ErrorObserver<ChargeModeResponse>(ChargeModeResponse.class) {

            @Override
            public void onError(Throwable error) {
                Intrinsics.checkNotNullParameter(error, "error");
                super.onError(error);
                notifyRequestDone(SimpleConfigActivity.this);
            }

            @Override
            public void onMessage(BaseResponse message) {
                handleResponse((ChargeModeResponse)message);
            }
            
            public void handleResponse(ChargeModeResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                // Stored before the spinner is moved, so the listener's refresh already sees a
                // loaded charge mode.
                chargeModeInfo = response;
                int valuesArrayId = R.array.charge_mode_values;
                String chargeMode = chargeModeInfo.getValue();
                Intrinsics.checkNotNullExpressionValue(chargeMode, "getChargeMode(...)");
                Spinner spChargeMode = binding.typeSpinner;
                Intrinsics.checkNotNullExpressionValue(spChargeMode, "spChargeMode");
                // Selecting the matching spinner position goes through the spinner's listener,
                // which sets selectedChargeMode. If the device value is not in charge_mode_values,
                // the selection is left as it was.
                selectChargeModeSpinner(SimpleConfigActivity.this, valuesArrayId, chargeMode, spChargeMode);
                // Explicit refresh, because the listener may not fire, for example when the value
                // is absent or the position is unchanged.
                refreshSaveState(SimpleConfigActivity.this);
                notifyRequestDone(SimpleConfigActivity.this);
            }

        });
    }
    // 查询当前WIFI连接状态。
    private void fetchNetStatus() {
        // Untracked query: errors are only logged, and the footer keeps its previous text.
        NetStatusRequest netStatus2Req = new NetStatusRequest();
        CpClient client = this.cpClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cpClient");
            client = null;
        }

        client.enqueue(netStatus2Req, new ErrorObserver<NetStatusResponse>(NetStatusResponse.class) {

            @Override
            public void onError(Throwable error) {
                Intrinsics.checkNotNullParameter(error, "error");
                ErrorLogger.INSTANCE.logError("SimpleConfigActivity", "getNetStatus error:", error);
            }
            @Override
            public void onMessage(BaseResponse message) {
                handleResponse((NetStatusResponse)message);
            }
            
            public void handleResponse(NetStatusResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                String status = response.getErrorCode();
                binding.footerText.setVisibility(View.VISIBLE);
                // Only these five codes count as connected; any other code, including null, shows
                // the not-connected text.
                if (CollectionsKt.listOf(new String[]{"D", "M", "N", "O", "P"}).contains(status)) {
                    binding.footerText.setText("WiFi connection OK");
                } else {
                    binding.footerText.setText("WiFi not connected");
                }

            }
        });
    }

    // 查询附近WIFI
    private void fetchWifiApList() {
        // Gathers names across repeated requests. Each reply adds its names, a nonzero code sends
        // another request, and only a zero code installs the list as suggestions. An error is
        // logged and ends the chain without an adapter update.
        WifiApListRequest apListReq = new WifiApListRequest();
        CpClient client = this.cpClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cpClient");
            client = null;
        }

        client.enqueue(apListReq,  new ErrorObserver<WifiApListResponse>(WifiApListResponse.class) {
            @Override
            public void onError(Throwable error) {
                Intrinsics.checkNotNullParameter(error, "error");
                ErrorLogger.INSTANCE.logError("SimpleConfigActivity", "getWifiApList error:", error);
            }
            @Override
            public void onMessage(BaseResponse message) {
                handleResponse((WifiApListResponse) message);
            }

            public void handleResponse(WifiApListResponse response)  {
                Intrinsics.checkNotNullParameter(response, "response");
                int apInfo = response.getCode();
                // A reply with code 1 clears the names, so the list is rebuilt from that reply
                // onward.
                if (apInfo == 1) {
                    wifiApList.clear();
                }

                String apData = response.getText();
                Intrinsics.checkNotNullExpressionValue(apData, "getApData(...)");
                // Kotlin's split with limit 0 keeps trailing empty strings, which the block below
                // removes.
                List parts = (new Regex(",")).split(apData, 0);
                Collection col;
                // 去掉末尾的空项
                trimTrailing: {
                    if (!parts.isEmpty()) {
                        ListIterator iterator = parts.listIterator(parts.size());

                        while(iterator.hasPrevious()) {
                            if (((String)iterator.previous()).length() != 0) {
                                // After previous(), nextIndex() is the index of the element just
                                // returned. For "A,B," the parts are ["A","B",""]: "" at index 2
                                // is skipped, "B" gives nextIndex 1, and take(2) keeps ["A","B"].
                                // If every part is empty, the result is an empty list.
                                col = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                                break trimTrailing;
                            }
                        }
                    }

                    col = CollectionsKt.emptyList();
                }
                String[] ssNames = (String[]) col.toArray(new String[0]);
                int count = ssNames.length;

                for(int i = 0; i < count; ++i) {
                    String ssName = ssNames[i];
                    // Drops duplicates and the empty items that remain between commas, as in
                    // "A,,B".
                    if (!wifiApList.contains(ssName) && !TextUtils.isEmpty(ssName)) {
                        wifiApList.add(ssName);
                    }
                }

                // Any nonzero code, including 1, asks for more before the list is shown.
                if (apInfo != 0) {
                    refreshWifiApList(SimpleConfigActivity.this);
                } else {
                    // A new adapter over the shared list replaces the old one each time a chain
                    // ends.
                    ArrayAdapter wifiListAdapter = new ArrayAdapter(SimpleConfigActivity.this, android.R.layout.simple_list_item_1, wifiApList);
                    binding.addressInput.setAdapter(wifiListAdapter);
                }
            }
        });
    }
    private void fetchWifiConfig() {
        // Tracked load: each outcome decrements pendingRequests once.
        WifiConfigRequest wifiConfigReq = new WifiConfigRequest();
        CpClient client = this.cpClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cpClient");
            client = null;
        }

        client.enqueue(wifiConfigReq, new ErrorObserver<WifiConfigResponse>(WifiConfigResponse.class) {
            @Override
            public void onError(Throwable error) {
                Intrinsics.checkNotNullParameter(error, "error");
                super.onError(error);
                notifyRequestDone(SimpleConfigActivity.this);
            }
            @Override
            public void onMessage(BaseResponse message) {
                handleResponse((WifiConfigResponse) message);
            }

            public void handleResponse(WifiConfigResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                wifiConfig = response;
                // These setText calls fire the text watchers, so the button is refreshed even
                // before the explicit call below.
                binding.addressInput.setText(wifiConfig.getFirstKey());
                binding.passwordInput.setText(wifiConfig.getSecondKey());
                refreshSaveState(SimpleConfigActivity.this);
                notifyRequestDone(SimpleConfigActivity.this);
            }
        });
    }
    private void fetchDeviceSettings() {
        // The counter is set to 2 only after both loads are enqueued, one per outstanding
        // callback. The reset button also calls this, which reloads the device values over any
        // unsaved edits.
        pendingRequests.set(0);
        fetchWifiConfig();
        fetchChargeMode();
        pendingRequests.set(2);
        showProgress("Fetching");
    }
    private void initData() {
        Connection connection = this.cpClient;
        if (connection == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cpClient");
            connection = null;
        }

        // The subtitle keeps its layout text when the connection has no Bluetooth device.
        BluetoothDevice device = connection.getBluetoothDevice();
        if (device != null) {
            this.binding.subtitleText.setText(device.getName());
        }
        this.fetchDeviceSettings();
        this.fetchNetStatus();
        this.fetchWifiApList();
    }


    private void setupViews() {
        // Must run before initData, because the spinner listener and text watchers installed here
        // are what turn loaded responses into selectedChargeMode and button state.
        this.setupWifiFieldLoggers();
        binding.toolbar.setNavigationOnClickListener((view) -> onNavigateUp(SimpleConfigActivity.this, view));
        binding.resetButton.setOnClickListener(this);
        binding.applyButton.setOnClickListener(this);
        binding.footerText.setVisibility(View.VISIBLE);
        this.setupChargeModeSpinner();
        this.setupSsidDropdown();
        this.setupTextWatchers();
    }

    // 给WIFI设置下拉框
    private void setupSsidDropdown() {
        // With a threshold of Integer.MAX_VALUE, typed text never reaches the threshold, so
        // suggestions open only from the focus and click handlers.
        binding.addressInput.setThreshold(Integer.MAX_VALUE);
        binding.addressInput.setOnFocusChangeListener((view, hasFocus) -> SimpleConfigActivity.onSsidFocusChanged(SimpleConfigActivity.this, view, hasFocus));
        binding.addressInput.setOnClickListener((view) -> onSsidClicked(SimpleConfigActivity.this, view));
    }

    // 配置充电模式
    private void setupChargeModeSpinner() {
        // The labels array and charge_mode_values must have the same length and order, because the
        // selected label position indexes the values array.
        ArrayAdapter modeAdapter = ArrayAdapter.createFromResource(this, R.array.charge_mode_labels, android.R.layout.simple_spinner_item);
        Intrinsics.checkNotNullExpressionValue(modeAdapter , "createFromResource(...)");
        modeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.typeSpinner.setAdapter(modeAdapter);
        binding.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                // The selected label position indexes the values array directly; position 2 picks
                // the third entry of charge_mode_values.
                String[] valueList = getResources().getStringArray(R.array.charge_mode_values);
                Intrinsics.checkNotNullExpressionValue(valueList, "getStringArray(...)");
                selectedChargeMode = valueList[position];
                refreshSaveState(SimpleConfigActivity.this);
            }
            @Override
            public void onNothingSelected(AdapterView parent) {
                // Clearing the value makes isChargeModeLoaded false, which disables apply.
                selectedChargeMode = "";
                refreshSaveState(SimpleConfigActivity.this);
            }
        });
    }

    private static final void showDropDownNow(AutoCompleteTextView view) {
        Intrinsics.checkNotNullParameter(view, "$view");
        view.showDropDown();
    }

    /**
     * Posted to the view's own message queue 100 ms later, so the list opens after the click has
     * finished dispatching.
     */
    private void showDropDownDelayed(final AutoCompleteTextView view) {
        view.postDelayed(() -> showDropDownNow(view), 100L);
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        int id = v.getId();
        // Only the apply and reset buttons are registered with this listener, in setupViews.
        if (id == R.id.applyButton) {
            this.onSaveClicked();
        } else if (id == R.id.resetButton) {
            this.fetchDeviceSettings();
        }
    }

    private void saveChargeMode() {
        // Nothing is sent when the selection equals the stored value; otherwise the request is
        // queued and counted.
        if (TextUtils.equals(selectedChargeMode, chargeModeInfo.getValue()))
            return;
        SetChargeModeRequest chargeModeReq = new SetChargeModeRequest();
        chargeModeReq.setName(selectedChargeMode);
        CpClient client = this.cpClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cpClient");
            client = null;
        }

        client.enqueue(chargeModeReq, new ErrorObserver<SetChargeModeResponse>(SetChargeModeResponse.class) {

            @Override
            public void onError(Throwable error) {
                Intrinsics.checkNotNullParameter(error, "error");
                super.onError(error);
                notifyRequestDone(SimpleConfigActivity.this);
            }

            @Override
            public void onMessage(BaseResponse message) {
                handleResponse((SetChargeModeResponse) message);
            }

            public void handleResponse(SetChargeModeResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                if (response.isSuccess()) {
                    Logger.INSTANCE.log("set successfully");
                    // Updating the baseline makes isWifiChanged stop reporting the mode. A failed
                    // save leaves the baseline untouched, so apply stays enabled for a retry.
                    chargeModeInfo.setValue(selectedChargeMode);
                    finishWithChargerIdChanged();
                    onSaveSuccess();
                } else {
                    Logger.INSTANCE.log("set unsuccessfully");
                }

                notifyRequestDone(SimpleConfigActivity.this);
            }

        });
        // Counted only on the path that actually queued a request.
        pendingRequests.addAndGet(1);
        pendingSaves.addAndGet(1);
    }

    // 保存WIFI配置
    private void saveWifiConfig() {
        AutoCompleteTextView ssidInput = binding.addressInput;
        Intrinsics.checkNotNullExpressionValue(ssidInput, "etWifiSSID");
        // SSID and password are read once here; the success callback stores these captured values,
        // not whatever the fields hold when the reply arrives.
        String newSSID = EditTextUtils.getText(ssidInput);
        PasswordToggleEditText passwordInput = binding.passwordInput;
        Intrinsics.checkNotNullExpressionValue(passwordInput, "etWifiPassword");
        String newPassword = EditTextUtils.getText(passwordInput);

        // A change to either field sends both values; for example, a new password alone still
        // resends the unchanged SSID.
        if (TextUtils.equals(wifiConfig.getFirstKey(), newSSID) &&
                TextUtils.equals(wifiConfig.getSecondKey(), newPassword)) {
            return;
        }
        SetWifiConfigRequest wifiConfigReq = new SetWifiConfigRequest();
        wifiConfigReq.setSsid(newSSID);
        wifiConfigReq.setPassword(newPassword);
        CpClient client = this.cpClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cpClient");
            client = null;
        }

        client.enqueue(wifiConfigReq, new ErrorObserver<SetWifiConfigResponse>(SetWifiConfigResponse.class) {
            @Override
            public void onError(Throwable error) {
                Intrinsics.checkNotNullParameter(error, "error");
                super.onError(error);
                notifyRequestDone(SimpleConfigActivity.this);
            }
            @Override
            public void onMessage(BaseResponse message) {
                handleResponse((SetWifiConfigResponse)message);
            }
            public void handleResponse(SetWifiConfigResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");

                if (response.isSuccess()) {
                    Logger.INSTANCE.log("set successfully");
                    // Adopting the sent values as the baseline disables apply unless the fields
                    // were edited again meanwhile.
                    wifiConfig.setFirstKey(newSSID);
                    wifiConfig.setSecondKey(newPassword);
                    finishWithChargerIdChanged();
                    onSaveSuccess();
                } else {
                    Logger.INSTANCE.log("set unsuccessfully");
                }

                notifyRequestDone(SimpleConfigActivity.this);
            }
        });
        pendingRequests.addAndGet(1);
        pendingSaves.addAndGet(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding and client must both be set before setupViews and initData, which
        // dereference them.
        binding = OptionsFormBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        this.cpClient = MyApplication.Companion.getInstance().getCpClient();
        OptionsFormBinding formBinding = this.binding;
        if (formBinding == null) {
            // This throws only if inflate returned null, which the check just above already
            // rejects.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            formBinding = null;
        }

        this.setContentView(formBinding.getRoot());
        this.setupViews();
        // Loads start only after every listener is attached, so their responses update the spinner
        // value and the button.
        this.initData();
    }

    @Override
    protected void onDestroy() {
        // Drops anything still queued on mainHandler before the base class tears the activity
        // down.
        this.mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Holds no members; the single instance is exposed through the static Companion field.
     */
    public static final class Companion {
        private Companion() {}
        public Companion(DefaultConstructorMarker marker) {this();}
    }
}
