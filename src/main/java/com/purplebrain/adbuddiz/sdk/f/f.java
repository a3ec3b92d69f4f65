package com.purplebrain.adbuddiz.sdk.f;

import android.net.Uri;

/**
 * What the ad's container does for the ad's commands; the container hands it in through c.g.
 */
public interface f {
    /** Closes the ad. */
    void a();

    /** Opens a URL. */
    void a(Uri url);

    /** Plays a video. */
    void b(Uri uri);
}
