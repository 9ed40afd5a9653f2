/*
 * Polls a connected device through the shared CpClient for grid current readings, and also for
 * power meter state when the sampling method extra is "1", then shows the readings in labels and
 * decides whether the footer button may continue to ConfigCTHubFinishActivity. onCreate reads the
 * intent extras and sends the first requests. Each reply reaches a PollCallback, which updates the
 * labels, the warning label and the footer button, then schedules the same request again after 2
 * seconds on the main-looper handler; errors are retried the same way. The meterDetected flag, set
 * by power meter replies, stops grid current readings from changing the warning and the button.
 */
package com.ixsadex.cptool.cthub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ixsadex.cptool.MyApplication;

import app.base.BaseActivity;
import app.base.ErrorObserver;
import app.databinding.FooterListBinding;
import app.protocol.BaseResponse;
import app.protocol.CpClient;
import app.protocol.NameMessage136;
import app.protocol.NullTerminatedMessage136;
import app.util.Logger;

import java.util.Arrays;

public final class ConfigCTHubSecondActivity extends BaseActivity {

    private CpClient client;
    private FooterListBinding binding;
    /**
     * Delayed re-polls are posted here, so onDestroy can cancel all of them with one call.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String phaseType;
    private String samplingMethod;
    /**
     * This becomes true on the first power meter reply that has a non-null first string, and
     * nothing resets it. From then on, only power meter replies decide the warning and the button.
     */
    private boolean meterDetected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        client = MyApplication.Companion.getInstance().getCpClient();
        binding = FooterListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupListeners();
        setupData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    private void setupListeners() {
        binding.toolbar.setNavigationOnClickListener((v) -> onBackPressed());
        binding.footerButton.setOnClickListener((v) -> goToFinish());
        // The button stays disabled and dimmed until a reply has a reading that passes the checks.
        binding.footerButton.setEnabled(false);
        binding.footerButton.setAlpha(.5f);
    }

    private void setupData() {
        phaseType = getIntent().getStringExtra("PhaseType");
        samplingMethod = getIntent().getStringExtra("SamplingMethod");
        binding.labelTwo.setText(client.getDeviceId());
        // Three-phase mode shows the extra rows that hold labelFive and labelSix for the second
        // and third readings.
        if ("3".equals(phaseType)) {
            binding.secondRow.setVisibility(View.VISIBLE);
            binding.thirdRow.setVisibility(View.VISIBLE);
        }

        // sampling method "1" also polls the power meter state
        if ("1".equals(samplingMethod)) {
            sendRequest("PowerMeterState");
        }

        sendRequest("GridCurrent");
    }

    private void sendRequest(String key) {
        // a reply or error that arrives after onDestroy polls no more
        if (isDestroyed()) return;
        NameMessage136 request = new NameMessage136();
        request.setName(key);
        client.enqueue(request, new PollCallback(key, this, NullTerminatedMessage136.class));
    }

