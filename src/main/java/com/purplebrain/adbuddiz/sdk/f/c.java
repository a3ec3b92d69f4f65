/*
 * Holds the state of one ad WebView. The WebView client in e reads and writes it: it checks
 * orientation requests against j, stores them in k and l, and sends commands and errors on to g,
 * h_3 and b. The static helpers set up a WebView: scroll bars off, JavaScript and file access on,
 * and file-URL cross access and content access off. a(k) sends a state to b only when it differs
 * from the current one, so repeating the same state sends nothing.
 */
package com.purplebrain.adbuddiz.sdk.f;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.List;

public final class c {
    public g h_3;
    /**
     * The only values e accepts for forceOrientation; any other value is reported to b as an error
     * and nothing is stored.
     */
    List j;
    public boolean d;
    public WebView a;
    public a b;
    public k c;
    private static boolean i;
    public boolean e;
    /**
     * k starts true and l starts as "none"; e overwrites both at once, and only after
     * forceOrientation passes the check against j.
     */
    boolean k;
    String l;
    public Point f;
    public f g;
    
    public c() {
        this.a = null;
        this.b = null;
        this.c = null;
        this.d = false;
        this.e = false;
        this.k = true;
        this.l = "none";
        this.f = new Point(0, 0);
        this.g = null;
        this.h_3 = null;
        this.j = Arrays.asList("none", "portrait", "landscape");
    }
    
    @SuppressLint({ "NewApi" })
    public static void a() {
        // Debugging is turned on only when the static flag i is true and the platform is KitKat or
        // newer, the first level with this call.
        if (i && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }
    
    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
    public static void a(final WebView view) {
        view.setVerticalScrollBarEnabled(false);
        view.setHorizontalScrollBarEnabled(false);
        final WebSettings settings = view.getSettings();
        // Each setting is guarded by the API level where its setter first appears, so older
        // devices skip it instead of failing; turning off the gesture rule lets media start
        // without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setAllowContentAccess(false);
        }
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
    }
    
    public final void a(final k state) {
        // The field is assigned inside the first call, so both calls to b already receive the new
        // state; the check compares references.
        if (this.c != state) {
            this.b.a("_setState", this.c = state);
            this.b.a(h.STATE_CHANGE, this.c);
        }
    }
}
