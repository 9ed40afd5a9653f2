/*
 * Drives the charger list screen under Robolectric against a FakeCharger in the phone's BLE scan.
 * It covers login through to the chooser and firmware screens, a refused password, a reply split
 * into 3-byte notifications, a dropped link, and the dialogs and toasts fed by ToastViewModel. The
 * two link tests skip the screen and call the app's Connection directly, with callback() storing
 * whatever arrives in result.
 */
package com.ixsadex.cptool.devices;

import static com.ixsadex.cptool.AppStartSteps.appear;
import static com.ixsadex.cptool.AppStartSteps.idle;
import static com.ixsadex.cptool.AppStartSteps.logIn;
import static com.ixsadex.cptool.AppStartSteps.screen;
import static com.ixsadex.cptool.AppStartSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.base.ToastViewModel;
import app.protocol.AuthResultMessage33;
import app.protocol.BareMessage37;
import app.protocol.BaseResponse;
import app.protocol.CancelledException;
import app.protocol.Session;
import app.protocol.TypedCallback;
import charger.FakeCharger;
import com.ixsadex.cptool.ChooserActivity;
import com.ixsadex.cptool.MyApplication;
import com.ixsadex.cptool.R;
import firmware.Connection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceListActivityTest {
    private final FakeCharger charger = new FakeCharger();
    /**
     * Taken from the application instance, so these tests drive the Connection the app holds
     * rather than a new one.
     */
    private final Connection cpClient = MyApplication.Companion.getInstance().getCpClient();
    /**
     * One slot that callback() fills with the response or the error, so a test can tell which kind
     * arrived.
     */
    private final Object[] result = new Object[1];
    private BluetoothDevice device;
    private ActivityController<DeviceListActivity> controller;

    @Before
    public void setUp() {
        device = appear(charger);
        controller = Robolectric.buildActivity(DeviceListActivity.class).setup();
        idle();
    }

    @Test
    public void logsInToTheChargerFromTheListAndOpensTheChooser() {
        // logIn gives the intent the list started, and screen() builds the ChooserActivity from
        // it; its header must show the charger's name.
        ChooserActivity chooser = screen(ChooserActivity.class, logIn(controller.get(), charger, charger.password));
        assertEquals(charger.name, ((TextView) chooser.findViewById(R.id.chargerText)).getText().toString());
        Intent firmware = tap(chooser, R.id.firmwareButton);
        assertEquals("com.ixsadex.cptool.firmware.UpdateFirmwareActivity", firmware.getComponent().getClassName());
        assertEquals(charger.name, ((Session) firmware.getSerializableExtra("DeviceInfo")).name);
    }

    @Test
    public void aWrongPasswordSaysSoAndStaysOnTheList() {
        // Type 1 makes FakeCharger xor its payloads after sign-in; 4321 differs from its password
        // 1234, so its login answer is 0.
        charger.encryptionType = 1;
        Intent next = logIn(controller.get(), charger, "4321");
        assertEquals("Wrong user name or password", ShadowToast.getTextOfLatestToast());
        assertNull(next);
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void aReplyInPiecesOfThreeBytesStillReachesItsCallback() {
        // FakeCharger's sign-in answer is 26 payload bytes plus 7 framing bytes, 33 in all, so it
        // arrives as eleven 3-byte notifications that must be joined before the callback sees a
        // valid AuthResultMessage33.
        charger.notificationSize = 3;
        cpClient.connect(device, callback(AuthResultMessage33.class));
        idle();
        assertTrue(((AuthResultMessage33) result[0]).isValid());
    }

    @Test
    public void aDroppedLinkCancelsThePendingRequest() {
        cpClient.connect(device, callback(AuthResultMessage33.class));
        idle();
        // No idle() runs between this enqueue and the disconnection, so nothing posted to the main
        // looper for the request has run when the link drops.
        cpClient.enqueue(new BareMessage37(), callback(BaseResponse.class));
        shadowOf(shadowOf(device).getBluetoothGatts().get(0)).notifyDisconnection(charger.address);
        idle();
        assertTrue(result[0] instanceof CancelledException);
        assertFalse(cpClient.isConnected());
    }

    @Test
    public void progressAndMessagesFollowTheToastViewModel() {
        ToastViewModel model = new ViewModelProvider(controller.get()).get(ToastViewModel.class);
        model.showToast("Connecting");
        idle();
        ProgressDialog first = (ProgressDialog) ShadowDialog.getLatestDialog();
        model.showToast("Logging in");
        idle();
        ProgressDialog second = (ProgressDialog) ShadowDialog.getLatestDialog();
        // A second showToast must replace the dialog: the first is dismissed and the newest shows
        // the new message.
        assertFalse(first.isShowing());
        assertEquals("Logging in", shadowOf(second).getMessage().toString());
        model.hideToast();
        idle();
        assertFalse(second.isShowing());

        // A UI message must toast once and not again after recreate(); the count of 1 covers both
        // activities.
        model.setUiMessage("Charger found");
        idle();
        controller.recreate();
        idle();
        assertEquals("Charger found", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());

        // Moving from a plain progress to a valued one must leave a single showing dialog, and
        // that one determinate.
        controller.get().showProgress("Requesting update");
        controller.get().showProgressValue("Uploading", 40);
        ProgressDialog bar = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertFalse(bar.isIndeterminate());
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        // finish() comes first so the activity is finishing when destroyed; the bar must then be
        // gone.
        controller.get().finish();
        controller.pause().stop().destroy();
        assertFalse(bar.isShowing());
    }

    /**
     * Success and failure both land in result[0], a later call overwriting an earlier one.
     */
    private TypedCallback callback(Class type) {
        return new TypedCallback(type) {
            @Override
            public void onMessage(BaseResponse response) {
                result[0] = response;
            }

            @Override
            public void onError(Throwable error) {
                result[0] = error;
            }
        };
    }
}
