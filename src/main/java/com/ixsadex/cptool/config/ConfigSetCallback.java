/*
 * Handles the device's answer to a write of one configuration key. On success it records the
 * written value as the tag of that key's field. It then tells ConfigActivity the save succeeded
 * and calls continueSaving. On an unsuccessful reply it only logs. Loading is hidden on every
 * path, including errors, which go to ErrorObserver's handling.
 */
package com.ixsadex.cptool.config;

import app.base.ErrorObserver;
import app.protocol.BaseResponse;
import app.protocol.SequencedMessage135;

import kotlin.jvm.internal.Intrinsics;

import app.util.Logger;

public final class ConfigSetCallback extends ErrorObserver {
    final String key;
    final ConfigActivity configActivity;
    /**
     * Value that was sent; it reaches the UI only after the device reports success, so a failed
     * write leaves the previous tag in place.
     */
    final String value;

    ConfigSetCallback(String key, ConfigActivity activity, String value, Class type) {
        super(type);
        this.key = key;
        this.configActivity = activity;
        this.value = value;
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        super.onError(error);
        ConfigActivity.hideLoading(this.configActivity);
    }

    @Override
    public void onMessage(BaseResponse response) {
        handleResponse((SequencedMessage135) response);
    }

    public void handleResponse(SequencedMessage135 response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // Only tags change here; the visible text is left as the user entered it.
        if (response.isSuccess()) {
            Logger.INSTANCE.log("Set successfully");
            switch (this.key) {
                case "LcdPin":
                    ConfigActivity.getBinding(this.configActivity).pinInput.setTag(this.value);
                    break;
                case "HomePowerCurrent":
                    ConfigActivity.getBinding(this.configActivity).titleInput.setTag(this.value);
                    break;
                case "UpperLimitProtectionVoltage":
                    ConfigActivity.getBinding(this.configActivity).remarkInput.setTag(this.value);
                    break;
                case "TimedChargeTime":
                    ConfigActivity.getBinding(this.configActivity).cityInput.setTag(this.value);
                    break;
                case "PowerSupplyMode":
                    // PowerSupplyMode has no tagged field, so the accepted value is stored through
                    // setPowerSupplyMode instead.
                    ConfigActivity.setPowerSupplyMode(this.configActivity, this.value);
                    break;
                case "DateTime":
                    ConfigActivity.getBinding(this.configActivity).keyInput.setTag(this.value);
                    break;
                case "CTClampRatio":
                    ConfigActivity.getBinding(this.configActivity).domainInput.setTag(this.value);
                    break;
                case "TimeZone":
                    ConfigActivity.getBinding(this.configActivity).aliasInput.setTag(this.value);
                    break;
                case "ScheduleMode":
                    ConfigActivity.getBinding(this.configActivity).encryptSwitch.setTag(this.value);
                    break;
                case "LowerLimitProtectionVoltage":
                    ConfigActivity.getBinding(this.configActivity).urlInput.setTag(this.value);
                    break;
                case "ScreensaverTime":
                    ConfigActivity.getBinding(this.configActivity).zipInput.setTag(this.value);
                    break;
            }
            ConfigActivity.onConfigSaved(this.configActivity);
            // continueSaving is reached only on success; an unsuccessful reply or an error skips
            // it.
            ConfigActivity.continueSaving(this.configActivity);
        } else {
            Logger.INSTANCE.log("Set unsuccessfully");
        }
        ConfigActivity.hideLoading(this.configActivity);
    }
}
