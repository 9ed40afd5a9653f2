/*
 * Tests the three-step CT hub setup against a fake charger. The first screen edits and writes six
 * settings, the second polls the grid current reading and decides whether next is allowed, and the
 * finish screen reports the connection. setUp seeds the parameters and logs in to the chooser,
 * keeping the intent its CT hub button starts. Polling is driven by advancing the main looper's
 * clock two seconds at a time, with the charger's reading changed between polls. The tests cover
 * validation order, clamp and meter checks, empty replies, and the poll stopping once the screen
 * is destroyed.
 */
package com.ixsadex.cptool.cthub;

import static com.ixsadex.cptool.AppStartSteps.choose;
import static com.ixsadex.cptool.AppStartSteps.idle;
import static com.ixsadex.cptool.AppStartSteps.screen;
import static com.ixsadex.cptool.AppStartSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import charger.FakeCharger;
import com.ixsadex.cptool.R;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfigCTHubTest {
    private final FakeCharger charger = new FakeCharger();
    private Intent start;

    @Before
    public void setUp() {
        // Name and value pairs; a GridCurrent of 0.2 is the reading the second screen shows first.
        String[] params = {"PhaseType", "1", "CircuitLimit", "32", "SamplingMethod", "0", "CTClampRatio", "1000",
                "PowerMeterBaudrate", "9600", "PowerMeterRS485Address", "1", "PowerMeterState", "1", "GridCurrent", "0.2"};
        for (int i = 0; i < params.length; i += 2) {
            charger.settings.params.put(params[i], params[i + 1]);
        }
        start = choose(charger, R.id.ctHubButton);
    }

    @Test
    public void savesTheSixValuesPollsTheReadingsAndShowsTheResult() {
        ConfigCTHubFirstActivity first = screen(ConfigCTHubFirstActivity.class, start);
        // PhaseType 1 shows as Single-phase, and the other fields show the seeded values as
        // loaded.
        assertEquals("Single-phase", ((Spinner) first.findViewById(R.id.stateSpinner)).getSelectedItem());
        assertEquals("32", text(first, R.id.emailInput));
        assertTrue(((SwitchCompat) first.findViewById(R.id.notifySwitch)).isChecked());
        assertEquals("1000", text(first, R.id.nameInput));
        assertEquals("9600", ((Spinner) first.findViewById(R.id.countrySpinner)).getSelectedItem());
        ((EditText) first.findViewById(R.id.phoneInput)).setText("5");
        // Changed before saving, so the second screen's first reading is 5.1 rather than the
        // seeded 0.2.
        charger.settings.params.put("GridCurrent", "5.1");
        first.findViewById(R.id.saveButton).performClick();
        idle();
        // All six values are written in this fixed order, unchanged ones too, with the edited
        // address of 5.
        assertEquals(List.of("PhaseType=1", "CircuitLimit=32", "SamplingMethod=0", "CTClampRatio=1000",
                "PowerMeterBaudrate=9600", "PowerMeterRS485Address=5"), charger.settings.writes);

        // The second step is started for a result, so the first screen can close when that step
        // ends.
        Intent next = shadowOf(first).getNextStartedActivityForResult().intent;
        ConfigCTHubSecondActivity second = screen(ConfigCTHubSecondActivity.class, next);
        assertEquals("5.1", text(second, R.id.labelFour));
        assertTrue(second.findViewById(R.id.footerButton).isEnabled());
        charger.settings.params.put("GridCurrent", "7.5");
        // Two seconds of looper time bring one poll, which replaces the label with the new
        // reading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("7.5", text(second, R.id.labelFour));

        second.findViewById(R.id.footerButton).performClick();
        // The second screen's result is handed back by hand, and the first screen then finishes.
        shadowOf(first).receiveResult(next, shadowOf(second).getResultCode(), null);
        assertTrue(first.isFinishing());
        // The second screen also starts the finish screen, which shows the charger's name and the
        // clamp result.
        Activity finish = screen(ConfigCTHubFinishActivity.class, shadowOf(second).getNextStartedActivity());
        assertEquals(charger.name, text(finish, R.id.tertiaryText));
        assertEquals("CT Clamp connection – OK", text(finish, R.id.secondaryText));
    }

    @Test
    public void outOfRangeOrMissingValuesAreRefusedAndNothingIsSent() {
        ConfigCTHubFirstActivity first = screen(ConfigCTHubFirstActivity.class, start);
        // each case keeps the one before it: the checks run circuit limit, address, then ratio
        int[] fields = {R.id.nameInput, R.id.nameInput, R.id.phoneInput, R.id.phoneInput, R.id.emailInput};
        // Edits accumulate across cases: after the fourth case both ratio and address are bad and
        // the address message wins, then the empty circuit limit wins over both. 99999999999 is
        // beyond the int range yet gets the same range message as 15001 and 300.
        String[] values = {"99999999999", "15001", "99999999999", "300", ""};
        String[] messages = {"CT ratio must be between 0 and 15000", "CT ratio must be between 0 and 15000",
                "Meter RS485 address must be between 1 and 254", "Meter RS485 address must be between 1 and 254",
                "Please enter circuit limit"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) first.findViewById(fields[i])).setText(values[i]);
            first.findViewById(R.id.saveButton).performClick();
            idle();
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
        }
        // No case reached the charger or the next screen.
        assertTrue(charger.settings.writes.isEmpty());
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void readingsInsideTheClampWindowKeepNextOff() {
        // Phase type 1 with sampling method 0 and the seeded reading 0.2 gives the clamp warning,
        // and next stays off, so tapping it starts nothing.
        ConfigCTHubSecondActivity second = secondStep("1", "0");
        assertEquals("Please Check CT Clamp Connections", text(second, R.id.labelThree));
        assertFalse(second.findViewById(R.id.footerButton).isEnabled());
        assertNull(tap(second, R.id.footerButton));

        // Phase type 3 takes three comma-separated readings; with 0.0, 1.2 and -0.4 the warning is
        // shown.
        charger.settings.params.put("GridCurrent", "0.0,1.2,-0.4");
        second = secondStep("3", "0");
        assertEquals(View.VISIBLE, second.findViewById(R.id.labelThree).getVisibility());
        charger.settings.params.put("GridCurrent", "2.1,0.0,0.0");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // labelSix shows the third reading; with 2.1, 0.0 and 0.0 the warning hides and next turns
        // on.
        assertEquals("0.0", text(second, R.id.labelSix));
        assertEquals(View.GONE, second.findViewById(R.id.labelThree).getVisibility());
        assertTrue(second.findViewById(R.id.footerButton).isEnabled());
    }

    @Test
    public void meterSamplingWaitsForTheMeterState() {
        // Sampling method 1 checks PowerMeterState instead of the clamp readings, and the seeded
        // state 1 shows the meter warning.
        ConfigCTHubSecondActivity second = secondStep("1", "1");
        assertEquals("Meter Not Connected", text(second, R.id.labelThree));
        assertFalse(second.findViewById(R.id.footerButton).isEnabled());
        // Once the next poll sees state 0, next leads to the finish screen with the meter message.
        charger.settings.params.put("PowerMeterState", "0");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity finish = screen(ConfigCTHubFinishActivity.class, tap(second, R.id.footerButton));
        assertEquals("Meter connection – OK", text(finish, R.id.secondaryText));
    }

    @Test
    public void aReplyWithoutAReadingKeepsTheLabelsAndThePolling() {
        ConfigCTHubSecondActivity second = secondStep("1", "0");
        ShadowToast.reset();
        // An empty value, only commas, or no value at all must leave the last shown reading and
        // raise no toast.
        for (String reading : new String[] {"", ",,", null}) {
            charger.settings.params.put("GridCurrent", reading);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals("0.2", text(second, R.id.labelFour));
        }
        assertEquals(0, ShadowToast.shownToastCount());
        // Polling went on through the empty replies, so the next real reading still arrives.
        charger.settings.params.put("GridCurrent", "5.1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("5.1", text(second, R.id.labelFour));
    }

    @Test
    public void pollingStopsWhenTheScreenCloses() {
        // Built directly with the two extras, so the controller can drive the screen's lifecycle.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfigCTHubSecondActivity.class)
                .putExtra("PhaseType", "1").putExtra("SamplingMethod", "0");
        ActivityController<ConfigCTHubSecondActivity> controller = Robolectric.buildActivity(ConfigCTHubSecondActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).runOneTask(); // the re-poll: its reply is still on the way
        // The screen is destroyed while a reply is pending and idle then delivers that reply; no
        // later poll may change the label, even after four seconds.
        controller.pause().stop().destroy();
        idle();
        charger.settings.params.put("GridCurrent", "5.1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("0.2", text(controller.get(), R.id.labelFour));
    }

    /**
     * Opens the second step directly with the PhaseType and SamplingMethod extras, skipping the
     * first screen.
     */
    private ConfigCTHubSecondActivity secondStep(String phaseType, String samplingMethod) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfigCTHubSecondActivity.class)
                .putExtra("PhaseType", phaseType).putExtra("SamplingMethod", samplingMethod);
        return screen(ConfigCTHubSecondActivity.class, intent);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
