package com.purplebrain.adbuddiz.sdk.h;

import android.util.Log;

/**
 * Logs what the SDK caught.
 */
public final class r {
    public static void a(final String where, final Throwable t) {
        Log.e("ABZ", where, t);
    }
}
