package io.fabric.sdk.android;

/**
 * Stand-in for Fabric's Kit (no registry serves Fabric): the base class of what Fabric.with starts.
 */
public abstract class Kit {
}
