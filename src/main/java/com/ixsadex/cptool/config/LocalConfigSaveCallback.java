/*
 * Handles the reply to a write of the device identity. On success it copies value, key and version
 * into the activity's device identity as model, serial number and version, then signals the save
 * and calls continueSaving. Failures only log, and loading is hidden on every path.
 */
package com.ixsadex.cptool.config;

import android.text.TextUtils;

import app.base.ErrorObserver;
import app.protocol.BaseResponse;
import app.protocol.TimeResponse;

import kotlin.jvm.internal.Intrinsics;

import app.util.Logger;

public final class LocalConfigSaveCallback extends ErrorObserver {
    final String key;
    final ConfigActivity configActivity;
    final String value;
    final String version;

    LocalConfigSaveCallback(String key, ConfigActivity activity, String value, String version, Class type) {
        super(type);
        this.key = key;
        this.configActivity = activity;
        this.value = value;
        this.version = version;
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        super.onError(error);
        ConfigActivity.hideLoading(this.configActivity);
    }

    @Override
    public void onMessage(BaseResponse response) {
        handleResponse((TimeResponse) response);
    }

    public void handleResponse(TimeResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.isSuccess()) {
            Logger.INSTANCE.log("set successfully");
            // This comparison has to run before setSerialNumber overwrites the stored number. With
            // a stored "A1" and key "B2" the flag becomes true. A matching key leaves the flag as
            // it was and never resets it to false.
            if (!TextUtils.equals(this.key, ConfigActivity.getDeviceIdentity(this.configActivity).getSerialNumber())) {
                ConfigActivity.setSerialNumberChanged(this.configActivity, true);
            }
            ConfigActivity.getDeviceIdentity(this.configActivity).setModel(this.value);
            ConfigActivity.getDeviceIdentity(this.configActivity).setSerialNumber(this.key);
            ConfigActivity.getDeviceIdentity(this.configActivity).setVersion(this.version);
            ConfigActivity.onConfigSaved(this.configActivity);
            ConfigActivity.continueSaving(this.configActivity);
        } else {
            Logger.INSTANCE.log("set unsuccessfully");
        }
        ConfigActivity.hideLoading(this.configActivity);
    }
}
