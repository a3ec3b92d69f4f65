/*
 * A background task that caps the stored impression timestamps at maxCount in total. It adds up
 * the array lengths in the map that c.b returns for the "ABZ-impr" preferences. Then it removes
 * one earliest timestamp per pass until the total fits, writing each change both to the "A-"
 * preference and to the in-memory map. Afterwards it passes the context and slot id to
 * c.access$3600, and any exception is logged through r.
 */
package com.purplebrain.adbuddiz.sdk.h.b;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.purplebrain.adbuddiz.sdk.h.r;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressLint("NewApi")
public final class d extends AsyncTask
{
	private Context a;
	private int b;
	private int c_3;

	public d(final Context context, final int maxCount, final int slotId)
	{
		this.a = context;
		this.b = maxCount;
		this.c_3 = slotId;
	}

	private Void a() {
		while (true) {
			try {
				final Context context = this.a;
				final int maxCount = this.b;
				final SharedPreferences sharedPreferences = context.getSharedPreferences("ABZ-impr", Context.MODE_PRIVATE);
				final Map<String, JSONArray> impressions = c.b(sharedPreferences);
				final Iterator<Map.Entry<String, JSONArray>> iterator = impressions.entrySet().iterator();
				int length = 0;
				while (iterator.hasNext()) {
					length += iterator.next().getValue().length();
				}
				// Example: maxCount 3 with x:[10,40] and y:[20,30] gives length 4, so one pass
				// drops 10 from x, leaving x:[40] and length 3.
				if (length > maxCount) {
					while (length > maxCount) {
						long oldestTimestamp = Long.MAX_VALUE;
						Map.Entry<String, JSONArray> oldest = null;
						try {
							// find the entry holding the oldest timestamp
							final Iterator<Map.Entry<String, JSONArray>> iterator2 = impressions.entrySet().iterator();
							while (iterator2.hasNext()) {
								final Map.Entry<String, JSONArray> entry = iterator2.next();
								// Only index 0 of each array is compared, so each array must hold
								// its earliest timestamp first; empty arrays are skipped.
								if (entry.getValue().length() > 0 && entry.getValue().getLong(0) < oldestTimestamp) {
									oldestTimestamp = entry.getValue().getLong(0);
									oldest = entry;
								}
							}
							if (oldest != null) {
								final String key = oldest.getKey();
								// When the last timestamp of a key goes, its preference is removed
								// rather than saved as an empty array.
								if (oldest.getValue().length() == 1) {
									final SharedPreferences.Editor edit = sharedPreferences.edit();
									edit.remove("A-" + key);
									edit.commit();
									// the next pass searches the entries as this one left them
									impressions.remove(key);
								} else {
									final JSONArray jsonArray = new JSONArray();
									for (int i = 1; i < oldest.getValue().length(); ++i) {
										jsonArray.put(oldest.getValue().getLong(i));
									}
									c.a(sharedPreferences, "A-" + key, jsonArray);
									oldest.setValue(jsonArray);
								}
							}
						} catch (JSONException ex) {
						}
						// length drops once per pass even if nothing was removed, so the loop runs
						// exactly length minus maxCount times.
						--length;
					}
				}
				c.access$3600(this.a, this.c_3);
			} catch (Throwable t) {
				r.a("ABImpressionCounterHelper#AsyncCleanTask.doInBackground()", t);
			}
			return null;
		}
	}

	@Override
	protected final Object doInBackground(final Object[] array)
	{
		return this.a();
	}
}
