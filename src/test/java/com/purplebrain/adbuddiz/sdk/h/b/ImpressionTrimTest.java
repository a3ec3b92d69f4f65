/*
 * Fills the "ABZ-impr" preferences with per-slot timestamp arrays, runs d, and reads the stored
 * arrays back. get() waits for the task, so the reads see its writes.
 */
package com.purplebrain.adbuddiz.sdk.h.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImpressionTrimTest {
    private Context context;
    private SharedPreferences impressions;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        impressions = context.getSharedPreferences("ABZ-impr", 0);
    }

    @Test
    public void dropsTheOldestImpressionsThenRecordsOne() throws Exception {
        // Five timestamps over three slots, plus a key without the A- prefix. With 2 and 1, the
        // three oldest (10, 20, 30) must go, leaving 40 and 50, and slot 2 empties and its key is
        // removed. "other" stays, and slot 1 gains a new timestamp later than 50.
        impressions.edit().putString("A-1", "[10,40]").putString("A-2", "[20]").putString("A-3", "[30,50]")
                .putString("other", "kept").commit();

        new d(context, 2, 1).execute().get();

        assertFalse(impressions.contains("A-2"));
        assertEquals("[50]", impressions.getString("A-3", null));
        assertEquals("kept", impressions.getString("other", null));
        JSONArray slot = new JSONArray(impressions.getString("A-1", null));
        assertEquals(2, slot.length());
        assertEquals(40, slot.getLong(0));
        assertTrue(slot.getLong(1) > 50);
    }

    @Test
    public void onlyRecordsOneWhenNothingIsOver() throws Exception {
        // The one stored timestamp is not over 5, so it stays and only slot 7 gets an entry.
        impressions.edit().putString("A-1", "[10]").commit();

        new d(context, 5, 7).execute().get();

        assertEquals("[10]", impressions.getString("A-1", null));
        assertEquals(1, new JSONArray(impressions.getString("A-7", null)).length());
    }
}
