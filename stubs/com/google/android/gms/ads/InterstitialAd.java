package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the full screen ad (the ads service is not rebuilt, nothing goes on the network):
 * its load is reported as AdView's is, and show() opens a plain dialog naming the ad unit id.
 */
public class InterstitialAd {
    private final Context context;
    // Loads and reports like the banner; it is never shown itself.
    private final AdView loader;
    private String adUnitId;

    public InterstitialAd(Context context) {
        this.context = context;
        loader = new AdView(context, null);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loader.loadAd(request);
    }

    public void setAdListener(AdListener listener) {
        loader.setAdListener(listener);
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle("Ad")
                .setMessage(adUnitId)
                .setPositiveButton("Close", null)
                .show();
    }
}
