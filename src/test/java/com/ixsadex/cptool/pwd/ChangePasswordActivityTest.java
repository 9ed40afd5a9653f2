/*
 * Reaches the password screen by logging in to a FakeCharger from the device list with 1234, its
 * default password, and tapping the chooser's password button. It checks that a matching pair
 * closes the screen with RESULT_OK, and that the next login takes the new password and refuses the
 * old. Empty or differing entries must be refused with a toast and leave the charger's password
 * unchanged.
 */
package com.ixsadex.cptool.pwd;

import static com.ixsadex.cptool.AppStartSteps.idle;
import static com.ixsadex.cptool.AppStartSteps.launch;
import static com.ixsadex.cptool.AppStartSteps.logIn;
import static com.ixsadex.cptool.AppStartSteps.screen;
import static com.ixsadex.cptool.AppStartSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import charger.FakeCharger;
import com.ixsadex.cptool.ChooserActivity;
import com.ixsadex.cptool.R;
import com.ixsadex.cptool.devices.DeviceListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    private final FakeCharger charger = new FakeCharger();
    /**
     * Kept so later logins in the test start from the same list screen.
     */
    private DeviceListActivity launcher;
    private ChangePasswordActivity activity;

    @Before
    public void setUp() {
        launcher = launch(charger);
        Intent start = tap(screen(ChooserActivity.class, logIn(launcher, charger, "1234")), R.id.passwordButton);
        activity = screen(ChangePasswordActivity.class, start);
    }

    @Test
    public void changesThePasswordThatTheNextLoginTakes() {
        submit("5678", "5678");
        assertEquals("change password successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // null from logIn means the old password no longer gets past the list.
        assertNull(logIn(launcher, charger, "1234"));
        assertNotNull(logIn(launcher, charger, "5678"));
    }

    @Test
    public void refusesEmptyAndMismatchedEntriesAndSendsNothing() {
        // The checks run in order: an empty first field, then an empty second one, then a
        // mismatch.
        submit("", "");
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());
        submit("5678", "");
        assertEquals("Please Re-enter password", ShadowToast.getTextOfLatestToast());
        submit("5678", "5679");
        assertEquals("The two passwords are not equal", ShadowToast.getTextOfLatestToast());
        assertEquals("1234", charger.password);
        assertFalse(activity.isFinishing());
    }

    private void submit(String password, String again) {
        ((EditText) activity.findViewById(R.id.etEnterPwd)).setText(password);
        ((EditText) activity.findViewById(R.id.etReenterPwd)).setText(again);
        activity.findViewById(R.id.changePasswordButton).performClick();
        // idle() lets the request and its answer finish before the toast and result are read.
        idle();
    }
}
