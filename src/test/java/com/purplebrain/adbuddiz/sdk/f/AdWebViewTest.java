/*
 * Tests the ad's WebView bridge without running any page. A WebView whose loadUrl only records its
 * URL, and container listeners that record their calls, all write into one ordered list, so each
 * test compares exact sequences of mraid scripts and container calls. Tests feed mraid: and
 * ordinary URLs to client.onLoadResource, and they set the fields of the c instance directly.
 */
package com.purplebrain.adbuddiz.sdk.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdWebViewTest {
    /** What the ad's WebView was asked to load, and what its container was told, in order. */
    private final List<String> seen = new ArrayList<>();
    private WebView webView;
    private c ad;
    private e client;

    @Before
    public void setUp() {
        webView = new WebView(RuntimeEnvironment.getApplication()) {
            @Override
            public void loadUrl(String url) {
                seen.add(url);
            }
        };
        ad = new c();
        ad.a = webView;
        ad.b = new a(webView);
        ad.g = new f() {
            public void a() { seen.add("close"); }
            public void a(Uri url) { seen.add("open " + url); }
            public void b(Uri uri) { seen.add("play " + uri); }
        };
        ad.h_3 = new g() {
            public void a() { seen.add("loaded"); }
            public void b() { seen.add("finished"); }
        };
        client = new e(ad, (byte) 0);
    }

    private List<String> load(String url) {
        // Clearing first makes the result hold only what this one URL caused. The returned list is
        // seen itself, so it must be compared before the next load.
        seen.clear();
        client.onLoadResource(webView, url);
        return seen;
    }

    /**
     * Rebuilds the script that a.a(h.ERROR, message, action) sends, with each argument JSON-quoted
     * and comma-joined: error("x", "open") gives javascript:mraid._fireEvent("error","x","open").
     * The single quotes in the messages need no escaping.
     */
    private static List<String> error(String message, String action) {
        return Collections.singletonList(
                "javascript:mraid._fireEvent(\"error\",\"" + message + "\",\"" + action + "\")");
    }

    @Test
    public void setsUpTheWebViewForAds() {
        c.a(webView);
        WebSettings settings = webView.getSettings();

        assertFalse(webView.isVerticalScrollBarEnabled());
        assertFalse(webView.isHorizontalScrollBarEnabled());
        assertFalse(settings.getMediaPlaybackRequiresUserGesture());
        assertFalse(settings.getAllowFileAccessFromFileURLs());
        assertFalse(settings.getAllowUniversalAccessFromFileURLs());
        assertFalse(settings.getAllowContentAccess());
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getAllowFileAccess());
    }

    @Test
    public void sendsOnlyARealStateChangeToTheAd() {
        // The first change sends _setState and then the stateChange event, both with k's
        // lower-case name. Setting the same state again sends nothing.
        ad.a(k.DEFAULT);
        assertEquals(Arrays.asList("javascript:mraid._setState(\"default\")",
                "javascript:mraid._fireEvent(\"stateChange\",\"default\")"), seen);

        seen.clear();
        ad.a(k.DEFAULT);
        assertEquals(Collections.emptyList(), seen);
    }

    @Test
    public void passesTheAdsCommandsToItsContainer() {
        assertEquals(Collections.singletonList("close"), load("mraid:/close"));
        // The url parameter arrives percent-encoded and reaches the container decoded. A value
        // with a space gets an error event naming the action, while a missing url or an unhandled
        // command such as expand gives nothing.
        assertEquals(Collections.singletonList("open http://a.fr/x"), load("mraid:/open?url=http%3A%2F%2Fa.fr%2Fx"));
        assertEquals(error("'a b' is not a valid URL. Will not be open", "open"), load("mraid:/open?url=a%20b"));
        assertEquals(Collections.emptyList(), load("mraid:/open"));
        assertEquals(Collections.singletonList("play http://a.fr/v.mp4"), load("mraid:/playVideo?uri=http%3A%2F%2Fa.fr%2Fv.mp4"));
        assertEquals(error("'a b' is not a valid URI. Will not be played", "playVideo"), load("mraid:/playVideo?uri=a%20b"));
        assertEquals(Collections.emptyList(), load("mraid:/expand"));
        assertEquals(Collections.singletonList("loaded"), load("http://a.fr/ad.png"));
    }

    @Test
    public void keepsTheOrientationTheAdAsksFor() {
        ad.k = false;
        assertEquals(Collections.emptyList(),
                load("mraid:/setOrientationProperties?allowOrientationChange=true&forceOrientation=portrait"));
        assertTrue(ad.k);
        assertEquals("portrait", ad.l);

        // A forceOrientation outside none, portrait and landscape gets an error. Neither that call
        // nor one without allowOrientationChange changes ad.k or ad.l.
        assertEquals(error("'up' is not one of the orientation defined in MRAID 2.0. Allowed values are "
                        + "[none, portrait, landscape]", "setOrientationProperties"),
                load("mraid:/setOrientationProperties?allowOrientationChange=false&forceOrientation=up"));
        load("mraid:/setOrientationProperties?forceOrientation=landscape");
        assertTrue(ad.k);
        assertEquals("portrait", ad.l);
    }

    @Test
    public void reportsTheFinishedPageAndLogsWhatTheContainerThrows() {
        client.onPageFinished(webView, "http://a.fr/");
        assertEquals(Collections.singletonList("finished"), seen);

        // With no load listener set, the calls into it fail. The client must catch the failure and
        // log it through r.a under tag ABZ, with the method as the message, one entry per call in
        // order.
        ad.h_3 = null;
        client.onLoadResource(webView, "http://a.fr/ad.png");
        client.onPageFinished(webView, "http://a.fr/");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ABZ");
        assertEquals("ABWebViewClient.onLoadResource()", logs.get(0).msg);
        assertEquals("ABWebViewClient.onPageFinished()", logs.get(1).msg);
    }
}
