/*
 * Menu screen shown after login. It names the connected charger and opens one configuration screen
 * per button, passing the session along.
 */
package com.ixsadex.cptool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.protocol.Session;

import com.ixsadex.cptool.config.ConfigActivity;
import com.ixsadex.cptool.config.SimpleConfigActivity;
import com.ixsadex.cptool.cthub.ConfigCTHubFirstActivity;
import com.ixsadex.cptool.firmware.UpdateFirmwareActivity;
import com.ixsadex.cptool.pwd.ChangePasswordActivity;
import com.ixsadex.cptool.rfid.RFIDWhitelistActivity;

/**
 * The charger's screens, opened after login.
 */
public final class ChooserActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * BUTTONS and SCREENS are parallel: the button at index i opens the screen at index i, so
     * passwordButton at index 3 opens ChangePasswordActivity. Both arrays must change together.
     */
    private static final int[] BUTTONS = {R.id.wifiButton, R.id.settingsButton, R.id.rfidButton,
            R.id.passwordButton, R.id.ctHubButton, R.id.firmwareButton};
    private static final Class<?>[] SCREENS = {SimpleConfigActivity.class, ConfigActivity.class,
            RFIDWhitelistActivity.class, ChangePasswordActivity.class,
            ConfigCTHubFirstActivity.class, UpdateFirmwareActivity.class};

    private Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooser);
        // The session is read once here and reused for every screen this one starts.
        session = MyApplication.Companion.getInstance().getCpClient().getSession();
        ((TextView) findViewById(R.id.chargerText)).setText(session.name);
        for (int id : BUTTONS) {
            // One listener, this activity, serves all six buttons and tells them apart by view id.
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // The scan runs over every index without stopping, so each index whose id matches starts
        // its screen.
        for (int i = 0; i < BUTTONS.length; i++) {
            if (view.getId() == BUTTONS[i]) {
                Intent intent = new Intent(this, SCREENS[i]);
                // The firmware update reads the session under this key.
                intent.putExtra("DeviceInfo", session);
                startActivity(intent);
            }
        }
    }
}
