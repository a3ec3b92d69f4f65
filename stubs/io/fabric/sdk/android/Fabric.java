package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for Fabric's crash reporting entry point (no registry serves it): with() only keeps what
 * it is given, and nothing is sent anywhere.
 */
public final class Fabric {
    private static Fabric instance;

    private final Context context;
    private final Kit[] kits;

    private Fabric(Context context, Kit[] kits) {
        this.context = context;
        this.kits = kits;
    }

    public static Fabric with(Context context, Kit... kits) {
        instance = new Fabric(context, kits);
        return instance;
    }
}
