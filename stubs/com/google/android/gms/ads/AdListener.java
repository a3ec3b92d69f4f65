package com.google.android.gms.ads;

/**
 * Stand-in for the ads service's listener (the ads service is not rebuilt).
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
