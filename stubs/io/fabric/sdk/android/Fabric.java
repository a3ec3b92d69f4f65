package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for Fabric's crash reporting entry point (no registry serves it): with() starts no kit,
 * and nothing is sent anywhere.
 */
public final class Fabric {
    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
