/*
 * Runs the firmware update screen, opened from the chooser for a FakeCharger, against a
 * FirmwareServer serving a temporary folder. That folder holds a 450-byte random image named
 * cp-1.2.bin, and the app's firmware preferences point at the server. Each test enters a file
 * name, taps update and checks what charger.firmware received.
 */
package com.ixsadex.cptool.firmware;

import static com.ixsadex.cptool.AppStartSteps.choose;
import static com.ixsadex.cptool.AppStartSteps.screen;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import charger.FakeCharger;
import com.ixsadex.cptool.R;
import firmware.FirmwareServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateFirmwareActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final FakeCharger charger = new FakeCharger();
    private final byte[] image = new byte[450];
    private FirmwareServer server;
    private UpdateFirmwareActivity activity;

    @Before
    public void setUp() throws Exception {
        // Seed 7 gives the same image on every run, so a failure repeats.
        new Random(7).nextBytes(image);
        Files.write(new File(folder.getRoot(), "cp-1.2.bin").toPath(), image);
        server = new FirmwareServer(folder.getRoot());
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes at once, so the server address is stored before the screen is opened
        // below.
        app.getSharedPreferences("firmware", Context.MODE_PRIVATE).edit().putString("server", server.url()).commit();
        activity = screen(UpdateFirmwareActivity.class, choose(charger, R.id.firmwareButton));
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void downloadsUploadsAndVerifiesTheFileThenCloses() {
        update("cp-1.2.bin", () -> activity.isFinishing());
        assertEquals("Firmware update done", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(image, charger.firmware.image);
        assertTrue(charger.firmware.verified);
        // The 450 bytes must go out in three chunk writes.
        assertEquals(3, charger.firmware.chunkWrites);
    }

    @Test
    public void aChunkTheChargerRefusesIsSentAgain() {
        charger.firmware.failingWrites = 1;
        update("cp-1.2.bin", () -> activity.isFinishing());
        assertArrayEquals(image, charger.firmware.image);
        // One write above the plain run's three: the refused chunk is sent twice and the image
        // still matches.
        assertEquals(4, charger.firmware.chunkWrites);
    }

    @Test
    public void aFileTheServerLacksFailsBeforeTheChargerIsAsked() {
        // The screen stays open on this failure, so the wait ends at the first toast instead.
        update("cp-9.9.bin", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Firmware file not found on the server", ShadowToast.getTextOfLatestToast());
        assertNull(charger.firmware.image);
        assertFalse(activity.isFinishing());
    }

    /** Enters the file name, taps update and runs the main looper until done (10 s at most). */
    private void update(String fileName, BooleanSupplier done) {
        // Clears earlier toasts, so a check on the latest toast sees only this run's.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.messageInput)).setText(fileName);
        activity.findViewById(R.id.submitButton).performClick();
        // Real time bounds the wait because idleFor moves only Robolectric's clock; each round
        // yields so work on other threads can progress.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.yield();
        }
    }
}
