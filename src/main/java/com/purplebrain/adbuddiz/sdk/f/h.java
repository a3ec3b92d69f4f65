package com.purplebrain.adbuddiz.sdk.f;

/**
 * The MRAID events fired to the ad's JavaScript, by their MRAID names.
 */
public enum h {
    ERROR("error"), STATE_CHANGE("stateChange");

    private final String c;

    h(final String name) {
        this.c = name;
    }

    @Override
    public final String toString() {
        return this.c;
    }
}
