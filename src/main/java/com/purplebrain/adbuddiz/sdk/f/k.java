package com.purplebrain.adbuddiz.sdk.f;

/**
 * The ad states of MRAID 2.0. The ad's JavaScript sees each by its lower-case name.
 */
public enum k {
    LOADING, DEFAULT, EXPANDED, RESIZED, HIDDEN;

    @Override
    public final String toString() {
        return name().toLowerCase(java.util.Locale.US);
    }
}
