/*
 * Replays the app's start in Robolectric the way a user would, so screen tests begin from a
 * logged-in state. Each step acts on the UI and then calls idle, because work posted to the main
 * looper only runs when the looper is drained. The next started activity is read from the shadow
 * and passed on. choose chains launch, logIn and tap, and screen builds the target activity from
 * the intent the previous step gave.
 */
package com.ixsadex.cptool;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import charger.FakeCharger;
import com.ixsadex.cptool.devices.DeviceListActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The steps from the app's start to a screen, as a user takes them: launcher, charger, login, chooser. */
public class AppStartSteps {

    /** Grants the Bluetooth permissions and puts the charger in range. */
    public static BluetoothDevice appear(FakeCharger charger) {
        // The permissions are granted before the launcher starts, so its scan can run and list the
        // charger.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        return charger.appear();
    }

    /** Starts the launcher with the charger in its list. */
    public static DeviceListActivity launch(FakeCharger charger) {
        appear(charger);
        DeviceListActivity launcher = Robolectric.setupActivity(DeviceListActivity.class);
        // Lets the launcher's posted work fill its list before a test taps the first row.
        idle();
        return launcher;
    }

    /** Taps the charger in the launcher's list and logs in; gives the chooser's intent, or null where it stays. */
    public static Intent logIn(Activity launcher, FakeCharger charger, String password) {
        ((RecyclerView) launcher.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        idle();
        // The tapped row opens a login dialog; the user name always comes from the charger and
        // only the password varies.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.userNameInput)).setText(charger.userName);
        ((EditText) dialog.findViewById(R.id.passwordInput)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The intent is read from the launcher's shadow, so only an activity the launcher itself
        // started counts.
        return shadowOf(launcher).getNextStartedActivity();
    }

    /** Starts the launcher, logs in and taps the chooser's button; gives the intent it starts. */
    public static Intent choose(FakeCharger charger, int button) {
        return tap(screen(ChooserActivity.class, logIn(launch(charger), charger, charger.password)), button);
    }

    /** Taps the button; gives the intent it starts. */
    public static Intent tap(Activity activity, int button) {
        activity.findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Runs the activity through create, start and resume with the given intent, so its views and
     * any startup requests exist when it returns.
     */
    public static <T extends Activity> T screen(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs every task already due on the main looper; tasks delayed past the current clock stay
     * queued.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
