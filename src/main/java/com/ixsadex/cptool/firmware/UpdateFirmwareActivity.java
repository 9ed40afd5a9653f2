/*
 * Reads a firmware file name from a text field and, on submit, runs a FirmwareUpdater over the
 * application's shared charger connection. The updater reports through a listener. Progress
 * callbacks turn a fraction into a labelled percentage. Status codes switch between indeterminate
 * and percentage progress, log a failure, or on completion set an OK result and close the screen.
 * The connection is fetched in onCreate, so startFirmwareUpdate depends on onCreate having run
 * first.
 */
package com.ixsadex.cptool.firmware;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import app.base.BaseActivity;
import app.databinding.MessageFormBinding;
import app.protocol.Session;
import app.util.EditTextUtils;
import app.util.Logger;

import com.ixsadex.cptool.MyApplication;
import com.ixsadex.cptool.R;

import firmware.Connection;
import firmware.FirmwareUpdater;

public final class UpdateFirmwareActivity extends BaseActivity implements View.OnClickListener {
    private MessageFormBinding binding;
    private Connection cpClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final void startFirmwareUpdate() {
        // An empty name only logs a prompt and starts nothing.
        String fileName = EditTextUtils.getText(binding.messageInput);
        if (TextUtils.isEmpty(fileName)) {
            Logger.INSTANCE.log("Please enter file name");
        } else {
            // A new updater and listener are built on each submit.
            FirmwareUpdater updater = new FirmwareUpdater(cpClient);
            updater.setListener(new FirmwareUpdater.UpdateListener() {
                @Override
                public void onDownloadProgress(float progress) {
                    // Progress is a fraction: 0.437 becomes (int) 43.7 = 43, since the cast
                    // truncates rather than rounds.
                    showProgressValue("Downloading firmware", (int)(progress * 100));
                }

                @Override
                public void onUploadProgress(float progress) {
                    showProgressValue("Uploading firmware to the charger", (int)(progress * 100));
                }

                @Override
                public void onStatus(int status, String message) {
                    // Status codes reported by the updater
                    switch (status) {
                        // Codes 2 and 4 show indeterminate progress with a label, while 1 and 3
                        // mark the start of the download and upload phases by resetting the
                        // percentage display to 0. Any other code is ignored.
                        case 2: {
                            showProgress("Requesting update");
                            break;
                        }
                        case 4: {
                            showProgress("Verifying firmware");
                            break;
                        }
                        case 5: {
                            Logger.INSTANCE.log("Firmware update done");
                            dismissProgress();
                            UpdateFirmwareActivity activity = UpdateFirmwareActivity.this;
                            // The finish is delayed by 1000 ms after the done status.
                            activity.setResult(RESULT_OK);
                            // setResult runs before finish, so the caller receives RESULT_OK when
                            // the delayed finish fires on the main thread.
                            mainHandler.postDelayed(() -> activity.finish(), 1000L);
                            break;
                        }
                        case 1: {
                            dismissProgress();
                            showProgressValue("Downloading firmware", 0);
                            break;
                        }
                        case 6: {
                            // An empty message is replaced by a generic text, so the log line is
                            // never blank.
                            if (message.length() <= 0) {
                                message = "Firmware update failed";
                            }

                            Logger.INSTANCE.log(message);
                            dismissProgress();
                            break;
                        }
                        case 3: {
                            dismissProgress();
                            showProgressValue("Uploading firmware to the charger", 0);
                            break;
                        }
                    }

                }
            });

            updater.startUpdate(fileName);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the submit button's id starts an update; other views sharing this listener do
        // nothing.
        if (id == R.id.submitButton) {
            this.startFirmwareUpdate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MessageFormBinding.inflate(this.getLayoutInflater());

        this.setContentView(binding.getRoot());

        cpClient = MyApplication.Companion.getInstance().getCpClient();

        setupViews();
    }

    private void setupViews() {
        // The toolbar's navigation icon behaves like the back button.
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());

        binding.submitButton.setOnClickListener(this);
        // The extra under the "DeviceInfo" key is read as a Session. The attachment layout is only
        // made visible when that extra is present.
        Session session = (Session) this.getIntent().getSerializableExtra("DeviceInfo");
        if (session != null) {
            binding.attachmentLayout.setVisibility(View.VISIBLE);
            binding.footerText.setText(session.name);
        }

    }
}
