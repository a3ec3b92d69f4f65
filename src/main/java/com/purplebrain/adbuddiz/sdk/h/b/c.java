package com.purplebrain.adbuddiz.sdk.h.b;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Impression timestamps kept in the "ABZ-impr" preferences: under "A-" + slot id, a JSON array of
 * timestamps, oldest first.
 */
public final class c {
    /**
     * The "A-" entries, as a map from the key without "A-" to its timestamps.
     */
    static Map<String, JSONArray> b(final SharedPreferences prefs) throws JSONException {
        final Map<String, JSONArray> impressions = new HashMap<>();
        for (final Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith("A-")) {
                impressions.put(entry.getKey().substring(2), new JSONArray((String) entry.getValue()));
            }
        }
        return impressions;
    }

    static void a(final SharedPreferences prefs, final String key, final JSONArray timestamps) {
        prefs.edit().putString(key, timestamps.toString()).commit();
    }

    /**
     * Records one impression, now, for the slot.
     */
    static void access$3600(final Context context, final int slotId) throws JSONException {
        final SharedPreferences prefs = context.getSharedPreferences("ABZ-impr", Context.MODE_PRIVATE);
        final JSONArray timestamps = new JSONArray(prefs.getString("A-" + slotId, "[]"));
        timestamps.put(System.currentTimeMillis());
        a(prefs, "A-" + slotId, timestamps);
    }
}
