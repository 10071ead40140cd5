package com.mitavio.testsuite.ads;

/**
 * What AdDispatcher needs of one network: the app key and the adapter and event classes.
 */
public class NetworkConfig {
    public int networkId;
    public String appKey;
    /**
     * Fully qualified names, e.g. com.mitavio.sdk.mobileads.ZonedAdapter.
     */
    public String adapterClass;
    public String viewEventClass;
    public String nativeEventClass;
}
