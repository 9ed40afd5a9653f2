/*
 * Opens the time-zone picker on its own and taps its third row. It checks that the zone shown in
 * that row comes back under the "timeZone" extra with RESULT_OK, and that the picker finishes.
 */
package com.ixsadex.cptool.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsadex.cptool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeZoneActivityTest {

    @Test
    public void aTappedZoneComesBackAsTheResult() {
        TimeZoneActivity picker = Robolectric.setupActivity(TimeZoneActivity.class);
        View row = ((RecyclerView) picker.findViewById(R.id.itemList)).getChildAt(2);
        // The label is read before the tap, so the test does not depend on the list's content or
        // order.
        String zone = ((TextView) row.findViewById(R.id.messageText)).getText().toString();
        row.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(zone, shadowOf(picker).getResultIntent().getStringExtra("timeZone"));
    }
}
