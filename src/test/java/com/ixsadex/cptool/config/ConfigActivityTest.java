/*
 * Tests the settings screen against a fake charger, reached by logging in and tapping the settings
 * button. Each test seeds the charger's parameters, opens the screen and drains the looper so its
 * reads complete, then edits fields and saves. The checks cover which rows are shown, that only
 * changed values are written and in what order, how a time zone picked on another screen is merged
 * in, and that a failed step stops later writes and still closes the progress dialog.
 */
package com.ixsadex.cptool.config;

import static com.ixsadex.cptool.AppStartSteps.choose;
import static com.ixsadex.cptool.AppStartSteps.idle;
import static com.ixsadex.cptool.AppStartSteps.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import charger.FakeCharger;
import com.ixsadex.cptool.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest {
    private final FakeCharger charger = new FakeCharger();
    private Intent settings;

    @Before
    public void logIn() {
        // The parameters are put in after choose returns; the settings screen reads them when open
        // starts it.
        settings = choose(charger, R.id.settingsButton);
        charger.settings.params.put("LcdPin", "1234");
        charger.settings.params.put("CTClampRatio", "1000");
        charger.settings.params.put("TimeZone", "Europe/Berlin");
        charger.settings.serialNumber = "SN001";
    }

    @Test
    public void loadsTheOfferedKeysAndSavesWhatChangedOneAfterAnother() {
        ConfigActivity screen = open();
        assertEquals("1234", text(screen, R.id.pinInput));
        // The serial number fills tokenInput, apart from the parameter map.
        assertEquals("SN001", text(screen, R.id.tokenInput));
        assertEquals(View.GONE, screen.findViewById(R.id.importRow).getVisibility());
        ((EditText) screen.findViewById(R.id.pinInput)).setText("4321");
        ((EditText) screen.findViewById(R.id.tokenInput)).setText("SN002");
        // Tapping aliasInput starts the time-zone picker for a result, and its answer is fed back
        // by hand.
        screen.findViewById(R.id.aliasInput).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(TimeZoneActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("timeZone", "Asia/Tokyo"));
        screen.findViewById(R.id.saveButton).performClick();
        idle();
        // Only the changed PIN and time zone are written, in that order, and the unchanged
        // CTClampRatio is not sent. The serial number is set on the charger apart from the writes
        // list.
        assertEquals(Arrays.asList("LcdPin=4321", "TimeZone=Asia/Tokyo"), charger.settings.writes);
        assertEquals("SN002", charger.settings.serialNumber);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
    }

    @Test
    public void aKeyTheChargerRejectsStaysHiddenBesideItsRowMate() {
        // With PowerSupplyMode also offered, backupRow shows while titleInput and aboutRow stay
        // hidden.
        charger.settings.params.put("PowerSupplyMode", "1");
        ConfigActivity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.backupRow).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.titleInput).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.aboutRow).getVisibility());
    }

    @Test
    public void aFailedWriteStopsTheChain() {
        ConfigActivity screen = open();
        ((EditText) screen.findViewById(R.id.pinInput)).setText("");
        ((EditText) screen.findViewById(R.id.domainInput)).setText("2000");
        // The PIN is cleared and the ratio changed to 2000; saving must stop before any write, so
        // the changed ratio is not sent either.
        screen.findViewById(R.id.saveButton).performClick();
        idle();
        assertEquals(0, charger.settings.writes.size());
        assertEquals("1000", charger.settings.params.get("CTClampRatio"));
        // The progress dialog is closed on the failure path too.
        assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
    }

    /**
     * Starts the screen with the settings intent and drains the looper, so its reads from the
     * charger are applied before any check.
     */
    private ConfigActivity open() {
        ConfigActivity screen = screen(ConfigActivity.class, settings);
        idle();
        return screen;
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
