/*
 * Lets the user type a new password twice and sends it to the charger over the application's
 * shared connection. submitPasswordChange checks the fields in order, first password empty, then
 * re-entry empty, then mismatch, and logs only the first problem found. When all checks pass it
 * shows progress and enqueues an AsciiIdMessage36 carrying the password. The reply is read as a
 * SequencedMessage36: success sets an OK result and finishes, failure only logs, and in every
 * case, including a transport error, progress is dismissed.
 */
package com.ixsadex.cptool.pwd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.base.BaseActivity;
import app.base.ErrorObserver;
import app.databinding.ChangePasswordBinding;
import app.protocol.AsciiIdMessage36;
import app.protocol.BaseResponse;
import app.protocol.SequencedMessage36;
import app.util.EditTextUtils;
import app.util.Logger;

import com.ixsadex.cptool.MyApplication;
import com.ixsadex.cptool.R;

import firmware.Connection;

public final class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    private ChangePasswordBinding binding;
    private Connection cpClient;

    private void submitPasswordChange() {
        String password = EditTextUtils.getText(binding.etEnterPwd);
        String reenteredPassword = EditTextUtils.getText(binding.etReenterPwd);
        if (TextUtils.isEmpty(password)) {
            Logger.INSTANCE.log("Please enter password");
        } else if (TextUtils.isEmpty(reenteredPassword)) {
            Logger.INSTANCE.log("Please Re-enter password");
        } else if (!TextUtils.equals(password, reenteredPassword)) {
            Logger.INSTANCE.log("The two passwords are not equal");
        } else {
            showProgress("Submitting");
            AsciiIdMessage36 request = new AsciiIdMessage36(password);
            // The observer is given the expected response class, and its onMessage casts each
            // reply to SequencedMessage36 before handling it.
            cpClient.enqueue(request, new ErrorObserver(SequencedMessage36.class) {
                @Override
                public void onError(Throwable error) {
                    // The base observer's error handling runs first, then progress is hidden so
                    // the screen is not left showing it.
                    super.onError(error);
                    ChangePasswordActivity.this.dismissProgress();
                }

                @Override
                public void onMessage(BaseResponse response) {
                    onResponse((SequencedMessage36) response);
                }

                public void onResponse(SequencedMessage36 response) {
                    if (response.isSuccess()) {
                        Logger.INSTANCE.log("change password successfully");
                        ChangePasswordActivity.this.setResult(RESULT_OK);
                        ChangePasswordActivity.this.finish();
                    } else {
                        Logger.INSTANCE.log("change password unsuccessfully");
                    }

                    // Also runs after finish() on success, because finish does not end the current
                    // method.
                    ChangePasswordActivity.this.dismissProgress();
                }
            });

        }
    }

    private void setupViews() {
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());

        binding.submitButton.setOnClickListener(this);
        Logger.setupPasswordField(binding.etEnterPwd);
        Logger.setupPasswordField(binding.etReenterPwd);
    }

    @Override
    public void onClick(View view) {
        // A null view maps to -1, which matches no id, so nothing happens.
        int id = view != null ? view.getId() : -1;
        if (id == R.id.changePasswordButton) {
            submitPasswordChange();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChangePasswordBinding.inflate(getLayoutInflater());

        this.setContentView(binding.getRoot());
        this.cpClient = MyApplication.Companion.getInstance().getCpClient();
        this.setupViews();
    }
}
