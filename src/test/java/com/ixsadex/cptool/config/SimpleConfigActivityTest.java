/*
 * Tests the Wi-Fi and charge mode screen reached from the chooser, against a fake charger seeded
 * with a network, password, mode, status and a list of nearby networks with repeats. The setup
 * grabs the screen's fields once; tests then edit them and watch whether save is allowed and which
 * writes reach the charger. Saving sends only what differs from what was loaded, with Wi-Fi and
 * mode written separately. Save is disabled whenever nothing differs or a field is blank.
 */
package com.ixsadex.cptool.config;

import static com.ixsadex.cptool.AppStartSteps.choose;
import static com.ixsadex.cptool.AppStartSteps.idle;
import static com.ixsadex.cptool.AppStartSteps.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import charger.FakeCharger;
import com.ixsadex.cptool.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimpleConfigActivityTest {
    private final FakeCharger charger = new FakeCharger();
    private AutoCompleteTextView ssid;
    private EditText password;
    private Spinner mode;
    private Button save;
    private TextView footer;

    /** From the launcher: tap the charger, log in, "Wi-Fi and charge mode" in the chooser. */
    @Before
    public void openFromTheChooser() {
        charger.wifi.ssid = "HomeNet";
        charger.wifi.password = "secret12";
        // Mode "1" must show as "RFID card", and status "O" must show as the OK footer.
        charger.wifi.chargeMode = "1";
        charger.wifi.netErrorCode = "O";
        // The repeats here must be dropped from the suggestion list, keeping the order in which
        // names first appear.
        charger.wifi.networks.addAll(Arrays.asList("HomeNet", "Cafe", "Office", "Cafe", "Lab", "Guest", "Office"));
        Activity screen = screen(SimpleConfigActivity.class, choose(charger, R.id.wifiButton));
        idle();
        ssid = screen.findViewById(R.id.addressInput);
        password = screen.findViewById(R.id.passwordInput);
        mode = screen.findViewById(R.id.typeSpinner);
        save = screen.findViewById(R.id.applyButton);
        footer = screen.findViewById(R.id.noteText);
    }

    @Test
    public void savesOnlyTheChangedSsidToTheCharger() {
        assertEquals("HomeNet", ssid.getText().toString());
        assertEquals("secret12", password.getText().toString());
        assertEquals("RFID card", mode.getSelectedItem());
        assertEquals("WiFi connection OK", footer.getText().toString());

        ssid.setText("Office");
        // Changing only the SSID must cause exactly one Wi-Fi write that also resends the loaded
        // password, and must leave the mode unwritten.
        save.performClick();
        idle();
        assertEquals("Office", charger.wifi.ssid);
        assertEquals("secret12", charger.wifi.password);
        assertEquals(1, charger.wifi.wifiWrites);
        assertEquals(0, charger.wifi.modeWrites);
        // After saving, the fields equal the loaded values again, so save turns off.
        assertFalse(save.isEnabled());
    }

    @Test
    public void saveIsOffWhileAFieldIsEmptyOrNothingDiffers() {
        // Right after loading nothing differs, so save starts disabled.
        assertFalse(save.isEnabled());
        mode.setSelection(2);
        assertTrue(save.isEnabled());
        // Spaces count as an empty password.
        password.setText("  ");
        assertFalse(save.isEnabled());
        password.setText("secret12");
        ssid.setText("");
        assertFalse(save.isEnabled());
        ssid.setText("HomeNet");
        // With every field back at its loaded value, save is disabled again.
        mode.setSelection(1);
        assertFalse(save.isEnabled());
    }

    @Test
    public void nearbyNetworkBatchesAreJoinedWithoutDuplicates() {
        ListAdapter networks = ssid.getAdapter();
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < networks.getCount(); i++) {
            names.add(networks.getItem(i));
        }
        // Each name appears once, in the order it was first seen.
        assertEquals(Arrays.asList("HomeNet", "Cafe", "Office", "Lab", "Guest"), names);
    }
}
