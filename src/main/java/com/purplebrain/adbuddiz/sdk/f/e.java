/*
 * Inspects every resource the ad's WebView loads. A URL with any other scheme goes to h_3.a(). An
 * mraid URL is dispatched by its path to close, open, setOrientationProperties or playVideo, and
 * unknown paths are ignored. A missing query parameter makes the command do nothing, while a
 * malformed URL or an unlisted orientation is sent to b as an error naming the command. Exceptions
 * are logged through r and never reach the WebView, and onPageFinished hands page completion to
 * h_3.b() the same way.
 */
package com.purplebrain.adbuddiz.sdk.f;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.purplebrain.adbuddiz.sdk.h.r;

import java.net.URI;
import java.net.URISyntaxException;

public final class e extends WebViewClient
{
	final c a;

	private e(final c controller)
	{
		this.a = controller;
	}

	/**
	 * The byte argument is never read; this constructor only delegates to the private one.
	 */
	public e(final c controller, final byte unused)
	{
		this(controller);
	}
	
	@Override
	public final void onLoadResource(final WebView webView, final String url)
	{
		// The loop body runs at most once, since each path ends in break or return, so break here
		// serves as an early exit.
		while (true) {
			try
			{
				final Uri data = Uri.parse(url);
				// mraid: URLs carry commands sent by the ad's script
				if (!"mraid".equals(data.getScheme())) {
					this.a.h_3.a();
				} else {
					if ("/close".equals(data.getPath())) {
						this.a.g.a();
						return;
					}
					if ("/open".equals(data.getPath()))
					{
						final String urlToOpen = data.getQueryParameter("url");
						if (urlToOpen == null) {
							break;
						}
						try {
							// Uri.parse does not validate its input, so building a java.net.URI is
							// used as the check; a URISyntaxException skips the open call and
							// reports an error.
							new URI(urlToOpen);
							this.a.g.a(Uri.parse(urlToOpen));
							break;
						}
						catch (URISyntaxException ex) {
							this.a.b.a(h.ERROR, "'" + urlToOpen + "' is not a valid URL. Will not be open", "open");
							break;
						}
					} else if ("/setOrientationProperties".equals(data.getPath()))
					{
						final String allowOrientationChange = data.getQueryParameter("allowOrientationChange");
						final String forceOrientation = data.getQueryParameter("forceOrientation");
						if (allowOrientationChange == null || forceOrientation == null) {
							break;
						}
						// Example: forceOrientation=sideways fails this check, so neither k nor l
						// changes, even if allowOrientationChange was valid.
						if (!this.a.j.contains(forceOrientation)) {
							this.a.b.a(h.ERROR, "'" + forceOrientation + "' is not one of the orientation defined in MRAID 2.0. Allowed values are " + this.a.j.toString(), "setOrientationProperties");
						}
						else {
							// parseBoolean yields true only for "true" in any letter case; "1" or
							// "yes" give false.
							this.a.k = Boolean.parseBoolean(allowOrientationChange);
							this.a.l = forceOrientation;
						}
					} else {
						if (!"/playVideo".equals(data.getPath())) {
							break;
						}
						final String videoUri = data.getQueryParameter("uri");
						if (videoUri == null) {
							break;
						}
						try {
							new URI(videoUri);
							this.a.g.b(Uri.parse(videoUri));
							return;
						}
						catch (URISyntaxException ex2) {
							this.a.b.a(h.ERROR, "'" + videoUri + "' is not a valid URI. Will not be played", "playVideo");
							return;
						}
					}
				}
			}
			catch (Throwable t) {
				r.a("ABWebViewClient.onLoadResource()", t);
			}
			break;
		}
	}
	
	@Override
	public final void onPageFinished(final WebView webView, final String s)
	{
		try
		{
			this.a.h_3.b();
		}
		catch (Throwable t) {
			r.a("ABWebViewClient.onPageFinished()", t);
		}
	}
}
