/*
 * Exercises the RFID whitelist screen against the id list FakeCharger holds in rfid. It covers
 * paged loading, adding, importing a text file, and deleting from a row or by typed id. It also
 * checks the refusals for a duplicate, a full list, an empty file, a failed delete and a dropped
 * link. Results are read both from charger.rfid.ids and from the list's adapter, which must agree.
 */
package com.ixsadex.cptool.rfid;

import static com.ixsadex.cptool.AppStartSteps.choose;
import static com.ixsadex.cptool.AppStartSteps.idle;
import static com.ixsadex.cptool.AppStartSteps.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import charger.FakeCharger;
import com.ixsadex.cptool.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RFIDWhitelistActivityTest {
    private final FakeCharger charger = new FakeCharger();
    private RFIDWhitelistActivity activity;
    private RecyclerView list;

    @Test
    public void loadsInPagesThenAddsImportsInBatchesAndDeletesOnTheCharger() throws Exception {
        open(10);
        assertEquals(10, list.getAdapter().getItemCount());
        type("NEW1", R.id.firstButton);
        // The blank line must be skipped and " B9 " trimmed, since the typed delete of B9 below
        // removes it from the final list.
        importFile("B1\n\nB2\nB3\nB4\nB5\nB6\nB7\nB8\n B9 \n");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        // RecyclerView makes its rows only on layout, so the list is laid out by hand before its
        // first row is read.
        list.layout(0, 0, 1000, 5000);
        list.getChildAt(0).findViewById(R.id.rfidDelete).performClick();
        idle();
        type("B9", R.id.fourthButton);

        // Ten seeded ids less ID0 from the row delete, plus NEW1 and B1 to B8 after B9's delete: 9
        // + 1 + 8 = 18.
        assertEquals(Arrays.asList("ID1", "ID2", "ID3", "ID4", "ID5", "ID6", "ID7", "ID8", "ID9", "NEW1",
                "B1", "B2", "B3", "B4", "B5", "B6", "B7", "B8"), charger.rfid.ids);
        assertEquals(18, list.getAdapter().getItemCount());
    }

    @Test
    public void refusesADuplicateAFullListAndAnEmptyFile() throws Exception {
        // With 96 ids held, ID5 must be refused as a duplicate and NEW1 as over the limit.
        open(96);
        type("ID5", R.id.firstButton);
        assertEquals("RFID already exists", ShadowToast.getTextOfLatestToast());
        type("NEW1", R.id.firstButton);
        assertEquals("RFID whitelist is full", ShadowToast.getTextOfLatestToast());
        importFile("\n  \n");
        assertEquals("Empty file", ShadowToast.getTextOfLatestToast());
        assertEquals(96, charger.rfid.ids.size());
        assertEquals(96, list.getAdapter().getItemCount());
    }

    @Test
    public void aRefusedDeleteClosesItsProgress() {
        open(3);
        // The screen still lists three ids the charger no longer holds, so deleting ID1 must fail
        // and close its progress dialog, leaving three rows.
        charger.rfid.ids.clear();
        type("ID1", R.id.fourthButton);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void loadingOnADroppedLinkGivesUpAndClosesItsProgress() {
        // The link drops after choose() but before the screen is built, so its first load meets a
        // dead link.
        Intent screen = choose(charger, R.id.rfidButton);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(charger.address);
        shadowOf(shadowOf(device).getBluetoothGatts().get(0)).notifyDisconnection(charger.address);
        idle();
        activity = screen(RFIDWhitelistActivity.class, screen);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Logs in from the launcher with the charger holding ids ID0, ID1, ... and opens the screen. */
    private void open(int ids) {
        for (int i = 0; i < ids; i++) {
            charger.rfid.ids.add("ID" + i);
        }
        // The screen loads on opening, so the ids are added first.
        activity = screen(RFIDWhitelistActivity.class, choose(charger, R.id.rfidButton));
        idle();
        list = activity.findViewById(R.id.listView);
    }

    private void type(String rfid, int button) {
        ((EditText) activity.findViewById(R.id.searchInput)).setText(rfid);
        activity.findViewById(button).performClick();
        idle();
    }

    /** Picks a text file in the file picker the Import button opens. */
    private void importFile(String text) throws Exception {
        File file = File.createTempFile("rfid", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), text.getBytes());
        activity.findViewById(R.id.secondButton).performClick();
        // Hands the picker's own started intent back with RESULT_OK and the file's URI, as if the
        // user picked it.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }
}
