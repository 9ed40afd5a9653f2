/*
 * Shows the outcome of the CT hub setup: the device name passed in the intent and a line
 * confirming either the meter or the CT clamp connection. The toolbar's back arrow acts as Back.
 */
package com.ixsadex.cptool.cthub;

import android.os.Bundle;

import app.base.BaseActivity;

import app.databinding.ToolbarHeaderBinding;

public final class ConfigCTHubFinishActivity extends BaseActivity {

    private ToolbarHeaderBinding binding;

    private void showConnectionInfo() {
        binding.tertiaryText.setText(getIntent().getStringExtra("DeviceName"));

        // "1" selects the meter message; any other value, including a missing extra, shows the CT
        // clamp one.
        if ("1".equals(getIntent().getStringExtra("SamplingMethod"))) {
            binding.secondaryText.setText("Meter connection – OK");
        } else {
            binding.secondaryText.setText("CT Clamp connection – OK");
        }
    }

    private void setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ToolbarHeaderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();
        showConnectionInfo();
    }
}
