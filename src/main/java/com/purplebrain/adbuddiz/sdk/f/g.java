package com.purplebrain.adbuddiz.sdk.f;

/**
 * What the ad's container is told of the ad's WebView loads; the container hands it in through c.h_3.
 */
public interface g {
    /** A resource other than an mraid: command was loaded. */
    void a();

    /** The page finished loading. */
    void b();
}