    private void goToFinish() {
        // This guard keeps the screen open while labelFour still reads "NA" or the warning is
        // visible, even if the button was enabled.
        if ("NA".equals(binding.labelFour.getText().toString())) return;
        if (binding.labelThree.getVisibility() == View.VISIBLE) return;
        Intent intent = new Intent(this, ConfigCTHubFinishActivity.class);
        intent.putExtra("DeviceName", client.getDeviceId())
                .putExtra("SamplingMethod", samplingMethod);
        startActivity(intent);
        // The result is set before finish so that the calling activity receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    private static final class PollCallback extends ErrorObserver {
        final String key;
        final ConfigCTHubSecondActivity activity;

        /**
         * responseType goes to ErrorObserver, and onMessage relies on the reply having that type
         * when it casts.
         */
        PollCallback(String key, ConfigCTHubSecondActivity activity, Class<?> responseType) {
            super(responseType);
            this.key = key;
            this.activity = activity;
        }

        @Override
        public void onError(Throwable error) {
            super.onError(error);
            // A failed request is sent again for the same key after 2 seconds, so errors never end
            // the polling.
            activity.handler.postDelayed(() -> {
                activity.sendRequest(key);
            }, 2000);
        }

        @Override
        public void onMessage(BaseResponse response) {
            handleResponse((NullTerminatedMessage136) response);
        }

        public void handleResponse(NullTerminatedMessage136 response) {
            // A null first string marks the key as unsupported. Such a reply is only logged, but
            // it is still re-polled below.
            if (response.getFirstString() != null) {
                final String value = response.getSecondString();
                if ("PowerMeterState".equals(key)) {
                    activity.meterDetected = true;
                    // Only the value "1" is treated as a missing meter. Any other value, including
                    // null, hides the warning and enables the button.
                    if (!"1".equals(value)) {
                        activity.binding.labelThree.setVisibility(View.GONE);
                        activity.binding.footerButton.setEnabled(true);
                        activity.binding.footerButton.setAlpha(1f);
                    } else {
                        activity.binding.labelThree.setVisibility(View.VISIBLE);
                        activity.binding.labelThree.setText("Meter Not Connected");
                        activity.binding.footerButton.setEnabled(false);
                        activity.binding.footerButton.setAlpha(.5f);
                    }
                } else if ("GridCurrent".equals(key) && value != null && !value.matches(",*")) {
                    // split on commas, then drop trailing empty parts; a reply with no reading
                    // (no value, empty or only commas) leaves the labels as they are
                    String[] parts = value.split(",", -1);
                    // For example, "2.5,0.3,," splits into four parts, two of them empty; count
                    // ends at 2, so temp holds "2.5" and "0.3".
                    int count = parts.length;
                    while (count > 0 && parts[count - 1].isEmpty()) {
                        count--;
                    }
                    String[] temp = Arrays.copyOf(parts, count);
                    // The first reading always fills labelFour, whatever the phase mode.
                    String s1 = temp[0];
                    activity.binding.labelFour.setText(s1);
                    double r = Double.parseDouble(s1);
                    if ("3".equals(activity.phaseType)) {
                        // If fewer than three readings are left after trimming, only labelFour
                        // changes and the warning and button keep their state. With "2.5,0.3,,"
                        // the three-phase branch stops here.
                        if (temp.length >= 3) {
                            String s2 = temp[1];
                            String s3 = temp[2];
                            activity.binding.labelFive.setText(s2);
                            activity.binding.labelSix.setText(s3);
                            double y = Double.parseDouble(s2);
                            double b = Double.parseDouble(s3);
                            if (!activity.meterDetected) {
                                // The warning shows only when all three readings lie within -1.5
                                // to 1.5 inclusive. For example, 0.4, -1.2 and 1.5 warn, while
                                // 2.0, 0.1 and 0.1 enable the button because one phase is above
                                // the range.
                                if (r >= -1.5 && r <= 1.5 &&
                                        y >= -1.5 && y <= 1.5 &&
                                        b >= -1.5 && b <= 1.5) {
                                    activity.binding.labelThree.setVisibility(View.VISIBLE);
                                    activity.binding.labelThree.setText("Please Check CT Clamp Connections");
                                    activity.binding.footerButton.setEnabled(false);
                                    activity.binding.footerButton.setAlpha(.5f);
                                } else {
                                    activity.binding.labelThree.setVisibility(View.GONE);
                                    activity.binding.footerButton.setEnabled(true);
                                    activity.binding.footerButton.setAlpha(1f);
                                }
                            }
                        }
                    } else {
                        if (!activity.meterDetected) {
                            // In single-phase mode, a reading of 1.5 shows the warning and 1.6
                            // enables the button, since both bounds are inclusive.
                            if (r >= -1.5 && r <= 1.5) {
                                activity.binding.labelThree.setVisibility(View.VISIBLE);
                                activity.binding.labelThree.setText("Please Check CT Clamp Connections");
                                activity.binding.footerButton.setEnabled(false);
                                activity.binding.footerButton.setAlpha(.5f);
                            } else {
                                activity.binding.labelThree.setVisibility(View.GONE);
                                activity.binding.footerButton.setEnabled(true);
                                activity.binding.footerButton.setAlpha(1f);
                            }
                        }
                    }
                }
            } else {
                Logger.INSTANCE.log(String.format("parameter %s not supported", key));
            }
            // Every response re-polls the same key after 2 seconds, including unsupported ones.
            // The loop stops once the activity is destroyed: onDestroy clears the handler's
            // pending callbacks, and sendRequest sends nothing after it.
            activity.handler.postDelayed(() -> {
                activity.sendRequest(key);
            }, 2000);
        }
    }
}
