package com.purplebrain.adbuddiz.sdk.f;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Bridge to the ad's JavaScript: runs mraid functions in the ad's WebView, each argument passed as a
 * JSON-quoted string.
 */
public final class a {
    private final WebView a;

    public a(final WebView webView) {
        this.a = webView;
    }

    /**
     * Runs mraid.function(args) in the ad's WebView.
     */
    public final void a(final String function, final Object... args) {
        final StringBuilder script = new StringBuilder("javascript:mraid.").append(function).append('(');
        for (int i = 0; i < args.length; ++i) {
            if (i > 0) {
                script.append(',');
            }
            script.append(JSONObject.quote(String.valueOf(args[i])));
        }
        this.a.loadUrl(script.append(')').toString());
    }

    /**
     * Fires the event in the ad's WebView: mraid._fireEvent(event name, args).
     */
    public final void a(final h event, final Object... args) {
        final Object[] all = new Object[args.length + 1];
        all[0] = event;
        System.arraycopy(args, 0, all, 1, args.length);
        this.a("_fireEvent", all);
    }
}
