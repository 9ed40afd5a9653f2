/*
 * Handles the device's reply to a read of one configuration key and shows the result on
 * ConfigActivity's screen. The key given at construction picks which row is revealed and which
 * input is filled. A non-null first string in the reply means the key was found, and the second
 * string is its value. A reply with no first string, or a rejected ProtocolException, goes to
 * onConfigUnavailable instead. Every path, success or failure, ends with hideLoading, so the
 * activity's loading state is cleared once the read settles.
 */
package com.ixsadex.cptool.config;

import android.view.View;
import android.widget.Spinner;

import app.base.ErrorObserver;
import app.protocol.BaseResponse;
import app.protocol.NullTerminatedMessage136;
import app.protocol.ProtocolException;

import kotlin.jvm.internal.Intrinsics;

import com.ixsadex.cptool.R;

public final class ConfigFetchCallback extends ErrorObserver {
    /**
     * Key this read was sent for; it selects the branch in handleResponse and is passed back when
     * the device has no value for it.
     */
    final String key;
    final ConfigActivity configActivity;

    /**
     * onMessage casts each reply to NullTerminatedMessage136, so any other reply type would fail
     * with a ClassCastException.
     */
    ConfigFetchCallback(String key, ConfigActivity activity, Class type) {
        super(type);
        this.key = key;
        this.configActivity = activity;
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        boolean rejected = false;
        // Only a ProtocolException whose isRejected is true counts as the device refusing the key;
        // it is reported like a missing value rather than passed to the generic handling in
        // super.onError.
        if ((error instanceof ProtocolException) && ((ProtocolException) error).isRejected()) {
            rejected = true;
        }
        if (rejected) {
            ConfigActivity.onConfigUnavailable(this.configActivity, this.key);
        } else {
            super.onError(error);
        }
        ConfigActivity.hideLoading(this.configActivity);
    }

    @Override
    public void onMessage(BaseResponse response) {
        handleResponse((NullTerminatedMessage136) response);
    }

    public void handleResponse(NullTerminatedMessage136 response) {
        String mode;
        Intrinsics.checkNotNullParameter(response, "response");
        // Only null marks the key as absent; any non-null first string, even an empty one, is
        // treated as a hit.
        if (response.getFirstString() != null) {
            String value = response.getSecondString();
            switch (this.key) {
                case "LcdPin":
                    // A row is made visible here only once its key has been read.
                    ConfigActivity.getBinding(this.configActivity).securityRow.setVisibility(View.VISIBLE);
                    // The text holds the value for editing, while the tag keeps the device's copy,
                    // which ConfigSetCallback refreshes only after a successful write.
                    ConfigActivity.getBinding(this.configActivity).pinInput.setText(value);
                    ConfigActivity.getBinding(this.configActivity).pinInput.setTag(value);
                    break;
                case "HomePowerCurrent":
                    ConfigActivity.getBinding(this.configActivity).titleInput.setText(value);
                    ConfigActivity.getBinding(this.configActivity).titleInput.setTag(value);
                    // Unlike the other keys, this one reveals no row and instead marks the value
                    // as loaded in the activity.
                    ConfigActivity.setHomePowerCurrentLoaded(this.configActivity, true);
                    break;
                case "ScreensaverTime":
                    ConfigActivity.getBinding(this.configActivity).importRow.setVisibility(View.VISIBLE);
                    ConfigActivity.getBinding(this.configActivity).zipInput.setText(value);
                    ConfigActivity.getBinding(this.configActivity).zipInput.setTag(value);
                    break;
                case "UpperLimitProtectionVoltage":
                    ConfigActivity.getBinding(this.configActivity).aboutRow.setVisibility(View.VISIBLE);
                    ConfigActivity.getBinding(this.configActivity).remarkInput.setText(value);
                    ConfigActivity.getBinding(this.configActivity).remarkInput.setTag(value);
                    break;
                case "TimedChargeTime":
                    ConfigActivity.getBinding(this.configActivity).exportRow.setVisibility(View.VISIBLE);
                    ConfigActivity.getBinding(this.configActivity).cityInput.setText(value);
                    ConfigActivity.getBinding(this.configActivity).cityInput.setTag(value);
                    break;
                case "PowerSupplyMode":
                    ConfigActivity.getBinding(this.configActivity).backupRow.setVisibility(View.VISIBLE);
                    // The raw value is stored unchanged, while the spinner gets a normalised mode.
                    ConfigActivity.setPowerSupplyMode(this.configActivity, value);
                    // Only exactly "1" stays "1"; "2", "" or null all become "0".
                    if (Intrinsics.areEqual("1", value)) {
                        mode = "1";
                    } else {
                        mode = "0";
                    }
                    ConfigActivity.setSelectedPowerSupplyMode(this.configActivity, mode);
                    ConfigActivity activity = this.configActivity;
                    int arrayRes = R.array.power_supply_modes;
                    Spinner spPowerSupplyMode = ConfigActivity.getBinding(activity).modeSpinner;
                    Intrinsics.checkNotNullExpressionValue(spPowerSupplyMode, "spPowerSupplyMode");
                    // Fills the spinner from the power_supply_modes array and selects the
                    // normalised mode.
                    ConfigActivity.setupSpinner(activity, arrayRes, mode, spPowerSupplyMode);
                    break;
                case "DateTime":
                    ConfigActivity.getBinding(this.configActivity).generalRow.setVisibility(View.VISIBLE);
                    ConfigActivity.getBinding(this.configActivity).keyInput.setText(value);
                    ConfigActivity.getBinding(this.configActivity).keyInput.setTag(value);
                    break;
                case "CTClampRatio":
                    ConfigActivity.getBinding(this.configActivity).headerRow.setVisibility(View.VISIBLE);
                    ConfigActivity.getBinding(this.configActivity).domainInput.setText(value);
                    ConfigActivity.getBinding(this.configActivity).domainInput.setTag(value);
                    break;
                case "TimeZone":
                    ConfigActivity.getBinding(this.configActivity).languageRow.setVisibility(View.VISIBLE);
                    ConfigActivity.getBinding(this.configActivity).aliasInput.setText(value);
                    ConfigActivity.getBinding(this.configActivity).aliasInput.setTag(value);
                    break;
                case "ScheduleMode":
                    ConfigActivity.getBinding(this.configActivity).restoreRow.setVisibility(View.VISIBLE);
                    // The switch is on only for "1", but the tag keeps the raw value even when it
                    // is neither "0" nor "1".
                    ConfigActivity.getBinding(this.configActivity).encryptSwitch.setChecked(Intrinsics.areEqual("1", value));
                    ConfigActivity.getBinding(this.configActivity).encryptSwitch.setTag(value);
                    break;
                case "LowerLimitProtectionVoltage":
                    ConfigActivity.getBinding(this.configActivity).cacheRow.setVisibility(View.VISIBLE);
                    ConfigActivity.getBinding(this.configActivity).urlInput.setText(value);
                    ConfigActivity.getBinding(this.configActivity).urlInput.setTag(value);
                    break;
            }
            // Also reached for a key that matches no case above: no view changes, but the activity
            // is still told the config loaded.
            ConfigActivity.onConfigLoaded(this.configActivity);
        } else {
            ConfigActivity.onConfigUnavailable(this.configActivity, this.key);
        }
        ConfigActivity.hideLoading(this.configActivity);
    }
}
